/*
 * Shows a parent report that pairs the person passed in the launching Intent with a second contact
 * the user picks, then fetches and lists the report text. Control runs from the addRl tap to
 * MineHePanActivity (request 3), back through onActivityResult, which stores contactId2 and
 * enables okRl, then to getReportData, whose HTTP reply comes back through setMessage into
 * setReportData and the title and list views. Sharing renders the scroll content into a half-size
 * bitmap once storage permission is granted on API 23 and later. Two guide images are shown in
 * turn until a shared-preference flag is set.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseRecommendActivity;
import cn.galvalix.ziwei.databinding.LayoutParentReportContentBinding;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.dialog.FeedBackDialog;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.report.adapter.ContentAdapter;
import cn.galvalix.ziwei.report.data.ReportData;
import cn.galvalix.ziwei.ui.GuideView;
import cn.galvalix.ziwei.ui.MKSharePictureDialog;
import cn.galvalix.ziwei.ui.MyListView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fields filled in initData and onActivityResult feed getReportData; mReportData and
 * sharePictureDialog are replaced on each successful report load.
 */
public class ParentReportContentActivity extends BaseRecommendActivity implements View.OnClickListener {


    /**
     * Report type codes read from the ReportType extra and sent as the "type" form field; the
     * values are not consecutive, so compare by constant, not by range.
     */
    public final static int ReportType_King = 1;// 个人运势
    public final static int ReportType_YinYuan = 2;// 姻缘
    public final static int ReportType_GongZuo = 3;// 工作
    public final static int ReportType_ShiYe = 4;//事业
    public final static int ReportType_LiuNian = 5;// 流年
    public final static int ReportType_LiuYue = 7;//流月
    public final static int ReportType_YingYuan = 9;// 情感咨询
    public final static int ReportType_Friend = 10;// 择友指南
    public final static int ReportType_BaoBao = 11;// 宝爸宝妈
    public final static int ReportType_DaYun = 12;//大运点批
    public final static int ReportType_JianKang = 13;//健康点批
    public final static int ReportType_CaiFu = 14;//财富点批
    public final static int ReportType_ShiYeGongZuo = 15;//事业点批
    public final static int ReportType_BiZhiBiDong = 16;
    public final static int ReportType_PoFuChan = 17;

    public final static int ReportType_XueYeKaoShi = 18;//学业考试

    public final static int Parents = 21;//亲子沟通
    public final static int PeiOu_Parents = 22;
    public final static int LEADER = 24;//领导
    public final static int PARTNER = 26;//合作伙伴
    public final static int COLLEAGUE = 27;//同事
    public final static int SUBORDINATE = 25;//下属
    public final static int CUSTOMER = 28;//客户

    /**
     * Intent extra keys read in initData by a caller that launches this screen.
     */
    public static final String ReportQuestionId = "ReportQuestionId";
    public static final String ReportType = "ReportType";
    public static final String ReportContactId = "ReportContactId";
    public static final String ReportOfYear = "ReportOfYear";
    public static final String ReportLiuYue = "ReportLiuYue";
    public static final String ReportDaYun = "ReportDaYun";
    public static final String ReportOfMine = "IsMine";

    /**
     * otherUserId and typeNew come from the launching Intent and are forwarded to the picker;
     * contactId2 stays null until the picker returns a contact.
     */
    private String otherUserId, contactId2, typeNew;

