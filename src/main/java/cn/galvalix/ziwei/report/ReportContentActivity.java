/*
 * Shows one report as a list built from a server reply, and lets the user share a rendered image
 * of it or send feedback. onCreate sets the layout, reads the intent extras, posts the request
 * once and may show a first-run guide. getReportData chooses parameters by report type, and for
 * one type a different endpoint. The reply comes back through the base handler to setMessage,
 * which dismisses the wait dialog and passes it to setReportData. That method wraps the JSON in
 * ReportData and fills the title and a ContentAdapter-backed list. Sharing checks the storage
 * permission, then renders the scroll view into a bitmap for a share dialog that is kept for
 * reuse.
 */
package cn.galvalix.ziwei.report;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseRecommendActivity;
import cn.galvalix.ziwei.main.dialog.FeedBackDialog;
import cn.galvalix.ziwei.report.adapter.ContentAdapter;
import cn.galvalix.ziwei.report.data.ReportData;
import cn.galvalix.ziwei.ui.GuideView;
import cn.galvalix.ziwei.ui.MKSharePictureDialog;
import cn.galvalix.ziwei.ui.MyListView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ReportContentActivity extends BaseRecommendActivity {

    /**
     * Message codes for the report reply and the feedback submission. Both come back through
     * handler and are routed in setMessage.
     */
    protected static final int HANDLER_CODE_Report = 1;
    private static final int HANDLER_CODE_FEEDBACK = 2;

    /**
     * Report type codes, sent to the server as type and used to choose extra request parameters.
     */
    public static final String ReportType = "ReportType";
    public static final int ReportType_King = 1;
    public static final int ReportType_YinYuan = 2;
    public static final int ReportType_GongZuo = 3;
    public static final int ReportType_ShiYe = 4;
    public static final int ReportType_LiuNian = 5;
    public static final int ReportType_LiuYue = 7;
    public static final int ReportType_YingYuan = 9;
    public static final int ReportType_Friend = 10;
    public static final int ReportType_BaoBao = 11;
    public static final int ReportType_DaYun = 12;
    public static final int ReportType_JianKang = 13;
    public static final int ReportType_CaiFu = 14;
    public static final int ReportType_ShiYeGongZuo = 15;
    public static final int ReportType_BiZhiBiDong = 16;
    public static final int ReportType_PoFuChan = 17;
    public static final int ReportType_XueYeKaoShi = 18;

    /**
     * Intent extra keys read in initData.
     */
    public static final String ReportContactId = "ReportContactId";
    public static final String ReportOfYear = "ReportOfYear";
    public static final String ReportDaYun = "ReportDaYun";
    public static final String ReportLiuYue = "ReportLiuYue";
    public static final String ReportQuestionId = "ReportQuestionId";
    public static final String ReportOfMine = "IsMine";
    /**
     * Optional extra. When non-empty it is sent as scdLunarBirthday with every report request, the
     * question endpoint included.
     */
    private String diPanBirthday;

    private String _ContactId;
    private int _LiuNian;
    private int _DaYunIndex;
    private String _LiuYueMonth;//流月月份
    private String _QuestionID;//问题id
    private int _ReportType;
    /**
     * Further type codes outside the ReportType_ set. None matches a case in getReportData, so
     * they take the default branch and send a contactId.
     */
    public static final int Parents = 21;
    public static final int PeiOu_Parents = 22;
    public static final int LEADER = 24;//上司
    public static final int SUBORDINATE = 25;//下属
    public static final int PARTNER = 26;//合作伙伴
    public static final int COLLEAGUE = 27;//同事
    public static final int CUSTOMER = 28;//员工/客户
    public static final int BROANDSIS = 31; // 兄弟姐妹
    public static final int RELATIONSHIP = 30; // 感情
    public static final int TEACHER = 32; // 老师
    public static final int STUDENT = 33; // 学生
    public static final int Chongwu = 34; // 宠物
    private ReportData mReportData;
    private ScrollView scrollView;
    protected boolean isMine;

    /**
     * Request code for the storage permission request made in checkPermission.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        // Intent data has to be read before getReportData, because the request parameters come
        // from those fields.
        super.onCreate(bundle);
        setContentView(R.layout.layout_report_content);
        diPanBirthday= getIntent().getStringExtra("diPanBirthday");
        initView();
        initData();
        getReportData();
        showGuideDialog();
    }

    private void initView(){
        scrollView= (ScrollView) findViewById(R.id.contentFx);
        hideView(R.id.report_exmple);
        hideView(R.id.feedback_write_btn);
        setClick(R.id.feedback_write_btn);
        ((TextView)findViewById(R.id.com_share)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.com_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Below Android 6.0 the share opens directly, without a runtime permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //自Android 6.0开始需要打开存储权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                // When the permission is not granted, only the request is made and the share is
                // not opened here. The rationale toast comes first when the system asks for one.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            }else{
              shopShare();
            }
        } else {
            shopShare();
        }
    }

    private void shopShare() {
        // The dialog and its bitmap are built once and then reused, so later shares show the
        // screen as it looked at the first share.
        if (sharePictureDialog == null) {
            sharePictureDialog = new MKSharePictureDialog(this, FenXiangView());
        }
        sharePictureDialog.show();
    }


    MKSharePictureDialog sharePictureDialog;
    private Bitmap FenXiangView(){
        // Each child also gets a white background, and this stays on screen after the capture.
        int height=0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }
        // Example: a 1080 px wide scroll view whose children sum to 3000 px gives a 1080 by 1000
        // bitmap. Drawing is clipped to that size, and the half scale returns 540 by 500. RGB_565
        // has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height / 3, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        Matrix matrix=new Matrix();
        matrix.setScale(0.5f,0.5f);
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }

    protected void initData() {
        // Missing extras give -1 for the type and daYun index, a fixed default year for liuNian,
        // and null for the strings.
        _ReportType = getIntent().getIntExtra(ReportType, -1);
        _ContactId = getIntent().getStringExtra(ReportContactId);//联系人ID
        _LiuNian = getIntent().getIntExtra(ReportOfYear, 2017);
        _DaYunIndex = getIntent().getIntExtra(ReportDaYun, -1);
        _LiuYueMonth = getIntent().getStringExtra(ReportLiuYue);
        _QuestionID = getIntent().getStringExtra(ReportQuestionId);
        isMine = getIntent().getBooleanExtra(ReportOfMine, false);
    }

    protected void getReportData() {
        // The wait dialog is dismissed only when a HANDLER_CODE_Report message arrives.
        showWaitDialog();
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // For another person's report, the default parameters are replaced with a single fixed
        // userId.
        if (!isMine) {
            params.clear();
            params.add(new BasicNameValuePair("userId", "339344"));
        }
        String url = "https://api.report.example/baogao/getReport";
        params.add(new BasicNameValuePair("type", _ReportType + ""));
        if (!TextUtils.isEmpty(diPanBirthday)){
            params.add(new BasicNameValuePair("scdLunarBirthday",diPanBirthday));
        }
        // LiuNian adds liuNian, LiuYue adds liuNian and liuYue, and DaYun adds daYun. The question
        // type switches endpoint and returns early. Every other type, the relation codes included,
        // sends contactId.
        switch (_ReportType) {
            case ReportType_LiuNian:
                params.add(new BasicNameValuePair("liuNian", _LiuNian + ""));
                break;
            case ReportType_LiuYue:
                params.add(new BasicNameValuePair("liuNian", _LiuNian + ""));
                params.add(new BasicNameValuePair("liuYue", _LiuYueMonth + ""));
                break;
            case ReportType_DaYun:
                params.add(new BasicNameValuePair("daYun", _DaYunIndex + ""));
                break;
            case ReportType_BiZhiBiDong:
                params.add(new BasicNameValuePair("questionId", _QuestionID));
                HttpHandler.httpPost("https://api.report.example/baogao/getReportQuestionAnswer", params, handler, HANDLER_CODE_Report);
                return;
            default:
                if (!TextUtils.isEmpty(_ContactId)) {
                    params.add(new BasicNameValuePair("contactId", _ContactId));
                }else{
                    // With no contactId extra, getContactId supplies one.
                    params.add(new BasicNameValuePair("contactId", getContactId()));
                }
                break;
        }
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Report);
    }

    private String getContactId(){
        // Only when viewing another person's report do three types get fixed contact ids.
        // Otherwise the intent value is returned as it is, possibly null or empty.
        String contactId=_ContactId;
        if (!isMine) {
            switch (_ReportType) {
                case ReportType_YingYuan:
                    contactId="848512";
                    break;
                case ReportType_Friend:
                    contactId="848511";
                    break;
                case ReportType_BaoBao:
                    contactId="848508";
                    break;
            }
        }
      return contactId;
    }

    protected void setReportData(String data) {
        HttpResult result = new HttpResult(data);
        // A failed reply leaves the screen unchanged, apart from the wait dialog that setMessage
        // has already dismissed.
        if (result.isOK) {
            mReportData = new ReportData(result.JsonBody);
            initAllView();
        }
    }

    private void initAllView() {
        // report_exmple is hidden in both branches. Only the feedback button depends on isMine.
        if (!isMine) {
            hideView(R.id.report_exmple);
            hideView(R.id.feedback_write_btn);
        } else {
            hideView(R.id.report_exmple);
            showView(R.id.feedback_write_btn);
        }
        initTitle();
        initListView();
    }

    private void initTitle() {
        if (mReportData != null)
            setStringToView(mReportData.title, R.id.title);
    }

    private void initListView() {
        // Header and footer are uninflated ViewStubs, which take no space. They are added on every
        // call, so this works as long as there is one reply per onCreate.
        MyListView listView = (MyListView) findViewById(R.id.list);
        ViewStub headerView = new ViewStub(this);
        listView.addHeaderView(headerView);
        ViewStub footerView = new ViewStub(this);
        listView.addFooterView(footerView);
        ContentAdapter adapter = new ContentAdapter(mReportData.allReportItem, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId) {
            case R.id.feedback_write_btn:
                // The button that opens this dialog is only shown when isMine is true.
                FeedBackDialog._Create(getActivity());
                break;
        }
        super.onClickInActivity(viewId);
    }

    @Override
    protected void setMessage(Message message) {
        switch (message.what) {
            case HANDLER_CODE_Report:
                dismissWaitDialog();
                setReportData(message.obj.toString());
                break;
            case HANDLER_CODE_FEEDBACK:
                // The success toast is shown for any feedback reply. Its content is not parsed.
                UITools.showToast("反馈成功");
                break;
        }
        super.setMessage(message);
    }

    private void showGuideDialog() {
        // The preference flag is set before the guide opens, so the guide stays suppressed even if
        // the app closes while it is showing.
        if (getReportGuide())
            return;
        setReportOver();
        final GuideView guide = GuideView.createSureDialog(getActivity(), R.drawable.guide_report_callback);
        guide.show();
        // The second guide opens when the first is dismissed, so the two appear one after the
        // other.
        guide.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GuideView
                        .createSureDialog(getActivity(), R.drawable.guide_report_wirte)
                        .show();
            }
        });
    }

    private static final String GuideDialog = "GuideDialog";

    private static boolean getReportGuide() {
        return AppData.getSharedPreferences().getBoolean(GuideDialog, false);
    }

    private static void setReportOver() {
        // apply writes to disk asynchronously, but the in-memory preferences show the flag at
        // once.
        AppData.getSharedPreferences().edit().putBoolean(GuideDialog, true).apply();
    }

    public void reportFeedBack(String contentId, String feedBack) {
        String url = "https://api.report.example/baogao/submitBaoGaoFeedBack";
        // Unlike getReportData, this always keeps the default parameters, whatever isMine is.
        List<BasicNameValuePair> pairs = HttpHandler.getDefultParams();
        pairs.add(new BasicNameValuePair("contentId", contentId));
        pairs.add(new BasicNameValuePair("feedBack", feedBack));
        HttpHandler.httpPost(url, pairs, handler, HANDLER_CODE_FEEDBACK);
    }
}
