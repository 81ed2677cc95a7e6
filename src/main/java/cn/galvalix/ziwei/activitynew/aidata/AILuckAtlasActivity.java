/*
 * Shows a contact's luck charts: a presenter loads the data for the contactId extra,
 * showAILuckAtlas stores its cards in list, and each selected card feeds two line charts, one of
 * multi-year periods and one of single years split into pages of 20. Both chart methods refill
 * shared label and level lists and push them into the chart views, so they are called together for
 * card 0 on load and again for each tapped card. The current period and year are selected and
 * scrolled into view only on the first draw, guarded by isFristLine and isFrist. A popup under
 * dataView switches year pages, and it is dismissed on scrolls and in onDestroy.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AILuckAtlasPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AILuckAtlasView;
import cn.galvalix.ziwei.activitynew.rxadapter.AILuckAtlasCardAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.AILuckAtlasBean;
import cn.galvalix.ziwei.databinding.ActivityAiluckAtlasBinding;
import cn.galvalix.ziwei.databinding.AtlasPopLayoutBinding;
import cn.galvalix.ziwei.event.AiBigDataInfoFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.UtilApp;
import cn.galvalix.ziwei.view.ChartViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for AILuckAtlasPresenter and as the click listener for the back button and the
 * avatar; it registers with EventBus so a finish event can close it.
 */
public class AILuckAtlasActivity extends BaseActivity implements View.OnClickListener, AILuckAtlasView {

    ActivityAiluckAtlasBinding binding;
    AILuckAtlasCardAdapter adapter;
    private LinearLayoutManager manager;

    AtlasPopLayoutBinding atlasPopLayoutBinding;

    /**
     * Cards shown by the horizontal list; the adapter is built on this same list object, so
     * showAILuckAtlas refills it in place rather than replacing it.
     */
    List<AILuckAtlasBean.EnergyInfo> list = new ArrayList<>();

    /**
     * Label buffers for the period chart, cleared and refilled by initChartView for each card
     * before being handed to the chart.
     */
    List<String> timeStr = new ArrayList<>();
    List<String> ageStr = new ArrayList<>();
    Map<String, Integer> value = new HashMap<>();


    List<String> xValueYear = new ArrayList<>();
    /**
     * Label buffers for the current 20-year page of the yearly chart, refilled by initRiqi.
     */
    List<String> timeStrYear = new ArrayList<>();
    List<String> ageStrYear = new ArrayList<>();
    List<Integer> yValueYear = new ArrayList<>();
    Map<String, Integer> valueYear = new HashMap<>();


    /**
     * True until the first initChartView call; only that call applies selectIndex and the
     * auto-scroll, so later card taps do not call setSelectIndex again.
     */
    private boolean isFristLine = true;
    /**
     * 1-based position of the current period in the period chart, set from the entry whose
     * currentDaYun is "Y".
     */
    int selectIndex = 1;
    List<Integer> yItemArray = new ArrayList<>();//能量等级

    PopupWindow popupWindow;
    /**
     * Index of the current year: first the 0-based index in the full yearly list, then rewritten
     * by initChartYearView to a 1-based position within its 20-year page.
     */
    int selectIndexYear = 0;

    /**
     * Like isFristLine, but for the yearly chart in initRiqi.
     */
    private boolean isFrist = true;

