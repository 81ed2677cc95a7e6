/*
 * Shows one analysis item for a single contact. It loads through AIBigDataPresenter using the
 * itemId and contactId from the Intent, and shows the full verdict only when the response marks
 * the user as a diamond user. Otherwise it shows a locked frame that opens ChargeActivity.
 * EventBus ties it to other screens: AiBigDataInfoFinishEvent closes it, and BecomeVIPEvent
 * relaunches it with the same ids so the data is fetched again with the new status.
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
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* AIHR详情
* */
public class AIHRInfoActivity extends BaseFullActivity implements View.OnClickListener, AIBigDataView {


    ActivityAibigDatainfoBinding binding;
    private String contactId = "";
    private String itemId = "";
    private String typeStr = "";
    /**
     * Follows the latest response, not the Intent; it gates whether the locked frame opens the
     * charge screen.
     */
    private boolean isVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aibig_datainfo);
        EventBus.getDefault().register(AIHRInfoActivity.this);
        DensityUtil.statusBarHide(this);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        itemId = getIntent().getStringExtra("itemId");
        typeStr = getIntent().getStringExtra("typeStr");

        // The cast assumes the oval view's background is a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) binding.ovalV.getBackground();
        drawable.setColor(getResources().getColor(R.color.white));

        new AIBigDataPresenter(this, this).loadAIBigDataInfo(itemId, contactId);
    }

    @Override
    public void showAIBigData(AIBigDataBean bean) {
        if (bean == null)
            return;

        binding.name.setText(bean.getUserName());

        if (bean.getAnalgorithmDetail() != null) {
            AIBigDataBean.ModuleAIDataList analgorithmDetail = bean.getAnalgorithmDetail();
            binding.subCategoryName.setText(analgorithmDetail.getSubCategoryName());
            binding.subTypeName.setText(analgorithmDetail.getSubTypeName());
            binding.subTypeDescription.setText(analgorithmDetail.getSubTypeDescription());

            // VIP status comes from the response's diamond user flag, "Y" meaning VIP; any other
            // value, null included, takes the locked branch.
            if ("Y".equals(bean.getDiamondUser())) {//VIP用户
                isVip = true;
                binding.nojianyiLl.setVisibility(View.GONE);
                // Here the label is fixed text chosen from the suited flag, not a word supplied by
                // the server.
                if ("Y".equals(analgorithmDetail.getSuited())) {//Y符合，N不明显
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_yes);
                    binding.suited.setText("符合");
                } else {
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_no);
                    binding.suited.setText("不明显");
                }

                binding.description.setVisibility(View.VISIBLE);

                try {
                    // The same percent parsing as the detail screen: "约35％" gives the prefix
                    // "约35", then "35", then 35. Only NumberFormatException is caught, which
                    // leaves the description unset.
                    if (analgorithmDetail.getDescription().contains("％")) {
                        String percent = analgorithmDetail.getDescription().split("％")[0];
                        String substring = percent.substring(1, percent.length());
                        Integer per = Integer.valueOf(substring);
                        String percentContent = "有" + per + "%ziweimaster用户与我相似";
                        binding.description.setText(percentContent.replaceAll(" ", "").trim());
                    } else {
                        binding.description.setText(analgorithmDetail.getDescription().replaceAll(" ", "").trim());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                binding.adviceOk.setVisibility(View.VISIBLE);
                binding.adviceOk.setText(analgorithmDetail.getAdvice());

            } else {
                // The locked path shows the advice placeholder and makes the verdict frame
                // clickable, so a tap can lead to ChargeActivity.
                binding.advice.setVisibility(View.VISIBLE);
                isVip = false;
                binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_novip);
                binding.aiNoVipFl.setOnClickListener(this);
                binding.nojianyiLl.setVisibility(View.VISIBLE);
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
                Intent intent = new Intent(this, MineHePanActivity.class);
                // Passes the item id so the picker can reopen this item for another contact.
                intent.putExtra("userTypes", "yinyuaninfo");
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                break;
            case R.id.aiNoVipFl:
                // Also checked here because the frame keeps its listener even if a later response
                // turns isVip true.
                if (!isVip)
                    startActivity(new Intent(this, ChargeActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted elsewhere to close this screen along with others.
     */
    @Subscribe
    public void onFinishEvent(AiBigDataInfoFinishEvent event) {
        finish();
    }

    /**
     * Starts a new instance with the same contactId and itemId, then finishes this one, so
     * onCreate fetches the item again and shows it unlocked if the server now reports the user as
     * VIP.
     */
    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        Intent intent = new Intent(AIHRInfoActivity.this, AIHRInfoActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("itemId", itemId);
        startActivity(intent);
        finish();
    }
}
