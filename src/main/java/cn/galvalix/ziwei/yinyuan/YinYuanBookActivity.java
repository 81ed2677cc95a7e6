/*
 * Shows a congratulation page for the user and a chosen contact, with both avatars and a
 * highlighted pair of names. The page can be saved as an image or shared to WeChat. The contact's
 * name and avatar URL arrive as intent extras, which are read before the layout is inflated. The
 * share button opens a four-option dialog. Saving hides the back and share buttons, renders the
 * layout's root view to a bitmap, stores it and restores the buttons, asking for storage
 * permission first on API 23 and above.
 */
package cn.galvalix.ziwei.yinyuan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class YinYuanBookActivity extends BaseActivity {


    /**
     * Intent extra keys that a caller sets; initData reads them, and a missing extra leaves its
     * field null.
     */
    public final static String CONTACT_NAME = "CONTACT_NAME";
    public final static String CONTACT_ICON_URL = "CONTACT_ICON_URL";

    private String _ContactName;
    private String _ContactIcon;


    /**
     * Only the share button is bound to this listener, so no other view id reaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.share:
                    showShareDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and setName use the contact extras, so initData has to run before them.
        initData();
        setContentView(R.layout.main_yinyuan_book_layout);

        initView();

        initClick();
    }

    private void initData() {
        Intent intent = getIntent();
        _ContactName = intent.getStringExtra(CONTACT_NAME);
        _ContactIcon = intent.getStringExtra(CONTACT_ICON_URL);
    }


    private void initView() {

        ImageView iconMine = (ImageView) findViewById(R.id.head_mine);
        ImageView iconHe = (ImageView) findViewById(R.id.head_mate);
        // The contact's avatar comes from the intent URL and the user's own from AppData.
        AppData.displayDownloadImageRound(_ContactIcon, iconHe);
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), iconMine);

        setName();
    }

    /**
     * Builds four lines: a fixed four-character greeting, the user's name, the contact's name and
     * a fixed five-character closing. The bold and colour spans run from index 4 to length - 5.
     * With names AB and CD the string is 16 characters long and the span is 4 to 11, covering the
     * break after the greeting through the break after CD.
     */
    private void setName() {
        TextView tvName = (TextView) findViewById(R.id.name);
        String str = "恭祝恋人\n" + UserInfo.getInstance().getmName() + "\n" + _ContactName + "\n" + "幸福美满！";

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 4, str.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#b43a42")), 4, str.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(builder);
    }

    private void initClick() {
        findViewById(R.id.share).setOnClickListener(onClickListener);
    }


    /**
     * show share dialog
     */
    private void showShareDialog() {
        // Indexes map to 0 save, 1 WeChat moments and 2 WeChat friend; index 3, cancel, has no
        // case and does nothing here.
        new SelectDialog().create(this, "分享或保存", new String[]{"保存到手机", "微信朋友圈", "微信好友", "取消"}, new SelectDialog.SelectDialogListener() {


            @Override
            public void select(int index, String name) {
                switch (index) {
                    /**
                     * 保存到相册
                     */
                    case 0:
                        checkPermission();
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
        // Below API 23 storage permission is granted at install, so the capture runs at once. From
        // 23 on, a missing permission triggers a request, and the answer comes back in
        // onRequestPermissionsResult with code Permissions_WRITE_EXTERNAL_STORAGE. The rationale
        // toast only adds a hint before that request.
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
                // The back and share buttons are hidden while the bitmap is created and saved, and
                // shown again afterwards.
                setBackVisable(false);
                HomeTools.saveImageToGallery(YinYuanBookActivity.this, HomeTools.createViewBitmap(getActivtiyView()));
                setBackVisable(true);
                UITools.showToast("保存成功");
            }
        } else {
            setBackVisable(false);
            HomeTools.saveImageToGallery(YinYuanBookActivity.this, HomeTools.createViewBitmap(getActivtiyView()));
            setBackVisable(true);
            UITools.showToast("保存成功");
        }
    }

    /**
     * Request code that ties requestPermissions to the matching branch in
     * onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Saves only when every returned permission is granted; any denial shows the settings hint
     * instead. An empty result array, which the platform returns when the request is interrupted,
     * does nothing. Exceptions from the capture or save are printed and swallowed.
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
                        HomeTools.saveImageToGallery(YinYuanBookActivity.this, HomeTools.createViewBitmap(getActivtiyView()));
                        setBackVisable(true);
                        UITools.showToast("保存成功");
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
     * 分享到微信
     */
    private void shareTo(SHARE_MEDIA share_media) {
        // Shares the same root view that saving captures, passing share_rq_report as the drawable
        // argument.
        HomeTools.shareView(this, share_media, getActivtiyView(), R.drawable.share_rq_report);
    }

    /**
     * Walks from the decor view to the android.R.id.content frame and returns its first child, the
     * root inflated by setContentView, so the capture leaves out the window decoration.
     */
    private View getActivtiyView() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        View view = rootView.findViewById(android.R.id.content);
        FrameLayout layout = (FrameLayout) view;
        return layout.getChildAt(0);
    }

}
