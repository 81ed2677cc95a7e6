/*
 * Shows one day's almanac-style reading for a date passed in the launching intent, and lets the
 * user step a day back or forward or pick a date on a solar/lunar wheel picker. Every date change
 * goes through initDataStr, which asks HuangLiPresenter for two data sets and queues two calls
 * into a hidden WebView that runs a bundled script page. The presenter's results arrive through
 * the HuangLiView methods showHuangLi and showJiuGongFeiXing, which fill text views, flow layouts
 * and several RecyclerViews. Script calls wait in a FIFO queue and run one at a time on a
 * main-thread Handler. A call completes when evaluateJavascript returns a value or when the
 * SIhuaJSData bridge answers with the same code, whichever comes first, and only then does the
 * next call start.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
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
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.HuangLiBean;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;
import cn.galvalix.ziwei.bean.LunarDayShowBean;
import cn.galvalix.ziwei.bean.ShenChenBean;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.databinding.ActivityZeriBinding;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the HuangLiView callbacks and handles clicks through one onClick switch, covering the
 * back button, the solar date label and the two day-step arrows.
 */
public class ZeRiActivity extends BaseFullActivity implements View.OnClickListener, HuangLiView {

    /**
     * Constant true, so initWebView clears the WebView cache and turns caching off on every start,
     * and the page loads fresh each time.
     */
    private static final boolean isJSDebug = true;
    public static boolean isPay;
    /**
     * Generated binding for activity_zeri. It is set in initView and read by every method that
     * touches views, so initView must run before any of them.
     */
    ActivityZeriBinding binding;
    /**
     * The intent's date text with its year, month and day markers turned into dashes; it is used
     * only for the first load.
     */
    private String dataStr;
    private HuangLiPresenter presenter;
    private TimePickerViewsSS pvCustomLunar;
    private CheckBox cb_lunar;
    private Typeface typeFace;
    private JiuGongAdapter jiuGongAdapter;
    private HomeTabAdapter tabYiAdapter;
    private HomeTabAdapter tabJiAdapter;
    private ShiChenAdapter shiChenAdapter;
    private GuaAdapter guaAdapter;
    private List<String> yiList = new ArrayList<>();
    private List<String> jiList = new ArrayList<>();
    private List<String> ziweiYiList = new ArrayList<>();
    private List<String> ziweiJiList = new ArrayList<>();
    private List<String> guaList = new ArrayList<>();
    private List<ShenChenBean> shiChenList = new ArrayList<>();
    /**
     * The date now on screen. The arrows step it by one day, and initDataStr resets it from each
     * new date string.
     */
    private Calendar calendar;
    /**
     * Together with month and day, the fields of calendar as last read; month is turned into 1..12
     * from Calendar's 0-based value.
     */
    private int year;
    private int month;
    private int day;
    private HuangLiBean huangLiBeans;
    private boolean isCe = false;
    /**
     * Sent as the contactId argument of both presenter loads and of every web page URL this class
     * opens; nothing in this class gives it another value.
     */
    private String contactId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // The content view has to be set first, because everything after it reaches views through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zeri);
        calendar = Calendar.getInstance();
        // The launching intent must carry a "data" string, which is used here without a null
        // check. Its 年, 月 and 日 markers are replaced, so text shaped like Y年M月D日 becomes Y-M-D,
        // the dashed form that initDataStr and TimeUtils.parseDate expect.
        String data = getIntent().getStringExtra("data");
        dataStr = data.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");

        // The title shows the extra as received, before its markers were replaced.
        binding.title.setText(data);
        initLunarPicker();
        binding.solarData.setOnClickListener(this);