    List<Integer> yItemArrayYear = new ArrayList<>();//能量等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AILuckAtlasActivity.this, R.layout.activity_ailuck_atlas);
        EventBus.getDefault().register(this);
        binding.backTv.setOnClickListener(this);
        // The contact id from the starting intent goes straight to the presenter; the load starts
        // before initView builds the adapter, so if results arrive first, the null check in
        // showAILuckAtlas skips the refresh.
        String contactId = getIntent().getStringExtra("contactId");
        new AILuckAtlasPresenter(this, this).loadAILuckAtlas(contactId);
        binding.userIv.setOnClickListener(this);
        initView();
    }

    /**
     * The annotation covers View.setOnScrollChangeListener, which exists only from API 23.
     */
    @SuppressLint("NewApi")
    private void initView() {
        // The background drawables of the legend ovals are tinted in code: red for the Z pair and
        // green for the F pair, in both charts.
        GradientDrawable gdZ = (GradientDrawable) binding.ovalZ.getBackground();
        gdZ.setColor(getResources().getColor(R.color.red20));
        GradientDrawable gdYearZ = (GradientDrawable) binding.ovalYearZ.getBackground();
        gdYearZ.setColor(getResources().getColor(R.color.red20));

        GradientDrawable gdF = (GradientDrawable) binding.ovalF.getBackground();
        gdF.setColor(getResources().getColor(R.color.green20));
        GradientDrawable gdYearF = (GradientDrawable) binding.ovalYearF.getBackground();
        gdYearF.setColor(getResources().getColor(R.color.green20));
        // Cards scroll horizontally; the manager is kept in a field because isVisible and
        // scrollToMiddleW query its visible range.
        manager = new LinearLayoutManager(AILuckAtlasActivity.this);
        binding.aiatlasRecycler.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new AILuckAtlasCardAdapter(AILuckAtlasActivity.this, list);
        binding.aiatlasRecycler.setAdapter(adapter);
        adapter.setChoiceonListening(new AILuckAtlasCardAdapter.ChoiceonListening() {
            @Override
            public void onClick(View view, int position) {
                // A tapped card is centered only when it is currently visible, since
                // scrollToMiddleW looks the card up among the attached child views.
                if (isVisible(position)) {
                    scrollToMiddleW(view, position);
                }
                adapter.setPositions(position);
                adapter.notifyDataSetChanged();
                // Both charts and the text sections are then rebuilt for the tapped card; the size
                // check keeps list.get from failing on an empty list.
                if (list != null && list.size() > 0) {
                    initChartView(position);
                    initChartYearView(position);
                }
            }
        });
        // Any scroll of the page closes the year-page popup, which is anchored to dataView.
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onDisMiss();
            }
        });
    }

    @Override
    public void showAILuckAtlas(AILuckAtlasBean bean) {
        // A null bean leaves the screen unchanged; a bean with no energy info clears the cards but
        // leaves the charts and texts from before.
        if (bean != null) {
            list.clear();
            AppData.displayDownloadImageRound(bean.getAvatar(), binding.userIv);
            List<AILuckAtlasBean.EnergyInfo> energyInfo = bean.getEnergyInfo();
            if (energyInfo != null && energyInfo.size() > 0) {
                list.addAll(energyInfo);
                // Charts are built for card 0 on the UI thread, as view updates require;
                // runOnUiThread runs the block at once if already on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initChartView(0);
                        initChartYearView(0);
                    }
                });
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the period chart and its texts from card position; expects that card's daYun list,
     * year description and four life-stage intros to be non-null.
     */
    private void initChartView(int position) {
        timeStr.clear();
        ageStr.clear();
        value.clear();
        yItemArray.clear();
        List<AILuckAtlasBean.SameEnergyDOS> daYunEnergyDOS = list.get(position).getDaYunEnergyDOS();
        binding.titleAt.setText("大运" + list.get(position).getTitle() + "能量走势图谱");
        String titleColor = list.get(position).getTitleColor();
        // If several entries are marked "Y", the last one wins; if none is, selectIndex keeps its
        // previous value. Each period becomes an x label fromYear-~-toYear, an age label
        // fromAge~toAge followed by 岁, and its energy level.
        for (int i = 0; i < daYunEnergyDOS.size(); i++) {
            if ("Y".equals(daYunEnergyDOS.get(i).getCurrentDaYun())) {
                selectIndex = i + 1;
            }
            AILuckAtlasBean.SameEnergyDOS energyDos = daYunEnergyDOS.get(i);
            timeStr.add(energyDos.getFromYear() + "-~-" + energyDos.getToYear());
            ageStr.add(energyDos.getFromAge() + "~" + energyDos.getToAge() + "岁");
            yItemArray.add(energyDos.getEnergyLevel());
        }
        binding.chart1.lineChart.setmLineColorStr(titleColor);
        binding.chart1.lineChart.setXItem(timeStr);
        binding.chart1.lineChart.setYItem(yItemArray);
        binding.chart1.lineChart.setAgeStr(ageStr);
        binding.chart1.lineChart.invalidate();
        // Only the first draw selects the current period. When it lies past the fifth point, the
        // scroll view moves 40dp for each step of selectIndex - 2, so selectIndex 8 moves it
        // 240dp, leaving the points before the selection partly in view.
        if (isFristLine) {
            binding.chart1.lineChart.setSelectIndex(selectIndex);
            if (selectIndex > 5) {
                // The scroll waits 100 ms on a background thread and is then posted to the scroll
                // view, so it runs on the UI thread after the chart has had time to handle its new
                // items.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            binding.chart1.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int dip2px = UtilApp.dip2px(AILuckAtlasActivity.this, 40f);
                                    int smoothScrollX = dip2px * (selectIndex - 2);
                                    binding.chart1.horizontalScrollView.smoothScrollBy(smoothScrollX, 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            isFristLine = false;
        }
        // The heading and description here come from the card's year description, the same object
        // initChartYearView shows.
        AILuckAtlasBean.EnergyInfo energyInfo = list.get(position);
        AILuckAtlasBean.SameContentIntro contentIntro = energyInfo.getYearDescription();
        binding.daYunTitle.setText(contentIntro.getTitle());
        binding.daYunDescription.setText(contentIntro.getContentIntro());

        AILuckAtlasBean.SameContentIntro childTimeIntro = energyInfo.getChildTimeIntro();
        // Each life-stage intro is rendered as HTML so its title and content get different colors
        // from initToColor.
        binding.childTimeIntro.setText(Html.fromHtml(initToColor(childTimeIntro.getTitle(), childTimeIntro.getContentIntro())));

        AILuckAtlasBean.SameContentIntro youngTimeIntro = energyInfo.getYoungTimeIntro();
        binding.youngTimeIntro.setText(Html.fromHtml(initToColor(youngTimeIntro.getTitle(), youngTimeIntro.getContentIntro())));

        AILuckAtlasBean.SameContentIntro manTimeIntro = energyInfo.getManTimeIntro();
        binding.manTimeIntro.setText(Html.fromHtml(initToColor(manTimeIntro.getTitle(), manTimeIntro.getContentIntro())));

        AILuckAtlasBean.SameContentIntro elderTimeIntro = energyInfo.getElderTimeIntro();
        binding.elderTimeIntro.setText(Html.fromHtml(initToColor(elderTimeIntro.getTitle(), elderTimeIntro.getContentIntro())));

    }

    /**
     * Wraps title and content in two font spans, dark grey then lighter grey, for Html.fromHtml.
     * For ("A", "B") it returns <font color="#333333">A</font><font color="#666666">B</font>.
     */
    private String initToColor(String title, String cont) {
        StringBuilder html = new StringBuilder();
        html.append("<font color=\"#333333\">")
                .append(title)
                .append("</font>")
                .append("<font color=\"#666666\">").append(cont).append("</font>");
        return html.toString();
    }

    /**
     * Fills the yearly chart and texts for card position; the yearly list is shown in fixed pages
     * of 20 entries, at most six pages, that is 120 entries.
     */
    private void initChartYearView(int position) {
        List<AILuckAtlasBean.SameEnergyDOS> yearEnergyDOS = list.get(position).getYearEnergyDOS();
        binding.titleAtYear.setText("流年" + list.get(position).getTitle() + "能量走势图谱");
        String titleColor = list.get(position).getTitleColor();
        binding.chart2.lineChartMore.setmLineColorStr(titleColor);

        // Finds the last entry marked as the current year; if none is, selectIndexYear keeps
        // whatever value the previous call left.
        for (int i = 0; i < yearEnergyDOS.size(); i++) {
            if ("Y".equals(yearEnergyDOS.get(i).getCurrentYear())) {
                selectIndexYear = i;
            }
        }
        // Maps the 0-based index to its page and a 1-based spot in it. For index 45: page 2,
        // selectIndexYear 45 - 40 + 1 = 6, and dataView shows the years of entries 40 and 59. The
        // chosen page must be full, since entries up to 20 * page + 19 are read. An index of 120
        // or more matches no branch, so no page is drawn and dataView keeps its text.
        if (selectIndexYear >= 0 && selectIndexYear < 20) {
            selectIndexYear = selectIndexYear + 1;
            initRiqi(yearEnergyDOS, 0);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(0).getYear() + "~" + yearEnergyDOS.get(19).getYear());
        } else if (selectIndexYear >= 20 && selectIndexYear < 40) {
            selectIndexYear = selectIndexYear - 20 + 1;
            initRiqi(yearEnergyDOS, 1);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(20).getYear() + "~" + yearEnergyDOS.get(39).getYear());
        } else if (selectIndexYear >= 40 && selectIndexYear < 60) {
            selectIndexYear = selectIndexYear - 40 + 1;
            initRiqi(yearEnergyDOS, 2);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(40).getYear() + "~" + yearEnergyDOS.get(59).getYear());
        } else if (selectIndexYear >= 60 && selectIndexYear < 80) {
            selectIndexYear = selectIndexYear - 60 + 1;
            initRiqi(yearEnergyDOS, 3);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(60).getYear() + "~" + yearEnergyDOS.get(79).getYear());
        } else if (selectIndexYear >= 80 && selectIndexYear < 100) {
            selectIndexYear = selectIndexYear - 80 + 1;
            initRiqi(yearEnergyDOS, 4);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(80).getYear() + "~" + yearEnergyDOS.get(99).getYear());
        } else if (selectIndexYear >= 100 && selectIndexYear < 120) {
            selectIndexYear = selectIndexYear - 100 + 1;
            initRiqi(yearEnergyDOS, 5);
            binding.dataView.setText("时间段: " + yearEnergyDOS.get(100).getYear() + "~" + yearEnergyDOS.get(119).getYear());
        }
        // Tapping dataView toggles the page popup. The listener is replaced on every call, so it
        // always uses the yearly list of the card drawn last.
        binding.dataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        initPop(yearEnergyDOS);
                    }
                } else {
                    initPop(yearEnergyDOS);
                }
            }
        });

        // Scrolling the yearly chart also closes the popup.
        binding.chartYearView.setScrollLisening(new ChartViewNew.ScrollLisening() {
            @Override
            public void scroll() {
                onDisMiss();
            }
        });

        AILuckAtlasBean.EnergyInfo energyInfo = list.get(position);

        // Texts under the yearly chart: a plain description plus the high and low intros colored
        // through initToColor.
        AILuckAtlasBean.SameContentIntro yearDescription = energyInfo.getYearDescription();
        binding.yearTitle.setText(yearDescription.getTitle());
        binding.yearDescription.setText(yearDescription.getContentIntro());

        AILuckAtlasBean.SameContentIntro yearMaxIntro = energyInfo.getYearMaxIntro();
        binding.yearMaxIntro.setText(Html.fromHtml(initToColor(yearMaxIntro.getTitle(), yearMaxIntro.getContentIntro())));

        AILuckAtlasBean.SameContentIntro yearMinIntro = energyInfo.getYearMinIntro();
        binding.yearMinIntro.setText(Html.fromHtml(initToColor(yearMinIntro.getTitle(), yearMinIntro.getContentIntro())));
    }

    /**
     * Draws one page of the yearly list, entries 20 * position to 20 * position + 19, so page 3
     * covers indices 60 to 79. Each year becomes an x label, the user's age plus 岁 an age label,
     * and its energy level a point; a list shorter than the page needs makes get throw.
     */
    private void initRiqi(List<AILuckAtlasBean.SameEnergyDOS> yearEnergyDOS, int position) {
        timeStrYear.clear();
        ageStrYear.clear();
        yItemArrayYear.clear();
        for (int i = position * 20; i < (position + 1) * 20; i++) {
            AILuckAtlasBean.SameEnergyDOS energyDos = yearEnergyDOS.get(i);
            timeStrYear.add(energyDos.getYear() + "");
            ageStrYear.add(energyDos.getUserAge() + "岁");
            yItemArrayYear.add(energyDos.getEnergyLevel());
        }
        binding.chart2.lineChartMore.setXItem(timeStrYear);
        binding.chart2.lineChartMore.setYItem(yItemArrayYear);
        binding.chart2.lineChartMore.setAgeStr(ageStrYear);
        binding.chart2.lineChartMore.invalidate();
        // As in initChartView, only the first draw selects and scrolls; pages picked later from
        // the popup do not call setSelectIndex. For selectIndexYear 7 the scroll is 40dp * 5 =
        // 200dp.
        if (isFrist) {
            binding.chart2.lineChartMore.setSelectIndex(selectIndexYear);
            if (selectIndexYear > 5) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            binding.chart2.horizontalScrollViewMore.post(new Runnable() {
                                @Override
                                public void run() {
                                    int dip2px = UtilApp.dip2px(AILuckAtlasActivity.this, 40f);
                                    // selectIndexYear is read on the UI thread when the scroll
                                    // runs, not when it was started, so a change within the
                                    // 100 ms delay alters the scroll distance.
                                    int smoothScrollX = dip2px * (selectIndexYear - 2);
                                    binding.chart2.horizontalScrollViewMore.smoothScrollBy(smoothScrollX, 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            isFrist = false;
        }
    }

    /**
     * Shows the page popup below dataView, building its binding and window once and reusing them
     * afterwards.
     */
    @SuppressLint("NewApi")
    private void initPop(List<AILuckAtlasBean.SameEnergyDOS> yearEnergyDOS) {
        if (atlasPopLayoutBinding == null) {
            atlasPopLayoutBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.atlas_pop_layout, null, false);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(atlasPopLayoutBinding.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The popup is closed only by code: a page choice, another tap on dataView, a page or
        // chart scroll, or onDestroy.
        ColorDrawable cd = new ColorDrawable();
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(false);//点击外面不消失
        popupWindow.setFocusable(false);
        // Nothing is shown while the activity is finishing, but the labels and listeners below are
        // still set.
        if (!getActivity().isFinishing()) {
            popupWindow.showAsDropDown(binding.dataView, 100, 0, 80);
        }
        // Page labels and click handlers are set only when the list holds all six pages of 20;
        // with fewer entries the popup opens with its existing labels and earlier handlers, if
        // any.
        if (yearEnergyDOS.size() >= 120) {
            atlasPopLayoutBinding.atlasTv1.setText(yearEnergyDOS.get(0).getYear() + "~" + yearEnergyDOS.get(19).getYear());
            atlasPopLayoutBinding.atlasTv2.setText(yearEnergyDOS.get(20).getYear() + "~" + yearEnergyDOS.get(39).getYear());
            atlasPopLayoutBinding.atlasTv3.setText(yearEnergyDOS.get(40).getYear() + "~" + yearEnergyDOS.get(59).getYear());
            atlasPopLayoutBinding.atlasTv4.setText(yearEnergyDOS.get(60).getYear() + "~" + yearEnergyDOS.get(79).getYear());
            atlasPopLayoutBinding.atlasTv5.setText(yearEnergyDOS.get(80).getYear() + "~" + yearEnergyDOS.get(99).getYear());
            atlasPopLayoutBinding.atlasTv6.setText(yearEnergyDOS.get(100).getYear() + "~" + yearEnergyDOS.get(119).getYear());
            // Each option closes the popup, updates dataView to that page's year range and redraws
            // that page; handlers are recreated on every opening so they capture the list passed
            // in this time.
            atlasPopLayoutBinding.atlasTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(0).getYear() + "~" + yearEnergyDOS.get(19).getYear());
                    initRiqi(yearEnergyDOS, 0);
                }
            });
            atlasPopLayoutBinding.atlasTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(20).getYear() + "~" + yearEnergyDOS.get(39).getYear());
                    initRiqi(yearEnergyDOS, 1);
                }
            });
            atlasPopLayoutBinding.atlasTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(40).getYear() + "~" + yearEnergyDOS.get(59).getYear());
                    initRiqi(yearEnergyDOS, 2);
                }
            });
            atlasPopLayoutBinding.atlasTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(60).getYear() + "~" + yearEnergyDOS.get(79).getYear());
                    initRiqi(yearEnergyDOS, 3);
                }
            });
            atlasPopLayoutBinding.atlasTv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(80).getYear() + "~" + yearEnergyDOS.get(99).getYear());
                    initRiqi(yearEnergyDOS, 4);
                }
            });
            atlasPopLayoutBinding.atlasTv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisMiss();
                    binding.dataView.setText("时间段: " + yearEnergyDOS.get(100).getYear() + "~" + yearEnergyDOS.get(119).getYear());
                    initRiqi(yearEnergyDOS, 5);
                }
            });
        }
    }

    /**
     * Closes the popup if one exists and is showing; it does nothing before initPop has ever run.
     */
    private void onDisMiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    /**
     * The back button finishes this screen; the avatar opens MineHePanActivity with userTypes set
     * to luckatlas.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(AILuckAtlasActivity.this, MineHePanActivity.class);
                intent.putExtra("userTypes", "luckatlas");
                startActivity(intent);
                break;
        }
    }

    /**
     * Any AiBigDataInfoFinishEvent posted while this activity is registered closes it.
     */
    @Subscribe
    public void onFinishEvent(AiBigDataInfoFinishEvent info) {
        finish();
    }

    /**
     * The popup is dismissed so its window does not outlive the activity, and the EventBus
     * registration from onCreate is undone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDisMiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports whether position lies within the manager's inclusive visible range. With no items
     * laid out both bounds are RecyclerView.NO_POSITION (-1), so every position counts as not
     * visible.
     */
    private boolean isVisible(int position) {
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        return !(position > lastItemPosition || position < firstItemPosition);
    }

    //将可见的选中项滚动到RecyclerView中间
    private void scrollToMiddleW(View itemView, int position) {
        int w = itemView.getWidth();

        Rect rect = new Rect();
        binding.aiatlasRecycler.getGlobalVisibleRect(rect);

        // cw is the free width beside the card in the visible part of the list, and the scroll
        // moves the card's left edge to cw / 2. With a 1000 px visible list and a 200 px card, cw
        // is 800; a card at left 700 scrolls by 700 - 400 = 300, ending at 400 to 600, centered.
        int cw = rect.right - rect.left - w;
        int firstItemPosition = manager.findFirstVisibleItemPosition();

        // The child index is the adapter position minus the first visible position, because
        // getChildAt counts only attached views; the caller's isVisible check keeps this index in
        // range.
        int relativeLeft = binding.aiatlasRecycler.getChildAt(position - firstItemPosition).getLeft() - cw / 2;
        binding.aiatlasRecycler.smoothScrollBy(relativeLeft, 0);
    }
}
