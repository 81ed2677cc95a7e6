/*
 * Shows the relationship analysis for a pair of contacts, A on the left and B on the right, as a
 * list that begins as nine placeholder rows. Tapping either avatar opens MineHePanActivity for a
 * result, and onActivityResult stores the returned contactId, avatar and name for that side. Once
 * both ids are set, the start button is enabled. A tap on it either asks AIHrDegreePresenter to
 * load the pair or, for non-VIP users, shows a DiamondDialog. The presenter answers through
 * showAIHrDegree, which swaps the adapter's rows. A BecomeVIPEvent from EventBus flips the VIP
 * flag and reloads through onResume.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIHrDegreePresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrDegreeView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIHrDegreeAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.AIHRDegreeBean;
import cn.galvalix.ziwei.bean.AnalgorithmList;
import cn.galvalix.ziwei.databinding.ActivityAihrdegreeBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人际关系
 */
public class AIHRDegreeActivity extends BaseActivity implements View.OnClickListener,AIHrDegreeView {

    ActivityAihrdegreeBinding binding;
    private AIHrDegreeAdapter aiHrAdapter;
    /**
     * Adapter's backing list, shared by reference: initRecyclerView fills it and showAIHrDegree
     * clears and refills it before notifying the adapter.
     */
    List<AnalgorithmList> lists = new ArrayList<AnalgorithmList>();
    private boolean isVip;

    private AIHrDegreePresenter presenter;

