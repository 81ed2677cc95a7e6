/*
 * Shows a fortune slip for one contact, fetched from the server by contact id and laid out as
 * vertical text in the KaiTi font loaded from assets. onCreate inflates the layout, applies the
 * font, binds back and share, reads the contact id and only then posts the request. The reply
 * reaches setMessage and fills three text areas. The loaded typeface lives in the static
 * NameActivity._Typeface, which is set on create and cleared on destroy. Saving and sharing
 * capture the yinyuan_qian view, saving through its drawing cache.
 */
package cn.galvalix.ziwei.yinyuan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.ui.VerticalTextView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YinYuanQianActivity extends BaseActivity {

    /**
     * Message code that setMessage uses to recognise the slip reply.
     */
    private static final int HANDLER_CODE_YinYuanQian = 1; //获取缘份签
    /**
     * Intent extra key for the contact id; without it _ContactId stays null.
     */
    public static final String YinYuanContactId = "YinYuanContactId";

    /**
     * 缘份联系人ID
     */
    private String _ContactId;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.share:
                    showShareDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_yinyuanqian);
        // The font is kept in a static field on NameActivity, so setYinYuanQian can reuse it when
        // the reply arrives; onDestroy sets it back to null.
        NameActivity._Typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
        // Walks the inflated view group, so it has to follow setContentView.
        Tools.setTypefaceKaiTi((ViewGroup) findViewById(R.id.yinyaunqian_content_group),this);
        initClick();
        // initData has to come before getYinYuanQian, which sends _ContactId.
        initData();
        getYinYuanQian();

    }

    /**
     * 获取Intent传过来的数据
     */
    private void initData() {
        Intent intent = getIntent();
        _ContactId = intent.getStringExtra(YinYuanContactId);
    }

    /**
     * 调取接口获取缘份签数据
     */
    private void getYinYuanQian() {
        // Starts from HttpHandler's default parameter list and adds the contact id to it.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", _ContactId));
        HttpHandler.httpPost("https://api.horoscope.example/hepan/getYinYuanQian", params, handler, HANDLER_CODE_YinYuanQian);
    }

    /**
     * 为界面填加数据
     *
     * @param result 返回的数据
     */
    private void setYinYuanQian(String result) {
        // Only a successful HttpResult fills the views. Missing fields fall back to empty strings,
        // so the title is a single space when both name and descriptor are absent. The subtitle
        // and detail go to VerticalTextView at their own sizes, while the title is made vertical
        // by placing each character on its own line.
        HttpResult httpResult = new HttpResult(result);
        if (httpResult.isOK) {
            String title = httpResult.JsonBody.optString("qianName", "") + " " + httpResult.JsonBody.optString("qianDescriptor", "");
            String subTitle = httpResult.JsonBody.optString("qianContent", "");
            String content = httpResult.JsonBody.optString("qianDetail", "");

            VerticalTextView subTitleView = (VerticalTextView) findViewById(R.id.yinyuan_content_sub_title);
            subTitleView.setText(subTitle, MainApplication._BlankTextColor, getResources().getDimension(R.dimen.yinyuan_title), NameActivity._Typeface);

            VerticalTextView contentView = (VerticalTextView) findViewById(R.id.yinyuan_content_text);
            contentView.setText(content, MainApplication._BlankTextColor, getResources().getDimension(R.dimen.yinyuan_content), NameActivity._Typeface);

            TextView textView = (TextView) findViewById(R.id.yinyuan_qian_content);
            textView.setTypeface(NameActivity._Typeface);

            // For a title of "AB C", addBackLine yields A, B, a space and C on four lines, each
            // followed by a line break.
            textView.setText(addBackLine(title));
        }
    }

    /**
     * 每个字后面加换行
     *
     * @param content 要换行的字符串
     * @return String
     */
    private String addBackLine(String content) {
        // Appends each char and then a newline, so the result is twice the input's length and ends
        // with a line break; an empty input returns an empty string.
        StringBuilder builder = new StringBuilder();
        int length = content.length();
        for (int i = 0; i < length; i++) {
            builder.append(content.subSequence(i, i + 1));
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * handler 请求回掉
     *
     * @param msg
     */
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_YinYuanQian:
                setYinYuanQian(msg.obj.toString());
                break;
        }
        // Handed on to BaseActivity after this switch, so the base class still sees every message.
        super.setMessage(msg);
    }

    /**
     * initial click event
     */
    private void initClick() {
        findViewById(R.id.share).setOnClickListener(onClickListener);
        findViewById(R.id.back).setOnClickListener(onClickListener);
    }

    /**
     * show share dialog
     */
    private void showShareDialog() {
        new SelectDialog().create(this, "分享或保存", new String[]{"保存到手机", "微信朋友圈", "微信好友", "取消"}, new SelectDialog.SelectDialogListener() {


            @Override
            public void select(int index, String name) {
                switch (index) {
                    /**
                     * 保存到相册
                     */
                    case 0: {
                        checkPermission();
                    }
                    break;
                    /**
                     * 分享微信朋友圈
                     */
                    case 1: {
                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                    /**
                     * 分享给微信好友
                     */
                    case 2: {
                        shareTo(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                }
            }
        }).show();
    }

    /**
     * 保存页面截屏，检查是否有权限
     */
    private void checkPermission() {
        // Below API 23 the capture runs at once. From 23 on, a missing storage permission is
        // requested, and the save resumes in onRequestPermissionsResult when every permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //自Android 6.0开始需要打开存储权限
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                //请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                // The back and share buttons are hidden before saveScreen and shown again after it
                // returns.
                setBackVisable(false);
                saveScreen();
                setBackVisable(true);
            }
        } else {
            setBackVisable(false);
            saveScreen();
            setBackVisable(true);
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * An empty result array does nothing, and any denied permission shows the settings hint
     * instead of saving. Exceptions are printed and swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            try {
                if (grantResults.length > 0) {
                    List<String> permissionList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];

                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(permission);
                        }
                    }
                    if (permissionList.isEmpty()) {
                        setBackVisable(false);
                        saveScreen();
                        setBackVisable(true);
                    } else { //Permission Denied
                        UITools.showToast("未授权存储权限，保存图片功能无法使用！请在设置中授权！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置页面返回按钮和分享按钮是否显示
     *
     * @param isVisable 是否显示
     */
    private void setBackVisable(boolean isVisable) {
        findViewById(R.id.back).setVisibility(isVisable ? View.VISIBLE : View.GONE);
        findViewById(R.id.share).setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns on and builds the drawing cache of the yinyuan_qian view, hands that bitmap to the
     * gallery save, then shows the success toast.
     */
    private void saveScreen() {
        View v = getActivtiyView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        HomeTools.saveImageToGallery(YinYuanQianActivity.this, v.getDrawingCache());
        UITools.showToast("保存成功");
    }

    /**
     * 分享到微信
     */
    private void shareTo(SHARE_MEDIA share_media) {
        HomeTools.shareView(this, share_media, getActivtiyView(), R.drawable.share_rq_report);
    }

    /**
     * Saving and sharing both use this view, so only the yinyuan_qian subtree ends up in the
     * image.
     */
    private View getActivtiyView() {
        return findViewById(R.id.yinyuan_qian);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared static typeface; any code that reads NameActivity._Typeface
        // afterwards gets null until the font is loaded again. System.gc only requests a
        // collection.
        NameActivity._Typeface = null;
        System.gc();
    }
}
