/*
 * Shows a list of analysis items for one contact, loaded through AIBigDataPresenter, which hands
 * the result back through showAIBigData. onCreate reads the contactId extra, registers with
 * EventBus, starts the first load and builds the RecyclerView over the lists field, which
 * showAIBigData clears, refills and then announces to the adapter. EventBus messages drive the
 * rest: an item event opens the detail screen with that item's id and the same contactId, a finish
 * event tagged "bigdata" closes the screen, and a VIP event sets payVip so onResume reloads the
 * data. The EventBus registration in onCreate is matched by the unregister in onDestroy.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIBigDataPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIBigDataView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIBigDataAdapter;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.databinding.ActivityAibigDataBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.IntoAlBigDataInfoEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 大数据分析Activity
 */
public class AIBigDataActivity extends BaseFullActivity implements View.OnClickListener, AIBigDataView {

    ActivityAibigDataBinding binding;

    private AIBigDataPresenter aiBigDataPresenter;
    /**
     * Replaced in onCreate by the "contactId" extra, which is null if the launching intent did not
     * supply it.
     */
    private String contactId = "";
    /**
     * Refilled in place and never reassigned, so the same instance handed to the adapter in
     * initView is the one showAIBigData updates.
     */
    List<AIBigDataBean.AnalgorithmList> lists = new ArrayList<>();
    private AIBigDataAdapter bigDataAdapter;
    private boolean isVip = false;
    /**
     * Set by onBecomeVIPEvent and cleared by showAIBigData; while it is true, each onResume
     * requests the data again.
     */
    private boolean payVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aibig_data);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);
        binding.bigIcon.setBackgroundResource(R.mipmap.aidata);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        aiBigDataPresenter = new AIBigDataPresenter(this,this);
        // The load starts before initView creates the adapter, so showAIBigData checks
        // bigDataAdapter for null in case a result arrives first.
        aiBigDataPresenter.loadAIBigData(contactId);
        initView();
    }

    private void initView() {
        //设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.aiBigRecycler.setLayoutManager(linearLayoutManager);
        //设置RecyclerView自适应
        binding.aiBigRecycler.setNestedScrollingEnabled(false);
        //设置RecyclerView适配器
        bigDataAdapter = new AIBigDataAdapter(this,lists);
        binding.aiBigRecycler.setAdapter(bigDataAdapter);
    }

    @Override
    public void showAIBigData(AIBigDataBean bean) {
        if(bean != null){
            // Clearing the flag once fresh data arrives stops later onResume calls from loading
            // again.
            payVip = false;
            lists.clear();
            binding.name.setText(bean.getUserName());
            // For example, an allItems value of 12 is shown as "12项".
            binding.aiBigNum.setText(bean.getAllItems() + "项");
            // Only the exact string "Y" marks a member; null, "y" or "N" all count as non-member.
            if("Y".equals(bean.getDiamondUser())){
                isVip = true;
            }else{
                isVip = false;
            }
            List<AIBigDataBean.AnalgorithmList> analgorithmList = bean.getAnalgorithmList();
            // With a null or empty list the rows stay cleared, so the adapter shows nothing after
            // the notify below.
            if(analgorithmList != null && analgorithmList.size()>0){
                lists.addAll(analgorithmList);
            }
            if(bigDataAdapter != null){
                // The membership flag reaches the adapter before the notify, so the redrawn rows
                // use the current status.
                bigDataAdapter.setVip(isVip);
                bigDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.returnTv:
                finish();
                break;
            case R.id.switchUser:
                Intent intent = new Intent(this,MineHePanActivity.class);
                // The tag "bigdata" is the same value onFinishEvent checks before closing this
                // screen.
                intent.putExtra("userTypes","bigdata");
                startActivity(intent);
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
        // Events with another tag, such as "hr", are ignored, so only the screen matching the tag
        // finishes.
        if("bigdata".equals(event.getTypes())){
            finish();
        }
    }

    @Subscribe
    public void onIntoAlBigDataInfoEvent(IntoAlBigDataInfoEvent event){
        AIBigDataBean.ModuleAIDataList moduleAIDataList = event.getModuleAIDataList();
        Intent intent = new Intent(this,AIBigDataInfoActivity.class);
        // Passes the item's pkId as "itemId" and the current contactId, the two extras
        // AIBigDataInfoActivity reads in onCreate.
        intent.putExtra("itemId",moduleAIDataList.getPkId());
        intent.putExtra("contactId",contactId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On an ordinary return payVip is false and nothing reloads; a reload happens only after a
        // VIP event.
        if(payVip && aiBigDataPresenter != null){
            aiBigDataPresenter.loadAIBigData(contactId);
        }
    }

    /**
     * 成为会员，重新加载数据
     */
    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event){
        try{
            // The flag must be set before onResume is called directly, because onResume reloads
            // only when payVip is true.
            payVip = true;
            onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
