/*
 * Shows the marriage ("yinyuan") AI big-data list for the contact whose id arrives in the
 * launching intent. onCreate registers with EventBus, asks AIBigDataPresenter to loadMarriage, and
 * builds the RecyclerView. Results come back through the AIBigDataView callback showAIBigData,
 * which refills the list shared with the adapter. EventBus events close the screen, open
 * AIMarriageInfoActivity for a tapped item, or flag a VIP purchase so the next onResume reloads.
 * The registration made in onCreate is undone in onDestroy.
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

public class AIMarriageActivity extends BaseFullActivity implements View.OnClickListener, AIBigDataView{

    ActivityAibigDataBinding binding;

    private AIBigDataPresenter presenter;

    private AIBigDataAdapter bigDataAdapter;

    private String contactId = "";

    private boolean isVip = false;

    /**
     * Handed to the adapter in initView; showAIBigData clears and refills this same instance and
     * then notifies the adapter, so it must not be replaced with a new list.
     */
    List<AIBigDataBean.AnalgorithmList> lists = new ArrayList<>();

    /**
     * Set by onBecomeVIPEvent and read in onResume to trigger one reload; showAIBigData resets it
     * once fresh data arrives.
     */
    private boolean payVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AIMarriageActivity.this, R.layout.activity_aibig_data);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(AIMarriageActivity.this);
        binding.aiBigName.setText(getResources().getString(R.string.ai_marriage_title));
        binding.bigIcon.setBackgroundResource(R.mipmap.aimarriage);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        presenter = new AIBigDataPresenter(this, this);
        // The load starts before initView creates the adapter, which is why showAIBigData checks
        // bigDataAdapter for null; the rows still show because the adapter is built over the same
        // lists instance.
        presenter.loadMarriage(contactId);

        initView();
    }

    private void initView(){
        LinearLayoutManager llm = new LinearLayoutManager(AIMarriageActivity.this);
        binding.aiBigRecycler.setLayoutManager(llm);
        binding.aiBigRecycler.setNestedScrollingEnabled(false);
        bigDataAdapter = new AIBigDataAdapter(AIMarriageActivity.this, lists);
        // The same "yinyuan" tag is sent to MineHePanActivity and matched in onFinishEvent.
        bigDataAdapter.setTypeStr("yinyuan");
        binding.aiBigRecycler.setAdapter(bigDataAdapter);
    }

    @Override
    public void showAIBigData(AIBigDataBean data) {
        if (data != null) {
            // Clearing the flag here stops onResume from reloading again after this refresh has
            // landed.
            payVip = false;
            lists.clear();
            binding.name.setText(data.getUserName());
            binding.aiBigNum.setText(data.getAllItems() + "项");
            // Only an exact "Y" grants diamond rights; null or any other value counts as
            // non-diamond.
            if ("Y".equals(data.getDiamondUser())) {
                //钻石权限
                isVip = true;
            } else {
                //非钻石权限
                isVip = false;
            }
            //更新列表数据
            List<AIBigDataBean.AnalgorithmList> tempLists = data.getAnalgorithmList();
            // A null or empty list leaves lists empty after the clear above, so old rows disappear
            // instead of lingering.
            if (tempLists != null && tempLists.size() > 0) {
                lists.addAll(tempLists);
            }

            if (bigDataAdapter != null) {
                bigDataAdapter.setVip(isVip);
                bigDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnTv:
                finish();
                break;

            case R.id.switchUser:
                Intent mingPanIntent = new Intent(this, MineHePanActivity.class);
                mingPanIntent.putExtra("userTypes", "yinyuan");
                startActivity(mingPanIntent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(MingPanFinishEvent event) {
        // Only finish events tagged "yinyuan" close this screen, so events meant for other screens
        // are ignored.
        if ("yinyuan".equals(event.getTypes()))
            finish();
    }

    @Subscribe
    public void onIntoAlBigDataInfoEvent(IntoAlBigDataInfoEvent event) {
        AIBigDataBean.ModuleAIDataList item = event.getModuleAIDataList();
        Intent infoIntent = new Intent(this, AIMarriageInfoActivity.class);
        // The extras use the keys "itemId" and "contactId" that AIMarriageInfoActivity reads in
        // onCreate; the item id is the module entry's pkId.
        infoIntent.putExtra("itemId", item.getPkId());
        infoIntent.putExtra("contactId", contactId);

        startActivity(infoIntent);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event){
        try {
            //成为权益用户则刷新网络数据
            payVip = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens only after a BecomeVIPEvent, so that the returned data carries the
        // new diamond status.
        if (payVip) {
            //返回后刷新数据
            if (presenter != null) {
                presenter.loadMarriage(contactId);
            }
        }
    }
}
