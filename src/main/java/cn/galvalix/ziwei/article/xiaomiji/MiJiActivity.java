/*
 * Shows one article's images and title and sells access to its answer, which replaces the second
 * image once obtained. The intent's article id drives setArticleId. It posts the image request,
 * whose reply setMessage routes to setArticleDetail, and it also posts the detail request. Tapping
 * the second image goes through toPay: a cached answer is shown at once, a diamond VIP requests it
 * directly, and other users get a pay dialog that checks the balance against 10. The answer reply
 * comes back through setAnswer, and sharing opens a picture dialog for the first image after a
 * storage permission check.
 */
package cn.galvalix.ziwei.article.xiaomiji;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.MiJiSharePictureDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiJiActivity extends BaseActivity {
    /**
     * Reply codes: 1 for the image request in setArticleId and 2 for the answer in getAnswer, both
     * dispatched in setMessage.
     */
    private static final int HANDLER_CODE_MiJi = 1;
    private static final int HANDLER_CODE_An = 2;
    MiJiSharePictureDialog sharePictureDialog;
    /**
     * Intent extra key for the article id; initData reads it as an int and falls back to -1 when
     * it is absent.
     */
    public static final String ArticleId = "articleId";
    private ImageView iv_login_flag;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miji_layout);
        initView();
        initData();
    }

    /**
     * Article id kept for getAnswer, which takes no argument of its own.
     */
    private int _articleId;

    private void initData() {
        _articleId = getIntent().getIntExtra(ArticleId, -1);
        setArticleId(_articleId);

    }

    /**
     * Title from the article reply, used as the pay dialog's title in toPay; it stays null until
     * that reply has arrived.
     */
    private String strTitle;

    private void initView() {
        setClick(R.id.image_2);
        setClick(R.id.paipan);
        setClick(R.id.com_share);
        reGetTianGongGongBi();
        iv_login_flag = (ImageView) findViewById(R.id.iv_login_flag);
        scroll = (ScrollView) findViewById(R.id.scroll);
        // The flag image is visible only when the current user's pk id equals this fixed value,
        // and gone otherwise.
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            iv_login_flag.setVisibility(View.VISIBLE);
        } else {
            iv_login_flag.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_MiJi:// 小秘籍图片
                // The image-request reply is parsed as a full detail: images, the viewed flag, the
                // answer and the title.
                setArticleDetail(msg.obj.toString());
                break;
            case HANDLER_CODE_An:// 请求答案
                setAnswer(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    @Override
    protected void onClickInActivity(int id) {
        if (id == R.id.paipan) {
            Intent intent = new Intent(this, MingPanActivity.class);
            // Passes MingPanActivity.PAIPAN_XianTian under the PaipanActivity extra.
            intent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            startActivity(intent);
        } else if (id == R.id.image_2) {
            toPay();
        } else if (id == R.id.com_share) {
            checkPermission();
        }
        super.onClickInActivity(id);
    }
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the share dialog opens only once storage permission is held;
            // otherwise the permission is requested with code 1.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //未开启存储权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                try {
                    showShareDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                showShareDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void showShareDialog() {
        // The dialog is created once and reused. It receives the shareImage string held at
        // creation, so a later change to the shareImage field does not reach an existing dialog.
        if (sharePictureDialog == null) {
            sharePictureDialog = new MiJiSharePictureDialog(MiJiActivity.this, shareImage);
        }
        sharePictureDialog.show();
    }

    /**
     * True when the article reply marked the answer as viewed; answer then holds the text from
     * that same reply, so toPay can show it without a request.
     */
    private boolean isPay = false;
    private String answer = null;

    private void toPay() {
        if (isPay) {// 直接查看答案
            setAnswerStr(answer);
        } else if (UserInfo.getInstance().isDiamondVIP()) {// 钻石VIP
            getAnswer();
        } else {
            // The price label is "10" followed by the mine_tianbi string, because int + String
            // concatenates.
            ReportCenterDialogView rcdView = ReportCenterDialogView.create(MiJiActivity.this, ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi, strTitle, 10 + getResources().getString(R.string.mine_tianbi), null, null, null, null);
            rcdView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
                @Override
                public void clickTianBi() {
                    // The balance must cover the same 10 shown on the label; for example, a
                    // balance of 9 opens the recharge prompt instead of requesting the answer.
                    if (UserInfo.getInstance().getTianGongGongBi() >= 10) {
                        getAnswer();
                    } else {
                        toVip();
                    }
                }

                @Override
                public void clickExples() {

                }
            };
        }
    }

    private void toVip() {
        DialogView mDialog = DialogView.createSureAndCancelDialog(MiJiActivity.this, getResources().getString(R.string.tips), getResources().getString(R.string.tianbi_un_enough_buy),
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
        // Only the sure button gets a listener, and it opens ChargeActivity.
        mDialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intenttmp = new Intent(MiJiActivity.this, ChargeActivity.class);
                startActivity(intenttmp);
            }
        });
        mDialog.show();
    }

    private void setAnswerStr(String answer) {
        TextView text_content = (TextView) findViewById(R.id.text_content);
        View view = findViewById(R.id.image_2);
        // image_2 is hidden because the answer text takes its place; this also removes the tap
        // target that leads to toPay.
        view.setVisibility(View.GONE);
        text_content.setVisibility(View.VISIBLE);
        // The shown text is the announce_answer_text string, a line break, then the answer.
        String text = getResources().getString(R.string.announce_answer_text) + "\n" + answer;
        text_content.setText(text);
    }

    /**
     * @param articleId 设置图片
     */
    public void setArticleId(int articleId) {
        List<NameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("articleId", "" + articleId));
        HttpHandler.httpPost("https://api.fortune.example/home/getXiaoMiJiImage", params, handler, HANDLER_CODE_MiJi);
        getArticleDetail(articleId);
    }

    /**
     * @param articleId 获得文章详情
     */
    private void getArticleDetail(int articleId) {
        // Posts c=article and a=detail with the account and article ids; its reply uses message
        // code -1, which this class's setMessage does not handle.
        HttpHandler.httpPostOnBaseUrl(new String[]{"c", "a", "accountId", "articleId"},
                new String[]{"article", "detail", UserInfo.getInstance().getAcountId(), "" + articleId}, handler, -1);
    }

    private void setArticleDetail(String json) {
        HttpResult JsonResult = new HttpResult(json);
        if (JsonResult.isOK) {
            setJSONArrayImage(JsonResult.JsonBody.optJSONArray("images"));
            // A viewed value of "Y" marks the answer as paid; a missing field defaults to "" and
            // counts as not paid.
            isPay = JsonResult.JsonBody.optString("viewed", "").equals("Y") ? true : false;
            if (isPay) {
                answer = JsonResult.JsonBody.optString("answer");
            }
            setTitle(JsonResult.JsonBody.optString("title", ""));
        }

    }

    private String shareImage;
    private void setTitle(String strTitle) {
        this.strTitle = strTitle;
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(strTitle);
    }

    private void setJSONArrayImage(JSONArray arrayImage) {
        int size = arrayImage.length();
        for (int i = 0; i < size; i++) {
            // Only the first two images are used: index 0 fills image_1 and becomes the share
            // image, and index 1 fills image_2. With three URLs, for example, the loop stops at i
            // = 2.
            if (i > 1)
                break;
            if (i == 0) {
                ImageView image = (ImageView) findViewById(R.id.image_1);
                AppData.displayDownloadImageNoOptions(arrayImage.optString(i), image);
                shareImage = arrayImage.optString(i);
                Log.e("MiJiLog",shareImage);
            } else if (i == 1) {
                ImageView image_2 = (ImageView) findViewById(R.id.image_2);
                AppData.displayDownloadImageNoOptions(arrayImage.optString(i), image_2);
            }
        }
    }

    private void getAnswer() {
        List<NameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("articleId", "" + _articleId));
        HttpHandler.httpPost("https://api.fortune.example/home/getXiaoMiJiAnswer", params, handler, HANDLER_CODE_An);
    }

    private void setAnswer(String json) {
        HttpResult JsonResult = new HttpResult(json);
        if (JsonResult.isOK) {
            try {
                // The answer text is the top-level body field of the raw reply, read as a string.
                setAnswerStr(new JSONObject(json).optString("body"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure the error toast is chosen by the reply's result code.
            ErrorCode.ShowErrorToast(JsonResult.aResultCode);
        }
        // Runs after every answer reply, whether it succeeded or not.
        reGetTianGongGongBi();

    }
}
