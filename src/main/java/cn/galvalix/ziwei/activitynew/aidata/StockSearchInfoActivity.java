/*
 * Shows one stock's detail page. onCreate reads the stock id and name from the launching intent
 * and asks StockSearchInfoPresenter to load data. The presenter calls back showStockSearchInfo,
 * which fills the company fields and then passes each of four CommonInfo tables to its own init
 * method. Each init method fills one line chart from a fixed-size energy list and up to three
 * title/description pairs. It keeps its chart lists and a one-shot flag in fields, so later calls
 * redraw without selecting or scrolling again. The follow button works through
 * StockAttentionPresenter, and isNotice, set by both the load callback and showSucceed, decides
 * which status the next click sends.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.StockAttentionPresenter;
import cn.galvalix.ziwei.activitynew.mvp.presenter.StockSearchInfoPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.StockAttentionView;
import cn.galvalix.ziwei.activitynew.mvp.view.StockSearchInfoView;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.StockEnergyBean;
import cn.galvalix.ziwei.bean.StockIntros;
import cn.galvalix.ziwei.bean.StockSearchInfoBean;
import cn.galvalix.ziwei.databinding.ActivityStockSearchInfoBinding;
import cn.galvalix.ziwei.utils.UtilApp;

import java.util.ArrayList;
import java.util.List;

public class StockSearchInfoActivity extends BaseActivity implements View.OnClickListener, StockSearchInfoView, StockAttentionView {
    /**
     * Data-binding object for activity_stock_search_info. Every view access in this class goes
     * through it, and onCreate sets it before anything else runs.
     */
    ActivityStockSearchInfoBinding binding;
    private String stockId;
    /**
     * Last known follow status, where "Y" means followed. It is null until the load callback fills
     * it, and onClick treats any value other than "Y" as not followed.
     */
    private String isNotice;
    /**
     * Kept in a field because onClick reuses it for every follow toggle, unlike the info
     * presenter, which is used only once.
     */
    private StockAttentionPresenter presenter;

    /**
     * Reads the "stockId" and "name" extras, wires the back and follow buttons to onClick, then
     * starts the info load. The attention presenter is created afterwards and is only used once
     * the user clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_search_info);
        binding.backTv.setOnClickListener(this);
        stockId = getIntent().getStringExtra("stockId");
        binding.title.setText(getIntent().getStringExtra("name"));
        binding.rightTv.setOnClickListener(this);
        // The info presenter is not kept. Its results arrive through showStockSearchInfo because
        // this activity is passed in as the StockSearchInfoView.
        new StockSearchInfoPresenter(this, this).loadStockSearchInfo(stockId);
        presenter = new StockAttentionPresenter(this, this);
    }

    /**
     * Callback with the loaded data; a null bean leaves the content hidden. It sets the follow
     * label and nine company fields, then fills the four chart sections in the order daYun, month,
     * year, day.
     */
    @Override
    public void showStockSearchInfo(StockSearchInfoBean data) {
        if (data != null) {
            try {
                // The content starts hidden and is shown on the first non-null result; later calls
                // leave it visible.
                if (binding.searchInfoContent.getVisibility() == View.GONE) {
                    binding.searchInfoContent.setVisibility(View.VISIBLE);
                }
                StockSearchInfoBean.PersonalDeatilInfo personalDeatilInfo = data.getPersonalDeatilInfo();
                if (personalDeatilInfo != null) {
                    // Stored before the label is chosen so that a click right after loading
                    // toggles from the server's status. For example, "Y" shows the unfollow label,
                    // and the next click sends "N".
                    isNotice = personalDeatilInfo.getNoticeStockStatus();
                    if ("Y".equals(personalDeatilInfo.getNoticeStockStatus())) {
                        binding.rightTv.setText("取消关注");
                    } else {
                        binding.rightTv.setText("添加关注");
                    }
                    StockSearchInfoBean.StockBasicInfoDO stockBasicInfoDO = personalDeatilInfo.getStockBasicInfoDO();
                    if (stockBasicInfoDO != null) {
                        binding.text1.setText(stockBasicInfoDO.getCompanyName());//公司名称
                        binding.text2.setText(stockBasicInfoDO.getCompanyCode());//公司代码
                        binding.text3.setText(stockBasicInfoDO.getCompanyShortName());//公司简称
                        binding.text4.setText(stockBasicInfoDO.getCompanyEnName());//公司英文名称
                        binding.text5.setText(stockBasicInfoDO.getStockMarket());//上市市场
                        binding.text6.setText(stockBasicInfoDO.getBelongIndustry());//所属行业
                        binding.text7.setText(stockBasicInfoDO.getStockBirthday());//上市日期
                        binding.text8.setText(stockBasicInfoDO.getCapitalization());//总市值
                        binding.text9.setText(stockBasicInfoDO.getFlowCapitalization());//流通市值
                    }

                    // Each table is optional; a null table leaves that section's views as they
                    // were.
                    StockSearchInfoBean.CommonInfo daYunStockMarketTableDO = personalDeatilInfo.getDaYunStockMarketTableDO();
                    if (daYunStockMarketTableDO != null) {
                        initDaYunInfo(daYunStockMarketTableDO);
                    }
                    StockSearchInfoBean.CommonInfo monthStockMarketTableDO = personalDeatilInfo.getMonthStockMarketTableDO();
                    if (monthStockMarketTableDO != null) {
                        initMonthInfo(monthStockMarketTableDO);
                    }
                    StockSearchInfoBean.CommonInfo yearStockMarketTableDO = personalDeatilInfo.getYearStockMarketTableDO();
                    if (yearStockMarketTableDO != null) {
                        initYearInfo(yearStockMarketTableDO);
                    }
                    StockSearchInfoBean.CommonInfo dayStockMarketTableDO = personalDeatilInfo.getDayStockMarketTableDO();
                    if (dayStockMarketTableDO != null) {
                        initDayInfo(dayStockMarketTableDO);
                    }
                }
            } catch (Exception e) {
                // Any exception from a section ends the remaining sections for this call, for
                // example Integer.valueOf on a non-numeric level. Views already set stay set, and
                // the error is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Day-chart state reused across calls. The three lists are cleared and refilled each time,
     * selectIndexDay is a 1-based slot that defaults to 1, and isFristLineDay makes the selection
     * and auto-scroll happen only on the first fill.
     */
    List<String> xItemDay = new ArrayList<>(), ageStrDay = new ArrayList<>();
    List<Integer> yItemArrayDay = new ArrayList<>();
    int selectIndexDay = 1;
    private boolean isFristLineDay = true;

    /**
     * Fills the day section: the header and max/min labels, three title/description pairs when at
     * least three intros exist, and the day chart from the energy list.
     */
    private void initDayInfo(StockSearchInfoBean.CommonInfo dayStockMarketTableDO) {
        binding.titleDay.setText(dayStockMarketTableDO.getTitle());
        binding.ovalZDay.setText(dayStockMarketTableDO.getMaxTitle());
        binding.ovalFDay.setText(dayStockMarketTableDO.getMinTitle());
        List<StockIntros> stockIntros = dayStockMarketTableDO.getStockIntros();
        if (stockIntros != null && stockIntros.size() >= 3) {
            StockIntros stockIntros1 = stockIntros.get(0);
            StockIntros stockIntros2 = stockIntros.get(1);
            StockIntros stockIntros3 = stockIntros.get(2);
            binding.dayTitle.setText(stockIntros1.getTitle());
            binding.dayDescription.setText(stockIntros1.getContentIntro());
            binding.dayTitle1.setText(stockIntros2.getTitle());
            binding.dayDescription1.setText(stockIntros2.getContentIntro());
            binding.dayTitle2.setText(stockIntros3.getTitle());
            binding.dayDescription2.setText(stockIntros3.getContentIntro());
        }

        // Cleared before refilling so a second callback does not append to the previous points. If
        // the new list is too short, the chart is drawn with no points.
        xItemDay.clear();
        ageStrDay.clear();
        yItemArrayDay.clear();
        List<StockEnergyBean> aiStockMarketEnergyTableDOS = dayStockMarketTableDO.getAiStockMarketEnergyTableDOS();//40
        // Only the first 40 entries are used: a longer list is cut off, and a shorter one gives no
        // points. If several entries are marked "Y", the last one wins. If none is, selectIndexDay
        // keeps its earlier value.
        if (aiStockMarketEnergyTableDOS != null && aiStockMarketEnergyTableDOS.size() >= 40) {
            for (int i = 0; i < 40; i++) {
                if ("Y".equals(aiStockMarketEnergyTableDOS.get(i).getIsCurrentTime())) {
                    // Converts the 0-based loop index to the 1-based slot that the chart and the
                    // scroll use, e.g. i = 7 gives 8.
                    selectIndexDay = i + 1;
                }
                xItemDay.add(aiStockMarketEnergyTableDOS.get(i).getFollowName());
                ageStrDay.add(aiStockMarketEnergyTableDOS.get(i).getTopPointDesc());
                yItemArrayDay.add(Integer.valueOf(aiStockMarketEnergyTableDOS.get(i).getLevel()));
            }
        }

        // The chart receives these field lists, and invalidate then requests a redraw with them.
        binding.chartDay.lineChart.setmLineColorStr("#cccccc");
        binding.chartDay.lineChart.setXItem(xItemDay);
        binding.chartDay.lineChart.setYItem(yItemArrayDay);
        binding.chartDay.lineChart.setAgeStr(ageStrDay);
        binding.chartDay.lineChart.invalidate();
        if (isFristLineDay) {
            binding.chartDay.lineChart.setSelectIndex(selectIndexDay);
            // Slots 1 to 5 get no scroll; only a later current slot starts the delayed scroll
            // below.
            if (selectIndexDay > 5) {
                // The 300 ms sleep runs on a new thread so the UI thread is not blocked. The
                // scroll itself is posted back to the view because views may only be touched on
                // the UI thread. If the sleep is interrupted, no scroll happens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            // This is posted to the UI thread about 300 ms after the chart is set up.
                            // It scrolls by (selectIndexDay - 2) slots of 40 dp each, so the
                            // current point lands near the left edge. For example, selectIndexDay
                            // 8 scrolls 6 × 40 = 240 dp, converted to pixels.
                            binding.chartDay.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chartDay.horizontalScrollView.smoothScrollBy(UtilApp.dip2px(StockSearchInfoActivity.this, 40) * (selectIndexDay - 2), 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            // Cleared after the first fill, so later data updates redraw the points but do not
            // call setSelectIndex or scroll again.
            isFristLineDay = false;
        }
    }

    /**
     * Year-chart state with the same roles as the day fields: lists refilled on each call, a
     * 1-based selectIndexY that defaults to 1, and a one-shot flag.
     */
    List<String> xItemY = new ArrayList<>(), ageStrY = new ArrayList<>();
    List<Integer> yItemArrayY = new ArrayList<>();
    int selectIndexY = 1;
    private boolean isFristLineY = true;

    /**
     * Fills the year section like the day one, except that the energy list must hold exactly 20
     * entries and the intro pairs are set after the chart.
     */
    private void initYearInfo(StockSearchInfoBean.CommonInfo yearStockMarketTableDO) {
        binding.titleY.setText(yearStockMarketTableDO.getTitle());
        binding.ovalZY.setText(yearStockMarketTableDO.getMaxTitle());
        binding.ovalFY.setText(yearStockMarketTableDO.getMinTitle());
        xItemY.clear();
        ageStrY.clear();
        yItemArrayY.clear();
        List<StockEnergyBean> aiStockMarketEnergyTableDOS = yearStockMarketTableDO.getAiStockMarketEnergyTableDOS();//20
        // Exactly 20 entries are required, so 19 or 21 leave the chart empty. The counter i is
        // raised before the "Y" check, so the first entry is slot 1.
        if (aiStockMarketEnergyTableDOS != null && aiStockMarketEnergyTableDOS.size() == 20) {
            int i = 0;
            for (StockEnergyBean stockEnergyBean : aiStockMarketEnergyTableDOS) {
                i++;
                if ("Y".equals(stockEnergyBean.getIsCurrentTime())) {
                    selectIndexY = i;
                }
                xItemY.add(stockEnergyBean.getFollowName());
                ageStrY.add(stockEnergyBean.getTopPointDesc());
                yItemArrayY.add(Integer.valueOf(stockEnergyBean.getLevel()));
            }
        }

        binding.chartY.lineChart.setmLineColorStr("#cccccc");
        binding.chartY.lineChart.setXItem(xItemY);
        binding.chartY.lineChart.setYItem(yItemArrayY);
        binding.chartY.lineChart.setAgeStr(ageStrY);
        binding.chartY.lineChart.invalidate();
        if (isFristLineY) {
            binding.chartY.lineChart.setSelectIndex(selectIndexY);
            if (selectIndexY > 5) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            // Example: if slot 12 is current, the view scrolls (12 - 2) × 40 = 400
                            // dp once the delay has passed.
                            binding.chartY.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chartY.horizontalScrollView.smoothScrollBy(UtilApp.dip2px(StockSearchInfoActivity.this, 40) * (selectIndexY - 2), 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            isFristLineY = false;
        }

        // Needs at least three intros; with fewer, the year title and description views keep their
        // previous text.
        List<StockIntros> stockIntros = yearStockMarketTableDO.getStockIntros();
        if (stockIntros != null && stockIntros.size() >= 3) {
            StockIntros stockIntros1 = stockIntros.get(0);
            StockIntros stockIntros2 = stockIntros.get(1);
            StockIntros stockIntros3 = stockIntros.get(2);
            binding.yearTitle.setText(stockIntros1.getTitle());
            binding.yearDescription.setText(stockIntros1.getContentIntro());
            binding.yearTitle1.setText(stockIntros2.getTitle());
            binding.yearDescription1.setText(stockIntros2.getContentIntro());
            binding.yearTitle2.setText(stockIntros3.getTitle());
            binding.yearDescription2.setText(stockIntros3.getContentIntro());
        }

    }

    /**
     * Month-chart state with the same roles as the day and year fields; these lists feed chartM.
     */
    List<String> xItemM = new ArrayList<>(), ageStrM = new ArrayList<>();
    List<Integer> yItemArrayM = new ArrayList<>();
    int selectIndexM = 1;
    private boolean isFristLineM = true;

    /**
     * Fills the month section. Lists of 24 and 25 entries are both accepted and handled the same
     * way; any other size leaves the chart empty.
     */
    private void initMonthInfo(StockSearchInfoBean.CommonInfo monthStockMarketTableDO) {
        binding.titleM.setText(monthStockMarketTableDO.getTitle());
        binding.ovalZM.setText(monthStockMarketTableDO.getMaxTitle());
        binding.ovalFM.setText(monthStockMarketTableDO.getMinTitle());
        xItemM.clear();
        ageStrM.clear();
        yItemArrayM.clear();
        List<StockEnergyBean> aiStockMarketEnergyTableDOS = monthStockMarketTableDO.getAiStockMarketEnergyTableDOS();//24 25
        // The 25-entry and 24-entry branches run identical loops; only the accepted size differs.
        if (aiStockMarketEnergyTableDOS != null && aiStockMarketEnergyTableDOS.size() == 25) {
            int i = 0;
            for (StockEnergyBean stockEnergyBean : aiStockMarketEnergyTableDOS) {
                i++;
                if ("Y".equals(stockEnergyBean.getIsCurrentTime())) {
                    selectIndexM = i;
                }
                xItemM.add(stockEnergyBean.getFollowName());
                ageStrM.add(stockEnergyBean.getTopPointDesc());
                yItemArrayM.add(Integer.valueOf(stockEnergyBean.getLevel()));
            }
        } else if (aiStockMarketEnergyTableDOS != null && aiStockMarketEnergyTableDOS.size() == 24) {
            int i = 0;
            for (StockEnergyBean stockEnergyBean : aiStockMarketEnergyTableDOS) {
                i++;
                if ("Y".equals(stockEnergyBean.getIsCurrentTime())) {
                    selectIndexM = i;
                }
                xItemM.add(stockEnergyBean.getFollowName());
                ageStrM.add(stockEnergyBean.getTopPointDesc());
                yItemArrayM.add(Integer.valueOf(stockEnergyBean.getLevel()));
            }
        }

        binding.chartM.lineChart.setmLineColorStr("#cccccc");
        binding.chartM.lineChart.setXItem(xItemM);
        binding.chartM.lineChart.setYItem(yItemArrayM);
        binding.chartM.lineChart.setAgeStr(ageStrM);
        binding.chartM.lineChart.invalidate();
        if (isFristLineM) {
            binding.chartM.lineChart.setSelectIndex(selectIndexM);
            // With 25 entries and the last one current, the scroll is (25 - 2) × 40 = 920 dp.
            if (selectIndexM > 5) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            binding.chartM.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chartM.horizontalScrollView.smoothScrollBy(UtilApp.dip2px(StockSearchInfoActivity.this, 40) * (selectIndexM - 2), 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            isFristLineM = false;
        }

        List<StockIntros> stockIntros = monthStockMarketTableDO.getStockIntros();
        if (stockIntros != null && stockIntros.size() >= 3) {
            StockIntros stockIntros1 = stockIntros.get(0);
            StockIntros stockIntros2 = stockIntros.get(1);
            StockIntros stockIntros3 = stockIntros.get(2);
            binding.monthTitle.setText(stockIntros1.getTitle());
            binding.monthDescription.setText(stockIntros1.getContentIntro());
            binding.monthTitle1.setText(stockIntros2.getTitle());
            binding.monthDescription1.setText(stockIntros2.getContentIntro());
            binding.monthTitle2.setText(stockIntros3.getTitle());
            binding.monthDescription2.setText(stockIntros3.getContentIntro());
        }

    }

    /**
     * DaYun-chart state with the same roles as the other sections; these lists feed chartD.
     */
    List<String> xItemDY = new ArrayList<>(), ageStrDY = new ArrayList<>();
    List<Integer> yItemArrayDY = new ArrayList<>();
    int selectIndexDY = 1;
    private boolean isFristLineDY = true;

    /**
     * Fills the daYun section. The energy list must hold exactly 12 entries, and only two
     * title/description pairs exist here, so two intros are enough instead of three.
     */
    private void initDaYunInfo(StockSearchInfoBean.CommonInfo daYunStockMarketTableDO) {
        binding.titleD.setText(daYunStockMarketTableDO.getTitle());
        binding.ovalZD.setText(daYunStockMarketTableDO.getMaxTitle());
        binding.ovalFD.setText(daYunStockMarketTableDO.getMinTitle());
        xItemDY.clear();
        ageStrDY.clear();
        yItemArrayDY.clear();
        List<StockEnergyBean> aiStockMarketEnergyTableDOS = daYunStockMarketTableDO.getAiStockMarketEnergyTableDOS();//12
        // Exactly twelve entries are required. For example, "Y" on the tenth entry sets
        // selectIndexDY to 10, which is past 5, so the first fill scrolls 8 × 40 = 320 dp.
        if (aiStockMarketEnergyTableDOS != null && aiStockMarketEnergyTableDOS.size() == 12) {
            int i = 0;
            for (StockEnergyBean stockEnergyBean : aiStockMarketEnergyTableDOS) {
                i++;
                if ("Y".equals(stockEnergyBean.getIsCurrentTime())) {
                    selectIndexDY = i;
                }
                xItemDY.add(stockEnergyBean.getFollowName());
                ageStrDY.add(stockEnergyBean.getTopPointDesc());
                yItemArrayDY.add(Integer.valueOf(stockEnergyBean.getLevel()));
            }
        }
        binding.chartD.lineChart.setmLineColorStr("#cccccc");
        binding.chartD.lineChart.setXItem(xItemDY);
        binding.chartD.lineChart.setYItem(yItemArrayDY);
        binding.chartD.lineChart.setAgeStr(ageStrDY);
        binding.chartD.lineChart.invalidate();
        if (isFristLineDY) {
            binding.chartD.lineChart.setSelectIndex(selectIndexDY);
            if (selectIndexDY > 5) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            binding.chartD.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chartD.horizontalScrollView.smoothScrollBy(UtilApp.dip2px(StockSearchInfoActivity.this, 40) * (selectIndexDY - 2), 0);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            isFristLineDY = false;
        }

        List<StockIntros> stockIntros = daYunStockMarketTableDO.getStockIntros();
        if (stockIntros != null && stockIntros.size() >= 2) {
            StockIntros stockIntros1 = stockIntros.get(0);
            StockIntros stockIntros2 = stockIntros.get(1);
            binding.dayuanTitle.setText(stockIntros1.getTitle());
            binding.dayuanDescription.setText(stockIntros1.getContentIntro());
            binding.dayuanTitle1.setText(stockIntros2.getTitle());
            binding.dayuanDescription1.setText(stockIntros2.getContentIntro());
        }

    }

    /**
     * Back finishes the activity. The follow button asks the attention presenter for the opposite
     * of isNotice. The label and isNotice change only when showSucceed is called, not here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.rightTv:
                // If the button is clicked before data arrives, isNotice is null, so the else
                // branch runs and requests "Y".
                if ("Y".equals(isNotice)) {
                    presenter.loadStockAttention(stockId, "N");
                } else {
                    presenter.loadStockAttention(stockId, "Y");
                }
                break;
        }
    }

    /**
     * Confirms the new status after the attention request. Anything other than "Y", including
     * null, is stored as "N" with the follow label, so after this call isNotice is exactly "Y" or
     * "N".
     */
    @Override
    public void showSucceed(String noticeStatus) {
        if ("Y".equals(noticeStatus)) {
            binding.rightTv.setText("取消关注");
            isNotice = "Y";
        } else {
            binding.rightTv.setText("添加关注");
            isNotice = "N";
        }
    }
}
