/*
 * Shows the detail of one analysis item for a contact, with different content for members and
 * non-members. onCreate reads the contactId, itemId and typeStr extras, registers with EventBus
 * and creates the presenter, but the request itself is made in onResume. As a result, the detail
 * loads again each time the screen comes back to the front, for example after the charge screen
 * closes. showAIBigData fills in the name and item fields, then uses the diamond-user flag to show
 * either the match image, the percentage sentence and the advice, or a locked image that opens
 * ChargeActivity when tapped. Any AiBigDataInfoFinishEvent closes the screen.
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

/**
 * 大数据分析Info页面
 */
public class AIBigDataInfoActivity extends BaseFullActivity implements View.OnClickListener, AIBigDataView {

    ActivityAibigDatainfoBinding binding;
    private AIBigDataPresenter presenter;
    private String contactId = "";
    private String itemId = "";
    private String typeStr = "";
    /**
     * Set only by showAIBigData; onClick reads it so that a tap on aiNoVipFl opens the charge
     * screen only for a non-member.
     */
    private boolean isVip = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aibig_datainfo);
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);
        binding.returnTv.setOnClickListener(this);
        binding.switchUser.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        itemId = getIntent().getStringExtra("itemId");
        typeStr = getIntent().getStringExtra("typeStr");
        binding.subCategoryFl.setVisibility(View.VISIBLE);
        // The cast requires the ovalV background to be a GradientDrawable (a shape drawable); any
        // other drawable type throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.ovalV.getBackground();
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        presenter = new AIBigDataPresenter(AIBigDataInfoActivity.this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter!= null){
            // Because the load happens on every resume rather than once in onCreate, a membership
            // bought in ChargeActivity shows up on return.
            presenter.loadAIBigDataInfo(itemId,contactId);
        }
    }

    @Override
    public void showAIBigData(AIBigDataBean bean) {
        if(bean != null){
            binding.name.setText(bean.getUserName());
            if(bean.getAnalgorithmDetail() != null){
                AIBigDataBean.ModuleAIDataList analgorithmDetail = bean.getAnalgorithmDetail();
                binding.subCategoryName.setText(analgorithmDetail.getSubCategoryName());
                binding.subTypeName.setText(analgorithmDetail.getSubTypeName());
                binding.subTypeDescription.setText(analgorithmDetail.getSubTypeDescription());
                //是否是会员
                if("Y".equals(bean.getDiamondUser())){
                    isVip = true;
                    binding.nojianyiLl.setVisibility(View.GONE);
                    //是否符合，决定图片显示状态
                    if("Y".equals(analgorithmDetail.getSuited())){
                        binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_yes);
                        binding.suited.setText("符合");
                    }else {
                        binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_no);
                        binding.suited.setText("不符合");
                    }

                    binding.description.setVisibility(View.VISIBLE);
                    try{
                        // The check looks for the full-width percent sign "％", not the ASCII "%".
                        if(analgorithmDetail.getDescription().contains("％")){
                            String str = analgorithmDetail.getDescription();
                            // The text before the first "％" loses its first character and the
                            // remainder is parsed as an integer; for example "A35％..." gives
                            // split[0] "A35", then "35", then 35, producing
                            // "有35%ziweimaster用户与我相似".
                            String[] split = str.split("％");
                            String s = split[0].substring(1, split[0].length());
                            Integer integer = Integer.valueOf(s);
                            String msg = "有"+integer+"%ziweimaster用户与我相似";
                            // replaceAll removes every ASCII space, including those inside the
                            // sentence, and trim then strips any remaining leading or trailing
                            // whitespace.
                            binding.description.setText(msg.replaceAll(" ", "").trim());
                        }else {
                            binding.description.setText(analgorithmDetail.getDescription().replaceAll(" ", "").trim());
                        }
                    }catch (NumberFormatException e){
                        // If the remainder is not a number, the description text is left
                        // unchanged, and the advice lines after the try still run.
                        e.printStackTrace();
                    }
                    binding.adviceOk.setVisibility(View.VISIBLE);
                    binding.adviceOk.setText(analgorithmDetail.getAdvice());

                }else {
                    // In the non-member branch the advice view and the nojianyiLl block are shown,
                    // and the locked image becomes clickable.
                    binding.advice.setVisibility(View.VISIBLE);
                    isVip = false;
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_novip);
                    // This is the only place aiNoVipFl gets a click listener, so for members it
                    // stays unclickable unless an earlier non-member load already attached one,
                    // which is why onClick checks isVip again.
                    binding.aiNoVipFl.setOnClickListener(this);
                    binding.nojianyiLl.setVisibility(View.VISIBLE);
                }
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
                intent.putExtra("userTypes","bigdatainfo");
                // Along with the tag "bigdatainfo", the current itemId is forwarded to
                // MineHePanActivity.
                intent.putExtra("itemId",itemId);
                startActivity(intent);
                break;
            case R.id.aiNoVipFl:
                if(!isVip){
                    startActivity(new Intent(this, ChargeActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(AiBigDataInfoFinishEvent event){
        // Unlike the list screens, this handler finishes on any event of this type without
        // checking a tag.
        finish();
    }

}
