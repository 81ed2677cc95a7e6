/*
 * Maps the app's layout resources to their view-binding classes for the Android data binding
 * library, and maps the tag strings stored on root views back to layout resource ids. A layout
 * resource id first becomes a local number from 1 to 125 through a static sparse table.
 * `getDataBinder` then checks the root view's tag and hands the number to one of three private
 * helpers, chosen by its block of fifty. The chosen helper compares the tag with the single string
 * it accepts for that layout and constructs the matching binding. Two lazily loaded holder classes
 * answer the reverse questions: a tag string to a resource id, and a binding id to a name. The
 * tables are filled once in static initializers and only read afterwards.
 */
package cn.galvalix.ziwei;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvalix.ziwei.databinding.ActivityAddFilesBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAiOfficeBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAibigDataBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAibigDatainfoBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAihrdegreeBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAijuJiaBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAiluckAtlasBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAiluckDataBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAiluckDataSmall1BindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAiluckDataSmallBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityAnyHepanBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityCaiJianBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityCompassBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityCompassvipBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityDiPanBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityHistoryHepanBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityHrBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityHrlzBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityLayoutPlanBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityLayoutPlanNovipBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityLayoutplanOfficeVipBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityLayoutplanVipBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityModuleManageBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityNameEditBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityNetWorkBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityPermanentCalendarBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityPermanentCalendarNewBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityShopWebBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityStationVipBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityStockMarketDetailBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityStockPredictionBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityStockSearchBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityStockSearchInfoBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityZeriBindingImpl;
import cn.galvalix.ziwei.databinding.ActivityZhuXiaoBindingImpl;
import cn.galvalix.ziwei.databinding.AiLuckCardLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AiNengliaoLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AibigDataLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AibigDatachildLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AicardShowLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AifengshuiCardLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AigeomancyLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AihrLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AihrdegreeLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AiluckatlasCardLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AllhepanFragmentLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AllistLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AnyHepanLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.AtlasPopLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.BaziLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.BaziTextChildLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.BaziTextLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.BaziZhuChildLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.BaziZhuLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.CameraLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartLayoutMoreBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStock10LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStock20LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStock24LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStock42LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStockLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStockYearLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStocklz12LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ChartStocklz13LayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ClassifypopLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ClassifypopListLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.DailyClockDialogLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.DayunLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.DayunLiunianAdapterBindingImpl;
import cn.galvalix.ziwei.databinding.DeletePersonLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.FeixingsihuaLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentAidataBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentHomeBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentHuangLiBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentPermanentCalendarNewBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentXipanBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentZeriBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentZiweidoushuBindingImpl;
import cn.galvalix.ziwei.databinding.FragmentZiweijiazuBindingImpl;
import cn.galvalix.ziwei.databinding.GuaLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HaiwaiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HistoryhepanLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HolidayLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HomeTabLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HomeTabLayoutNewBindingImpl;
import cn.galvalix.ziwei.databinding.HomeWeekDaysItemBindingImpl;
import cn.galvalix.ziwei.databinding.HrlzLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HrlzTimeLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HrlzchildLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HrlzchildstrLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HuangliJiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.HuangliYijiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ItemHomeTenIconBindingImpl;
import cn.galvalix.ziwei.databinding.ItemHomeTenIconNewBindingImpl;
import cn.galvalix.ziwei.databinding.JieqiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.JingzhunLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.JiugongLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.LayoutParentReportContentBindingImpl;
import cn.galvalix.ziwei.databinding.LiunianLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.LiuyueLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.LuckGongweiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.MagNotificationLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.MinehepanLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ModulermanageLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.NengliLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.PopupwindowLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.PrivacyLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.RiliTitleLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.SearchMapListLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.SearchStockDosLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ShenchenAdapterLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.ShenchenTableLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.StationNovipCompassBindingImpl;
import cn.galvalix.ziwei.databinding.StockHeadLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.StockLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.StringBlackLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.TableLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.UpdateLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.UserAddFriendBindingImpl;
import cn.galvalix.ziwei.databinding.XingLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.XingtopLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.XipanLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.YearYixiLayoutBindingImpl;
import cn.galvalix.ziwei.databinding.YijiLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For each layout, four places must agree: a numeric constant, a put into
 * `INTERNAL_LAYOUT_ID_LOOKUP`, a case in the helper whose block contains that number, and a put
 * into `InnerLayoutIdLookup` whose tag string matches the helper's literal. If one is missing or
 * spelled differently, that layout silently yields null or throws when it is bound. The constants
 * run from 1 to 125 in the order of the layout names, so inserting a new name in the middle
 * renumbers everything after it. Any entry that then crosses a multiple of 50 must move its case
 * to the next helper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0. `SparseIntArray.get` returns 0 for a key it does not hold, so 0
   * has to mean "not one of this module's layouts", and the `> 0` checks in both `getDataBinder`
   * overloads rely on that.
   */
  private static final int LAYOUT_ACTIVITYADDFILES = 1;

  private static final int LAYOUT_ACTIVITYAIOFFICE = 2;

  private static final int LAYOUT_ACTIVITYAIBIGDATA = 3;

  private static final int LAYOUT_ACTIVITYAIBIGDATAINFO = 4;

  private static final int LAYOUT_ACTIVITYAIHRDEGREE = 5;

  private static final int LAYOUT_ACTIVITYAIJUJIA = 6;

  private static final int LAYOUT_ACTIVITYAILUCKATLAS = 7;

  private static final int LAYOUT_ACTIVITYAILUCKDATA = 8;

  private static final int LAYOUT_ACTIVITYAILUCKDATASMALL = 9;

  /**
   * This constant and the one above differ only by the trailing "1" in the layout name. They are
   * separate layouts with separate tags ("…small_0" and "…small1_0"). Because the helpers use
   * exact string equality, neither tag can be taken for the other.
   */
  private static final int LAYOUT_ACTIVITYAILUCKDATASMALL1 = 10;

  private static final int LAYOUT_ACTIVITYANYHEPAN = 11;

  private static final int LAYOUT_ACTIVITYCAIJIAN = 12;

  private static final int LAYOUT_ACTIVITYCOMPASS = 13;

  private static final int LAYOUT_ACTIVITYCOMPASSVIP = 14;

  private static final int LAYOUT_ACTIVITYDIPAN = 15;

  private static final int LAYOUT_ACTIVITYHISTORYHEPAN = 16;

  private static final int LAYOUT_ACTIVITYHR = 17;

  private static final int LAYOUT_ACTIVITYHRLZ = 18;

  private static final int LAYOUT_ACTIVITYLAYOUTPLAN = 19;

  private static final int LAYOUT_ACTIVITYLAYOUTPLANNOVIP = 20;

  private static final int LAYOUT_ACTIVITYLAYOUTPLANOFFICEVIP = 21;

  private static final int LAYOUT_ACTIVITYLAYOUTPLANVIP = 22;

  private static final int LAYOUT_ACTIVITYMODULEMANAGE = 23;

  private static final int LAYOUT_ACTIVITYNAMEEDIT = 24;

  private static final int LAYOUT_ACTIVITYNETWORK = 25;

  private static final int LAYOUT_ACTIVITYPERMANENTCALENDAR = 26;

  private static final int LAYOUT_ACTIVITYPERMANENTCALENDARNEW = 27;

  private static final int LAYOUT_ACTIVITYSHOPWEB = 28;

  private static final int LAYOUT_ACTIVITYSTATIONVIP = 29;

  private static final int LAYOUT_ACTIVITYSTOCKMARKETDETAIL = 30;

  private static final int LAYOUT_ACTIVITYSTOCKPREDICTION = 31;

  private static final int LAYOUT_ACTIVITYSTOCKSEARCH = 32;

  private static final int LAYOUT_ACTIVITYSTOCKSEARCHINFO = 33;

  private static final int LAYOUT_ACTIVITYZERI = 34;

  private static final int LAYOUT_ACTIVITYZHUXIAO = 35;

  private static final int LAYOUT_AILUCKCARDLAYOUT = 36;

  private static final int LAYOUT_AINENGLIAOLAYOUT = 37;

  private static final int LAYOUT_AIBIGDATALAYOUT = 38;

  private static final int LAYOUT_AIBIGDATACHILDLAYOUT = 39;

  private static final int LAYOUT_AICARDSHOWLAYOUT = 40;

  private static final int LAYOUT_AIFENGSHUICARDLAYOUT = 41;

  private static final int LAYOUT_AIGEOMANCYLAYOUT = 42;

  private static final int LAYOUT_AIHRLAYOUT = 43;

  private static final int LAYOUT_AIHRDEGREELAYOUT = 44;

  private static final int LAYOUT_AILUCKATLASCARDLAYOUT = 45;

  private static final int LAYOUT_ALLHEPANFRAGMENTLAYOUT = 46;

  private static final int LAYOUT_ALLISTLAYOUT = 47;

  private static final int LAYOUT_ANYHEPANLAYOUT = 48;

  private static final int LAYOUT_ATLASPOPLAYOUT = 49;

  /**
   * 50 is the last number served by the first helper: (50 - 1) / 50 = 0. Any constant added before
   * this one pushes it to 51, and then its case must move into `internalGetViewDataBinding1`.
   */
  private static final int LAYOUT_BAZILAYOUT = 50;

  /**
   * 51 is the first number served by the second helper: (51 - 1) / 50 = 1. That is why its case
   * opens `internalGetViewDataBinding1` rather than closing `internalGetViewDataBinding0`.
   */
  private static final int LAYOUT_BAZITEXTCHILDLAYOUT = 51;

  private static final int LAYOUT_BAZITEXTLAYOUT = 52;

  private static final int LAYOUT_BAZIZHUCHILDLAYOUT = 53;

  private static final int LAYOUT_BAZIZHULAYOUT = 54;

  private static final int LAYOUT_CAMERALAYOUT = 55;

  private static final int LAYOUT_CHARTLAYOUT = 56;

  private static final int LAYOUT_CHARTLAYOUTMORE = 57;

  private static final int LAYOUT_CHARTSTOCK10LAYOUT = 58;

  private static final int LAYOUT_CHARTSTOCK20LAYOUT = 59;

  private static final int LAYOUT_CHARTSTOCK24LAYOUT = 60;

  private static final int LAYOUT_CHARTSTOCK42LAYOUT = 61;

  private static final int LAYOUT_CHARTSTOCKLAYOUT = 62;

  private static final int LAYOUT_CHARTSTOCKYEARLAYOUT = 63;

  private static final int LAYOUT_CHARTSTOCKLZ12LAYOUT = 64;

  private static final int LAYOUT_CHARTSTOCKLZ13LAYOUT = 65;

  private static final int LAYOUT_CLASSIFYPOPLAYOUT = 66;

  private static final int LAYOUT_CLASSIFYPOPLISTLAYOUT = 67;

  private static final int LAYOUT_DAILYCLOCKDIALOGLAYOUT = 68;

  private static final int LAYOUT_DAYUNLAYOUT = 69;

  private static final int LAYOUT_DAYUNLIUNIANADAPTER = 70;

  private static final int LAYOUT_DELETEPERSONLAYOUT = 71;

  private static final int LAYOUT_FEIXINGSIHUALAYOUT = 72;

  private static final int LAYOUT_FRAGMENTAIDATA = 73;

  private static final int LAYOUT_FRAGMENTHOME = 74;

  private static final int LAYOUT_FRAGMENTHUANGLI = 75;

  private static final int LAYOUT_FRAGMENTPERMANENTCALENDARNEW = 76;

  private static final int LAYOUT_FRAGMENTXIPAN = 77;

  private static final int LAYOUT_FRAGMENTZERI = 78;

  private static final int LAYOUT_FRAGMENTZIWEIDOUSHU = 79;

  private static final int LAYOUT_FRAGMENTZIWEIJIAZU = 80;

  private static final int LAYOUT_GUALAYOUT = 81;

  private static final int LAYOUT_HAIWAILAYOUT = 82;

  private static final int LAYOUT_HISTORYHEPANLAYOUT = 83;

  private static final int LAYOUT_HOLIDAYLAYOUT = 84;

  private static final int LAYOUT_HOMETABLAYOUT = 85;

  private static final int LAYOUT_HOMETABLAYOUTNEW = 86;

  private static final int LAYOUT_HOMEWEEKDAYSITEM = 87;

  private static final int LAYOUT_HRLZLAYOUT = 88;

  private static final int LAYOUT_HRLZTIMELAYOUT = 89;

  private static final int LAYOUT_HRLZCHILDLAYOUT = 90;

  private static final int LAYOUT_HRLZCHILDSTRLAYOUT = 91;

  private static final int LAYOUT_HUANGLIJILAYOUT = 92;

  private static final int LAYOUT_HUANGLIYIJILAYOUT = 93;

  private static final int LAYOUT_ITEMHOMETENICON = 94;

  private static final int LAYOUT_ITEMHOMETENICONNEW = 95;

  private static final int LAYOUT_JIEQILAYOUT = 96;

  private static final int LAYOUT_JINGZHUNLAYOUT = 97;

  private static final int LAYOUT_JIUGONGLAYOUT = 98;

  private static final int LAYOUT_LAYOUTPARENTREPORTCONTENT = 99;

  /**
   * 100 is the last number served by the second helper: (100 - 1) / 50 = 1, with integer division
   * dropping the .98.
   */
  private static final int LAYOUT_LIUNIANLAYOUT = 100;

  /**
   * 101 opens the third block: (101 - 1) / 50 = 2. The liuyue layout is therefore handled by
   * `internalGetViewDataBinding2`.
   */
  private static final int LAYOUT_LIUYUELAYOUT = 101;

  private static final int LAYOUT_LUCKGONGWEILAYOUT = 102;

  private static final int LAYOUT_MAGNOTIFICATIONLAYOUT = 103;

  private static final int LAYOUT_MINEHEPANLAYOUT = 104;

  private static final int LAYOUT_MODULERMANAGELAYOUT = 105;

  private static final int LAYOUT_NENGLILAYOUT = 106;

  private static final int LAYOUT_POPUPWINDOWLAYOUT = 107;

  private static final int LAYOUT_PRIVACYLAYOUT = 108;

  private static final int LAYOUT_RILITITLELAYOUT = 109;

  private static final int LAYOUT_SEARCHMAPLISTLAYOUT = 110;

  private static final int LAYOUT_SEARCHSTOCKDOSLAYOUT = 111;

  private static final int LAYOUT_SHENCHENADAPTERLAYOUT = 112;

  private static final int LAYOUT_SHENCHENTABLELAYOUT = 113;

  private static final int LAYOUT_STATIONNOVIPCOMPASS = 114;

  private static final int LAYOUT_STOCKHEADLAYOUT = 115;

  private static final int LAYOUT_STOCKLAYOUT = 116;

  private static final int LAYOUT_STRINGBLACKLAYOUT = 117;

  private static final int LAYOUT_TABLELAYOUT = 118;

  private static final int LAYOUT_UPDATELAYOUT = 119;

  private static final int LAYOUT_USERADDFRIEND = 120;

  private static final int LAYOUT_XINGLAYOUT = 121;

  private static final int LAYOUT_XINGTOPLAYOUT = 122;

  private static final int LAYOUT_XIPANLAYOUT = 123;

  private static final int LAYOUT_YEARYIXILAYOUT = 124;

  /**
   * 125 is the highest number. The third helper's range could extend to 150, since (150 - 1) / 50
   * = 2. A number of 151 or more would give block 3, which the outer switch does not handle, so
   * `getDataBinder` would return null for it without throwing.
   */
  private static final int LAYOUT_YIJILAYOUT = 125;

  /**
   * The constructor argument is an initial-capacity hint that matches the 125 puts below;
   * `SparseIntArray` grows if more are added. The keys are `R.layout` resource ids and the values
   * are the local numbers above. Only the static block writes to it, and the two `getDataBinder`
   * overloads read from it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // Each put pairs a layout resource id with its local number. If the same resource id were put
    // twice, the later value would replace the earlier one and the first constant would become
    // unreachable. If a constant appeared with two resource ids, both would route to the same
    // helper case and be checked against that case's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_files, LAYOUT_ACTIVITYADDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_office, LAYOUT_ACTIVITYAIOFFICE);
    // `activity_aibig_data` (3) and `aibig_data_layout` (38, at the put further down) are
    // different resources with different constants and different tags. Only the full resource name
    // decides which entry applies.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aibig_data, LAYOUT_ACTIVITYAIBIGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aibig_datainfo, LAYOUT_ACTIVITYAIBIGDATAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aihrdegree, LAYOUT_ACTIVITYAIHRDEGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aiju_jia, LAYOUT_ACTIVITYAIJUJIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ailuck_atlas, LAYOUT_ACTIVITYAILUCKATLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ailuck_data, LAYOUT_ACTIVITYAILUCKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ailuck_data_small, LAYOUT_ACTIVITYAILUCKDATASMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ailuck_data_small1, LAYOUT_ACTIVITYAILUCKDATASMALL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_any_hepan, LAYOUT_ACTIVITYANYHEPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cai_jian, LAYOUT_ACTIVITYCAIJIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compassvip, LAYOUT_ACTIVITYCOMPASSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_di_pan, LAYOUT_ACTIVITYDIPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_hepan, LAYOUT_ACTIVITYHISTORYHEPAN);
    // `activity_hr` (17) and `activity_hrlz` (18) share a prefix but are separate keys. Both the
    // resource field and the tag string have to be spelled exactly as written here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hr, LAYOUT_ACTIVITYHR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hrlz, LAYOUT_ACTIVITYHRLZ);
    // Note the spelling: this layout is `activity_layout_plan` while the two entries after the
    // next one are `activity_layoutplan_office_vip` and `activity_layoutplan_vip`, without the
    // underscore. The tag literals in the first helper follow the same spellings, so a rename has
    // to change both places together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_plan, LAYOUT_ACTIVITYLAYOUTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_plan_novip, LAYOUT_ACTIVITYLAYOUTPLANNOVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layoutplan_office_vip, LAYOUT_ACTIVITYLAYOUTPLANOFFICEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layoutplan_vip, LAYOUT_ACTIVITYLAYOUTPLANVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_module_manage, LAYOUT_ACTIVITYMODULEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_name_edit, LAYOUT_ACTIVITYNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_work, LAYOUT_ACTIVITYNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permanent_calendar, LAYOUT_ACTIVITYPERMANENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permanent_calendar_new, LAYOUT_ACTIVITYPERMANENTCALENDARNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_web, LAYOUT_ACTIVITYSHOPWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_vip, LAYOUT_ACTIVITYSTATIONVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_market_detail, LAYOUT_ACTIVITYSTOCKMARKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_prediction, LAYOUT_ACTIVITYSTOCKPREDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_search, LAYOUT_ACTIVITYSTOCKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_search_info, LAYOUT_ACTIVITYSTOCKSEARCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zeri, LAYOUT_ACTIVITYZERI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zhu_xiao, LAYOUT_ACTIVITYZHUXIAO);
    // From here the keys are no longer `activity_*` layouts, but the numbering continues without a
    // gap (36 onward). The block of a layout depends only on its number, not on what kind of
    // screen it is.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_luck_card_layout, LAYOUT_AILUCKCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_nengliao_layout, LAYOUT_AINENGLIAOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibig_data_layout, LAYOUT_AIBIGDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibig_datachild_layout, LAYOUT_AIBIGDATACHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aicard_show_layout, LAYOUT_AICARDSHOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aifengshui_card_layout, LAYOUT_AIFENGSHUICARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aigeomancy_layout, LAYOUT_AIGEOMANCYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aihr_layout, LAYOUT_AIHRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aihrdegree_layout, LAYOUT_AIHRDEGREELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ailuckatlas_card_layout, LAYOUT_AILUCKATLASCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.allhepan_fragment_layout, LAYOUT_ALLHEPANFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.allist_layout, LAYOUT_ALLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.any_hepan_layout, LAYOUT_ANYHEPANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.atlas_pop_layout, LAYOUT_ATLASPOPLAYOUT);
    // `bazi_layout` gets 50 and lands in the first helper, while the next four bazi layouts get 51
    // to 54 and land in the second. Related layouts can therefore be split across helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazi_layout, LAYOUT_BAZILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazi_text_child_layout, LAYOUT_BAZITEXTCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazi_text_layout, LAYOUT_BAZITEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazi_zhu_child_layout, LAYOUT_BAZIZHUCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bazi_zhu_layout, LAYOUT_BAZIZHULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_layout, LAYOUT_CAMERALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_layout, LAYOUT_CHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_layout_more, LAYOUT_CHARTLAYOUTMORE);
    // The four `chart_stockNN_layout` entries (58 to 61) sort before `chart_stock_layout` (62)
    // because a digit sorts before an underscore in the names. That ordering is why the plain name
    // comes after its numbered relatives in every list in this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock10_layout, LAYOUT_CHARTSTOCK10LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock20_layout, LAYOUT_CHARTSTOCK20LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock24_layout, LAYOUT_CHARTSTOCK24LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock42_layout, LAYOUT_CHARTSTOCK42LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock_layout, LAYOUT_CHARTSTOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stock_year_layout, LAYOUT_CHARTSTOCKYEARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stocklz12_layout, LAYOUT_CHARTSTOCKLZ12LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_stocklz13_layout, LAYOUT_CHARTSTOCKLZ13LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classifypop_layout, LAYOUT_CLASSIFYPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classifypop_list_layout, LAYOUT_CLASSIFYPOPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_clock_dialog_layout, LAYOUT_DAILYCLOCKDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dayun_layout, LAYOUT_DAYUNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dayun_liunian_adapter, LAYOUT_DAYUNLIUNIANADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_person_layout, LAYOUT_DELETEPERSONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feixingsihua_layout, LAYOUT_FEIXINGSIHUALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aidata, LAYOUT_FRAGMENTAIDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_huang_li, LAYOUT_FRAGMENTHUANGLI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permanent_calendar_new, LAYOUT_FRAGMENTPERMANENTCALENDARNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xipan, LAYOUT_FRAGMENTXIPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zeri, LAYOUT_FRAGMENTZERI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ziweidoushu, LAYOUT_FRAGMENTZIWEIDOUSHU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ziweijiazu, LAYOUT_FRAGMENTZIWEIJIAZU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gua_layout, LAYOUT_GUALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haiwai_layout, LAYOUT_HAIWAILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.historyhepan_layout, LAYOUT_HISTORYHEPANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holiday_layout, LAYOUT_HOLIDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout_new, LAYOUT_HOMETABLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_week_days_item, LAYOUT_HOMEWEEKDAYSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hrlz_layout, LAYOUT_HRLZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hrlz_time_layout, LAYOUT_HRLZTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hrlzchild_layout, LAYOUT_HRLZCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hrlzchildstr_layout, LAYOUT_HRLZCHILDSTRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.huangli_ji_layout, LAYOUT_HUANGLIJILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.huangli_yiji_layout, LAYOUT_HUANGLIYIJILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ten_icon, LAYOUT_ITEMHOMETENICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ten_icon_new, LAYOUT_ITEMHOMETENICONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jieqi_layout, LAYOUT_JIEQILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jingzhun_layout, LAYOUT_JINGZHUNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiugong_layout, LAYOUT_JIUGONGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parent_report_content, LAYOUT_LAYOUTPARENTREPORTCONTENT);
    // `liunian_layout` receives 100 and is the last entry handled by the second helper. The next
    // put, `liuyue_layout`, receives 101 and opens the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liunian_layout, LAYOUT_LIUNIANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liuyue_layout, LAYOUT_LIUYUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luck_gongwei_layout, LAYOUT_LUCKGONGWEILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mag_notification_layout, LAYOUT_MAGNOTIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minehepan_layout, LAYOUT_MINEHEPANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modulermanage_layout, LAYOUT_MODULERMANAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nengli_layout, LAYOUT_NENGLILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_layout, LAYOUT_POPUPWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_layout, LAYOUT_PRIVACYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rili_title_layout, LAYOUT_RILITITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_map_list_layout, LAYOUT_SEARCHMAPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stock_dos_layout, LAYOUT_SEARCHSTOCKDOSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shenchen_adapter_layout, LAYOUT_SHENCHENADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shenchen_table_layout, LAYOUT_SHENCHENTABLELAYOUT);
    // `station_novip_compass` (114) is not the same resource as `activity_station_vip` (29) or
    // `activity_compass` (13). Each has its own tag literal in its own helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_novip_compass, LAYOUT_STATIONNOVIPCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_head_layout, LAYOUT_STOCKHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_layout, LAYOUT_STOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.string_black_layout, LAYOUT_STRINGBLACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_layout, LAYOUT_TABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_layout, LAYOUT_UPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_add_friend, LAYOUT_USERADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xing_layout, LAYOUT_XINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xingtop_layout, LAYOUT_XINGTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xipan_layout, LAYOUT_XIPANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_yixi_layout, LAYOUT_YEARYIXILAYOUT);
    // Last of the 125 puts. The count here must stay equal to the number of constants, or a
    // constant would have no resource id leading to it and its helper case could never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yiji_layout, LAYOUT_YIJILAYOUT);
  }

  /**
   * Resolves a binding for a layout with a single root view. It translates the resource id to a
   * local number, insists on a non-null tag, picks a helper by block, and returns that helper's
   * result. Example: `layoutId = R.layout.bazi_text_layout` gives 52, and (52 - 1) / 50 = 1, so
   * `internalGetViewDataBinding1` checks the tag against "layout/bazi_text_layout_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that was never put into the table yields 0, the `SparseIntArray` default. No
    // exception is raised at this point.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this module's table skip the tag check entirely and fall through to `return
    // null`. An untagged view passed with an unknown id therefore gets null rather than the "must
    // have a tag" exception.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the helper, so the helper compares exactly the
      // value checked below. It is not read again from the view.
      final Object tag = view.getTag();
      // A null tag is rejected before any helper runs. That keeps null away from every case body,
      // where it would otherwise surface as an `IllegalArgumentException` ending in "Received:
      // null".
      if(tag == null) {
        // This uses the plain `RuntimeException` type, unlike the `IllegalArgumentException`
        // thrown for a non-null tag that does not match. A caller can tell the two failures apart
        // by type as well as by message.
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled by the helpers in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Local numbers 1 to 50 arrive here. Example: 1 gives (1 - 1) / 50 = 0, and 50 gives 49 /
        // 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local numbers 51 to 100 arrive here. Example: 77, the `fragment_xipan` number, gives 76
        // / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local numbers 101 to 125 arrive here. Example: 125 gives 124 / 50 = 2. The switch has no
        // default, so a block index of 3 or more leaves the switch and reaches the final `return
        // null`.
        case 2: {
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids this module does not know, or for a local number whose block has no
    // case in the switch above. With the current constants, a known layout always returns or
    // throws inside a helper before getting here.
    return null;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Every case compares the tag with one exact
   * string and either constructs the binding or throws. No case falls through to the next, since
   * each one ends in a `return` or a `throw`.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The case labels follow the order of the constants, but that order carries no meaning for the
    // switch itself. What matters is that each number in 1 to 50 has exactly one case here. Java
    // rejects duplicate case labels at compile time.
    switch(localizedLayoutId) {
      // Worked path: a view whose tag is "layout/activity_add_files_0", passed with
      // `R.layout.activity_add_files`, gives local number 1, block 0, this case, and a new
      // `ActivityAddFilesBindingImpl`.
      case  LAYOUT_ACTIVITYADDFILES: {
        // The string literal is the receiver of `equals`, so the test works for any tag type. A
        // non-String tag, such as an Integer, compares unequal and leads to the exception below
        // rather than a `ClassCastException`.
        if ("layout/activity_add_files_0".equals(tag)) {
          return new ActivityAddFilesBindingImpl(bindingComponent, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // which calls the tag's `toString`. The caller can see both what this case expected and
        // what the view actually carried.
        throw new IllegalArgumentException("The tag for activity_add_files is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIOFFICE: {
        if ("layout/activity_ai_office_0".equals(tag)) {
          return new ActivityAiOfficeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_office is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIBIGDATA: {
        if ("layout/activity_aibig_data_0".equals(tag)) {
          return new ActivityAibigDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_aibig_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIBIGDATAINFO: {
        if ("layout/activity_aibig_datainfo_0".equals(tag)) {
          return new ActivityAibigDatainfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_aibig_datainfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIHRDEGREE: {
        if ("layout/activity_aihrdegree_0".equals(tag)) {
          return new ActivityAihrdegreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_aihrdegree is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIJUJIA: {
        if ("layout/activity_aiju_jia_0".equals(tag)) {
          return new ActivityAijuJiaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_aiju_jia is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAILUCKATLAS: {
        if ("layout/activity_ailuck_atlas_0".equals(tag)) {
          return new ActivityAiluckAtlasBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ailuck_atlas is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAILUCKDATA: {
        if ("layout/activity_ailuck_data_0".equals(tag)) {
          return new ActivityAiluckDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ailuck_data is invalid. Received: " + tag);
      }
      // The `_small` and `_small1` cases sit side by side. A view tagged
      // "layout/activity_ailuck_data_small1_0" but passed with the `_small` resource id fails
      // here, because the id decides the case and the tag must then match that case exactly.
      case  LAYOUT_ACTIVITYAILUCKDATASMALL: {
        if ("layout/activity_ailuck_data_small_0".equals(tag)) {
          return new ActivityAiluckDataSmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ailuck_data_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAILUCKDATASMALL1: {
        if ("layout/activity_ailuck_data_small1_0".equals(tag)) {
          return new ActivityAiluckDataSmall1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ailuck_data_small1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANYHEPAN: {
        if ("layout/activity_any_hepan_0".equals(tag)) {
          return new ActivityAnyHepanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_any_hepan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAIJIAN: {
        if ("layout/activity_cai_jian_0".equals(tag)) {
          return new ActivityCaiJianBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cai_jian is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASS: {
        if ("layout/activity_compass_0".equals(tag)) {
          return new ActivityCompassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASSVIP: {
        if ("layout/activity_compassvip_0".equals(tag)) {
          return new ActivityCompassvipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_compassvip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIPAN: {
        if ("layout/activity_di_pan_0".equals(tag)) {
          return new ActivityDiPanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_di_pan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYHEPAN: {
        if ("layout/activity_history_hepan_0".equals(tag)) {
          return new ActivityHistoryHepanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_hepan is invalid. Received: " + tag);
      }
      // Exact matching means "layout/activity_hr_0" and "layout/activity_hrlz_0" are never
      // confused, even though one name is a prefix of the other.
      case  LAYOUT_ACTIVITYHR: {
        if ("layout/activity_hr_0".equals(tag)) {
          return new ActivityHrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHRLZ: {
        if ("layout/activity_hrlz_0".equals(tag)) {
          return new ActivityHrlzBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hrlz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAYOUTPLAN: {
        if ("layout/activity_layout_plan_0".equals(tag)) {
          return new ActivityLayoutPlanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_plan is invalid. Received: " + tag);
      }
      // The two layout-plan screens with "vip" in their names (21 and 22) use the `layoutplan`
      // spelling without an underscore, while this one keeps `layout_plan`. Each literal must
      // match its put in `InnerLayoutIdLookup` character for character.
      case  LAYOUT_ACTIVITYLAYOUTPLANNOVIP: {
        if ("layout/activity_layout_plan_novip_0".equals(tag)) {
          return new ActivityLayoutPlanNovipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_plan_novip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAYOUTPLANOFFICEVIP: {
        if ("layout/activity_layoutplan_office_vip_0".equals(tag)) {
          return new ActivityLayoutplanOfficeVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layoutplan_office_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAYOUTPLANVIP: {
        if ("layout/activity_layoutplan_vip_0".equals(tag)) {
          return new ActivityLayoutplanVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layoutplan_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODULEMANAGE: {
        if ("layout/activity_module_manage_0".equals(tag)) {
          return new ActivityModuleManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_module_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAMEEDIT: {
        if ("layout/activity_name_edit_0".equals(tag)) {
          return new ActivityNameEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_name_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORK: {
        if ("layout/activity_net_work_0".equals(tag)) {
          return new ActivityNetWorkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMANENTCALENDAR: {
        if ("layout/activity_permanent_calendar_0".equals(tag)) {
          return new ActivityPermanentCalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_permanent_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMANENTCALENDARNEW: {
        if ("layout/activity_permanent_calendar_new_0".equals(tag)) {
          return new ActivityPermanentCalendarNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_permanent_calendar_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPWEB: {
        if ("layout/activity_shop_web_0".equals(tag)) {
          return new ActivityShopWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATIONVIP: {
        if ("layout/activity_station_vip_0".equals(tag)) {
          return new ActivityStationVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_station_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKMARKETDETAIL: {
        if ("layout/activity_stock_market_detail_0".equals(tag)) {
          return new ActivityStockMarketDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_market_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKPREDICTION: {
        if ("layout/activity_stock_prediction_0".equals(tag)) {
          return new ActivityStockPredictionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_prediction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKSEARCH: {
        if ("layout/activity_stock_search_0".equals(tag)) {
          return new ActivityStockSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKSEARCHINFO: {
        if ("layout/activity_stock_search_info_0".equals(tag)) {
          return new ActivityStockSearchInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_search_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZERI: {
        if ("layout/activity_zeri_0".equals(tag)) {
          return new ActivityZeriBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zeri is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZHUXIAO: {
        if ("layout/activity_zhu_xiao_0".equals(tag)) {
          return new ActivityZhuXiaoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zhu_xiao is invalid. Received: " + tag);
      }
      // This is the first case for a layout whose name does not start with "activity_". It is
      // handled the same way: one resource id, one tag literal, one binding class.
      case  LAYOUT_AILUCKCARDLAYOUT: {
        if ("layout/ai_luck_card_layout_0".equals(tag)) {
          return new AiLuckCardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_luck_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AINENGLIAOLAYOUT: {
        if ("layout/ai_nengliao_layout_0".equals(tag)) {
          return new AiNengliaoLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ai_nengliao_layout is invalid. Received: " + tag);
      }
      // `aibig_data_layout` (38) binds with `AibigDataLayoutBindingImpl`. The similarly named
      // `activity_aibig_data` (3) earlier in this switch binds with
      // `ActivityAibigDataBindingImpl`. The classes are distinct, so passing the wrong resource id
      // yields an exception, not the other binding.
      case  LAYOUT_AIBIGDATALAYOUT: {
        if ("layout/aibig_data_layout_0".equals(tag)) {
          return new AibigDataLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aibig_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AIBIGDATACHILDLAYOUT: {
        if ("layout/aibig_datachild_layout_0".equals(tag)) {
          return new AibigDatachildLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aibig_datachild_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AICARDSHOWLAYOUT: {
        if ("layout/aicard_show_layout_0".equals(tag)) {
          return new AicardShowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aicard_show_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AIFENGSHUICARDLAYOUT: {
        if ("layout/aifengshui_card_layout_0".equals(tag)) {
          return new AifengshuiCardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aifengshui_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AIGEOMANCYLAYOUT: {
        if ("layout/aigeomancy_layout_0".equals(tag)) {
          return new AigeomancyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aigeomancy_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AIHRLAYOUT: {
        if ("layout/aihr_layout_0".equals(tag)) {
          return new AihrLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aihr_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AIHRDEGREELAYOUT: {
        if ("layout/aihrdegree_layout_0".equals(tag)) {
          return new AihrdegreeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for aihrdegree_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AILUCKATLASCARDLAYOUT: {
        if ("layout/ailuckatlas_card_layout_0".equals(tag)) {
          return new AiluckatlasCardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ailuckatlas_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLHEPANFRAGMENTLAYOUT: {
        if ("layout/allhepan_fragment_layout_0".equals(tag)) {
          return new AllhepanFragmentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for allhepan_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLISTLAYOUT: {
        if ("layout/allist_layout_0".equals(tag)) {
          return new AllistLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for allist_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ANYHEPANLAYOUT: {
        if ("layout/any_hepan_layout_0".equals(tag)) {
          return new AnyHepanLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for any_hepan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ATLASPOPLAYOUT: {
        if ("layout/atlas_pop_layout_0".equals(tag)) {
          return new AtlasPopLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for atlas_pop_layout is invalid. Received: " + tag);
      }
      // The last case of this helper, number 50. The `bazi_*` layouts that follow it in name order
      // are numbered 51 to 54 and live in `internalGetViewDataBinding1`.
      case  LAYOUT_BAZILAYOUT: {
        if ("layout/bazi_layout_0".equals(tag)) {
          return new BaziLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bazi_layout is invalid. Received: " + tag);
      }
    }
    // With the current cases, every number from 1 to 50 has a case above. When called from
    // `getDataBinder`, this line is reached only if a number in that range loses its case.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, with the same compare-then-construct-or-throw
   * pattern as the first helper. Only the set of layouts differs.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first in this block. The tag check and error message follow the same form
      // as in the other helpers.
      case  LAYOUT_BAZITEXTCHILDLAYOUT: {
        if ("layout/bazi_text_child_layout_0".equals(tag)) {
          return new BaziTextChildLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bazi_text_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BAZITEXTLAYOUT: {
        if ("layout/bazi_text_layout_0".equals(tag)) {
          return new BaziTextLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bazi_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BAZIZHUCHILDLAYOUT: {
        if ("layout/bazi_zhu_child_layout_0".equals(tag)) {
          return new BaziZhuChildLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bazi_zhu_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BAZIZHULAYOUT: {
        if ("layout/bazi_zhu_layout_0".equals(tag)) {
          return new BaziZhuLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bazi_zhu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERALAYOUT: {
        if ("layout/camera_layout_0".equals(tag)) {
          return new CameraLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for camera_layout is invalid. Received: " + tag);
      }
      // `chart_layout` and `chart_layout_more` are distinct layouts (56 and 57) with distinct
      // tags. The "_more" suffix is part of the name, so "layout/chart_layout_0" matches only this
      // case.
      case  LAYOUT_CHARTLAYOUT: {
        if ("layout/chart_layout_0".equals(tag)) {
          return new ChartLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTLAYOUTMORE: {
        if ("layout/chart_layout_more_0".equals(tag)) {
          return new ChartLayoutMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_layout_more is invalid. Received: " + tag);
      }
      // The `chart_stockNN_layout` cases (58 to 61) each accept only the tag containing their own
      // digits. A view tagged for the 20 variant but passed with the 10 variant's resource id
      // throws here.
      case  LAYOUT_CHARTSTOCK10LAYOUT: {
        if ("layout/chart_stock10_layout_0".equals(tag)) {
          return new ChartStock10LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock10_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTSTOCK20LAYOUT: {
        if ("layout/chart_stock20_layout_0".equals(tag)) {
          return new ChartStock20LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock20_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTSTOCK24LAYOUT: {
        if ("layout/chart_stock24_layout_0".equals(tag)) {
          return new ChartStock24LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock24_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTSTOCK42LAYOUT: {
        if ("layout/chart_stock42_layout_0".equals(tag)) {
          return new ChartStock42LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock42_layout is invalid. Received: " + tag);
      }
      // `chart_stock_layout` (62) is separate from `stock_layout` (116) and `stock_head_layout`
      // (115), which are handled by the third helper. The prefix "chart_" keeps their tags apart.
      case  LAYOUT_CHARTSTOCKLAYOUT: {
        if ("layout/chart_stock_layout_0".equals(tag)) {
          return new ChartStockLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTSTOCKYEARLAYOUT: {
        if ("layout/chart_stock_year_layout_0".equals(tag)) {
          return new ChartStockYearLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stock_year_layout is invalid. Received: " + tag);
      }
      // The `lz12` and `lz13` variants (64 and 65) differ only by their digits. Each case
      // constructs its own binding class.
      case  LAYOUT_CHARTSTOCKLZ12LAYOUT: {
        if ("layout/chart_stocklz12_layout_0".equals(tag)) {
          return new ChartStocklz12LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stocklz12_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARTSTOCKLZ13LAYOUT: {
        if ("layout/chart_stocklz13_layout_0".equals(tag)) {
          return new ChartStocklz13LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chart_stocklz13_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYPOPLAYOUT: {
        if ("layout/classifypop_layout_0".equals(tag)) {
          return new ClassifypopLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for classifypop_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYPOPLISTLAYOUT: {
        if ("layout/classifypop_list_layout_0".equals(tag)) {
          return new ClassifypopListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for classifypop_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYCLOCKDIALOGLAYOUT: {
        if ("layout/daily_clock_dialog_layout_0".equals(tag)) {
          return new DailyClockDialogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_clock_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DAYUNLAYOUT: {
        if ("layout/dayun_layout_0".equals(tag)) {
          return new DayunLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dayun_layout is invalid. Received: " + tag);
      }
      // The only layout in this block whose name ends in "_adapter" rather than "_layout". The
      // naming has no effect on handling: its tag literal simply follows the same
      // "layout/<name>_0" pattern as all the others.
      case  LAYOUT_DAYUNLIUNIANADAPTER: {
        if ("layout/dayun_liunian_adapter_0".equals(tag)) {
          return new DayunLiunianAdapterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dayun_liunian_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEPERSONLAYOUT: {
        if ("layout/delete_person_layout_0".equals(tag)) {
          return new DeletePersonLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_person_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEIXINGSIHUALAYOUT: {
        if ("layout/feixingsihua_layout_0".equals(tag)) {
          return new FeixingsihuaLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feixingsihua_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIDATA: {
        if ("layout/fragment_aidata_0".equals(tag)) {
          return new FragmentAidataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aidata is invalid. Received: " + tag);
      }
      // `fragment_home` (74) and `home_tab_layout` (85) are different layouts in the same helper.
      // The resource id passed in picks the case, and the tag must then agree with it.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUANGLI: {
        if ("layout/fragment_huang_li_0".equals(tag)) {
          return new FragmentHuangLiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_huang_li is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMANENTCALENDARNEW: {
        if ("layout/fragment_permanent_calendar_new_0".equals(tag)) {
          return new FragmentPermanentCalendarNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permanent_calendar_new is invalid. Received: " + tag);
      }
      // `fragment_xipan` (77) is handled here, while `xipan_layout` (123) is handled by the third
      // helper. The same word in two layout names does not put them in the same block.
      case  LAYOUT_FRAGMENTXIPAN: {
        if ("layout/fragment_xipan_0".equals(tag)) {
          return new FragmentXipanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xipan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZERI: {
        if ("layout/fragment_zeri_0".equals(tag)) {
          return new FragmentZeriBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zeri is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZIWEIDOUSHU: {
        if ("layout/fragment_ziweidoushu_0".equals(tag)) {
          return new FragmentZiweidoushuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ziweidoushu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZIWEIJIAZU: {
        if ("layout/fragment_ziweijiazu_0".equals(tag)) {
          return new FragmentZiweijiazuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ziweijiazu is invalid. Received: " + tag);
      }
      case  LAYOUT_GUALAYOUT: {
        if ("layout/gua_layout_0".equals(tag)) {
          return new GuaLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gua_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HAIWAILAYOUT: {
        if ("layout/haiwai_layout_0".equals(tag)) {
          return new HaiwaiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haiwai_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYHEPANLAYOUT: {
        if ("layout/historyhepan_layout_0".equals(tag)) {
          return new HistoryhepanLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for historyhepan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLIDAYLAYOUT: {
        if ("layout/holiday_layout_0".equals(tag)) {
          return new HolidayLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for holiday_layout is invalid. Received: " + tag);
      }
      // `home_tab_layout` and `home_tab_layout_new` (85 and 86) each accept only their own tag, so
      // a view from one layout cannot be bound with the other's class.
      case  LAYOUT_HOMETABLAYOUT: {
        if ("layout/home_tab_layout_0".equals(tag)) {
          return new HomeTabLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETABLAYOUTNEW: {
        if ("layout/home_tab_layout_new_0".equals(tag)) {
          return new HomeTabLayoutNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWEEKDAYSITEM: {
        if ("layout/home_week_days_item_0".equals(tag)) {
          return new HomeWeekDaysItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_week_days_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HRLZLAYOUT: {
        if ("layout/hrlz_layout_0".equals(tag)) {
          return new HrlzLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hrlz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HRLZTIMELAYOUT: {
        if ("layout/hrlz_time_layout_0".equals(tag)) {
          return new HrlzTimeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hrlz_time_layout is invalid. Received: " + tag);
      }
      // `hrlzchild_layout` (90) and `hrlzchildstr_layout` (91) differ by the "str" inside the
      // name. Exact matching keeps them apart even though one name starts with the other's stem.
      case  LAYOUT_HRLZCHILDLAYOUT: {
        if ("layout/hrlzchild_layout_0".equals(tag)) {
          return new HrlzchildLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hrlzchild_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HRLZCHILDSTRLAYOUT: {
        if ("layout/hrlzchildstr_layout_0".equals(tag)) {
          return new HrlzchildstrLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hrlzchildstr_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HUANGLIJILAYOUT: {
        if ("layout/huangli_ji_layout_0".equals(tag)) {
          return new HuangliJiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for huangli_ji_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HUANGLIYIJILAYOUT: {
        if ("layout/huangli_yiji_layout_0".equals(tag)) {
          return new HuangliYijiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for huangli_yiji_layout is invalid. Received: " + tag);
      }
      // `item_home_ten_icon` and its `_new` variant (94 and 95) follow the same pairing rule as
      // the home tab layouts above: one tag per case, with no prefix matching.
      case  LAYOUT_ITEMHOMETENICON: {
        if ("layout/item_home_ten_icon_0".equals(tag)) {
          return new ItemHomeTenIconBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_ten_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETENICONNEW: {
        if ("layout/item_home_ten_icon_new_0".equals(tag)) {
          return new ItemHomeTenIconNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_ten_icon_new is invalid. Received: " + tag);
      }
      case  LAYOUT_JIEQILAYOUT: {
        if ("layout/jieqi_layout_0".equals(tag)) {
          return new JieqiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jieqi_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JINGZHUNLAYOUT: {
        if ("layout/jingzhun_layout_0".equals(tag)) {
          return new JingzhunLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jingzhun_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JIUGONGLAYOUT: {
        if ("layout/jiugong_layout_0".equals(tag)) {
          return new JiugongLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jiugong_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARENTREPORTCONTENT: {
        if ("layout/layout_parent_report_content_0".equals(tag)) {
          return new LayoutParentReportContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_parent_report_content is invalid. Received: " + tag);
      }
      // Number 100, the last case of this helper. (100 - 1) / 50 = 1 is why it sits here and not
      // in `internalGetViewDataBinding2`.
      case  LAYOUT_LIUNIANLAYOUT: {
        if ("layout/liunian_layout_0".equals(tag)) {
          return new LiunianLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for liunian_layout is invalid. Received: " + tag);
      }
    }
    // Every number from 51 to 100 has a case above. This line is reached from `getDataBinder` only
    // if one of those cases is removed.
    return null;
  }

  /**
   * Builds the binding for local numbers 101 to 125. The block could hold up to 150, so a new
   * layout numbered 126 to 150 would need its case added here and nowhere else.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101, the first value for which (n - 1) / 50 equals 2.
      case  LAYOUT_LIUYUELAYOUT: {
        if ("layout/liuyue_layout_0".equals(tag)) {
          return new LiuyueLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for liuyue_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LUCKGONGWEILAYOUT: {
        if ("layout/luck_gongwei_layout_0".equals(tag)) {
          return new LuckGongweiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for luck_gongwei_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAGNOTIFICATIONLAYOUT: {
        if ("layout/mag_notification_layout_0".equals(tag)) {
          return new MagNotificationLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mag_notification_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEHEPANLAYOUT: {
        if ("layout/minehepan_layout_0".equals(tag)) {
          return new MinehepanLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for minehepan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULERMANAGELAYOUT: {
        if ("layout/modulermanage_layout_0".equals(tag)) {
          return new ModulermanageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for modulermanage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NENGLILAYOUT: {
        if ("layout/nengli_layout_0".equals(tag)) {
          return new NengliLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nengli_layout is invalid. Received: " + tag);
      }
      // Like every case, this one constructs a new binding object on each successful call. Nothing
      // is cached in this class, so binding the same view twice yields two instances.
      case  LAYOUT_POPUPWINDOWLAYOUT: {
        if ("layout/popupwindow_layout_0".equals(tag)) {
          return new PopupwindowLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYLAYOUT: {
        if ("layout/privacy_layout_0".equals(tag)) {
          return new PrivacyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for privacy_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RILITITLELAYOUT: {
        if ("layout/rili_title_layout_0".equals(tag)) {
          return new RiliTitleLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rili_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHMAPLISTLAYOUT: {
        if ("layout/search_map_list_layout_0".equals(tag)) {
          return new SearchMapListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_map_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSTOCKDOSLAYOUT: {
        if ("layout/search_stock_dos_layout_0".equals(tag)) {
          return new SearchStockDosLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_stock_dos_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHENCHENADAPTERLAYOUT: {
        if ("layout/shenchen_adapter_layout_0".equals(tag)) {
          return new ShenchenAdapterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shenchen_adapter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHENCHENTABLELAYOUT: {
        if ("layout/shenchen_table_layout_0".equals(tag)) {
          return new ShenchenTableLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shenchen_table_layout is invalid. Received: " + tag);
      }
      // `station_novip_compass` (114) is not the same layout as `activity_station_vip` (29) or
      // `activity_compass` (13), which are handled by the first helper. Each accepts only its own
      // tag string.
      case  LAYOUT_STATIONNOVIPCOMPASS: {
        if ("layout/station_novip_compass_0".equals(tag)) {
          return new StationNovipCompassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for station_novip_compass is invalid. Received: " + tag);
      }
      // `stock_head_layout` (115) and `stock_layout` (116) are adjacent numbers with distinct
      // tags. "layout/stock_layout_0" does not match the head layout's literal, and the reverse
      // holds too.
      case  LAYOUT_STOCKHEADLAYOUT: {
        if ("layout/stock_head_layout_0".equals(tag)) {
          return new StockHeadLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stock_head_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STOCKLAYOUT: {
        if ("layout/stock_layout_0".equals(tag)) {
          return new StockLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stock_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STRINGBLACKLAYOUT: {
        if ("layout/string_black_layout_0".equals(tag)) {
          return new StringBlackLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for string_black_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLELAYOUT: {
        if ("layout/table_layout_0".equals(tag)) {
          return new TableLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for table_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATELAYOUT: {
        if ("layout/update_layout_0".equals(tag)) {
          return new UpdateLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for update_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERADDFRIEND: {
        if ("layout/user_add_friend_0".equals(tag)) {
          return new UserAddFriendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_add_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_XINGLAYOUT: {
        if ("layout/xing_layout_0".equals(tag)) {
          return new XingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_XINGTOPLAYOUT: {
        if ("layout/xingtop_layout_0".equals(tag)) {
          return new XingtopLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xingtop_layout is invalid. Received: " + tag);
      }
      // `xipan_layout` (123) binds with `XipanLayoutBindingImpl`, while `fragment_xipan` (77)
      // binds with `FragmentXipanBindingImpl` in the second helper. Passing one layout's resource
      // id with the other's root view throws.
      case  LAYOUT_XIPANLAYOUT: {
        if ("layout/xipan_layout_0".equals(tag)) {
          return new XipanLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xipan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_YEARYIXILAYOUT: {
        if ("layout/year_yixi_layout_0".equals(tag)) {
          return new YearYixiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for year_yixi_layout is invalid. Received: " + tag);
      }
      // Number 125, the last case overall. If new constants are numbered 126 and up, their cases
      // go after this one, up to 150.
      case  LAYOUT_YIJILAYOUT: {
        if ("layout/yiji_layout_0".equals(tag)) {
          return new YijiLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for yiji_layout is invalid. Received: " + tag);
      }
    }
    // With the present constants, numbers 101 to 125 all have cases. Numbers 126 to 150 would
    // reach this line and return null until cases exist for them.
    return null;
  }

  /**
   * Overload for a layout delivered as several root views. It validates the array, translates the
   * resource id the same way as the single-view form, and reads the tag only from the first
   * element.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table lookup, so `views[0]` below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: resource ids outside this module give 0 and skip
    // straight to `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only element 0's tag is examined. Tags on the remaining views play no part in the result
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, an untagged first view is an error only when the resource id
        // belongs to this module.
        throw new RuntimeException("view must have a tag");
      }
      // This switch contains no case labels, so for every known layout whose first view has a tag,
      // control leaves it and reaches the `return null` below.
      switch(localizedLayoutId) {
      }
    }
    // Null is the result for an empty array, for an unknown layout, and for a known layout whose
    // first view has a non-null tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id. It returns 0 when the tag is
   * null or not one of the 125 tag strings registered in `InnerLayoutIdLookup`.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here on null also means `InnerLayoutIdLookup` is not touched, so a null-only
    // caller never triggers that class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first read of `InnerLayoutIdLookup.sKeys` initializes the holder class and runs its
    // static block, which fills all 125 entries. The JVM performs class initialization once,
    // before the field is first used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as null and is turned into 0, the same "not found" value
    // `INTERNAL_LAYOUT_ID_LOOKUP` gives. Example: "layout/yiji_layout" without the "_0" suffix is
    // not a key, so the result is 0. "layout/yiji_layout_0" returns `R.layout.yiji_layout`.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding id. Only id 0 has an entry, so 0 yields "_all" and any other
   * id yields null, because `SparseArray.get` returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in `getLayoutId`, this first access loads `InnerBrLookup` and runs its one put before the
    // lookup happens.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one lists as dependencies. Here that is a single mapper from
   * the data binding base-adapters library, so a caller can consult it for layouts and ids this
   * class does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call, and so is the list. Callers that invoke this
    // more than once receive separate objects each time.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id-to-name table in a nested class, so the `SparseArray` is built only when
   * `convertBrIdToString` first runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is a sizing hint. The static block puts one entry, and the array could hold more
     * without resizing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is registered under the name "_all". No other binding id has a name in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id map used by `getLayoutId`. It is the inverse direction of
   * `INTERNAL_LAYOUT_ID_LOOKUP` plus the helper literals: each key here must equal the tag string
   * that the corresponding helper case accepts, and each value must be the resource id that leads
   * to that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument 125 is an initial-capacity hint, not a limit. `HashMap` rounds it to a table of
     * 128 with a resize threshold of 96 at the default 0.75 load factor, so the map resizes once
     * while the 125 puts below run. The contents and lookups are not affected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(125);

    static {
      // The values name the same `R.layout` fields used in `INTERNAL_LAYOUT_ID_LOOKUP`, written
      // with the full class name. Round trip: "layout/activity_add_files_0" maps to
      // `R.layout.activity_add_files`, which the outer table maps to 1, and the first helper
      // accepts exactly that tag.
      sKeys.put("layout/activity_add_files_0", cn.galvalix.ziwei.R.layout.activity_add_files);
      sKeys.put("layout/activity_ai_office_0", cn.galvalix.ziwei.R.layout.activity_ai_office);
      sKeys.put("layout/activity_aibig_data_0", cn.galvalix.ziwei.R.layout.activity_aibig_data);
      sKeys.put("layout/activity_aibig_datainfo_0", cn.galvalix.ziwei.R.layout.activity_aibig_datainfo);
      sKeys.put("layout/activity_aihrdegree_0", cn.galvalix.ziwei.R.layout.activity_aihrdegree);
      sKeys.put("layout/activity_aiju_jia_0", cn.galvalix.ziwei.R.layout.activity_aiju_jia);
      sKeys.put("layout/activity_ailuck_atlas_0", cn.galvalix.ziwei.R.layout.activity_ailuck_atlas);
      sKeys.put("layout/activity_ailuck_data_0", cn.galvalix.ziwei.R.layout.activity_ailuck_data);
      // This key and the next differ only by the "1" before "_0". `HashMap` compares whole
      // strings, so each returns its own resource id.
      sKeys.put("layout/activity_ailuck_data_small_0", cn.galvalix.ziwei.R.layout.activity_ailuck_data_small);
      sKeys.put("layout/activity_ailuck_data_small1_0", cn.galvalix.ziwei.R.layout.activity_ailuck_data_small1);
      sKeys.put("layout/activity_any_hepan_0", cn.galvalix.ziwei.R.layout.activity_any_hepan);
      sKeys.put("layout/activity_cai_jian_0", cn.galvalix.ziwei.R.layout.activity_cai_jian);
      sKeys.put("layout/activity_compass_0", cn.galvalix.ziwei.R.layout.activity_compass);
      sKeys.put("layout/activity_compassvip_0", cn.galvalix.ziwei.R.layout.activity_compassvip);
      sKeys.put("layout/activity_di_pan_0", cn.galvalix.ziwei.R.layout.activity_di_pan);
      sKeys.put("layout/activity_history_hepan_0", cn.galvalix.ziwei.R.layout.activity_history_hepan);
      sKeys.put("layout/activity_hr_0", cn.galvalix.ziwei.R.layout.activity_hr);
      sKeys.put("layout/activity_hrlz_0", cn.galvalix.ziwei.R.layout.activity_hrlz);
      sKeys.put("layout/activity_layout_plan_0", cn.galvalix.ziwei.R.layout.activity_layout_plan);
      sKeys.put("layout/activity_layout_plan_novip_0", cn.galvalix.ziwei.R.layout.activity_layout_plan_novip);
      // The key spells `layoutplan` without an underscore, matching both the resource field name
      // and the first helper's literal. Changing one spelling without the others makes
      // `getLayoutId` return 0 or the helper throw.
      sKeys.put("layout/activity_layoutplan_office_vip_0", cn.galvalix.ziwei.R.layout.activity_layoutplan_office_vip);
      sKeys.put("layout/activity_layoutplan_vip_0", cn.galvalix.ziwei.R.layout.activity_layoutplan_vip);
      sKeys.put("layout/activity_module_manage_0", cn.galvalix.ziwei.R.layout.activity_module_manage);
      sKeys.put("layout/activity_name_edit_0", cn.galvalix.ziwei.R.layout.activity_name_edit);
      sKeys.put("layout/activity_net_work_0", cn.galvalix.ziwei.R.layout.activity_net_work);
      sKeys.put("layout/activity_permanent_calendar_0", cn.galvalix.ziwei.R.layout.activity_permanent_calendar);
      sKeys.put("layout/activity_permanent_calendar_new_0", cn.galvalix.ziwei.R.layout.activity_permanent_calendar_new);
      sKeys.put("layout/activity_shop_web_0", cn.galvalix.ziwei.R.layout.activity_shop_web);
      sKeys.put("layout/activity_station_vip_0", cn.galvalix.ziwei.R.layout.activity_station_vip);
      sKeys.put("layout/activity_stock_market_detail_0", cn.galvalix.ziwei.R.layout.activity_stock_market_detail);
      sKeys.put("layout/activity_stock_prediction_0", cn.galvalix.ziwei.R.layout.activity_stock_prediction);
      sKeys.put("layout/activity_stock_search_0", cn.galvalix.ziwei.R.layout.activity_stock_search);
      sKeys.put("layout/activity_stock_search_info_0", cn.galvalix.ziwei.R.layout.activity_stock_search_info);
      sKeys.put("layout/activity_zeri_0", cn.galvalix.ziwei.R.layout.activity_zeri);
      sKeys.put("layout/activity_zhu_xiao_0", cn.galvalix.ziwei.R.layout.activity_zhu_xiao);
      sKeys.put("layout/ai_luck_card_layout_0", cn.galvalix.ziwei.R.layout.ai_luck_card_layout);
      sKeys.put("layout/ai_nengliao_layout_0", cn.galvalix.ziwei.R.layout.ai_nengliao_layout);
      sKeys.put("layout/aibig_data_layout_0", cn.galvalix.ziwei.R.layout.aibig_data_layout);
      sKeys.put("layout/aibig_datachild_layout_0", cn.galvalix.ziwei.R.layout.aibig_datachild_layout);
      sKeys.put("layout/aicard_show_layout_0", cn.galvalix.ziwei.R.layout.aicard_show_layout);
      sKeys.put("layout/aifengshui_card_layout_0", cn.galvalix.ziwei.R.layout.aifengshui_card_layout);
      sKeys.put("layout/aigeomancy_layout_0", cn.galvalix.ziwei.R.layout.aigeomancy_layout);
      sKeys.put("layout/aihr_layout_0", cn.galvalix.ziwei.R.layout.aihr_layout);
      sKeys.put("layout/aihrdegree_layout_0", cn.galvalix.ziwei.R.layout.aihrdegree_layout);
      sKeys.put("layout/ailuckatlas_card_layout_0", cn.galvalix.ziwei.R.layout.ailuckatlas_card_layout);
      sKeys.put("layout/allhepan_fragment_layout_0", cn.galvalix.ziwei.R.layout.allhepan_fragment_layout);
      sKeys.put("layout/allist_layout_0", cn.galvalix.ziwei.R.layout.allist_layout);
      sKeys.put("layout/any_hepan_layout_0", cn.galvalix.ziwei.R.layout.any_hepan_layout);
      sKeys.put("layout/atlas_pop_layout_0", cn.galvalix.ziwei.R.layout.atlas_pop_layout);
      // `bazi_layout` is the last layout handled by the first helper, but this map is flat, so the
      // block split between helpers has no bearing on entries here.
      sKeys.put("layout/bazi_layout_0", cn.galvalix.ziwei.R.layout.bazi_layout);
      sKeys.put("layout/bazi_text_child_layout_0", cn.galvalix.ziwei.R.layout.bazi_text_child_layout);
      sKeys.put("layout/bazi_text_layout_0", cn.galvalix.ziwei.R.layout.bazi_text_layout);
      sKeys.put("layout/bazi_zhu_child_layout_0", cn.galvalix.ziwei.R.layout.bazi_zhu_child_layout);
      sKeys.put("layout/bazi_zhu_layout_0", cn.galvalix.ziwei.R.layout.bazi_zhu_layout);
      sKeys.put("layout/camera_layout_0", cn.galvalix.ziwei.R.layout.camera_layout);
      sKeys.put("layout/chart_layout_0", cn.galvalix.ziwei.R.layout.chart_layout);
      sKeys.put("layout/chart_layout_more_0", cn.galvalix.ziwei.R.layout.chart_layout_more);
      sKeys.put("layout/chart_stock10_layout_0", cn.galvalix.ziwei.R.layout.chart_stock10_layout);
      sKeys.put("layout/chart_stock20_layout_0", cn.galvalix.ziwei.R.layout.chart_stock20_layout);
      sKeys.put("layout/chart_stock24_layout_0", cn.galvalix.ziwei.R.layout.chart_stock24_layout);
      sKeys.put("layout/chart_stock42_layout_0", cn.galvalix.ziwei.R.layout.chart_stock42_layout);
      sKeys.put("layout/chart_stock_layout_0", cn.galvalix.ziwei.R.layout.chart_stock_layout);
      sKeys.put("layout/chart_stock_year_layout_0", cn.galvalix.ziwei.R.layout.chart_stock_year_layout);
      sKeys.put("layout/chart_stocklz12_layout_0", cn.galvalix.ziwei.R.layout.chart_stocklz12_layout);
      sKeys.put("layout/chart_stocklz13_layout_0", cn.galvalix.ziwei.R.layout.chart_stocklz13_layout);
      sKeys.put("layout/classifypop_layout_0", cn.galvalix.ziwei.R.layout.classifypop_layout);
      sKeys.put("layout/classifypop_list_layout_0", cn.galvalix.ziwei.R.layout.classifypop_list_layout);
      sKeys.put("layout/daily_clock_dialog_layout_0", cn.galvalix.ziwei.R.layout.daily_clock_dialog_layout);
      sKeys.put("layout/dayun_layout_0", cn.galvalix.ziwei.R.layout.dayun_layout);
      sKeys.put("layout/dayun_liunian_adapter_0", cn.galvalix.ziwei.R.layout.dayun_liunian_adapter);
      sKeys.put("layout/delete_person_layout_0", cn.galvalix.ziwei.R.layout.delete_person_layout);
      sKeys.put("layout/feixingsihua_layout_0", cn.galvalix.ziwei.R.layout.feixingsihua_layout);
      sKeys.put("layout/fragment_aidata_0", cn.galvalix.ziwei.R.layout.fragment_aidata);
      sKeys.put("layout/fragment_home_0", cn.galvalix.ziwei.R.layout.fragment_home);
      sKeys.put("layout/fragment_huang_li_0", cn.galvalix.ziwei.R.layout.fragment_huang_li);
      // A longer key like this one is still matched exactly. A tag missing any segment, such as
      // the "_new", resolves to the shorter layout's entry if that exists, or to 0.
      sKeys.put("layout/fragment_permanent_calendar_new_0", cn.galvalix.ziwei.R.layout.fragment_permanent_calendar_new);
      sKeys.put("layout/fragment_xipan_0", cn.galvalix.ziwei.R.layout.fragment_xipan);
      sKeys.put("layout/fragment_zeri_0", cn.galvalix.ziwei.R.layout.fragment_zeri);
      sKeys.put("layout/fragment_ziweidoushu_0", cn.galvalix.ziwei.R.layout.fragment_ziweidoushu);
      sKeys.put("layout/fragment_ziweijiazu_0", cn.galvalix.ziwei.R.layout.fragment_ziweijiazu);
      sKeys.put("layout/gua_layout_0", cn.galvalix.ziwei.R.layout.gua_layout);
      sKeys.put("layout/haiwai_layout_0", cn.galvalix.ziwei.R.layout.haiwai_layout);
      sKeys.put("layout/historyhepan_layout_0", cn.galvalix.ziwei.R.layout.historyhepan_layout);
      sKeys.put("layout/holiday_layout_0", cn.galvalix.ziwei.R.layout.holiday_layout);
      sKeys.put("layout/home_tab_layout_0", cn.galvalix.ziwei.R.layout.home_tab_layout);
      sKeys.put("layout/home_tab_layout_new_0", cn.galvalix.ziwei.R.layout.home_tab_layout_new);
      sKeys.put("layout/home_week_days_item_0", cn.galvalix.ziwei.R.layout.home_week_days_item);
      sKeys.put("layout/hrlz_layout_0", cn.galvalix.ziwei.R.layout.hrlz_layout);
      sKeys.put("layout/hrlz_time_layout_0", cn.galvalix.ziwei.R.layout.hrlz_time_layout);
      sKeys.put("layout/hrlzchild_layout_0", cn.galvalix.ziwei.R.layout.hrlzchild_layout);
      sKeys.put("layout/hrlzchildstr_layout_0", cn.galvalix.ziwei.R.layout.hrlzchildstr_layout);
      sKeys.put("layout/huangli_ji_layout_0", cn.galvalix.ziwei.R.layout.huangli_ji_layout);
      sKeys.put("layout/huangli_yiji_layout_0", cn.galvalix.ziwei.R.layout.huangli_yiji_layout);
      sKeys.put("layout/item_home_ten_icon_0", cn.galvalix.ziwei.R.layout.item_home_ten_icon);
      sKeys.put("layout/item_home_ten_icon_new_0", cn.galvalix.ziwei.R.layout.item_home_ten_icon_new);
      sKeys.put("layout/jieqi_layout_0", cn.galvalix.ziwei.R.layout.jieqi_layout);
      sKeys.put("layout/jingzhun_layout_0", cn.galvalix.ziwei.R.layout.jingzhun_layout);
      sKeys.put("layout/jiugong_layout_0", cn.galvalix.ziwei.R.layout.jiugong_layout);
      sKeys.put("layout/layout_parent_report_content_0", cn.galvalix.ziwei.R.layout.layout_parent_report_content);
      sKeys.put("layout/liunian_layout_0", cn.galvalix.ziwei.R.layout.liunian_layout);
      sKeys.put("layout/liuyue_layout_0", cn.galvalix.ziwei.R.layout.liuyue_layout);
      sKeys.put("layout/luck_gongwei_layout_0", cn.galvalix.ziwei.R.layout.luck_gongwei_layout);
      sKeys.put("layout/mag_notification_layout_0", cn.galvalix.ziwei.R.layout.mag_notification_layout);
      sKeys.put("layout/minehepan_layout_0", cn.galvalix.ziwei.R.layout.minehepan_layout);
      sKeys.put("layout/modulermanage_layout_0", cn.galvalix.ziwei.R.layout.modulermanage_layout);
      sKeys.put("layout/nengli_layout_0", cn.galvalix.ziwei.R.layout.nengli_layout);
      sKeys.put("layout/popupwindow_layout_0", cn.galvalix.ziwei.R.layout.popupwindow_layout);
      sKeys.put("layout/privacy_layout_0", cn.galvalix.ziwei.R.layout.privacy_layout);
      sKeys.put("layout/rili_title_layout_0", cn.galvalix.ziwei.R.layout.rili_title_layout);
      sKeys.put("layout/search_map_list_layout_0", cn.galvalix.ziwei.R.layout.search_map_list_layout);
      sKeys.put("layout/search_stock_dos_layout_0", cn.galvalix.ziwei.R.layout.search_stock_dos_layout);
      sKeys.put("layout/shenchen_adapter_layout_0", cn.galvalix.ziwei.R.layout.shenchen_adapter_layout);
      sKeys.put("layout/shenchen_table_layout_0", cn.galvalix.ziwei.R.layout.shenchen_table_layout);
      // Maps the `station_novip_compass` tag to its own resource, separate from the
      // `activity_station_vip` and `activity_compass` entries earlier in this map.
      sKeys.put("layout/station_novip_compass_0", cn.galvalix.ziwei.R.layout.station_novip_compass);
      sKeys.put("layout/stock_head_layout_0", cn.galvalix.ziwei.R.layout.stock_head_layout);
      sKeys.put("layout/stock_layout_0", cn.galvalix.ziwei.R.layout.stock_layout);
      sKeys.put("layout/string_black_layout_0", cn.galvalix.ziwei.R.layout.string_black_layout);
      sKeys.put("layout/table_layout_0", cn.galvalix.ziwei.R.layout.table_layout);
      sKeys.put("layout/update_layout_0", cn.galvalix.ziwei.R.layout.update_layout);
      sKeys.put("layout/user_add_friend_0", cn.galvalix.ziwei.R.layout.user_add_friend);
      sKeys.put("layout/xing_layout_0", cn.galvalix.ziwei.R.layout.xing_layout);
      sKeys.put("layout/xingtop_layout_0", cn.galvalix.ziwei.R.layout.xingtop_layout);
      sKeys.put("layout/xipan_layout_0", cn.galvalix.ziwei.R.layout.xipan_layout);
      sKeys.put("layout/year_yixi_layout_0", cn.galvalix.ziwei.R.layout.year_yixi_layout);
      // Last of the 125 puts, matching the 125 entries in `INTERNAL_LAYOUT_ID_LOOKUP`. A new
      // layout needs a put here as well, or `getLayoutId` returns 0 for its tag even though
      // `getDataBinder` can bind it.
      sKeys.put("layout/yiji_layout_0", cn.galvalix.ziwei.R.layout.yiji_layout);
    }
  }
}