        binding.lunchLeft.setOnClickListener(this);
        binding.lunchRight.setOnClickListener(this);
        binding.qifugong.setOnClickListener(this);
        binding.returnIv.setOnClickListener(this);
        // The yi panel opens the analysis page in QifuHtmlActivity. The URL is built at click
        // time, so selectDate is whatever TimeUtils.dataStr holds at that moment, and initDataStr
        // updates that value on every date change. The ji panel below differs only in intoType.
        binding.yi.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZeRiActivity.this, QifuHtmlActivity.class);
                intent.putExtra("webType", "loverpk");
                intent.putExtra("url", "https://web.app.example/web-ziWeiZeRi/analysisN.html?" +
                        "userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData
                        .getVersion() + "&contactId=" + contactId + "&client=A&" +
                        "language=" + AppData.getPPS_Text() + "&client=A&" +
                        "timeZoneOffSet=" + Tools.getTimeArea() + "&selectDate=" + TimeUtils
                        .dataStr + "&" +
                        "intoType=yi");
                startActivity(intent);
            }
        });

        binding.ji.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZeRiActivity.this, QifuHtmlActivity.class);
                intent.putExtra("webType", "loverpk");
                intent.putExtra("url", "https://web.app.example/web-ziWeiZeRi/analysisN.html" +
                        "?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData
                        .getVersion() + "&contactId=" + contactId + "&client=A&" +
                        "language=" + AppData.getPPS_Text() + "&client=A&" +
                        "timeZoneOffSet=" + Tools.getTimeArea() + "&selectDate=" + TimeUtils
                        .dataStr + "&" +
                        "intoType=ji");
                startActivity(intent);
            }
        });

        // Created before initYiJiRecycler because JiuGongAdapter is built with this typeface; it
        // also styles the lunar date label.
        typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
        binding.lunchData.setTypeface(typeFace);
        initYiJiRecycler();
        presenter = new HuangLiPresenter(this, this);
        // An empty intent date falls back to TimeUtils.dataStr, the static that initDataStr
        // writes, so the screen opens on the last date stored there.
        if (!TextUtils.isEmpty(dataStr)) {
            initDataStr(dataStr);
        } else {
            initDataStr(TimeUtils.dataStr);
        }
        // initDataStr has already queued two script calls; runJs posted only the first to
        // baziHandler. That post runs after this method returns, so bazi_web is assigned by then.
        // onPageFinished queues the same two calls again once the page has loaded.
        initWebView();
    }

    private void initYiJiRecycler() {
        // A three-column grid for the entries JiuGongAdapter receives in showJiuGongFeiXing.
        binding.jiugongRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.jiugongRecycler.setNestedScrollingEnabled(false);
        jiuGongAdapter = new JiuGongAdapter(this, typeFace);
        binding.jiugongRecycler.setAdapter(jiuGongAdapter);

        ((GradientDrawable) binding.yi.yjFl.getBackground()).setColor(getResources().getColor(R.color.text_red_color));
        binding.yi.yjTv.setText("宜");
        ((GradientDrawable) binding.ji.yjFl.getBackground()).setColor(Color.parseColor("#69CBB4"));
        binding.ji.yjTv.setText("忌");
        binding.yi.tabRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.yi.tabRecycler.setNestedScrollingEnabled(false);
        // The tab adapters are given the ziwei lists themselves. showHuangLi clears and refills
        // these same list objects and then calls notifyDataSetChanged, so the fields must never be
        // reassigned to new lists. The third argument is "" for yi and "ji" for ji.
        tabYiAdapter = new HomeTabAdapter(this, ziweiYiList, "");
        binding.yi.tabRecycler.setAdapter(tabYiAdapter);

        binding.ji.tabRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.ji.tabRecycler.setNestedScrollingEnabled(false);
        tabJiAdapter = new HomeTabAdapter(this, ziweiJiList, "ji");
        binding.ji.tabRecycler.setAdapter(tabJiAdapter);

        // A horizontal strip of ShenChenBean rows; showHuangLi scrolls it to a position derived
        // from the current hour.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tableShenChen.tableRecycler.setNestedScrollingEnabled(false);
        binding.tableShenChen.tableRecycler.setLayoutManager(manager);
        // shiChenList and guaList follow the same rule as the ziwei lists: they are refilled in
        // place and then their adapter is notified.
        shiChenAdapter = new ShiChenAdapter(this, shiChenList);
        binding.tableShenChen.tableRecycler.setAdapter(shiChenAdapter);

        binding.guaRecycler.setNestedScrollingEnabled(false);
        binding.guaRecycler.setLayoutManager(new LinearLayoutManager(this));
        guaAdapter = new GuaAdapter(this, guaList);
        binding.guaRecycler.setAdapter(guaAdapter);

    }

    /**
     * Fills the grid and the three summaries. A null bean or null inner object leaves the views as
     * they were. A null or empty list keeps the previous date's grid entries, while the summaries
     * are still replaced. Any exception is logged and swallowed.
     */
    @Override
    public void showJiuGongFeiXing(JiuGongFeiXingBean jiuGongBean) {
        if (jiuGongBean == null) {
            return;
        }
        try {
            JiuGongFeiXingBean.JiuGongFeiXing jiuGongFeiXing = jiuGongBean.getJiuGongFeiXing();
            if (jiuGongFeiXing != null) {
                List<JiuGongFeiXingBean.JiuGongFeiXing.DanGongFeiXingList> danGongFeiXingList =
                        jiuGongFeiXing
                                .getDanGongFeiXingList();
                if (danGongFeiXingList != null && danGongFeiXingList.size() > 0) {
                    jiuGongAdapter.setList(danGongFeiXingList);
                }
                binding.yearJg.setText(jiuGongFeiXing.getYearSummary());
                binding.monthJg.setText(jiuGongFeiXing.getMonthSummary());
                binding.dayJg.setText(jiuGongFeiXing.getDaySummary());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the main day panel from the LaoHuangLi part of the bean, which is also kept in a
     * field. Only Resources.NotFoundException is caught here, so the loops over getTodayYis and
     * getTodayJis, and the list and substring work in initTable, need those values to be non-null.
     */
    @Override
    public void showHuangLi(HuangLiBean huangLiBeans) {
        if (huangLiBeans == null) {
            return;
        }

        try {
            this.huangLiBeans = huangLiBeans;
            // The content block is made visible before the LaoHuangLi null check, so it appears
            // even when that part is absent.
            binding.huangliContent.setVisibility(View.VISIBLE);
            HuangLiBean.LaoHuangLi laoHuangLi = huangLiBeans.getLaoHuangLi();
            if (laoHuangLi != null) {
                String jieqiLeft = laoHuangLi.getTodayJieQiName();
                if (!TextUtils.isEmpty(jieqiLeft)) {
                    binding.jieqiRight.setText(jieqiLeft);
                }
                binding.yearWuXing.setText(laoHuangLi.getNianWuXing());
                binding.monthWuXing.setText(laoHuangLi.getYueWuXing());
                binding.dayWuXing.setText(laoHuangLi.getRiWuXing());
                // Labels are built as HTML by the show helpers and rendered with Html.fromHtml.
                // showText pairs an orange title with a gray value; showTextBlack pairs it with a
                // near-black one.
                binding.shuxing.setText("[" + laoHuangLi.getShuXiang() + "]" + " " + laoHuangLi
                        .getDayOfWeek() + " " + laoHuangLi.getWeekNumber());
                binding.yueming.setText(Html.fromHtml(showText(getResources().getString(R.string
                        .yueming), laoHuangLi.getYueming()) + "\t\t" + showText(getResources()
                        .getString
                                (R.string.wuhou), laoHuangLi.getWuhou()) + "\t\t" + showText
                        (getResources().getString(R.string.yuexiang), laoHuangLi.getYuexiang())));
                binding.rilu.setText(Html.fromHtml(showText(getResources().getString(R.string.rilu),
                        laoHuangLi.getRilu()) + "\t\t" + showText(getResources().getString(R
                        .string.rulueri), laoHuangLi
                        .getRulueri())));

                List<HuangLiBean.LaoHuangLi.CurMonthJieQis> curMonthJieQis = laoHuangLi
                        .getCurMonthJieQis();
                // With one term, only jieqi1 is set and jieqi2 keeps its earlier text. With two or
                // more, the first two fill jieqi1 and jieqi2 and the rest are not shown.
                if (curMonthJieQis != null && curMonthJieQis.size() > 0) {
                    if (curMonthJieQis.size() == 1) {
                        HuangLiBean.LaoHuangLi.CurMonthJieQis curMonthJieQis0 = curMonthJieQis
                                .get(0);
                        binding.jieqi1.setText(Html.fromHtml(showTextBlack(curMonthJieQis0
                                .getName(), curMonthJieQis0.getDesc())));
                    } else if (curMonthJieQis.size() >= 2) {
                        HuangLiBean.LaoHuangLi.CurMonthJieQis curMonthJieQis0 = curMonthJieQis
                                .get(0);
                        HuangLiBean.LaoHuangLi.CurMonthJieQis curMonthJieQis1 = curMonthJieQis
                                .get(1);
                        binding.jieqi1.setText(Html.fromHtml(showTextBlack(curMonthJieQis0
                                .getName(), curMonthJieQis0.getDesc())));
                        binding.jieqi2.setText(Html.fromHtml(showTextBlack(curMonthJieQis1
                                .getName(), curMonthJieQis1.getDesc())));
                    }
                }
                // The right-hand term box is shown only when the day itself has a term name.
                if (!TextUtils.isEmpty(jieqiLeft)) {
                    binding.jieqiRightRl.setVisibility(View.VISIBLE);
                    binding.jieqiRight.setText(jieqiLeft);
                } else {
                    binding.jieqiRightRl.setVisibility(View.GONE);
                }
                // All four lists are cleared on each load, so a new date never keeps the previous
                // date's entries.
                yiList.clear();
                jiList.clear();
                ziweiYiList.clear();
                ziweiJiList.clear();

                List<String> todayYis = laoHuangLi.getTodayYis();
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Old chips are removed first; without this step, each arrow tap would add another
                // set of chips to both flows.
                binding.ji.flow.removeAllViews();
                binding.yi.flow.removeAllViews();
                for (int i = 0; i < todayYis.size(); i++) {
                    View view = inflater.inflate(R.layout.string_black_layout, null);
                    TextView textView = (TextView) view.findViewById(R.id.name);
                    textView.setText(todayYis.get(i));
                    // Every yi chip opens the same page with intoType=yi, and the tapped word is
                    // not part of the URL. selectDate again comes from TimeUtils.dataStr at click
                    // time.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ZeRiActivity.this, QifuHtmlActivity
                                    .class);
                            intent.putExtra("webType", "loverpk");
                            intent.putExtra("url", "https://web.app.example/web-ziWeiZeRi/analysisN.html?" +
                                    "userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData
                                    .getVersion() + "&contactId=" + contactId + "" +
                                    "&client=A&" +
                                    "language=" + AppData.getPPS_Text() + "&client=A&" +
                                    "timeZoneOffSet=" + Tools.getTimeArea() + "&selectDate=" + TimeUtils
                                    .dataStr + "&" +
                                    "intoType=yi");
                            startActivity(intent);
                        }
                    });
                    binding.yi.flow.addView(view);
                }
                // Built the same way as the yi chips, except that each one opens the page with
                // intoType=ji.
                List<String> todayJis = laoHuangLi.getTodayJis();
                for (int i = 0; i < todayJis.size(); i++) {
                    View view = inflater.inflate(R.layout.string_black_layout, null);
                    TextView textView = (TextView) view.findViewById(R.id.name);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ZeRiActivity.this, QifuHtmlActivity
                                    .class);
                            intent.putExtra("webType", "loverpk");
                            intent.putExtra("url", "https://web.app.example/web-ziWeiZeRi/analysisN.html?" +
                                    "userId=" + UserInfo.getInstance().getPkId() + "&version=" +
                                    AppData.getVersion() + "&contactId=" + contactId +
                                    "&client=A&" +
                                    "language=" + AppData.getPPS_Text() + "&client=A&" +
                                    "timeZoneOffSet=" + Tools.getTimeArea() + "&selectDate=" + TimeUtils
                                    .dataStr + "&" +
                                    "intoType=ji");
                            startActivity(intent);
                        }
                    });
                    textView.setText(todayJis.get(i));
                    binding.ji.flow.addView(view);
                }
                List<String> ziweiTodayYis = laoHuangLi.getZiweiTodayYis();
                List<String> ziweiTodayJis = laoHuangLi.getZiweiTodayJis();

                yiList.addAll(todayYis);
                jiList.addAll(todayJis);
                // The hint text above each ziwei tab grid is shown only when its list has entries.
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
                if (tabYiAdapter != null) {
                    tabYiAdapter.notifyDataSetChanged();
                }
                if (tabJiAdapter != null) {
                    tabJiAdapter.notifyDataSetChanged();
                }

                // One line with three position entries, separated by tab characters; each is an
                // orange title followed by a near-black value.
                binding.shenPos.setText(Html.fromHtml(showTextBlack(getResources().getString(R
                        .string.xishen), laoHuangLi.getXiShenPos()) + "\t\t" + showTextBlack
                        (getResources().getString(R.string.fushen),
                                laoHuangLi.getFuShenPos()) + "\t\t" + showTextBlack(getResources()
                        .getString(R.string.caishen), laoHuangLi.getCaiShenPos())));
                initTable(laoHuangLi);
                // The time table is cleared on every load. It is refilled, its adapter notified
                // and the strip scrolled only when the bean has entries.
                shiChenList.clear();
                List<ShenChenBean> shiChengBasicInfoList = laoHuangLi.getShiChengBasicInfoList();
                if (shiChengBasicInfoList != null && shiChengBasicInfoList.size() > 0) {
                    shiChenList.addAll(shiChengBasicInfoList);
                    if (shiChenAdapter != null) {
                        shiChenAdapter.notifyDataSetChanged();
                    }
                    // TimeUtils.getHour is applied to its own result to get the list position, and
                    // the strip jumps there.
                    int hour = TimeUtils.getHour(TimeUtils.getHour());
                    binding.tableShenChen.tableRecycler.scrollToPosition(hour);
                }

                //卦象信息
                ImageLoad.loadImage(this, laoHuangLi.getGuaXiangPic(), binding.guaIv);
                String guaxiangDesc = laoHuangLi.getGuaxiangDesc();

                if (!TextUtils.isEmpty(guaxiangDesc)) {
                    // A description holding a full-width closing parenthesis is split at it: text
                    // shaped like A（B）C shows A（B） in orange, then a line break, then C in
                    // near-black. Without that character the whole text is near-black, and an
                    // empty description leaves guaTv unchanged.
                    if (guaxiangDesc.contains("）")) {

                        String[] split = guaxiangDesc.split("\\）");
                        binding.guaTv.setText(Html.fromHtml
                                (showTextOrange(split[0]) + "）<br>" + showTextHei(split[1])));

                    } else {
                        binding.guaTv.setText(Html.fromHtml(showTextHei(guaxiangDesc)));
                    }

                }

                List<String> guaXiang = laoHuangLi.getGuaXiang();
                // The gua list is replaced only when the bean has entries; otherwise the previous
                // date's list stays on screen.
                if (guaXiang != null && guaXiang.size() > 0) {
                    guaList.clear();
                    guaList.addAll(guaXiang);
                    if (guaAdapter != null) {
                        guaAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail table. The jishen block is set only when that list has entries, while
     * getXiongshen, getYangGuiShen and getYinGuiShen are used without null checks.
     */
    private void initTable(HuangLiBean.LaoHuangLi laoHuangLi) {
        binding.tableLine.wuxing.setText(Html.fromHtml(showTextBlack(getResources().getString(R
                .string.wuxing), laoHuangLi
                .getRiWuXing())));
        binding.tableLine.chongsha.setText(Html.fromHtml(showTextBlack(getResources().getString(R
                .string.chongsha),
                laoHuangLi.getXiangChong())));
        binding.tableLine.zhishen.setText(Html.fromHtml(showTextBlack(getResources().getString(R
                .string.zhishen), laoHuangLi
                .getZhiShen())));
        binding.tableLine.shiershen.setText(laoHuangLi.getShierShen());
        binding.tableLine.xingsu.setText(laoHuangLi.getXingXiu());

        List<String> jishen = laoHuangLi.getJishen();
        if (jishen != null && jishen.size() > 0) {
            // Each entry gets a <br> in front of it, so the orange title sits on its own line and
            // each entry starts a new line.
            String jishenJi = "";
            for (String s : jishen) {
                jishenJi += "<br>" + s;
            }
            binding.tableLine.jishenyiqu.setText(Html.fromHtml(showTextOrange
                    (getResources().getString(R.string.jishenyiqu)) + showTextHei(jishenJi)));
        }
        binding.tableLine.jinridaishen.setText(Html.fromHtml
                (showTextOrange(getResources().getString(R.string.jinridaishen)) + "<br>" +
                        showTextHei(laoHuangLi.getTaiShenForDay() + "<br>" + showTextHei
                                (laoHuangLi.getXiShenPos()))));

        List<String> xiongshen = laoHuangLi.getXiongshen();
        String xiongshenji = "";
        for (String s : xiongshen) {
            xiongshenji += "<br>" + s;
        }
        binding.tableLine.xiongshenyiji.setText(Html
                .fromHtml(showTextOrange(getResources().getString(R.string.xiongshenyiji)) +
                        showTextHei(xiongshenji)));
        binding.tableLine.pengzubaiji.setText(Html.fromHtml
                (showTextOrange(getResources().getString(R.string.pengzubaoiji)) + "<br>" +
                        showTextHei(laoHuangLi.getPengzuBaiJi())));

        String kongwangsuozhi = showTextBlack(getResources().getString(R.string
                .kongwangsuozhi), laoHuangLi.getKongWangSuoZhi());
        String yangKao = laoHuangLi.getYangGuiShen();
        String yinKao = laoHuangLi.getYinGuiShen();

        String yangTitle = "";
        String yangValue = "";
        String yinTitle = "";
        String yinValue = "";
        String gukao = "";
        // Both texts must be longer than three characters. The first three characters become the
        // orange title and the rest the value, so ABCDE splits into ABC and DE. If either text is
        // three characters or shorter, gukao stays empty and the view starts with a bare line
        // break before kongwangsuozhi.
        if (yangKao.length() > 3 && yinKao.length() > 3) {
            yangTitle = yangKao.substring(0, 3);
            yangValue = yangKao.substring(3, yangKao.length());

            yinTitle = yinKao.substring(0, 3);
            yinValue = yinKao.substring(3, yinKao.length());
            String yangKaoM = showTextBlack(yangTitle, yangValue);
            String yinKaoM = showTextBlack(yinTitle, yinValue);
            gukao = yangKaoM + "  " + yinKaoM;
        }
        binding.tableLine.jiuxing.setText(Html.fromHtml(gukao + "<br>" + kongwangsuozhi));
    }

    /**
     * An orange title followed by a space, then the value in gray #666666. The result is HTML for
     * Html.fromHtml, not plain text.
     */
    private String showText(String textTitle, String text) {
        return "<font color=\"#FFBE40\">" + textTitle + " </font><font color=\"#666666\">" + text + "</font>";
    }

    /**
     * The same layout as showText, but the value is near-black #1C1B1B.
     */
    private String showTextBlack(String textTitle, String text) {
        return "<font color=\"#FFBE40\">" + textTitle + " </font><font color=\"#1C1B1B\">" + text + "</font>";
    }

    /**
     * Single-color pieces, used with showTextHei below to build the multi-line blocks in initTable
     * and the gua text.
     */
    private String showTextOrange(String text) {
        return "<font color=\"#FFBE40\">" + text + "</font>";
    }

    private String showTextHei(String text) {
        return "<font color=\"#1C1B1B\">" + text + "</font>";
    }

    /**
     * Hides the lunar day-count and lichun labels. It is part of HuangLiView, and this class never
     * calls it itself.
     */
    @Override
    public void hideDate() {
        binding.lunarYearDaysNum.setVisibility(View.GONE);
        binding.lunarYearLiChun.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnIv:
                this.finish();
                break;
            case R.id.solarData:
                // The picker exists once initLunarPicker has run in initView; the null check
                // covers a tap before that.
                if (pvCustomLunar != null) {
                    pvCustomLunar.show();
                }
                break;
            // Calendar.add rolls over months and years, so stepping back from the first of a month
            // lands on the previous month's last day. The string is unpadded, such as Y-M-D with
            // single-digit parts, unlike the picker's yyyy-MM-dd; both forms go to
            // TimeUtils.parseDate.
            case R.id.lunchLeft:
                calendar.add(Calendar.DATE, -1);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);

                initDataStr(year + "-" + month + "-" + day);
                break;
            case R.id.lunchRight:
                calendar.add(Calendar.DATE, 1);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                initDataStr(year + "-" + month + "-" + day);
                break;
        }
    }

    /**
     * Every date change comes through here, and an empty string does nothing. The presenter loads
     * have their own try, so a failure there still lets the script calls and labels update.
     * TimeUtils.dataStr and datas are written before the script calls, because saveInfoToJS reads
     * datas and the page URLs read TimeUtils.dataStr.
     */
    private void initDataStr(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                try {
                    if (presenter != null) {
                        presenter.loadHuangLi(contactId, data);
                        presenter.loadJiuGongFeiXing(contactId, data);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                TimeUtils.dataStr = data;
                datas = data;
                // Queues the settings call with code 0; saveInfoToJS then queues the date call
                // with code 1. runJs starts only the first, and the second waits until the first
                // has answered.
                runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                saveInfoToJS();
                Date parseDate = TimeUtils.parseDate(data);
                // If the string does not parse, calendar keeps its previous date, and the solar
                // label and arrows go on from that date.
                if (calendar != null && parseDate != null) {
                    calendar.setTime(parseDate);
                }
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                binding.solarData.setText(year + "年" + month + "月" + day +
                        "日");

                // Keeps the picker's wheels on the shown date, so opening it starts there.
                if (pvCustomLunar != null) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(TimeUtils.parseDate(data));
                    pvCustomLunar.setDate(instance);
                }

                int[] lunar = LunarCalendar.solarToLunar(year, month, day);
                String month1 = ChinaDate.nStr1[lunar[1]] + "月";
                String day1 = ChinaDate.getChinaDate(lunar[2]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the year-month-day picker once, starting on today and bounded by startDate and
     * endDate. A confirmed date is formatted as yyyy-MM-dd and passed to initDataStr, just as the
     * arrow taps are.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 12, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        //时间选择器
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String str) {
                if (date != null) {
                    String dataStr = TimeUtils.getFormatDate(date, "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(dataStr)) {
                        initDataStr(dataStr);
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListeners() {

                    @Override
                    public void customLayout(final View v) {
                        ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Confirm hands the wheel selection to the listener through returnData and
                        // then closes; cancel closes without changing the date.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        // The listener ignores isChecked and flips the picker's own lunar flag, so
                        // each change of the box switches between solar and lunar wheels.
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean
                                    isChecked) {
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                            }
                        });
                    }

                    private void setTimePickerChildWeight(View v, float weight1, float weight2) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFFFF0000)
                .build();

        // The picker starts in solar mode. setChecked(true) calls the listener only if the box was
        // unchecked, and in that case the picker flips to lunar. cb_lunar is assigned only inside
        // customLayout, so that layout callback must have run during build().
        pvCustomLunar.setLunarCalendar(false);
        cb_lunar.setChecked(true);
    }

    /**
     * A hidden WebView that runs the bundled script page; every script call reaches it through the
     * runBaZiJsFunction queue.
     */
    private WebView bazi_web;

    /**
     * Loads the local page with JavaScript on and exposes SIhuaJSData to it as BaziJsData. The
     * bridge listener is registered right after loadUrl. onPageFinished re-queues the settings
     * call and the date call through baziHandler, so both also run against the loaded page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData sIhuaJSData = SIhuaJSData.getInstance();

        bazi_web = (WebView) binding.getRoot().findViewById(R.id.bazi_web);

        bazi_web.getSettings().setDefaultTextEncodingName("UTF-8");
        bazi_web.getSettings().setJavaScriptEnabled(true);

        if (isJSDebug) {
            bazi_web.clearCache(true);
            bazi_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        bazi_web.addJavascriptInterface(sIhuaJSData, "BaziJsData");

        String url = "file:///android_asset/baZiPan/feiXinginterface.html";
        bazi_web.loadUrl(url);
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        bazi_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                baziHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(),
                                null);
                        saveInfoToJS();
                    }
                });
            }
        });
    }

    /**
     * The last date string given to initDataStr, in dashed form; saveInfoToJS reads it.
     */
    private String datas;

    /**
     * Turns the dashed date into the argument list for the page's getDateSiZhu: the language text,
     * then the date parts, then 子. So Y-M-D becomes getDateSiZhu("lang,Y,M,D,子"). Strings without
     * a dash are skipped. The answer comes back with code 1 and goes to jsInterface.
     */
    public void saveInfoToJS() {
        if (!TextUtils.isEmpty(datas) && datas.contains("-")) {
            String fun = "getDateSiZhu(\"" + AppData.getPPS_Text() + ","
                    + datas.replaceAll("-", ",") + ",子" + "\")";
            runBaZiJsFunction(1, fun, jsInterface);
        }
    }

    /**
     * Created with the activity on the main thread, so every post here runs on the UI thread,
     * where views and the queue fields are touched.
     */
    private Handler baziHandler = new Handler();
    /**
     * Bridge answers are posted to baziHandler before removeCallBackNew runs, so the queue fields
     * change only on the handler's thread.
     */
    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new
            SIhuaJSData.SihuaJSDataCallBackListener() {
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
     * Listener for the date call. An answer with code 1 and more than ten characters is parsed as
     * LunarDayShowBean and fills the lunar date label and the year, month and day labels. Shorter
     * answers, such as the text null that evaluateJavascript reports for an undefined result, are
     * ignored.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int backCode, String str) {
            if (backCode == 1 && str.length() > 10) {
                LunarDayShowBean lunarDayShowBean = GsonUtils.getGson().fromJson(str,
                        LunarDayShowBean.class);

                binding.lunchData.setText(lunarDayShowBean
                        .getLunarMonth() + lunarDayShowBean.getLunarDay());
                binding.year.setText(lunarDayShowBean.getNianZhu() + "年 ");
                binding.month.setText(lunarDayShowBean.getYueZhu() + "月 ");
                binding.day.setText(lunarDayShowBean.getRiZhu() + "日 ");
            }

        }
    };

    /**
     * One queued call: the script source, the code it is expected to answer with, and an optional
     * listener for that answer.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int code, String fun, JSInterface js) {
            mCallBackCode = code;
            mFun = fun;
            mJS = js;
        }
    }

    /**
     * isRunJS is true from the moment runJs sends out a call until removeCallBackNew completes it.
     * runningJsData is the call actually handed to the WebView, and answers are matched against it
     * by identity.
     */
    private boolean isRunJS = false;
    private JSFunData runningJsData = null;

    /**
     * Appends a call to the queue and tries to start it. It returns true every time, whether the
     * call runs now or waits behind others.
     */
    public boolean runBaZiJsFunction(int backCode, String jsFunction, JSInterface jsInterface) {
        JSFunData jsFunData = new JSFunData(backCode, jsFunction, jsInterface);
        allCallJsFunction.add(jsFunData);
        runJs();
        return true;
    }

    /**
     * FIFO of pending calls. The head stays in the list while it runs and is removed only when its
     * answer arrives.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<>();

    /**
     * Completes the call in flight when its code matches callBackCode, passes str to its listener,
     * and starts the next one. An answer for a call no longer in flight, such as the second of the
     * two answers one call gets, is dropped.
     */
    private void removeCallBackNew(int callBackCode, String str) {
        int count = allCallJsFunction.size();
        for (int i = 0; i < count; i++) {
            JSFunData data = allCallJsFunction.get(i);
            // Matching by object identity as well as by code means an answer cannot complete a
            // different queued call that has the same code.
            if (data == runningJsData && data.mCallBackCode == callBackCode) {
                if (data.mJS != null) {
                    data.mJS.callback(data.mCallBackCode, str);
                }
                allCallJsFunction.remove(data);
                runningJsData = null;
                isRunJS = false;
                runJs();
                return;
            }
        }
    }

    // Queued JS calls run one at a time; the next starts once the current one answers
    private void runJs() {
        if (isRunJS) {
            return;
        }
        isRunJS = true;
        // The busy flag is set before the empty check and cleared again when there is nothing to
        // run.
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }
        // The head is only read here, not removed; removeCallBackNew removes it after its answer
        // arrives.
        JSFunData data = allCallJsFunction.get(0);
        handlerRunJS(data);
    }

    /**
     * Posts the evaluation, so it runs on the UI thread, where WebView has to be used.
     */
    private void handlerRunJS(final JSFunData data) {
        baziHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bridge gets this call's code before the script runs, so any answer it sends
                // back carries the matching code.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                Log.e("TAG", "JS Run : Old : " + data.mFun);
                String javascript = "javascript:" + data.mFun;
                if (bazi_web == null) {
                    return;
                }
                runningJsData = data;
                // evaluateJavascript exists from API 19 and delivers the script's return value
                // here; this value or a bridge callback with the same code completes the call,
                // whichever arrives first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web.evaluateJavascript(javascript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String str) {
                            Log.e("TAG", "JS BackCode : " + data.mCallBackCode + " , Str : " +
                                    str);
                            baziHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A bridge answer may already have completed this call and
                                    // started the next one; this check keeps a late return value
                                    // away from the new call.
                                    if (runningJsData == data) {
                                        removeCallBackNew(data.mCallBackCode, str);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Before API 19 a javascript: URL returns no value, so only a bridge answer
                    // can complete the call.
                    bazi_web.loadUrl(javascript);
                    return;
                }
            }
        });
    }

    /**
     * Drops the typeface reference and asks for a garbage collection, which the runtime may
     * ignore, before the normal teardown.
     */
    @Override
    public void onDestroy() {
        if (typeFace != null) {
            typeFace = null;
            System.gc();
        }
        super.onDestroy();
    }
}
