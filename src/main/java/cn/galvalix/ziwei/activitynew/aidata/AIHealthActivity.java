/*
 * Screen that loads one contact's health data through a presenter and shows its entries in a
 * single list, passing the diamond-user flag to the adapter rather than hiding content. The
 * contact id comes from the launching intent and is reused when the screen relaunches itself.
 * Title and icon are set in code in onCreate. EventBus registration lasts from onCreate to
 * onDestroy, during which a finish event typed "health" closes the screen and a VIP event restarts
 * it.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIHealthPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHealthView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIHealthAdapter;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIHealthBean;
import cn.galvalix.ziwei.databinding.ActivityAibigDataBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AIHealthActivity extends BaseFullActivity implements View.OnClickListener,AIHealthView{

    private ActivityAibigDataBinding binding;
    private String contactId = "";
    private boolean isVip = false;
    private AIHealthAdapter bigDataAdapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled before
     * notifyDataSetChanged.
     */
    private List<AIHealthBean.ModuleAIDataList> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aibig_data);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);

        // Title text and icon are set in code here rather than taken from the layout.
        binding.aiBigName.setText(getResources().getString(R.string.ai_health_title));
        binding.bigIcon.setBackgroundResource(R.mipmap.aihealth);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);

        contactId = getIntent().getStringExtra("contactId");

        AIHealthPresenter presenter = new AIHealthPresenter(this,this);
        // The load starts before initView creates the adapter, so showAIHealth checks the adapter
        // for null.
        presenter.loadHealth(contactId);

        initView();
    }


    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.aiBigRecycler.setLayoutManager(layoutManager);
        binding.aiBigRecycler.setNestedScrollingEnabled(false);
        bigDataAdapter = new AIHealthAdapter(this,lists);
        binding.aiBigRecycler.setAdapter(bigDataAdapter);

    }


    @Override
    public void showAIHealth(AIHealthBean aiHealthBean) {
        if (aiHealthBean != null){
            // Cleared first so that a null or empty list from the bean empties the screen instead
            // of keeping old entries.
            lists.clear();

            binding.name.setText(aiHealthBean.getUserName());
            binding.aiBigNum.setText(aiHealthBean.getAllItems()+"项");

            // A null flag counts as non-VIP; either way the list is filled and only the adapter
            // receives the flag.
            if ("Y".equals(aiHealthBean.getDiamondUser())) {
                isVip = true;

            } else {
                isVip = false;
            }
            List<AIHealthBean.ModuleAIDataList> healthAnalgorithmList = aiHealthBean.getHealthAnalgorithmList();
            if (healthAnalgorithmList != null && healthAnalgorithmList.size() > 0){
                lists.addAll(healthAnalgorithmList);
            }
            if (bigDataAdapter != null){
                bigDataAdapter.setVip(isVip);
                bigDataAdapter.notifyDataSetChanged();
            }



        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returnTv:
                finish();
                break;
            case R.id.switchUser:
                Intent intent = new Intent(this,MineHePanActivity.class);
                // Unlike the other report screen, no itemId is passed; "health" matches the type
                // onFinishEvent waits for.
                intent.putExtra("userTypes","health");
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
        if ("health".equals(event.getTypes())){
            finish();
        }
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event){
        // Relaunching with the same contact id reloads the data under the new VIP status, and
        // finish drops the old instance.
        Intent intent = new Intent(this,AIHealthActivity.class);
        intent.putExtra("contactId",contactId);
        startActivity(intent);
        finish();
    }





}