    /**
     * Message "what" codes passed to HttpHandler.httpPost and routed in setMessage.
     */
    protected static final int HANDLER_CODE_Report = 1;
    private final static int HANDLER_CODE_FEEDBACK = 2;
    /**
     * Shared-preference key whose true value suppresses the guide images.
     */
    private static final String GuideDialog = "GuideDialog";
    private String _QuestionID;
    private int _ReportType;
    private String _ContactId;
    private int _DaYunIndex;
    private String _LiuYueMonth;
    private int _LiuNian;
    private ScrollView scrollView;
    private TextView com_share;
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    private ReportData mReportData;
    LayoutParentReportContentBinding binding;
    /**
     * Cached share dialog; setReportData nulls it so the next share recaptures the new report.
     */
    MKSharePictureDialog sharePictureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which attaches listeners through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_parent_report_content);
        initView();
        initData();

        showGuideDialog();

    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.contentFx);
        // The feedback button stays hidden until setReportData shows it for a loaded report.
        hideView(R.id.feedback_write_btn);
        setClick(R.id.feedback_write_btn);
        com_share = (TextView) this.findViewById(R.id.com_share);
        com_share.setVisibility(View.GONE);
        com_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                checkPermission();
            }
        });


        // okRl gets no listener here, so a report cannot be requested until onActivityResult has
        // set contactId2 and attached the listener.
        binding.addRl.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.addRl:
                // Request code 3 is the one onActivityResult checks for.
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "parentReport");
                intent.putExtra("otherUserId", otherUserId);
                intent.putExtra("typeNew", typeNew);
                startActivityForResult(intent, 3);
                break;
            // Returns the screen to its no-contact state: okRl loses its listener and turns gray,
            // and the report list and share button are hidden.
            case R.id.delete:
                binding.addIv.setVisibility(View.VISIBLE);
                binding.imgRight.setVisibility(View.GONE);
                binding.delete.setVisibility(View.GONE);
                binding.tvRight.setVisibility(View.GONE);
                com_share.setVisibility(View.GONE);

                binding.okRl.setOnClickListener(null);
                binding.okRl.setBackgroundResource(R.drawable.aradius19_gray);
                binding.listRl.setVisibility(View.GONE);
                break;
            case R.id.okRl:
                getReportData();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3 with result code 4 counts as a picked contact; any other result leaves
        // the screen unchanged.
        if (requestCode == 3 && resultCode == 4) {
            binding.listRl.setVisibility(View.GONE);
            contactId2 = data.getStringExtra("contactId");
            String name = data.getStringExtra("name");
            String avatar = data.getStringExtra("avatar");

            binding.addIv.setVisibility(View.GONE);
            binding.imgRight.setVisibility(View.VISIBLE);
            binding.delete.setVisibility(View.VISIBLE);
            binding.tvRight.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(this, avatar, binding.imgRight);
            binding.tvRight.setText(name);

            // Picking a contact is what makes okRl clickable and red.
            binding.okRl.setOnClickListener(this);
            binding.okRl.setBackgroundResource(R.drawable.aradius19_red);
        }
    }

    private void checkPermission() {
        // Runtime storage permission applies only from API 23; below that the share proceeds at
        // once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int writeSdcardPermission = ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeSdcardPermission != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast is shown alongside the request, not instead of it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                shopShare();
            }
        } else {
            shopShare();
        }
    }

    private void shopShare() {
        // The dialog and its bitmap are built on the first share after a report loads. Later
        // shares reuse that image until a new report arrives.
        if (sharePictureDialog == null) {
            // The bitmap is taken now from whatever the scroll view currently holds.
            sharePictureDialog = new MKSharePictureDialog(this, FenXiangView());
        }


        sharePictureDialog.show();
    }

    private Bitmap FenXiangView() {
        // Summing child heights gives the full content height rather than the visible viewport, so
        // the image covers the whole report. For example, one child 3000 px tall in a 1080 px wide
        // view gives a 1080×3000 bitmap, scaled below to 540×1500.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();

            // RGB_565 has no alpha channel, so a white background keeps transparent areas from
            // coming out black.
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        scrollView.draw(canvas);
        //缩放
        Matrix matrix = new Matrix();
        // Halving both sides keeps a quarter of the pixels; the true flag passed below turns on
        // filtering for smoother downscaling.
        matrix.setScale(0.5f, 0.5f);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }


    protected void initData() {
        Intent intent = getIntent();
        // A missing type gives -1 and a missing year gives 2017.
        _ReportType = intent.getIntExtra(ReportType, -1);
        _ContactId = intent.getStringExtra(ReportContactId);
        _LiuNian = intent.getIntExtra(ReportOfYear, 2017);
        _DaYunIndex = intent.getIntExtra(ReportDaYun, -1);
        _LiuYueMonth = intent.getStringExtra(ReportLiuYue);
        _QuestionID = intent.getStringExtra(ReportQuestionId);
        // isMine decides which request parameters getReportData sends.
        isMine = intent.getBooleanExtra(ReportOfMine, false);


        String localNames = getIntent().getStringExtra("localNames");
        binding.tvLeft.setText(localNames);
        ImageLoad.loadImage(this, getIntent().getStringExtra("otherUserPic"), binding.imgLeft);

        otherUserId = getIntent().getStringExtra("otherUserId");

        typeNew = getIntent().getStringExtra("typeNew");
    }

    protected boolean isMine;

    /**
     * When the report is not the user's own, the default parameters are dropped and only the
     * current user's id is kept; type, contactId and contactId2 are then appended. The reply
     * arrives as HANDLER_CODE_Report, where the wait dialog is dismissed.
     */
    protected void getReportData() {
        showWaitDialog();
        List<BasicNameValuePair> nvps = HttpHandler.getDefultParams();
        if (!isMine) {
            nvps.clear();
            nvps.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));//传用户ID
        }
        nvps.add(new BasicNameValuePair("type", _ReportType + ""));
        nvps.add(new BasicNameValuePair("contactId", _ContactId));
        nvps.add(new BasicNameValuePair("contactId2", contactId2));


        HttpHandler.httpPost("https://api.report.example/baogao/getReport", nvps, handler,
                HANDLER_CODE_Report);
    }

    /**
     * Returns _ContactId unless the report is not the user's own and its type is Friend, YingYuan
     * or BaoBao, in which case the fixed id from the matching case is returned.
     */
    private String getContactId() {
        if (!isMine)
            switch (_ReportType) {
                case ReportType_Friend:
                    return "848511";
                case ReportType_YingYuan:
                    return "848512";
                case ReportType_BaoBao:
                    return "848508";
            }
        return _ContactId;
    }

    /**
     * A failed result leaves the views as they were; the wait dialog has already been dismissed by
     * setMessage.
     */
    protected void setReportData(String data) {
        HttpResult result = new HttpResult(data);
        if (result.isOK) {
            binding.listRl.setVisibility(View.VISIBLE);
            showView(R.id.feedback_write_btn);
            com_share.setVisibility(View.VISIBLE);
            mReportData = new ReportData(result.JsonBody);
            // Clearing the cached dialog makes the next share capture this new report instead of
            // the previous one.
            sharePictureDialog = null;
            initAllView();
        }
    }

    private void initAllView() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        if (mReportData != null) {
            setStringToView(mReportData.title, R.id.title);
        }

    }

    /**
     * Empty ViewStubs serve as header and footer; mReportData is non-null here because only
     * setReportData calls this after building it.
     */
    private void initListView() {
        MyListView mListView = (MyListView) findViewById(R.id.list);
        ViewStub header = new ViewStub(this);

        mListView.addHeaderView(header);
        ViewStub footer = new ViewStub(this);
        mListView.addFooterView(footer);
        mListView.setAdapter(new ContentAdapter(mReportData.allReportItem, this));
    }


    /**
     * Handles the feedback button, then always passes the id on to the base class.
     */
    @Override
    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.feedback_write_btn:
                FeedBackDialog._Create(this.getActivity());
                break;
        }
        super.onClickInActivity(id);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Report:
                // The wait dialog is closed before parsing, so it is dismissed whether or not the
                // result is OK.
                dismissWaitDialog();
                setReportData(msg.obj.toString());
                break;
            case HANDLER_CODE_FEEDBACK:
                UITools.showToast("反馈成功");
                break;

        }
        super.setMessage(msg);
    }

    private void showGuideDialog() {
        if (getReportGuide())
            return;
        setReportOver();

        GuideView dialog = GuideView.createSureDialog(ParentReportContentActivity.this.getActivity(), R.drawable.guide_report_callback);
        dialog.show();
        // Dismissing the first guide image opens the second, giving a two-step sequence.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                GuideView.createSureDialog(ParentReportContentActivity.this.getActivity(), R.drawable.guide_report_wirte).show();
            }
        });
    }

    private static boolean getReportGuide() {
        SharedPreferences pref = AppData.getSharedPreferences();

        return pref.getBoolean(GuideDialog, false);
    }

    private static void setReportOver() {
        // apply writes the flag asynchronously, and later reads through the same preferences see
        // it at once.
        AppData.getSharedPreferences().edit()
                .putBoolean(GuideDialog, true).apply();
    }

    /**
     * @param contentId 对于内容标识
     * @param content   反馈内容
     */
    public void reportFeedBack(String contentId, String content) {// 评论
        // Posts the content id and feedback text with the default parameters; the reply comes back
        // as HANDLER_CODE_FEEDBACK, which setMessage answers with a success toast.
        List<BasicNameValuePair> nvps = HttpHandler.getDefultParams();
        nvps.add(new BasicNameValuePair("contentId", contentId));
        nvps.add(new BasicNameValuePair("feedBack", content));
        HttpHandler.httpPost("https://api.report.example/baogao/submitBaoGaoFeedBack", nvps,
                handler, HANDLER_CODE_FEEDBACK);
    }

}
