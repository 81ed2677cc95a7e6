/*
 * Shows the introduction page for one report type. onCreate reads the type, contact and period
 * extras, then posts two requests whose replies return through setMessage on the shared handler:
 * one fills the title, summary, buttons and cover-flow images, the other lists recent buyers. A
 * button of type 1 opens the report, and other types start ChargeActivity. A successful payment
 * comes back through onActivityResult, where the button type kept in tagFlag decides between
 * redeeming a package and closing. Once all images load, the cover flow advances every 5 seconds
 * until onDestroy stops it.
 */
package cn.galvalix.ziwei.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.ParentsEvent;
import cn.galvalix.ziwei.event.PaySuccessEvent;
import cn.galvalix.ziwei.event.RefreshReportEvent;
import cn.galvalix.ziwei.main.login.OtherUserInfoObject;
import cn.galvalix.ziwei.main.ui.IconImageSpan;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.report.tools.RateTools;
import cn.galvalix.ziwei.ui.IndexView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.RoundImageView;

import com.dolphinwang.imagecoverflow.CoverFlowView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportIntroduceActivity extends BaseActivity {

    /**
     * Button types sent by the server in each button's type field; toCharge maps each one to the
     * CHARGE_TYPE extra that ChargeActivity receives.
     */
    public static final int SHY_YE_GONG_ZUO_CHONG_ZHI = 23;
    public static final int YIN_YUAN_JIN_NANG_CHONG_ZHI = 24;
    public static final int CAI_FU_CHONG_ZHI = 22;
    public static final int DA_YUN_CHONG_ZHI = 20;
    public static final int LIUYUE_CHONGZHI = 12;
    public static final int LIUNIAN_CHONGZHI = 8;
    public static final int ChongZhi = 25;
    public static final int ZUANSHI_CHONGZHI = 9;
    public static final int XUE_YE_KAO_SHI = 26;
    /**
     * Intent extra keys read by initData.
     */
    public static final String ReportType = "ReportType";
    public static final String ContactId = "ContactId";
    public static final String DaYun_Index = "daYun";
    public static final String LiuNian_Index = "liuNian";
    public static final String LiuYue_Index = "liuYue";
    /**
     * The what codes that tell setMessage which request a reply belongs to.
     */
    private final static int HANDLER_CODE_Data = 1;
    private final static int HANDLER_CODE_GetBuyUser = 2;
    private final static int HANDLER_CODE_UsePackage = 3;
    private String _ContactId;
    private int _ReportType, _DaYun, _LiuNian;
    private String _LiuYue;
    private TextView tv_buy_number;
    private RecyclerView rv_head;
    private LinearLayout ll_buy;
    private ReportUserAdapter reportUserAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run first because getData and setRateText read the fields it fills; views
        // are looked up here, before any reply can arrive, since replies are delivered later
        // through the handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_introduce_layout);
        EventBus.getDefault().register(this);
        initData();
        getData();
        initView();
        getBuyReportUser();
        setRateText();
    }
    private void initView(){
        mCoverFlowView = (CoverFlowView) findViewById(R.id.coverflow);
        mCoverFlowView.setCoverFlowListener(listener);
        mCoverFlowView.setOnTouchListener(onTouchListener);
        tv_buy_number=(TextView) findViewById(R.id.tv_buy_number);
        rv_head=(RecyclerView) findViewById(R.id.rv_head);
        ll_buy=(LinearLayout) findViewById(R.id.ll_buy);
        reportUserAdapter=new ReportUserAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head.setLayoutManager(mLayoutManager);
        rv_head.setAdapter(reportUserAdapter);
    }

    private void setRateText() {
        TextView tv = (TextView) findViewById(R.id.rate_text);
        // The rate text is sized 5 pixels larger than the view's own text size.
        tv.setText(RateTools.getAllTypeRateByType(getActivity(),_ReportType,tv.getTextSize()+5));
    }

    private void initData() {
        // Defaults when extras are missing: report type 4, _DaYun 0, and _LiuNian the current year
        // from Tools.getYear.
        _ReportType = getIntent().getIntExtra(ReportType, 4);
        _DaYun = getIntent().getIntExtra(DaYun_Index, 0);
        _LiuNian=getIntent().getIntExtra(LiuNian_Index, Tools.getYear());
        _LiuYue=getIntent().getStringExtra(LiuYue_Index);
        _ContactId=getIntent().getStringExtra(ContactId);
    }

    private void getData() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("reportType", getReportTypeForIntrduce()));
        params.add(new BasicNameValuePair("contactId", _ContactId));

        // Only the period-based types send their period: type 12 adds daYun, type 5 adds liuNian,
        // and type 7 adds both liuYue and liuNian; every other type sends just reportType and
        // contactId.
        switch (_ReportType) {
            case 12:
                params.add(new BasicNameValuePair("daYun", _DaYun + ""));
                break;
            case 5:
                params.add(new BasicNameValuePair("liuNian", _LiuNian + ""));
                break;
            case 7:
                params.add(new BasicNameValuePair("liuYue", _LiuYue + ""));
                params.add(new BasicNameValuePair("liuNian", _LiuNian + ""));
                break;
        }

        HttpHandler.httpPost("https://api.fortune.example/baogao/getTaoCanJieShao", params, handler, HANDLER_CODE_Data);
    }

    private void getBuyReportUser() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Buyers are looked up by the same mapped type as the introduction, so types 9, 10, 11, 21
        // and 22 share one buyer list.
        params.add(new BasicNameValuePair("type", getReportTypeForIntrduce()));
        HttpHandler.httpPost("https://api.fortune.example/comm/getBuyReportUser", params, handler, HANDLER_CODE_GetBuyUser);
    }


    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Any flow that posts PaySuccessEvent closes this page, including the post made by
        // paySuccessReulst in this class.
        finish();
    }


    // These report types share the introduction of type 9
    private String getReportTypeForIntrduce(){
        // Example: type 22 is sent as "9", while type 12 is sent unchanged as "12".
        if(_ReportType==11
        ||_ReportType==10
        ||_ReportType==9
        ||_ReportType==22
        ||_ReportType==21){
            return "9";

        }
        return _ReportType + "";
    }

    private void setIntroduceData(String json) {

        HttpResult hr = new HttpResult(json);
        // A failed result leaves the page as laid out; an exception while filling the views shows
        // a toast and closes the page.
        if (hr.isOK) {
            try {
                setTitle(hr.JsonBody.optString("title"));
                setSubContent(hr.JsonBody.optString("summarize"));
                setImageButton(hr.JsonBody.optJSONArray("buttons"));
                setImages(hr.JsonBody.optJSONArray("images"));
            } catch (Exception e) {
                UITools.showToast("网络异常，请稍后重试！");
                finish();
                e.printStackTrace();
            }
        }

    }

    private void setTitle(String title) {
        setStringToView(title, R.id.title);
    }

    private void setSubContent(String subcontent) {
        // A single icon span covers all three placeholder characters, so the tip icon stands in
        // front of the summary, which is appended after a space.
        SpannableStringBuilder builder = new SpannableStringBuilder("XXX");
        final Drawable drawable = MainApplication.getInstance().getResources().getDrawable(R.drawable.report_intrudoce_tip);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.setSpan(new IconImageSpan(drawable, 1), 0, builder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" " + subcontent);
        TextView tv = (TextView) findViewById(R.id.subcontent);
        tv.setText(builder);
    }

    private void setImageButton(JSONArray jsonArray) {
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flowlayout_imagebuttons);
        // Old buttons are removed first so that a repeated reply does not duplicate them.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            View v = inflater.inflate(R.layout.report_introduce_imagebutton_item, null);
            RoundImageView riv = (RoundImageView) v.findViewById(R.id.image);
            ImageLoad.loadImage(this, Tools.getImagePathWithoutWH(jo.optString("image")), riv);
            v.setOnClickListener(onImageClickListener);
            // The button type is stored as an Integer tag and read back in onImageClickListener.
            v.setTag(jo.optInt("type"));
            // The first button from the server is still added but never shown.
            if (i == 0) {
                v.setVisibility(View.GONE);
            }
            flowLayout.addView(v);
        }
    }

    private void toReport(boolean isFree) {
        // Only a free opening closes this page afterwards; the button path passes false, so the
        // page stays open.
        ReportTools.toReport(getActivity(), null, _ReportType, true, isFree, _ContactId, _DaYun, _LiuNian, _LiuYue);
        if (isFree) {
            finish();
        }
    }

    private void toCharge(int type) {
        Log.d("toCharge", "toCharge: "+type);
        Intent intent = new Intent(this, ChargeActivity.class);
        // Types not listed here start ChargeActivity without a CHARGE_TYPE extra. Period types
        // also pass their period: _DaYun for type 20, the year for type 8, and the year and month
        // for type 12.
        if (type == ZUANSHI_CHONGZHI) {
            intent.putExtra("CHARGE_TYPE", 1);
        } else if (type == CAI_FU_CHONG_ZHI) {
            intent.putExtra("CHARGE_TYPE", 14);
        } else if (type == DA_YUN_CHONG_ZHI) {
            intent.putExtra("CHARGE_TYPE", 12);
            intent.putExtra("DaYun", _DaYun);
        } else if (type == LIUNIAN_CHONGZHI) {
            intent.putExtra("CHARGE_TYPE", 5);
            intent.putExtra("TimeYear", _LiuNian);
        } else if (type == LIUYUE_CHONGZHI) {
            intent.putExtra("CHARGE_TYPE", 7);
            intent.putExtra("TimeYear", _LiuNian);
            intent.putExtra("TimeMonth", _LiuYue);
        } else if (type == YIN_YUAN_JIN_NANG_CHONG_ZHI) {
            intent.putExtra("CHARGE_TYPE", 2);
        }else if(type==SHY_YE_GONG_ZUO_CHONG_ZHI){
            intent.putExtra("CHARGE_TYPE", 15);
        }
        else if(type==XUE_YE_KAO_SHI){
            intent.putExtra("CHARGE_TYPE", 18);

        }
        else if(type==ChongZhi){
           // Button type 25 is resolved by report type: report 13 charges with type 13, and any
           // other report with type 4.
           if(_ReportType==13){
            intent.putExtra("CHARGE_TYPE", 13);

           }
           else {
               intent.putExtra("CHARGE_TYPE", 4);

           }

        }

        // Request code 10902 is the one onActivityResult checks.
        startActivityForResult(intent, 10902);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10902) {
            // Only a result carrying PayIsSuccess set to true continues; a missing intent or a
            // false flag leaves the page open.
            if (data != null && data.getBooleanExtra("PayIsSuccess", false)) {
                paySuccessReulst();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void paySuccessReulst() {
        // tagFlag holds the last tapped button type; only type 25 leads to package redemption, and
        // only when the report type is not 13. This activity is itself registered on EventBus, so
        // the posted event also reaches its own onPaySuccessEvent.
        if (tagFlag == 25) {
            EventBus.getDefault().post(new PaySuccessEvent());
            if(_ReportType!=13) {
                useTaoCan();
            }
            else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void useTaoCan() {
        // The progress dialog is dismissed in setMessage when the reply arrives.
        MainApplication.getInstance().showProgressDialog(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", _ContactId));
        // Only report type 29 sends its type; all other types send just the contact.
        if(_ReportType==29) {
            params.add(new BasicNameValuePair("reportType", _ReportType + ""));
        }
        HttpHandler.httpPost("https://api.fortune.example/hepan/usePackage", params, handler, HANDLER_CODE_UsePackage);
    }


    @Override
    protected void setMessage(Message msg) {
        // The dialog is dismissed for every reply code, not just the package reply.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Data:
                setIntroduceData(msg.obj.toString());
                break;
            case HANDLER_CODE_GetBuyUser:
                setBuyReportUser(msg.obj.toString());
                break;
            case HANDLER_CODE_UsePackage:
                // The page closes after the package reply whether or not it succeeded.
                setUseTaoCan((msg.obj.toString()));
                finish();
                break;
        }
        super.setMessage(msg);
    }

    private void setUseTaoCan(String json) {
        HttpResult hr = new HttpResult(json);
        if (hr.isOK) {
            // On success, report lists are told to refresh; report 29 then posts ParentsEvent, and
            // every other type opens ReportContentActivity as the user's own report.
            EventBus.getDefault().post(new RefreshReportEvent());
            if(_ReportType==29) {
                EventBus.getDefault().post(new ParentsEvent());
            }
            else {
                Intent intent = new Intent(this, ReportContentActivity.class);
                intent.putExtra("ReportType", _ReportType);
                intent.putExtra("IsMine", true);
                intent.putExtra("ReportContactId", _ContactId);
                startActivity(intent);
            }
        }

    }

    private View.OnClickListener onImageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast is to the boxed Integer set by setImageButton; tagFlag keeps it for
            // paySuccessReulst.
            int type = (Integer) v.getTag();
            tagFlag = type;
            if (type == 1) {
                toReport(false);
            } else {
                toCharge(type);
            }
        }
    };

    /**
     * Stays -1 until the first button tap.
     */
    int tagFlag = -1;

    private void setImages(JSONArray jsonArray) {
        ArrayList<String> imgList = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            imgList.add(Tools.getImagePathWithoutWH(jsonArray.optString(i)));
        }

        setImageAdapter(imgList);
    }

    private CoverFlowView<IntroduceCoverFlowAdapter> mCoverFlowView;

    private IntroduceCoverFlowAdapter mAdapter;
    private ArrayList<String> imagePaths = new ArrayList<String>();

    private void setImageAdapter(ArrayList<String> imgList) {
        // Only the first image list builds the adapter; a later list replaces imagePaths, which
        // sets the dot count, but the adapter keeps its first images.
        imagePaths = imgList;
        if (mAdapter == null) {
            mAdapter = new IntroduceCoverFlowAdapter(imgList);
            // The adapter is not attached to mCoverFlowView here; loadListener attaches it once
            // every image has loaded.
            mAdapter.loadAllImage();
            mAdapter.mLoadListener = loadListener;
        }
    }

    private IntroduceCoverFlowAdapter.LoadListener loadListener = new IntroduceCoverFlowAdapter.LoadListener() {
        @Override
        public void setLoadComplete(boolean isLoadComplete) {
            if (isLoadComplete) {
                mCoverFlowView.setAdapter(mAdapter);
                // Starts at the first image, with the index dots kept in step.
                mCoverFlowView.setSelection(0);
                updateIndexView(0);
                // Starts the 5-second loop; the runnable re-posts itself until onDestroy removes
                // it from handlerCoverFlow.
                handlerCoverFlow.postDelayed(runnable, 5000);
            }
        }
    };


    private void updateIndexView(int index) {
        IndexView indexView = (IndexView) findViewById(R.id.index_view);
        // The dot count comes from imagePaths, the latest list passed to setImageAdapter.
        indexView.setAllIndexCount(imagePaths.size());
        indexView.setCurrentIndex(index);
    }

    private CoverFlowView.CoverFlowListener<IntroduceCoverFlowAdapter> listener = new CoverFlowView.CoverFlowListener<IntroduceCoverFlowAdapter>() {
        @Override
        public void imageOnTop(
                CoverFlowView<IntroduceCoverFlowAdapter> view,
                int position, float left, float top, float right, float bottom) {
            // Moves the dots to the image that reached the front, whether it was moved by a swipe
            // or by the runnable.
            updateIndexView(position);
        }

        @Override
        public void topImageClicked(
                CoverFlowView<IntroduceCoverFlowAdapter> view, int position) {

        }

        @Override
        public void invalidationCompleted() {

        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the cover flow's own handling.
            return false;
        }
    };



    @Override
    public void finish() {
        super.finish();
        // Drops every message and callback still queued on handler, so replies already queued when
        // the page closes are not handled.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handlerCoverFlow = new Handler();
    // Advances the cover flow to the next image every 5 seconds
    private Runnable runnable = new Runnable() {
        @Override
        public void run(){
            // An empty cover flow ends the loop, since no new post is made.
            if(mCoverFlowView.getItemCount()==0){
                return;
            }
            // The index wraps round: with 3 images and image 2 on top, the next index is (2 + 1) %
            // 3 = 0.
            int nextIndex = (mCoverFlowView.getTopImageIndex() + 1)
                    % mCoverFlowView.getItemCount();
            mCoverFlowView.setSelection(nextIndex);
            handlerCoverFlow.postDelayed(this, 5000);
        }
    };
    private List<OtherUserInfoObject> reportUserObjects=new ArrayList<>();
    @SuppressLint("SetTextI18n")
    private void setBuyReportUser(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            // A missing body or an empty buyer list returns without touching the buyer views.
            if(result.JsonBody==null){
                return;
            }
            String totalSize=result.JsonBody.optString("totalSize") ;
            JSONArray jsonArray=result.JsonBody.optJSONArray("basicUser");
            if(jsonArray==null||jsonArray.length()<=0){
                return;
            }
            int length=jsonArray.length();
            reportUserObjects=new ArrayList<>();
            for (int i = 0; i <length ; i++) {
                JSONObject jo=jsonArray.optJSONObject(i);
                reportUserObjects.add(new OtherUserInfoObject(jo));
            }
            ll_buy.setVisibility(View.VISIBLE);
            rv_head.setVisibility(View.VISIBLE);
            // Shows the server's totalSize text followed by the purchased suffix; for example, 120
            // becomes 120人已经购买.
            tv_buy_number.setText(totalSize+"人已经购买");
            reportUserAdapter.setReportUserObjects(reportUserObjects);
            reportUserAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the 5-second loop.
        handlerCoverFlow.removeCallbacks(runnable);
        // Pictures still loading would otherwise start the loop again after the page is gone.
        if(mAdapter != null){
            mAdapter.mLoadListener = null;
        }
        // The check avoids unregistering an object that is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
