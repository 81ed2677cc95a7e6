/*
 * Shows the detail of one marriage AI big-data item, chosen by the itemId and contactId extras
 * from the launching intent. The presenter reloads the item on every onResume, and the
 * AIBigDataView callback showAIBigData fills the screen. Diamond users see a fits or does-not-fit
 * verdict, a description and advice. Other users see a locked image that opens ChargeActivity when
 * tapped. An AiBigDataInfoFinishEvent on EventBus closes the screen, and the registration from
 * onCreate is removed in onDestroy.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIBigDataPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIBigDataView;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.databinding.ActivityAibigDatainfoBinding;
import cn.galvalix.ziwei.event.AiBigDataInfoFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AIMarriageInfoActivity extends BaseFullActivity implements View.OnClickListener, AIBigDataView{

    ActivityAibigDatainfoBinding binding;

    private String contactId = "";

    private String itemId = "";

    private String typeStr = "";

    /**
     * Set in showAIBigData and checked in onClick, so that tapping the image opens ChargeActivity
     * only for non-diamond users.
     */
    private boolean isVip = false;

    private AIBigDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AIMarriageInfoActivity.this, R.layout.activity_aibig_datainfo);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(AIMarriageInfoActivity.this);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        itemId = getIntent().getStringExtra("itemId");
        typeStr = getIntent().getStringExtra("typeStr");

        // The cast requires ovalV's background to be a GradientDrawable (a shape drawable); any
        // other background type throws ClassCastException here.
        GradientDrawable myGrad = (GradientDrawable)binding.ovalV.getBackground();
        myGrad.setColor(getResources().getColor(R.color.white));

        presenter = new AIBigDataPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate fetches again each time the screen returns to
        // the front, for example after ChargeActivity, so a newly gained diamond status shows
        // without reopening.
        if (presenter != null)
            presenter.loadAIBigDataInfo(itemId, contactId);
    }

    @Override
    public void showAIBigData(AIBigDataBean data) {
        if (data != null) {
            binding.name.setText(data.getUserName());

            // Without an analgorithm detail only the user name is updated and the rest of the
            // layout keeps its defaults.
            if (data.getAnalgorithmDetail() != null) {
                AIBigDataBean.ModuleAIDataList item = data.getAnalgorithmDetail();
                binding.subCategoryName.setText(item.getSubCategoryName());
                binding.subTypeName.setText(item.getSubTypeName());
                binding.subTypeDescription.setText(item.getSubTypeDescription());
                if ("Y".equals(data.getDiamondUser())) {
                    //钻石权限
                    isVip = true;
                    binding.nojianyiLl.setVisibility(View.GONE);
                    // Only "Y" counts as suited; null or any other value shows the no icon and
                    // 不符合.
                    if ("Y".equals(item.getSuited())) {
                        binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_yes);
                        binding.suited.setText("符合");
                    } else {
                        binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_no);
                        binding.suited.setText("不符合");
                    }
                    binding.description.setVisibility(View.VISIBLE);
                    try {
                        // The text before the first full-width ％, minus its first character, is
                        // read as an integer: for "有35％的用户" parts[0] is "有35", the substring is
                        // "35" and the message becomes "有35%ziweimaster用户与我相似". Non-numeric text
                        // throws NumberFormatException, which is caught and leaves the description
                        // view unchanged.
                        if(item.getDescription().contains("％")){
                            String[] parts = item.getDescription().split("％");
                            int percent = Integer.valueOf((String) parts[0].subSequence(1, parts[0].length()));
                            String msg = "有" + percent + "%ziweimaster用户与我相似";
                            // replaceAll removes every space, not just those at the ends, so the
                            // trim afterwards has nothing left to strip.
                            binding.description.setText(msg.replaceAll(" ", "").trim());
                        }else {
                            binding.description.setText(item.getDescription().replaceAll(" ", "").trim());
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    binding.adviceOk.setVisibility(View.VISIBLE);
                    binding.adviceOk.setText(item.getAdvice());
                } else {
                    binding.advice.setVisibility(View.VISIBLE);
                    isVip = false;
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_novip);
                    // The listener is attached only in the non-diamond branch, and onClick checks
                    // isVip again before opening the charge screen.
                    binding.aiNoVipFl.setOnClickListener(this);
                    binding.nojianyiLl.setVisibility(View.VISIBLE);
                }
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
                // The "yinyuaninfo" tag and the current itemId go to MineHePanActivity, unlike the
                // list screen, which sends only "yinyuan".
                mingPanIntent.putExtra("userTypes", "yinyuaninfo");
                mingPanIntent.putExtra("itemId", itemId);
                startActivity(mingPanIntent);
                break;
            case R.id.aiNoVipFl:
                if (!isVip) {
                    Intent intent = new Intent(AIMarriageInfoActivity.this, ChargeActivity.class);
                    startActivity(intent);
                }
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
    public void onFinishEvent(AiBigDataInfoFinishEvent event) {
        // Any AiBigDataInfoFinishEvent closes this screen; unlike the list screen's onFinishEvent,
        // there is no type check.
        finish();
    }

}
