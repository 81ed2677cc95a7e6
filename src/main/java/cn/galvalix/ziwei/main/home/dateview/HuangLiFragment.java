/*
 * Shows the almanac page for one selected date and keeps a hidden WebView script queue in step
 * with it. A date change from the two arrow buttons, the lunar-capable picker, setContactId or a
 * "huangli" HuangLiEvent runs initDataStr. initDataStr asks the presenter for almanac and
 * nine-palace data and queues script calls for the WebView. The presenter answers through
 * showHuangLi, showJiuGongFeiXing and hideDate, which fill the bound views and the list-backed
 * adapters. Script calls run one at a time on baziHandler, each completed by a reply from
 * evaluateJavascript or the SIhuaJSData bridge, and the selected date is shared through the static
 * TimeUtils.dataStr.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.HuangLiPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.HuangLiView;
import cn.galvalix.ziwei.activitynew.rxadapter.GuaAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.HomeTabAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.JiuGongAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.ShiChenAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.bean.HuangLiBean;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;
import cn.galvalix.ziwei.bean.LunarDayShowBean;
import cn.galvalix.ziwei.bean.ShenChenBean;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.databinding.FragmentHuangLiBinding;
import cn.galvalix.ziwei.event.HuangLiEvent;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.paipan.PaiPanSettingActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.bigkoo.pickerviews.builder.TimePickerBuilder;
import com.bigkoo.pickerviews.listener.CustomListeners;
import com.bigkoo.pickerviews.listener.OnTimeSelectListener;
import com.bigkoo.pickerviews.view.TimePickerViewsSS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements HuangLiView so the presenter created in onViewCreated can push results back, and
 * View.OnClickListener for the solar date label and the two day-step arrows.
 */
public class HuangLiFragment extends Fragment implements View.OnClickListener, HuangLiView {

    FragmentHuangLiBinding binding;

    /**
     * Sent with every presenter load, pushed into both tab adapters and read into the yi/ji link
     * parameters at tap time; setContactId changes it and reloads.
     */
    private String contactId = "";

    /**
     * The date currently shown: the arrows step it one day at a time and initDataStr resets it
     * from the parsed date string; it is created in onViewCreated before the first initDataStr
     * call.
     */
    private Calendar calendar;
    private Typeface typeFace;
    private TimePickerViewsSS pvCustomLunar;
    private CheckBox cb_lunar;
    private HuangLiPresenter presenter;

    private JiuGongAdapter jiuGongAdapter;
    private HomeTabAdapter tabYiAdapter;
    private HomeTabAdapter tabJiAdapter;
    private GuaAdapter guaAdapter;
    private ShiChenAdapter shiChenAdapter;

    /**
     * yiList and jiList receive copies of the day's yi/ji items on each showHuangLi; they start
     * empty and are cleared before every refill.
     */
    private List<String> yiList = new ArrayList<>();
    private List<String> jiList = new ArrayList<>();
    /**
     * The two HomeTabAdapters were built around these exact list objects, so showHuangLi clears
     * and refills them in place; assigning new lists would leave the adapters showing the old
     * ones.
     */
    private List<String> ziweiYiList = new ArrayList<>();
    private List<String> ziweiJiList = new ArrayList<>();

    /**
     * Held by reference by guaAdapter and shiChenAdapter in the same way, so they are only ever
     * cleared and refilled, never reassigned.
     */
    private List<String> guaList = new ArrayList<>();
    private List<ShenChenBean> shiChenList = new ArrayList<>();

    /**
     * month is 1-based (Calendar.MONTH + 1) and none of the three is zero-padded, so strings built
     * from them look like year-M-d.
     */
    private int year;
    private int month;
    private int day;


    private static final boolean isJSDebug = true;
    private WebView bazi_web2;

