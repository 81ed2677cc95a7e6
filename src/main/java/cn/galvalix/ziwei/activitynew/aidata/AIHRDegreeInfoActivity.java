/*
 * Shows one relationship analysis item for a contact pair. It reads the two contact ids, the item
 * id and the sub-type from the launching Intent, asks AIHrDegreeInfoPresenter for the detail once,
 * and fills the shared detail layout in showAIHrDegreeInfo.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIHrDegreeInfoPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrDegreeInfoView;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIHRDegreeInfoBean;
import cn.galvalix.ziwei.databinding.ActivityAibigDatainfoBinding;
import cn.galvalix.ziwei.utils.DensityUtil;

/**
 * 人际关系明细
 */
public class AIHRDegreeInfoActivity extends BaseFullActivity implements View.OnClickListener, AIHrDegreeInfoView {


    ActivityAibigDatainfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aibig_datainfo);
        DensityUtil.statusBarHide(this);
        binding.returnTv.setOnClickListener(this);

        String contactIdLeft = getIntent().getStringExtra("contactIdLeft");
        String contactIdRight = getIntent().getStringExtra("contactIdRight");
        String subType = getIntent().getStringExtra("subType");
        String itemId = getIntent().getStringExtra("itemId");

        // The shared layout's user switch control is not used for a pair, so it is hidden.
        binding.switchUser.setVisibility(View.GONE);
        // Same rule as the list screen: a left id of "0" is sent as an empty string.
        if ("0".equals(contactIdLeft)){
            new AIHrDegreeInfoPresenter(this,this).loadAIHrDegreeInfo("",contactIdRight,itemId,subType);
        }else {
            new AIHrDegreeInfoPresenter(this,this).loadAIHrDegreeInfo(contactIdLeft,contactIdRight,itemId,subType);
        }

    }

    @Override
    public void showAIHrDegreeInfo(AIHRDegreeInfoBean bean) {
        // A null bean, or one with no detail, leaves the layout as inflated.
        if(bean == null)
            return;


        if(bean.getAnalgorithmDetail() != null) {

            AIHRDegreeInfoBean.AnalgorithmDetail analgorithmDetail = bean.getAnalgorithmDetail();

            binding.subCategoryName.setText(analgorithmDetail.getSubCategoryName());
            binding.subTypeName.setText(analgorithmDetail.getSubTypeName());
            binding.subTypeDescription.setText(analgorithmDetail.getSubTypeDescription());

                // No VIP check is made here; the full verdict, description and advice are always
                // shown.
                binding.nojianyiLl.setVisibility(View.GONE);
                // Any value other than "Y", null included, takes the ai_no background; the label
                // comes from the server's suited word.
                if ("Y".equals(analgorithmDetail.getSuited())){//Y符合，N不明显
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_yes);
                }else {
                    binding.aiNoVipFl.setBackgroundResource(R.mipmap.ai_no);
                }
                binding.suited.setText(analgorithmDetail.getSuitedWord());

                binding.description.setVisibility(View.VISIBLE);
                try {
                    // For a description such as "约35％相似", the text before the first full-width
                    // percent is "约35". Dropping its first character gives "35", which is parsed
                    // to 35 and placed in a fixed sentence. A prefix that does not parse throws
                    // NumberFormatException, which is caught, and the description is left unset.
                    if (analgorithmDetail.getDescription().contains("％")){
                        String percent = analgorithmDetail.getDescription().split("％")[0];
                        String substring = percent.substring(1, percent.length());
                        Integer per = Integer.valueOf(substring);
                        String percentContent = "有"+per+"%ziweimaster用户与我相似";
                        binding.description.setText(percentContent.replaceAll(" ","").trim());
                    }else {
                        binding.description.setText(analgorithmDetail.getDescription().replaceAll(" ","").trim());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The advice is shown even when the description step above fails.
                binding.adviceOk.setVisibility(View.VISIBLE);
                binding.adviceOk.setText(analgorithmDetail.getAdvice());


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.returnTv:
                finish();
                break;
        }
    }
}
