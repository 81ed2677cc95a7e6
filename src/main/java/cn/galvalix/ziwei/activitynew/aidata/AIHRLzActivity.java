/*
 * Screen that asks a presenter for one contact's report and, when the presenter calls back through
 * showAIHrLz, fills header text, a ten-point year line chart, a three-column grid of time strings
 * and a list of tables. The contact and item ids come from the launching intent and are reused
 * when opening the contact switcher and when relaunching the screen. Report content is shown only
 * when the bean's diamond-user flag is "Y"; otherwise the data panel is hidden and the no-data
 * panel shown. The activity registers with EventBus in onCreate and unregisters in onDestroy; it
 * closes itself on a finish event typed "hrlz" and restarts itself with the same ids on a VIP
 * event.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIHrLzPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrLzView;
import cn.galvalix.ziwei.activitynew.rxadapter.HrlzAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.HrlzTimeAdapter;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIHrLzBean;
import cn.galvalix.ziwei.bean.StockEnergyBean;
import cn.galvalix.ziwei.databinding.ActivityHrlzBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.utils.UtilApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AIHRLzActivity extends BaseFullActivity implements View.OnClickListener,AIHrLzView{

    private ActivityHrlzBinding binding;
    private String contactId = "";
    private String itemId = "";
    private AIHrLzPresenter presenter;
    private boolean isVip = false;
    /**
     * Both lists are handed to their adapters in initView and afterwards only cleared and
     * refilled, never reassigned, before notifyDataSetChanged is called.
     */
    private List<AIHrLzBean.ResignTables> resignList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private HrlzAdapter hrlzAdapter;
    private HrlzTimeAdapter timeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hrlz);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        binding.textBecomeVip1.setOnClickListener(this);
        binding.textBecomeVip2.setOnClickListener(this);
        binding.textBecomeVip3.setOnClickListener(this);
        binding.textBecomeVip4.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, so these ids can be null despite
        // the empty-string defaults.
        contactId = getIntent().getStringExtra("contactId");
        itemId = getIntent().getStringExtra("itemId");
        presenter = new AIHrLzPresenter(this,this);
        // The load is started before initView builds the adapters, which is why showAIHrLz checks
        // both adapters for null before notifying them.
        presenter.loadAIHrLz(itemId,contactId);

        initView();

    }

    private void initView() {
        binding.lzRecyclerView.setNestedScrollingEnabled(false);
        binding.lzRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hrlzAdapter = new HrlzAdapter(this,resignList);
        binding.lzRecyclerView.setAdapter(hrlzAdapter);

        binding.timeRecyclerView.setNestedScrollingEnabled(false);
        // Three columns per row, so for example seven time strings are laid out in three rows (3,
        // 3, 1).
        binding.timeRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        timeAdapter = new HrlzTimeAdapter(this,timeList);
        binding.timeRecyclerView.setAdapter(timeAdapter);



    }

    @Override
    public void showAIHrLz(AIHrLzBean aiHrLzBean) {
        // Only a missing string resource from the fallback getString calls is caught here; any
        // other exception still propagates.
        try{
            if (aiHrLzBean != null){
                binding.name.setText(aiHrLzBean.getUserName());

                // An empty or null title falls back to the built-in string resource; the
                // description below is handled the same way.
                if (TextUtils.isEmpty(aiHrLzBean.getTitle())){
                    binding.hrLzName.setText(getResources().getString(R.string.lz_title));
                }else{
                    binding.hrLzName.setText(aiHrLzBean.getTitle());
                }

                if (TextUtils.isEmpty(aiHrLzBean.getTitleDesc())){
                    binding.titleDesc.setText(getResources().getString(R.string.lzfengxian_title));
                }else{
                    binding.titleDesc.setText(aiHrLzBean.getTitleDesc());
                }


                // The constant is compared first, so a null flag is treated as non-VIP instead of
                // throwing.
                if ("Y".equals(aiHrLzBean.getDiamondUser())){
                    isVip = true;

                    if (binding.dataContent.getVisibility() == View.GONE){
                        binding.dataContent.setVisibility(View.VISIBLE);
                    }

                    if (binding.nodataContent.getVisibility() == View.VISIBLE){
                        binding.nodataContent.setVisibility(View.GONE);
                    }

                    AIHrLzBean.ResignTables aiResignYearTableDO = aiHrLzBean.getAiResignYearTableDO();
                    if (aiResignYearTableDO != null){

                        binding.allTile.setText(aiResignYearTableDO.getAllTile());
                        binding.titleYear.setText(aiResignYearTableDO.getTitle());


                        List<StockEnergyBean> aiStockMarketEnergyTableDOS = aiResignYearTableDO.getAiStockMarketEnergyTableDOS();
                        // The chart is filled only when there are exactly ten points; any other
                        // size, or null, leaves the chart's previous data and colour unchanged.
                        if (aiStockMarketEnergyTableDOS!=null&&aiStockMarketEnergyTableDOS.size()==10){

                            initYearInfo(aiStockMarketEnergyTableDOS);

                            binding.chartYear.lineChart.setmLineColorStr("#69cbb4");
                        }

                        List<String> suitedTime = aiResignYearTableDO.getSuitedTime();
                        // The grid is cleared even when suitedTime is null or empty, so stale
                        // times disappear; if the year table itself is null, the old times stay.
                        timeList.clear();
                        if (suitedTime != null && suitedTime.size() > 0){
                            timeList.addAll(suitedTime);
                        }
                        if (timeAdapter != null){
                            timeAdapter.notifyDataSetChanged();
                        }

                    }

                    List<AIHrLzBean.ResignTables> resignTables = aiHrLzBean.getResignTables();
                    // Cleared unconditionally in the VIP branch, so a null or empty table list
                    // empties the list view.
                    resignList.clear();
                    if (resignTables != null && resignTables.size() > 0){
                        resignList.addAll(resignTables);
                    }
                    if (hrlzAdapter != null){
                        // The flag is set before notifying so the rebound rows see it; in this
                        // branch it is always true.
                        hrlzAdapter.setVip(isVip);
                        hrlzAdapter.notifyDataSetChanged();
                    }


                }else{
                    // The non-VIP branch leaves both lists and the chart untouched and only swaps
                    // which panel is visible.
                    isVip = false;

                    if (binding.dataContent.getVisibility() == View.VISIBLE){
                        binding.dataContent.setVisibility(View.GONE);
                    }
                    if (binding.nodataContent.getVisibility() == View.GONE){
                        binding.nodataContent.setVisibility(View.VISIBLE);
                    }
                }

            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }





    /**
     * Chart buffers kept as fields and cleared at the start of each initYearInfo call, so each
     * call rebuilds them from scratch.
     */
    List<String> xItemY = new ArrayList<>();
    List<String> ageStrY = new ArrayList<>();
    List<Integer> yItemArrayY = new ArrayList<>();
    /**
     * One-based position of the current point; it stays 1 on the first fill when no entry is
     * flagged, and when several are flagged the last one wins.
     */
    int selectIndexY = 1;
    /**
     * Makes the selection and auto-scroll below happen only on the first chart fill; later fills
     * update data without moving the view.
     */
    private boolean isFristLineY = true;
    private void initYearInfo(List<StockEnergyBean> stockEnergies) {
        xItemY.clear();
        ageStrY.clear();
        yItemArrayY.clear();
        int index = 0;
        for (StockEnergyBean stockEnergy : stockEnergies){
            // Incremented before the check, which makes the stored index one-based: the first
            // entry flagged "Y" gives 1.
            index++;
            if ("Y".equals(stockEnergy.getIsCurrentTime())){
                selectIndexY = index;
            }

            xItemY.add(stockEnergy.getFollowName());
            ageStrY.add(stockEnergy.getTopPointDesc());
            yItemArrayY.add(Integer.valueOf(stockEnergy.getLevel()));
        }

        binding.chartYear.lineChart.setXItem(xItemY);
        binding.chartYear.lineChart.setYItem(yItemArrayY);
        binding.chartYear.lineChart.setAgeStr(ageStrY);
        binding.chartYear.lineChart.invalidate();

        if (isFristLineY){
            binding.chartYear.lineChart.setSelectIndex(selectIndexY);
            // Scrolling happens only when the current point lies past the fifth; for example
            // selectIndexY 8 scrolls right by 40 dp times 6, converted to pixels.
            if (selectIndexY > 5){
                // scroll the chart so the current point comes into view
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The wait runs on a background thread, and post then hands the scroll
                            // to the UI thread, because the view may only be touched there.
                            Thread.sleep(300);
                            binding.chartYear.horizontalScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chartYear.horizontalScrollView.smoothScrollBy(UtilApp.dip2px(AIHRLzActivity.this,40)*(selectIndexY-2),0);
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
    }




    @Override
    public void onClick(View view) {
        // The four become-VIP buttons share one case and all open ChargeActivity.
        switch (view.getId()){
            case R.id.returnTv:
                finish();
                break;
            case R.id.switchUser:
                Intent intent = new Intent(this,MineHePanActivity.class);
                // The "hrlz" type sent here is the same value onFinishEvent checks before closing
                // this screen.
                intent.putExtra("userTypes","hrlz");
                intent.putExtra("itemId",itemId);
                startActivity(intent);
                break;
            case R.id.text_become_vip2:
            case R.id.text_become_vip3:
            case R.id.text_become_vip1:
            case R.id.text_become_vip4:
                startActivity(new Intent(this, ChargeActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(MingPanFinishEvent event){
        // Finish events with any other type are ignored, so only a switch made from this screen
        // closes it.
        if ("hrlz".equals(event.getTypes())){
            finish();
        }
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event){
        // Relaunching with the same extras runs a fresh load with the new VIP status, and finish
        // removes the old instance from the back stack.
        Intent intent = new Intent(this,AIHRLzActivity.class);
        intent.putExtra("contactId",contactId);
        intent.putExtra("itemId",itemId);
        startActivity(intent);
        finish();
    }
}