    /**
     * Receives the reply to the getDateSiZhu call queued by saveInfoToJS with code 1. Replies of
     * 10 characters or fewer, such as the literal "null" evaluateJavascript gives for an undefined
     * result, are ignored and the labels keep their previous text.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int backCode, String json) {
            if (backCode == 1) {
                if (json.length() > 10) {
                    LunarDayShowBean lunarDayShowBean = GsonUtils.getGson().fromJson(json, LunarDayShowBean.class);
                    // Lunar month and day are joined with no separator; the three pillars get 年, 月
                    // and 日 suffixes plus a trailing space.
                    binding.lunchData.setText(lunarDayShowBean.getLunarMonth() + lunarDayShowBean.getLunarDay());
                    binding.year.setText(lunarDayShowBean.getNianZhu() + "年 ");
                    binding.month.setText(lunarDayShowBean.getYueZhu() + "月 ");
                    binding.day.setText(lunarDayShowBean.getRiZhu() + "日 ");
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_huang_li, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because the view can be recreated while this fragment instance lives on, and
        // EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order here matters: the picker exists before initDataStr sets its date, the typeface
        // before initYiJiRecycler hands it to JiuGongAdapter, and the presenter before
        // initDataStr, which skips loading while it is null.
        calendar = Calendar.getInstance();
        initLunarPicker();
        binding.solarData.setOnClickListener(this);
        binding.lunchLeft.setOnClickListener(this);
        binding.lunchRight.setOnClickListener(this);
        typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
        binding.lunchData.setTypeface(typeFace);
        initYiJiRecycler();
        presenter = new HuangLiPresenter(getContext(), this);
        // The calls this queues are posted to baziHandler and so run after initWebView below has
        // assigned bazi_web2; onPageFinished queues the same two calls again once the page has
        // loaded.
        initDataStr(TimeUtils.dataStr);
        initWebView();
        // When AppData.isHuaWeiPlay() is true and Constants.IfHOMEPAGE is false, huaweiLl is
        // hidden and huaweiV shown instead.
        if (AppData.isHuaWeiPlay()&&!Constants.IfHOMEPAGE) {
            binding.huaweiLl.setVisibility(View.GONE);
            binding.huaweiV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Four lists are set up here: a 3-column nine-palace grid, two 4-column yi/ji tab grids, a
     * horizontal row of time periods and a vertical gua list. Nested scrolling is switched off on
     * each so they scroll with the page.
     */
    private void initYiJiRecycler() {
        binding.jiugongRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.jiugongRecycler.setNestedScrollingEnabled(false);
        jiuGongAdapter = new JiuGongAdapter(getContext(), typeFace);
        binding.jiugongRecycler.setAdapter(jiuGongAdapter);

        ((GradientDrawable) binding.yi.yjFl.getBackground()).setColor(getResources().getColor(R.color.text_red_color));
        binding.yi.yjTv.setText("宜");

        ((GradientDrawable) binding.ji.yjFl.getBackground()).setColor(Color.parseColor("#69CBB4"));
        binding.ji.yjTv.setText("忌");



        binding.yi.tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.yi.tabRecycler.setNestedScrollingEnabled(false);
        // One adapter class serves both tab lists, told apart only by the last constructor
        // argument.
        tabYiAdapter = new HomeTabAdapter(getContext(), ziweiYiList, "");
        binding.yi.tabRecycler.setAdapter(tabYiAdapter);
        binding.ji.tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.ji.tabRecycler.setNestedScrollingEnabled(false);
        tabJiAdapter = new HomeTabAdapter(getContext(), ziweiJiList, "ji");
        binding.ji.tabRecycler.setAdapter(tabJiAdapter);


        LinearLayoutManager tabManager = new LinearLayoutManager(getContext());
        tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tableShenChen.tableRecycler.setNestedScrollingEnabled(false);
        binding.tableShenChen.tableRecycler.setLayoutManager(tabManager);
        shiChenAdapter = new ShiChenAdapter(getContext(), shiChenList);
        binding.tableShenChen.tableRecycler.setAdapter(shiChenAdapter);


        binding.guaRecycler.setNestedScrollingEnabled(false);
        binding.guaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        guaAdapter = new GuaAdapter(getContext(), guaList);
        binding.guaRecycler.setAdapter(guaAdapter);

    }

