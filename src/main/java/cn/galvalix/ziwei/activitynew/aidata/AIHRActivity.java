/*
 * Shows the HR analysis screen for one contact: a header module with a title, an icon and a
 * content image, followed by a list of items loaded through AIHrPresenter into showHr. onCreate
 * reads the contactId extra, registers with EventBus, starts the first load and builds the
 * RecyclerView over the lists field, which showHr clears and refills in place. Tapping the content
 * image opens the degree screen with the current membership flag. An item event routes to the
 * resign detail or the general detail depending on the item's isResignItem flag. A finish event
 * tagged "hr" closes the screen, and a VIP event sets payVip so that onResume reloads the data.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIHrPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIHrAdapter;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIHRBean;
import cn.galvalix.ziwei.databinding.ActivityHrBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.IntoHrInfoEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * HR的主界面Activity
 */

public class AIHRActivity extends BaseFullActivity implements View.OnClickListener, AIHrView {

    private ActivityHrBinding binding;
    private String contactId = "";
    private AIHrAdapter aiHrAdapter;
    private boolean isVip = false;
    private AIHrPresenter aiHrPresenter;
    /**
     * Refilled in place and never reassigned, so the instance passed to AIHrAdapter in initView
     * stays the one showHr updates.
     */
    private List<AIHRBean.ModuleContent> lists = new ArrayList<>();
    /**
     * Set by onBecomeVIPEvent and cleared by showHr; while it is true, each onResume requests the
     * data again.
     */
    private boolean payVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hr);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);
        binding.aiBigName.setText(getResources().getString(R.string.ai_hr_title));
        binding.bigIcon.setBackgroundResource(R.mipmap.aihr);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        // The header's content image also acts as a button that opens AIHRDegreeActivity.
        binding.moduleContent.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        aiHrPresenter = new AIHrPresenter(this,this);
        // The load starts before initView creates the adapter, so showHr checks aiHrAdapter for
        // null in case a result arrives first.
        aiHrPresenter.loadAIHr(contactId);
        initView();
    }

    private void initView() {
        //设置RecyclerView的管理器
        //设置Manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.aiBigRecycler.setLayoutManager(linearLayoutManager);
        //设置是否自适应
        binding.aiBigRecycler.setNestedScrollingEnabled(false);
        //添加适配器
        aiHrAdapter = new AIHrAdapter(this,lists);
        binding.aiBigRecycler.setAdapter(aiHrAdapter);
    }

    @Override
    public void showHr(AIHRBean bean) {
        if(bean != null){
            // Clearing the flag once fresh data arrives stops later onResume calls from loading
            // again.
            payVip = false;
            lists.clear();
            binding.name.setText(bean.getUserName());
            binding.aiBigNum.setText(bean.getAllItems() + "项");
            AIHRBean.HePanAdive hePanAdive = bean.getHePanAdive();
            // The header module is used without a null check, so every result passed to showHr
            // must include it.
            binding.hrTileTv.setText(hePanAdive.getModuleName());
            ImageLoad.loadImage(this,hePanAdive.getMoudleIcon(),binding.hrTileIv,R.mipmap.default_photo);
            // The module's content value is passed to ImageLoad as an image source, with
            // bg_jieming_no_pic as the placeholder.
            ImageLoad.loadImage(this,hePanAdive.getModuleContent(),binding.moduleContent,R.drawable.bg_jieming_no_pic);
            // Only the exact string "Y" marks a member; any other value, including null, counts as
            // non-member.
            if("Y".equals(bean.getDiamondUser())){
                isVip = true;
            }else{
                isVip = false;
            }
            AIHRBean.AnalgorithmList analgorithmList = bean.getAnalgorithmList();
            // If analgorithmList is null, the old rows stay cleared and the adapter is still
            // notified, so the RecyclerView shows no stale rows.
            if(analgorithmList != null){
                binding.listTileTv.setText(analgorithmList.getModuleName());
                ImageLoad.loadImage(this,analgorithmList.getMoudleIcon(),binding.listTileIv,R.mipmap.default_photo);
                List<AIHRBean.ModuleContent> moduleContent = analgorithmList.getModuleContent();
                // With null or empty module content the rows stay cleared, and the notify below
                // then shows an empty list.
                if(moduleContent != null && moduleContent.size()>0){
                    lists.addAll(moduleContent);
                }
                if(aiHrAdapter != null){
                    // The membership flag reaches the adapter before the notify, so the redrawn
                    // rows use the current status.
                    aiHrAdapter.setVip(isVip);
                    aiHrAdapter.notifyDataSetChanged();
                }
            }else if(aiHrAdapter != null){
                aiHrAdapter.notifyDataSetChanged();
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
                // The tag "hr" is the same value onFinishEvent checks before closing this screen.
                intent.putExtra("userTypes","hr");
                startActivity(intent);
                break;
            case R.id.moduleContent:
                Intent intent1 = new Intent(this,AIHRDegreeActivity.class);
                // Sends the membership as of the last showHr call, which is false if no data has
                // arrived yet.
                intent1.putExtra("isVip",isVip);
                startActivity(intent1);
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
        // Events with another tag, such as "bigdata", are ignored.
        if("hr".equals(event.getTypes())){
            finish();
        }
    }

    @Subscribe
    public void onIntoHrInfoEvent(IntoHrInfoEvent event){
        AIHRBean.ModuleAIDataList moduleAIDataList = event.getModuleAIDataList();
        // "Y" opens the resign detail AIHRLzActivity, and any other value, including null, opens
        // AIHRInfoActivity; both receive the same itemId and contactId extras.
        if("Y".equals(moduleAIDataList.getIsResignItem())){
            Intent intent = new Intent(this,AIHRLzActivity.class);
            intent.putExtra("itemId",moduleAIDataList.getPkId());
            intent.putExtra("contactId",contactId);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this,AIHRInfoActivity.class);
            intent.putExtra("itemId",moduleAIDataList.getPkId());
            intent.putExtra("contactId",contactId);
            startActivity(intent);
        }
    }

    /**
     * 成为会员了，重新刷新界面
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

    @Override
    protected void onResume() {
        super.onResume();
        // On an ordinary return payVip is false, so the HR data is requested again only after a
        // VIP event.
        if(payVip && aiHrPresenter != null){
            aiHrPresenter.loadAIHr(contactId);
        }
    }
}
