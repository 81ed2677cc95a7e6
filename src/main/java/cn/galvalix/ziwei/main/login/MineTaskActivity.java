/*
 * Shows the signed-in user's task list, a reward banner and a progress bar for finished tasks.
 * Each onResume posts a request, and the reply comes back through the handler to setMessage. There
 * setMaskData refills allMaskData and the header views, and then the adapter is told to redraw.
 * Tapping a row picks its target screen by comparing the task's button label, or for two tasks its
 * name, with local string resources. The banner image opens a report using the type and viewed
 * flag taken from the latest reply.
 */
package cn.galvalix.ziwei.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.jiehuo.HomeJieHuoActivity;
import cn.galvalix.ziwei.jieming.activity.JieMingActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MineTaskActivity extends BaseActivity
{
    /**
     * Message code under which the task-list reply reaches setMessage.
     */
    private static final int HANDLER_CODE_Mask = 1;

    /**
     * This one list instance is shared with the adapter and is cleared and refilled in place, so
     * the adapter always sees current rows without a new reference being handed over.
     */
    private ArrayList<MaskData> allMaskData = new ArrayList<>();
    private BaseAdapter         adapter;
    /**
     * Stays 0 until a reply with an award object arrives; it is passed straight to ReportTools
     * when the banner is tapped.
     */
    private int                 _ReportType;
    /**
     * Set only from the award object's "viewed" field; false until then.
     */
    private boolean             viewed;               //报告流月是否看过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_task);
        initView();
    }

    private void initView() {
        adapter = new MaskAdapter(getActivity(), allMaskData);
        ListView listView = (ListView) findViewById(R.id.mask_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Routes taps on the banner image to onClickInActivity.
        setClick(R.id.mash_report_image);
    }

    @Override
    protected void onClickInActivity(int clickId) {
        if (clickId == R.id.mash_report_image) {
            // Uses the type and flag from the last setReportReward call, so a tap before any reply
            // sends type 0 and viewed false.
            ReportTools.toReport(getActivity(), null, _ReportType, viewed, true, null, -1, -1, null);
        }
        super.onClickInActivity(clickId);
    }

    @Override
    protected void onResume() {
        // The fetch runs on every resume, not only on create, so coming back from a task screen
        // refreshes the list and the progress.
        getMaskData();
        super.onResume();
    }

    private void getMaskData() {
        // The reply is handed to handler with code HANDLER_CODE_Mask and is handled in setMessage.
        HttpHandler.httpPost("https://api.example/user/getTask",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_Mask);
    }

    /**
     * A reply that is not OK changes nothing. The award and tasks keys are each optional, and a
     * missing one leaves its views or list as they were. The counts come from optInt, so missing
     * counts become 0 and the bar shows 0/0.
     */
    private void setMaskData(String result) {
        HttpResult _Result = new HttpResult(result);
        if (_Result.isOK) {
            JSONObject aReward = _Result.JsonBody.optJSONObject("award");
            if (aReward != null) {
                setReportReward(aReward);
            }
            JSONArray allTask = _Result.JsonBody.optJSONArray("tasks");
            if (allTask != null) {
                setReportList(allTask);
            }
            int totalNum = _Result.JsonBody.optInt("totalNum");
            int finishNum = _Result.JsonBody.optInt("finishNum");
            setFinshNum(totalNum,finishNum);
        }
    }


    private void setReportReward(JSONObject jsonObject) {
        String rightText = jsonObject.optString("text");
        String reportImage = jsonObject.optString("img");
        _ReportType = jsonObject.optInt("reportType");
        String view = jsonObject.optString("viewed", "");
        // Only the exact string "Y" counts as viewed; a missing field falls back to "" and gives
        // false.
        viewed = view.equals("Y");
        ImageView aImageView = (ImageView) findViewById(R.id.mash_report_image);
        AppData.displayDownloadImageNoOptions(reportImage, aImageView);
        setStringToView(rightText, R.id.reward_text);
    }

    private void setReportList(JSONArray jsonArray) {
        // Clearing first keeps repeated resumes from appending the same tasks again.
        allMaskData.clear();
        int sizeLength = jsonArray.length();
        for (int size = 0; size < sizeLength; size++) {
            // Rows keep the server's array order, so a row's list position equals its array index,
            // which onItemClick relies on.
            allMaskData.add(new MaskData(jsonArray.optJSONObject(size)));
        }
    }

    private void setFinshNum(int totalNum, int finishNum) {
        ProgressBar finishProgress = (ProgressBar) findViewById(R.id.mask_bar);
        // The maximum is set before the progress, because ProgressBar clamps progress to the
        // current max. For example, totalNum 5 and finishNum 3 fill three fifths of the bar and
        // show "3/5".
        finishProgress.setMax(totalNum);
        finishProgress.setProgress(finishNum);
        setStringToView(finishNum + "/" + totalNum, R.id.mask_complete_number);
    }


    @Override
    protected void setMessage(Message message) {
        switch (message.what) {
            case HANDLER_CODE_Mask:
                // The list is refilled here, and only after that is the adapter notified so the
                // ListView rebuilds its rows.
                setMaskData(message.obj.toString());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.setMessage(message);
    }


    //分享结果监听：分享成功后上报推广信息
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // After a successful share the promotion is reported with type "P". Its reply uses
            // code -1, which matches no case in setMessage here, so it is only passed on to super.
            UITools.showToast("分享成功");
            List<BasicNameValuePair> params = HttpHandler.getDefultParams();
            params.add(new BasicNameValuePair("type", "P"));
            HttpHandler.httpPost("https://api.example/user/saveSharePromotionInfo", params, handler, -1);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes allMaskData directly, which matches because the adapter was
            // built on that same list.
            MaskData aData = allMaskData.get(position);
            // Dispatch depends on the displayed text exactly equalling a local string resource.
            // The first matching branch wins, and a label that matches none leaves the tap with no
            // effect. The two branches below compare taskName, not taskBtn.
            if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_bind))) {
                HomeTools.toDiffActivity(getActivity(), "SJHM", null);
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_back))) {
                HomeTools.toDiffActivity(getActivity(), "FEEDBACK", null);
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_share))) {
                HomeTools.toDiffActivity(getActivity(), "RSBG", null);
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_add))) {
                Intent addOrSelectPerson = new Intent(getActivity(), MineHePanActivity.class);
                startActivity(addOrSelectPerson);
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_use))) {
                HomeTools.toDiffActivity(getActivity(), "YYQ", null);
            } else if (aData.taskName.equals(getActivity().getResources().getString(R.string.task_go_look))) {
                Intent goToJieHuo = new Intent(getActivity(), HomeJieHuoActivity.class);
                startActivity(goToJieHuo);
            } else if (aData.taskName.equals(getActivity().getResources().getString(R.string.task_go_report))) {
                Intent goToJieHuo = new Intent(getActivity(), JieMingActivity.class);
                startActivity(goToJieHuo);
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_recommend))) {
                ShareTools shareTools = new ShareTools();
                // The listener goes into a static field on ShareTools before sharing starts, so
                // the share result reaches umShareListener. Whichever caller assigned the field
                // last receives the callbacks.
                ShareTools.shareListener = umShareListener;
                shareTools.shareAppUrl(getActivity());
            } else if (aData.taskBtn.equals(getActivity().getResources().getString(R.string.task_go_comment))) {
                HomeTools.toComment(getActivity());
            }
        }
    };
}