    @Override
    public void showJiuGongFeiXing(JiuGongFeiXingBean horoscope) {
        if (horoscope != null) {
            try {
                JiuGongFeiXingBean.JiuGongFeiXing jiuGongFeiXing = horoscope.getJiuGongFeiXing();
                if (jiuGongFeiXing != null) {
                    List<JiuGongFeiXingBean.JiuGongFeiXing.DanGongFeiXingList> danGongFeiXingList = jiuGongFeiXing.getDanGongFeiXingList();
                    if (danGongFeiXingList != null && danGongFeiXingList.size() > 0) {
                        jiuGongAdapter.setList(danGongFeiXingList);
                    }
                    binding.yearJg.setText(jiuGongFeiXing.getYearSummary());
                    binding.monthJg.setText(jiuGongFeiXing.getMonthSummary());
                    binding.dayJg.setText(jiuGongFeiXing.getDaySummary());
                    binding.hourJg.setText(jiuGongFeiXing.getHourSummary());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showHuangLi(HuangLiBean huangLi) {
        if (huangLi != null) {
            try {
                // The content is made visible before laoHuangLi is checked, so a result without it
                // still shows the section with only the two lunar-year labels hidden.
                binding.huangliContent.setVisibility(View.VISIBLE);
                HuangLiBean.LaoHuangLi laoHuangLi = huangLi.getLaoHuangLi();
                if (laoHuangLi != null) {
                    // Each optional label is shown only when its text is non-empty and hidden
                    // otherwise, so an empty field never leaves a blank gap.
                    if (!TextUtils.isEmpty(laoHuangLi.getLunarYearDaysNum())) {
                        binding.lunarYearDaysNum.setVisibility(View.VISIBLE);
                        binding.lunarYearDaysNum.setText(laoHuangLi.getLunarYearDaysNum());
                    } else {
                        binding.lunarYearDaysNum.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(laoHuangLi.getLunarYearLiChunTimeDesc())) {
                        binding.lunarYearLiChun.setVisibility(View.VISIBLE);
                        binding.lunarYearLiChun.setText(laoHuangLi.getLunarYearLiChunTimeDesc());
                    } else {
                        binding.lunarYearLiChun.setVisibility(View.GONE);
                    }
                    String todayJieQiName = laoHuangLi.getTodayJieQiName();
                    if (!TextUtils.isEmpty(todayJieQiName)) {
                        binding.jieqiRightRl.setVisibility(View.VISIBLE);
                        binding.jieqiRight.setText(todayJieQiName);
                    } else {
                        binding.jieqiRightRl.setVisibility(View.GONE);
                    }


                    binding.yearWuXing.setText(laoHuangLi.getNianWuXing());
                    binding.monthWuXing.setText(laoHuangLi.getYueWuXing());
                    binding.dayWuXing.setText(laoHuangLi.getRiWuXing());

                    // Built as "[" + zodiac + "] " + day of week + " " + week number; a missing
                    // field prints as "null".
                    binding.shuxing.setText("[" + laoHuangLi.getShuXiang() + "] " + laoHuangLi.getDayOfWeek() + " " + laoHuangLi.getWeekNumber());
                    // Each showText pair renders an orange label and a grey value; Html.fromHtml
                    // turns the pieces into styled text.
                    binding.yueming.setText(Html.fromHtml(showText(getResources().getString(R.string.yueming), laoHuangLi.getYueming()) +
                            "\t\t" + showText(getResources().getString(R.string.wuhou), laoHuangLi.getWuhou()) +
                            "\t\t" + showText(getResources().getString(R.string.yuexiang), laoHuangLi.getYuexiang())));
                    binding.rilu.setText(Html.fromHtml(showText(getResources().getString(R.string.rilu), laoHuangLi.getRilu()) +
                            "\t\t" + showText(getResources().getString(R.string.rulueri), laoHuangLi.getRulueri())));
                    List<HuangLiBean.LaoHuangLi.CurMonthJieQis> curMonthJieQis = laoHuangLi.getCurMonthJieQis();
                    // Only the first two terms are shown. With one term jieqi2 keeps whatever it
                    // showed before, and with none both labels keep their old text.
                    if (curMonthJieQis != null && curMonthJieQis.size() > 0) {
                        if (curMonthJieQis.size() == 1) {
                            HuangLiBean.LaoHuangLi.CurMonthJieQis bean = curMonthJieQis.get(0);
                            binding.jieqi1.setText(Html.fromHtml(showTextBlack(bean.getName(), bean.getDesc())));
                        } else if (curMonthJieQis.size() >= 2) {
                            HuangLiBean.LaoHuangLi.CurMonthJieQis bean = curMonthJieQis.get(0);
                            HuangLiBean.LaoHuangLi.CurMonthJieQis bean2 = curMonthJieQis.get(1);
                            binding.jieqi1.setText(Html.fromHtml(showTextBlack(bean.getName(), bean.getDesc())));
                            binding.jieqi2.setText(Html.fromHtml(showTextBlack(bean2.getName(), bean2.getDesc())));
                        }
                    }
                    // All four lists are emptied before any refill so the adapters never show the
                    // previous day's items.
                    yiList.clear();
                    jiList.clear();
                    ziweiYiList.clear();
                    ziweiJiList.clear();
                    List<String> todayYis = laoHuangLi.getTodayYis();
                    LayoutInflater inflater = LayoutInflater.from(getActivity());


                    // Each call inflates fresh item views, so both flow containers are emptied
                    // first to stop items piling up across dates.
                    binding.ji.flow.removeAllViews();
                    binding.yi.flow.removeAllViews();
                    // An empty yi list hides the whole yi block instead of showing an empty
                    // header.
                    if (todayYis.size() == 0) {
                        binding.yi.ll.setVisibility(View.GONE);
                    } else {
                        binding.yi.ll.setVisibility(View.VISIBLE);
                        for (int i = 0; i < todayYis.size(); i++) {
                            // Inflated with no parent, so the flow container applies its own
                            // default layout parameters when the view is added.
                            View  view = inflater.inflate(R.layout.string_black_layout, null);
                            TextView textView = view.findViewById(R.id.name);
                            textView.setText(todayYis.get(i));
                            // The link is built when the item is tapped, so it carries the
                            // contactId and TimeUtils.dataStr current at that moment rather than
                            // at inflate time; intoType=yi marks the good-items page.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent1 = new Intent(getContext(), QifuHtmlActivity.class);
                                    intent1.putExtra("webType", "loverpk");
                                    intent1.putExtra("url", "https://h5.app.example/web-ziWeiZeRi/analysisN.html" + "?userId=" + UserInfo.getInstance().getPkId()
                                            + "&version=" + AppData.getVersion() + "&contactId=" + contactId
                                            + "&client=A&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea()
                                            + "&selectDate=" + TimeUtils.dataStr+ "&intoType=yi");
                                    startActivity(intent1);
                                }
                            });

                            binding.yi.flow.addView(view);

                        }
                    }

                    List<String> todayJis = laoHuangLi.getTodayJis();
                    // Mirrors the yi block: an empty list hides it, and each item opens the same
                    // page with intoType=ji.
                    if (todayJis.size() == 0) {
                        binding.ji.ll.setVisibility(View.GONE);
                    } else {
                        binding.ji.ll.setVisibility(View.VISIBLE);
                        for (int i = 0; i < todayJis.size(); i++) {

                            View view = inflater.inflate(R.layout.string_black_layout, null);
                            TextView textView = view.findViewById(R.id.name);
                            textView.setText(todayJis.get(i));
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent1 = new Intent(getContext(), QifuHtmlActivity.class);
                                    intent1.putExtra("webType", "loverpk");
                                    intent1.putExtra("url", "https://h5.app.example/web-ziWeiZeRi/analysisN.html" + "?userId=" + UserInfo.getInstance().getPkId()
                                            + "&version=" + AppData.getVersion() + "&contactId=" + contactId
                                            + "&client=A&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea()
                                            + "&selectDate=" + TimeUtils.dataStr + "&intoType=ji");
                                    startActivity(intent1);
                                }
                            });

                            binding.ji.flow.addView(view);
                        }
                    }

                    List<String> ziweiTodayYis = laoHuangLi.getZiweiTodayYis();
                    List<String> ziweiTodayJis = laoHuangLi.getZiweiTodayJis();
                    yiList.addAll(todayYis);
                    jiList.addAll(todayJis);

                    // The header text over each tab grid is visible only when that list has
                    // entries.
                    if (ziweiTodayYis != null && ziweiTodayYis.size() > 0) {
                        ziweiYiList.addAll(ziweiTodayYis);
                        binding.yi.text.setVisibility(View.VISIBLE);
                    } else {
                        binding.yi.text.setVisibility(View.GONE);
                    }
                    if (ziweiTodayJis != null && ziweiTodayJis.size() > 0) {
                        ziweiJiList.addAll(ziweiTodayJis);
                        binding.ji.text.setVisibility(View.VISIBLE);
                    } else {
                        binding.ji.text.setVisibility(View.GONE);
                    }


                    // The contact id is pushed into each adapter before it redraws, so taps inside
                    // the grids use the current contact.
                    if (tabYiAdapter != null) {
                        tabYiAdapter.setContactId(contactId);
                        tabYiAdapter.notifyDataSetChanged();

                    }
                    if (tabJiAdapter != null) {
                        tabJiAdapter.setContactId(contactId);
                        tabJiAdapter.notifyDataSetChanged();
                    }

                    // Shows the three god positions on one line, each as an orange label followed
                    // by a dark value.
                    binding.shenPos.setText(Html.fromHtml(showTextBlack(getResources().getString(R.string.xishen), laoHuangLi.getXiShenPos()) +
                            "\t\t" + showTextBlack(getResources().getString(R.string.fushen), laoHuangLi.getFuShenPos()) + "\t\t" + showTextBlack(getResources().getString(R.string.caishen), laoHuangLi.getCaiShenPos())));

                    initTable(laoHuangLi);

                    // The row list is cleared even when the new data has no rows, and the adapter
                    // is notified in either case.
                    shiChenList.clear();
                    List<ShenChenBean> shiChengBasicInfoList = laoHuangLi.getShiChengBasicInfoList();
                    if (shiChengBasicInfoList != null && shiChengBasicInfoList.size() > 0) {
                        shiChenList.addAll(shiChengBasicInfoList);
                        if (shiChenAdapter != null) {
                            shiChenAdapter.notifyDataSetChanged();
                        }
                        // The row index comes from TimeUtils.getHour for the current clock hour,
                        // so the row opens at the current time period even when another date is
                        // shown.
                        String hour = TimeUtils.getHour();
                        int hourInt = TimeUtils.getHour(hour);
                        binding.tableShenChen.tableRecycler.scrollToPosition(hourInt);
                    } else if (shiChenAdapter != null) {
                        shiChenAdapter.notifyDataSetChanged();
                    }

                    ImageLoad.loadImage(getContext(), laoHuangLi.getGuaXiangPic(), binding.guaIv);
                    String guaxiangDesc = laoHuangLi.getGuaxiangDesc();
                    if (!TextUtils.isEmpty(guaxiangDesc)) {
                        // split with limit 2 cuts only at the first full-width closing
                        // parenthesis: "A）B）C" gives "A" and "B）C". The first part is shown in
                        // orange with the parenthesis added back, then a line break and the rest
                        // in dark text. A positive limit keeps a trailing empty piece, so split[1]
                        // exists even when the text ends with the parenthesis.
                        if (guaxiangDesc.contains("）")) {
                            String[] split = guaxiangDesc.split("\\）", 2);

                            binding.guaTv.setText(Html.fromHtml(showTextOrange(split[0]) + "）<br>" + showTextHei(split[1])));
                        } else {
                            // Text without that parenthesis is shown whole in dark text; an empty
                            // description leaves guaTv unchanged.
                            binding.guaTv.setText(Html.fromHtml(showTextHei(guaxiangDesc)));
                        }

                    }
                    List<String> guaXiang = laoHuangLi.getGuaXiang();
                    // The gua list is replaced only when the new one is non-empty; otherwise the
                    // previous entries stay.
                    if (guaXiang != null && guaXiang.size() > 0) {
                        guaList.clear();
                        guaList.addAll(guaXiang);
                        if (guaAdapter != null) {
                            guaAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    binding.lunarYearDaysNum.setVisibility(View.GONE);
                    binding.lunarYearLiChun.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills the detail table from the same result. Five cells are set directly; the rest are an
     * orange title followed by dark content.
     */
    private void initTable(HuangLiBean.LaoHuangLi laoHuangLi) {
        binding.tableLine.wuxing.setText(Html.fromHtml(showTextBlack(getResources().getString(R.string.wuxing), laoHuangLi.getRiWuXing())));
        binding.tableLine.chongsha.setText(Html.fromHtml(showTextBlack(getResources().getString(R.string.chongsha), laoHuangLi.getXiangChong())));
        binding.tableLine.zhishen.setText(Html.fromHtml(showTextBlack(getResources().getString(R.string.zhishen), laoHuangLi.getZhiShen())));
        binding.tableLine.shiershen.setText(laoHuangLi.getShierShen());
        binding.tableLine.xingsu.setText(laoHuangLi.getXingXiu());

        List<String> jishen = laoHuangLi.getJishen();
        // Each entry is prefixed with a line break: ["A", "B"] becomes "<br>A<br>B", one per line
        // under the title. An empty or null list leaves this cell's earlier text in place.
        if (jishen != null && jishen.size() > 0) {
            String jishenstr = "";
            for (String jishens : jishen) {
                jishenstr = jishenstr + "<br>" + jishens;
            }
            binding.tableLine.jishenyiqu.setText(Html.fromHtml(showTextOrange(getResources().getString(R.string.jishenyiqu)) + showTextHei(jishenstr)));
        }

        binding.tableLine.jinridaishen.setText(Html.fromHtml(showTextOrange(getResources().getString(R.string.jinridaishen)) + "<br>" + showTextHei(laoHuangLi.getTaiShenForDay())));

        List<String> xiongshen = laoHuangLi.getXiongshen();
        String xiongstr = "";
        for (String xiongs : xiongshen) {
            xiongstr = xiongstr + "<br>" + xiongs;
        }
        binding.tableLine.xiongshenyiji.setText(Html.fromHtml(showTextOrange(getResources().getString(R.string.xiongshenyiji)) + showTextHei(xiongstr)));
        binding.tableLine.pengzubaiji.setText(Html.fromHtml(showTextOrange(getResources().getString(R.string.pengzubaoiji)) + "<br>" + showTextHei(laoHuangLi.getPengzuBaiJi())));
        String kongString = showTextBlack(getResources().getString(R.string.kongwangsuozhi), laoHuangLi.getKongWangSuoZhi());

        String yangGuiShen = laoHuangLi.getYangGuiShen();
        String yinGuiShen = laoHuangLi.getYinGuiShen();
        String guiashenString = "";
        // Each string is split after its third character, so "ABCDEF" shows "ABC" as the orange
        // label and "DEF" as the value. Both strings must be longer than 3 characters; otherwise
        // the cell shows only a leading break and the empty-line result.
        if (yangGuiShen.length() > 3 && yinGuiShen.length() > 3) {
            guiashenString = showTextBlack(yangGuiShen.substring(0, 3), yangGuiShen.substring(3, yangGuiShen.length())) + "  " +
                    showTextBlack(yinGuiShen.substring(0, 3), yinGuiShen.substring(3, yinGuiShen.length()));
        }
        // The gui-shen pair goes on the first line and the kong-wang line below it.
        binding.tableLine.jiuxing.setText(Html.fromHtml(guiashenString + "<br>" + kongString));
    }

    @Override
    public void onClick(View v) {
        // The label opens the picker; each arrow moves calendar by one day, and Calendar.add rolls
        // over months and years, so stepping back from day 1 of month 3 lands on the last day of
        // month 2.
        switch (v.getId()) {
            case R.id.solarData:
                if (pvCustomLunar != null) {
                    pvCustomLunar.show();
                }
                break;
            case R.id.lunchLeft:
                calendar.add(Calendar.DATE, -1);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // The date is rebuilt as year-M-d without padding; initDataStr parses that form.
                initDataStr(year + "-" + month + "-" + day);
                TimeUtils.dataStr = year + "-" + month + "-" + day;
                // Other screens are told with a "home" event. This fragment reacts only to
                // "huangli", so the post does not reload it a second time.
                EventBus.getDefault().post(new HuangLiEvent("home"));
                break;
            case R.id.lunchRight:
                calendar.add(Calendar.DATE, 1);

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);

                initDataStr(year + "-" + month + "-" + day);
                TimeUtils.dataStr = year + "-" + month + "-" + day;
                EventBus.getDefault().post(new HuangLiEvent("home"));
                break;
        }
    }

    /**
     * Central reload for a date string such as year-M-d or yyyy-MM-dd. A parse failure is caught
     * by the outer catch after loadHuangLi has run, which skips the script calls and all label
     * updates for that date.
     */
    private void initDataStr(String dataStr) {
        try {
            if (!TextUtils.isEmpty(dataStr)) {
                if (presenter != null) {
                    presenter.loadHuangLi(contactId, dataStr);
                    // For today the nine-palace query uses the current time, so the hour palace
                    // follows the clock; for any other date it uses midnight.
                    boolean today = TimeUtils.IsToday(new SimpleDateFormat("yyyy-MM-dd").parse(dataStr));
                    if (today) {
                        presenter.loadJiuGongFeiXing(contactId, TimeUtils.getCurrentTimeNew3());
                    } else {
                        presenter.loadJiuGongFeiXing(contactId, dataStr + " 00:00:00");
                    }

                }


                // datas keeps the same string for saveInfoToJS; it stays null until the first call
                // here, so nothing is sent to the page before then.
                TimeUtils.dataStr = dataStr;
                datas = dataStr;

                // The settings call (code 0) is queued before the four-pillar call (code 1), and
                // the queue runs them in that order.
                runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                saveInfoToJS();

                // If parseDate returns null, calendar keeps its previous date, and the fields and
                // labels below are derived from that.
                Date date = TimeUtils.parseDate(dataStr);
                if (calendar != null && date != null) {
                    calendar.setTime(date);
                }

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                boolean today = TimeUtils.IsToday(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-" + day));
                // Today's label shows the current clock time; other days show 00:00:00.
                if (today) {
                    String currentTime = TimeUtils.getCurrentTime("HH:mm:ss");
                    binding.solarData.setText(year + "年" + month + "月" + day + "日 " + currentTime);
                } else {
                    binding.solarData.setText(year + "年" + month + "月" + day + "日 00:00:00");
                }
                if (pvCustomLunar != null) {
                    // This local Calendar shadows the field, so the picker gets its own instance
                    // and later arrow steps do not move the picker's date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(TimeUtils.parseDate(dataStr));
                    pvCustomLunar.setDate(calendar);
                }
                int[] solarToLunar = LunarCalendar.solarToLunar(year, month, day);
                String indexOfMonth = ChinaDate.nStr1[solarToLunar[1]] + "月";
                String dateOfMonth = ChinaDate.getChinaDate(solarToLunar[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before onViewCreated the presenter is null and no data is requested; the id is still stored
     * and used by the load that onViewCreated starts.
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
        initDataStr(TimeUtils.dataStr);
    }

    @Subscribe
    public void onHuangLiEvent(HuangLiEvent event) {
        // Only the "huangli" type reloads, using the shared date string; other types, including
        // the "home" events this fragment posts, are ignored.
        switch (event.getType()) {
            case "huangli":
                initDataStr(TimeUtils.dataStr);
                break;
        }
    }

    /**
     * Formats the picked date as yyyy-MM-dd and then follows the same path as the arrow buttons:
     * reload, store it in TimeUtils.dataStr and post "home". A null date or empty string is
     * ignored.
     */
    private OnTimeSelectListener mOnTimeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v, String mSelectTimeStr) {
            if (date != null) {
                String dateStr = TimeUtils.getFormatDate(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(dateStr)) {
                    initDataStr(dateStr);
                    TimeUtils.dataStr = dateStr;
                    EventBus.getDefault().post(new HuangLiEvent("home"));
                }
            }

        }
    };

    /**
     * 初始化带农历的日期选择器
     */
    private void initLunarPicker() {
        // Calendar months are 0-based and lenient by default, so month 12 rolls over to month 0 of
        // the next year and the lower bound falls in 1901. The upper bound is month 11, day 31 of
        // 2099. Both keep the current time of day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 12, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        pvCustomLunar = new TimePickerBuilder(getActivity(), mOnTimeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListeners() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm hands the selection back before closing; cancel only
                                // closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        // cb_lunar is assigned here, inside customLayout, so this callback must
                        // have run during build() before setChecked is called below.
                        cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's current mode instead of reading isChecked, so
                                // the box and the mode stay in step only because they start
                                // consistent.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                            }
                        });

                    }


                    private void setTimePickerChildWeight(View v, float l, float r) {
                    }

                })
                .setType(new boolean[]{true, true, true, false, false, false})//显示类型
                .isCenterLabel(false) //是否显示标签
                .setDividerColor(Color.RED)
                .build();
        // The picker starts in solar mode. setChecked(true) then changes the box state, which
        // fires the listener above and flips the picker to lunar, so it opens in lunar mode.
        pvCustomLunar.setLunarCalendar(false);
        cb_lunar.setChecked(true);
    }




    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData siHuaJSData = SIhuaJSData.getInstance();
        bazi_web2 = binding.getRoot().findViewById(R.id.bazi_webs);
        bazi_web2.getSettings().setDefaultTextEncodingName("UTF-8");
        bazi_web2.getSettings().setJavaScriptEnabled(true);
        bazi_web2.clearCache(true);
        bazi_web2.getSettings().setCacheMode(2); // WebSettings.LOAD_NO_CACHE
        bazi_web2.addJavascriptInterface(siHuaJSData, "BaziJsData");
        bazi_web2.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        bazi_web2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the local page has loaded, the settings and four-pillar calls are queued
                // again through baziHandler, so they run against the loaded page.
                baziHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                        saveInfoToJS();
                    }
                });
            }
        });
    }


    /**
     * 传入命盘历史年历详情
     */
    public void saveInfoToJS() {
        if (!TextUtils.isEmpty(datas) && datas.contains("-")) {
            runBaZiJsFunction(1, "getDateSiZhu(\"" + AppData.getPPS_Text() + "," + datas.replaceAll("-", ",") + ",子\")", jsInterface);
        }
    }


    /**
     * One queued script call: the code its reply must carry, the script text, and an optional
     * receiver for the reply.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int mCallBackCode, String mFun, JSInterface js) {
            this.mCallBackCode = mCallBackCode;
            this.mFun = mFun;
            this.mJS = js;
        }
    }

    private String datas;

    
    /**
     * Created with the no-argument constructor on the thread that builds the fragment, so every
     * queue step and reply handler runs on that thread's looper.
     */
    private Handler baziHandler = new Handler();
    /**
     * Bridge methods are called off the main thread, so each reply is logged and then posted to
     * baziHandler, keeping the queue fields on a single thread.
     */
    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {

        @Override
        public void callback(final int backCode, final String str) {
            Log.e("TAG", "JS BackCode : " + backCode + " , Str : " + str);
            baziHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeCallBackNew(backCode, str);
                }
            });
        }
    };
    
    /**
     * isRunJS is true while a call has been dispatched and awaits its reply; runningJsData is the
     * exact call sent to the WebView, matched by identity.
     */
    private boolean isRunJS = false;
    private JSFunData runningJsData = null;
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<>();

    /**
     * Always returns true. The call is appended to the end of the queue, and runJs starts it only
     * if nothing else is in flight.
     */
    public boolean runBaZiJsFunction(int backCode, String jsFun, JSInterface js) {
        JSFunData jfd = new JSFunData(backCode, jsFun, js);
        allCallJsFunction.add(jfd);
        runJs();
        return true;
    }

    /**
     * Completes the call in flight when its code equals backCode, then starts the next one. A
     * reply can arrive twice, from evaluateJavascript and from the bridge; the second one finds no
     * call in flight and is dropped. A reply that matches no call in flight is dropped, and the
     * queue stays blocked if the running call never gets a reply.
     */
    private void removeCallBackNew(int backCode, String str) {
        int count = allCallJsFunction.size();
        for (int i = 0; i < count; i++) {
            JSFunData jsFunData = allCallJsFunction.get(i);
            if (jsFunData == runningJsData && jsFunData.mCallBackCode == backCode) {
                if (null != jsFunData.mJS) {
                    jsFunData.mJS.callback(jsFunData.mCallBackCode, str);
                }
                // Removing the call before runJs makes get(0) the next queued call; the loop
                // breaks right after, so the stale count is not used again.
                allCallJsFunction.remove(jsFunData);
                runningJsData = null;
                isRunJS = false;
                runJs();
                break;
            }
        }
    }

    private void runJs() {
        // The flag is set before the emptiness check and cleared again if there is nothing to run,
        // so at most one call is ever dispatched.
        if (isRunJS) {
            return;
        }
        isRunJS = true;
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }
        JSFunData jsFunData = allCallJsFunction.get(0);
        handlerRunJS(jsFunData);
    }

    private void handlerRunJS(final JSFunData jsFunData) {
        baziHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bridge is told which code to report before the script runs, so a reply that
                // comes through the bridge carries this call's code.
                SIhuaJSData.getInstance().setBackCode(jsFunData.mCallBackCode);
                Log.e("TAG", "JS Run : Old : " + jsFunData.mFun);

                final String evalJS = "javascript:" + jsFunData.mFun;
                if (bazi_web2 == null) {
                    return;
                }
                // Set just before evaluation so that whichever reply path arrives first can match
                // this call.
                runningJsData = jsFunData;
                // evaluateJavascript (API 19+) returns the script's result to the callback. Older
                // devices use loadUrl, which returns nothing, so there the call completes only
                // through the bridge.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web2.evaluateJavascript(evalJS, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String result) {
                            Log.e("TAG", "JS BackCode : " + jsFunData.mCallBackCode + " , Str : " + result);
                            baziHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The check skips the reply when the bridge has already
                                    // completed this call.
                                    if (runningJsData == jsFunData) {
                                        removeCallBackNew(jsFunData.mCallBackCode, result);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    bazi_web2.loadUrl(evalJS);
                }
            }
        });
    }

    @Override
    public void onDestroy() {


        // Drops the reference to the asset typeface before the fragment goes away.
        if (null != typeFace) {
            typeFace = null;
            System.gc();
        }
        super.onDestroy();
        // Pairs with the register in onViewCreated so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The label is wrapped in orange with a trailing space and the value in grey; a null label or
     * value renders as the text "null".
     */
    private String showText(String label, String value) {
        return "<font color=\"#FFBE40\">" + label + " </font><font color=\"#666666\">" + value + "</font>";
    }

    /**
     * Same as showText but with the value in the dark text colour used across the table.
     */
    private String showTextBlack(String label, String value) {
        return "<font color=\"#FFBE40\">" + label + " </font><font color=\"#1C1B1B\">" + value + "</font>";
    }

    /**
     * Orange text with no trailing space, used for table titles that a line break or content
     * follows.
     */
    private String showTextOrange(String label) {
        return "<font color=\"#FFBE40\">" + label + "</font>";
    }

    private String showTextHei(String value) {
        return "<font color=\"#1C1B1B\">" + value + "</font>";
    }

    @Override
    public void hideDate() {
        binding.lunarYearDaysNum.setVisibility(View.GONE);
        binding.lunarYearLiChun.setVisibility(View.GONE);
    }
}