    /**
     * Ids of the two chosen contacts; null until the matching picker returns with result code 3.
     */
    private String contactIdLeft;
    private String contactIdRight;
    DiamondDialog dialog;
    /**
     * Set only by onBecomeVIPEvent; while true, every onResume reloads the current pair.
     */
    private boolean payVip = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aihrdegree);
        // Registration is needed for onBecomeVIPEvent to fire; onDestroy undoes it.
        EventBus.getDefault().register(this);
        isVip = getIntent().getBooleanExtra("isVip",false);

        // beginTv gets no listener here; onActivityResult attaches one only once both contact ids
        // are non-empty.
        binding.backTv.setOnClickListener(this);
        binding.personLeft.setOnClickListener(this);
        binding.personRight.setOnClickListener(this);
        initRecyclerView();
        // Created after the list is set up; onResume checks it for null because the event path
        // calls onResume directly.
        presenter = new AIHrDegreePresenter(this,this);
    }

    private void initRecyclerView() {

        // Nine rows holding only sub-type names from resources, so the list has content before any
        // result arrives.
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename1)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename2)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename3)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename4)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename5)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename6)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename7)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename8)));
        lists.add(new AnalgorithmList(getResources().getString(R.string.aihr_subtypename9)));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.hrRecyclerView.setLayoutManager(layoutManager);
        binding.hrRecyclerView.setNestedScrollingEnabled(false); //防卡顿
        aiHrAdapter = new AIHrDegreeAdapter(AIHRDegreeActivity.this,lists);
        aiHrAdapter.setVip(isVip);
        binding.hrRecyclerView.setAdapter(aiHrAdapter);
        aiHrAdapter.notifyDataSetChanged();
    }


    @Override
    public void showAIHrDegree(AIHRDegreeBean infoBean) {

        // A null result leaves the current rows in place.
        if(infoBean == null)
            return;

            // Rows are replaced, not merged, so a null or empty analysis list leaves the
            // RecyclerView empty.
            lists.clear();
            List<AnalgorithmList> mList = infoBean.getAnalgorithmList();

            if (mList != null && mList.size() > 0) {
                lists.addAll(mList);
            }
            if (aiHrAdapter != null) {
                // Sets the load flag that onActivityResult resets to false, and hands the adapter
                // the pair and VIP state the rows were loaded for.
                aiHrAdapter.setLoad(true);
                aiHrAdapter.setContactIdLeft(contactIdLeft);
                aiHrAdapter.setContactIdRight(contactIdRight);
                aiHrAdapter.setVip(isVip);
                aiHrAdapter.notifyDataSetChanged();
            }

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AIHRDegreeActivity.this,MineHePanActivity.class);
        switch (v.getId()){
            case  R.id.backTv:
                finish();
                 break;
            case R.id.beginTv:
                if (isVip){
                    // A left id of "0" is sent as an empty string; the right id is passed as is.
                    if ("0".equals(contactIdLeft)){
                        presenter.loadAIHr("",contactIdRight);
                    }else {
                        presenter.loadAIHr(contactIdLeft,contactIdRight);
                    }
                }else {
                    // Built once and reused on later taps; onStop dismisses it.
                    if(dialog == null){
                        dialog = new DiamondDialog(getActivity());
                        dialog.initContent(getResources().getString(R.string.aihr_dialog_content));
                    }
                    dialog.show();
                }
                break;
            case R.id.personLeft:
                // Passes the other side's id to the picker, with request code 0 for A and 1 for B.
                intent.putExtra("userTypes","personLeft");
                intent.putExtra("contactIdRight",contactIdRight);
                startActivityForResult(intent,0);
                 break;
            case R.id.personRight:
                // B can only be picked after A has an id, so the right avatar does nothing until
                // then.
                if (!TextUtils.isEmpty(contactIdLeft)){
                    intent.putExtra("userTypes","personRight");
                    intent.putExtra("contactIdLeft",contactIdLeft);
                    startActivityForResult(intent,1);
                }
                 break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes are ignored, including a picker closed without a choice, which keeps
        // the earlier selection.
        if (resultCode == 3) {
            if (requestCode == 0) {
                // A new contact invalidates the shown results, so the adapter's load flag is
                // cleared before the id changes.
                if (aiHrAdapter != null){
                    aiHrAdapter.setLoad(false);
                    aiHrAdapter.notifyDataSetChanged();
                }
                contactIdLeft = data.getStringExtra("contactId");
                String name = data.getStringExtra("name");

                String avatar = data.getStringExtra("avatar");
                AppData.displayDownloadImageRound(avatar,binding.personLeft);

                binding.nameLeft.setText(Html.fromHtml("<font color=\"#666666\">A:</font>" + "<font color=\"#999999\">" + name + "</font>"));

                // The start button becomes active only when both sides are set. Picking A then B
                // enables it on the second result.
                if (!TextUtils.isEmpty(contactIdLeft) && !TextUtils.isEmpty(contactIdRight)){
                    binding.beginTv.setBackgroundResource(R.drawable.radius12_red_bg);
                    binding.beginTv.setTextColor(getResources().getColor(R.color.white));
                    binding.beginTv.setOnClickListener(this);
                }
            }else if(requestCode == 1){
                if (aiHrAdapter != null){
                    aiHrAdapter.setLoad(false);
                    aiHrAdapter.notifyDataSetChanged();
                }
                contactIdRight = data.getStringExtra("contactId");
                String name = data.getStringExtra("name");

                String avatar = data.getStringExtra("avatar");
                AppData.displayDownloadImageRound(avatar,binding.personRight);

                binding.nameRight.setText(Html.fromHtml("<font color=\"#666666\">B:</font>" + "<font color=\"#999999\">" + name + "</font>"));

                if (!TextUtils.isEmpty(contactIdLeft) && !TextUtils.isEmpty(contactIdRight)){
                    binding.beginTv.setBackgroundResource(R.drawable.radius12_red_bg);
                    binding.beginTv.setTextColor(getResources().getColor(R.color.white));
                    binding.beginTv.setOnClickListener(this);
                }


            }
        }
    }



    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        try {
            // Both flags are set before onResume runs, so its reload branch is taken at once with
            // the current pair.
            payVip = true;
            isVip = true;
            AIHRDegreeActivity.this.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload waits for payVip, so ordinary resumes do not refetch; with contactIdLeft "0"
        // and right "12" it calls loadAIHr("", "12").
        if(payVip && presenter != null){
            if ("0".equals(contactIdLeft)){
                presenter.loadAIHr("",contactIdRight);
            }else {
                presenter.loadAIHr(contactIdLeft,contactIdRight);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
