/*
 * Shows a paged list of messages fetched from the server, and lets the user save any item's
 * rendered view to the gallery or share it as an image. Loading starts in onCreate and again on
 * each pull from the list's end. The reply arrives through setMessage, which appends the parsed
 * items to allYunShiDatas and advances pageIndex. Tapping an item's save or share control records
 * the row view and an action code in yunShiLableView and type, then checkPermission runs saveImage
 * either directly or, after a storage permission request, from onRequestPermissionsResult. Sharing
 * goes through a dialog that is created once and reads currentShareImage when a platform is
 * picked.
 */
package cn.galvalix.ziwei.yunshi.dashi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseRecommendActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.MKShareNewDialog;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.ui.YunShiLableView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.yunshi.HomeMyYunShi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DaShiJiYuActivity extends BaseRecommendActivity {

    /**
     * Request code passed to HttpHandler.httpPost and matched in setMessage's switch, so the list
     * reply is routed to setData.
     */
    private static final int HandlerCode_JiYu = 1;
    /**
     * Page number sent with the next request. It starts at 1, and setData increments it only after
     * a reply parses as OK.
     */
    private int pageIndex = 1;
    /**
     * All items loaded so far, in page order. The adapter reads this list directly, and it only
     * grows by appending.
     */
    private ArrayList<HomeMyYunShi> allYunShiDatas = new ArrayList<HomeMyYunShi>();
    private BaseAdapter dAdapter = new DayPowerAdapter();
    private PullToRefreshListView mJiYuRefreshView;
    /**
     * Request code for the storage permission prompt, matched again in onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    MKShareNewDialog shareDialog;
    // 当前要分享的图片，分享弹窗只创建一次，点击时读取此字段
    private UMImage currentShareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dashijiyu);
        // The request is started before the list view is looked up. setMessage later calls
        // onRefreshComplete on mJiYuRefreshView, which initViews assigns in this same call.
        getData();
        initViews();
    }

    private void initViews() {
        mJiYuRefreshView = (PullToRefreshListView) findViewById(R.id.jiyu_list);
        mJiYuRefreshView.getRefreshableView().setAdapter(dAdapter);
        // Only pulling past the bottom triggers a refresh, and each refresh loads the next page
        // rather than reloading the first, so the pull acts as load-more.
        mJiYuRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mJiYuRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

    }

    private void getData() {
        // setMessage dismisses this progress dialog whatever message arrives.
        showProgressDialogTrastan();
        // The request carries the default parameters from HttpHandler plus the current page; with
        // pageIndex 3 it sends pageIndex=3.
        List<NameValuePair> param = HttpHandler.getDefultParams();
        param.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
        HttpHandler
                .httpPost(
                        "https://nginx.astro-app.example/home/queryHisDaShiJiYu",
                        param, handler, HandlerCode_JiYu);
    }

    private void setData(String json) {
        HttpResultArray dataArray = new HttpResultArray(json);
        // When the result is not OK, nothing is added and pageIndex stays the same, so the next
        // pull asks for the same page again.
        if (dataArray.isOK) {
            // Each JSON object in the body becomes one HomeMyYunShi, appended in order. A page of
            // 10 objects grows the list by 10, and the notify below makes the list show 10 more
            // rows.
            for (int l = 0; l < dataArray.JsonBody.length(); l++) {
                allYunShiDatas.add(new HomeMyYunShi(dataArray.JsonBody.optJSONObject(l), true));
            }
            pageIndex++;
            dAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setMessage(Message msg) {
        dismissProgressDialog();
        switch (msg.what) {
            case HandlerCode_JiYu:
                // msg.obj is read as the reply text through toString. onRefreshComplete then ends
                // the pull animation whether or not the data parsed.
                setData(msg.obj.toString());
                mJiYuRefreshView.onRefreshComplete();
                break;
        }
        // Other message codes skip the switch and go only to the base class handling, after the
        // dialog has been dismissed.
        super.setMessage(msg);
    }

    /**
     * Row adapter over allYunShiDatas. getItem and getItemId return fixed values, so rows are
     * reached only by position.
     */
    private class DayPowerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allYunShiDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Otherwise a new one is inflated, and the item layout must
            // have a YunShiLableView at its root for the cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(DaShiJiYuActivity.this).inflate(R.layout.yunshi_lable_item, null);
            }
            final YunShiLableView view = (YunShiLableView) convertView;
            view.setHeightAuto();
            view.setYunShiData(allYunShiDatas.get(position));
            // Listeners are set again on every bind, so a recycled row's buttons act on the item
            // it currently shows. Save and share both capture this row view and set type, 0 for
            // save and 1 for share, before going through the permission check.
            view.vSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yunShiLableView = view;
                    type = 0;
                    checkPermission();
                }
            });

            view.vShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yunShiLableView = view;
                    type = 1;
                    checkPermission();
                }
            });
            return convertView;
        }
    }

    private void checkPermission() {
        // From API 23 the storage permission must be granted at runtime. On older versions it is
        // granted at install, so saveImage runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The explanatory toast appears only when the system reports that the user
                // declined before. The request is made either way, and the outcome arrives in
                // onRequestPermissionsResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                saveImage();
            }
        } else {//系统小于6.0直接执行
            saveImage();
        }
    }

    /**
     * These hold the row view and the action chosen by the last tap. saveImage reads both, and
     * they stay set after use. type starts at -1, and any value other than 0 takes the share path.
     */
    private YunShiLableView yunShiLableView = null;
    private int type = -1;

    private void saveImage() {
        // Guards against a call made before any row has been tapped, such as a permission result
        // arriving with no pending action.
        if (yunShiLableView == null) {
            return;
        }
        if (type == 0) {//保存
            // The save control is hidden while the view is written to the gallery so that it does
            // not appear in the image, and is shown again afterwards.
            yunShiLableView.showSave(false);
            HomeTools._SaveViewToGalley(getActivity(), yunShiLableView);
            yunShiLableView.showSave(true);
            UITools.showToast("保存成功");
        } else {
            yunShiLableView.showSave(false);
            // The path returned for the saved file is wrapped as the share image, with the app
            // icon as its thumbnail.
            String p = HomeTools._SaveViewToGalley(getActivity(), yunShiLableView);
            final UMImage image = new UMImage(this, new File(p));
            image.setThumb(new UMImage(this, R.drawable.icon_ziwei));
            yunShiLableView.showSave(true);
            // The image is kept in a field rather than captured, because the dialog's listener is
            // built only once and must use the image from the latest tap.
            currentShareImage = image;
            if (shareDialog == null) {
                shareDialog = new MKShareNewDialog("", this, "", "", "");
                shareDialog.setOnShareLinsening(new MKShareNewDialog.OnShareLinsening() {
                    @Override
                    public void wechatClick() {
                        // Each platform button maps a fixed label through getShareMediaByStr. A
                        // result of MORE means the app is missing or the label matched nothing, so
                        // no share starts.
                        SHARE_MEDIA s = getShareMediaByStr(DaShiJiYuActivity.this, "微信好友");
                        if (s != SHARE_MEDIA.MORE) {
                            new ShareAction(DaShiJiYuActivity.this).withMedia(currentShareImage)
                                    .setCallback(DaShiJiYuActivity.shareListener).setPlatform(s).share();
                        }
                    }

                    @Override
                    public void wxcircleOnClick() {
                        SHARE_MEDIA s = getShareMediaByStr(DaShiJiYuActivity.this, "朋友圈");
                        if (s != SHARE_MEDIA.MORE) {
                            new ShareAction(DaShiJiYuActivity.this).withMedia(currentShareImage)
                                    .setCallback(DaShiJiYuActivity.shareListener).setPlatform(s).share();
                        }
                    }

                    @Override
                    public void qqClick() {
                        SHARE_MEDIA s = getShareMediaByStr(DaShiJiYuActivity.this, "QQ");
                        if (s != SHARE_MEDIA.MORE) {
                            new ShareAction(DaShiJiYuActivity.this).withMedia(currentShareImage)
                                    .setCallback(DaShiJiYuActivity.shareListener).setPlatform(s).share();
                        }
                    }

                    @Override
                    public void sinaOnClick() {
                        SHARE_MEDIA s = getShareMediaByStr(DaShiJiYuActivity.this, "微博分享");
                        if (s != SHARE_MEDIA.MORE) {
                            new ShareAction(DaShiJiYuActivity.this).withMedia(currentShareImage)
                                    .setCallback(DaShiJiYuActivity.shareListener).setPlatform(s).share();
                        }
                    }
                });
            }
            shareDialog.show();
        }
    }


    /**
     * 图片分享，弹出平台选择框
     *
     * @param context  当前页面
     * @param TempPath 图片路径
     */
    public void shareImage(final Activity context, String TempPath) {
        // Shows the platform labels in a SelectDialog, and the chosen label is mapped the same way
        // as in saveImage. The last label matches no branch in getShareMediaByStr, so it returns
        // MORE and nothing is shared.
        ArrayList<String> platform = getSharePlatform();
        final UMImage image = new UMImage(context, new File(TempPath));
        image.setThumb(new UMImage(context, R.drawable.icon_ziwei));
        new SelectDialog().create(context, "分享", platform,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int position, String name) {
                        SHARE_MEDIA s = getShareMediaByStr(context, name);
                        if (s != SHARE_MEDIA.MORE) {
                            new ShareAction(context).withMedia(image)
                                    .setCallback(shareListener).setPlatform(s).share();
                        }
                    }
                }).show();
    }

    /**
     * 获取分享平台列表
     *
     * @return 返回平台名称列表
     */
    private ArrayList<String> getSharePlatform() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("微信朋友圈");
        list.add("微信好友");
        list.add("分享到QQ");
        list.add("微博分享");
        list.add("取消");
        return list;
    }

    /**
     * 找到对应的分享平台
     *
     * @param context 上下文
     * @param name    平台名称
     * @return 未匹配或未安装时返回 SHARE_MEDIA.MORE
     */
    public SHARE_MEDIA getShareMediaByStr(final Activity context, String name) {
        // The checks run in order and the first substring match wins. A label containing 朋友圈 maps
        // to WEIXIN_CIRCLE before the friend check runs, and any label containing QQ maps to QQ,
        // so the QZONE branch is reached only by a label that contains QZONE but not QQ.
        SHARE_MEDIA s = SHARE_MEDIA.MORE;
        UMShareAPI umShareAPI = UMShareAPI.get(MainApplication.getInstance());
        // The install state of all three apps is queried on every call, although at most one
        // result is used. When the chosen app is missing, a toast is shown and the result stays
        // MORE.
        boolean isWechat = umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN);
        boolean isWeibo = umShareAPI.isInstall(context, SHARE_MEDIA.SINA);
        boolean isQQ = umShareAPI.isInstall(context, SHARE_MEDIA.QQ);
        if (name.contains("朋友圈")) {//微信
            if (isWechat) {
                s = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else {
                UITools.showToast("微信未安装");
            }
        } else if (name.contains("微信好友")) {//微信好友
            if (isWechat) {
                s = SHARE_MEDIA.WEIXIN;
            } else {
                UITools.showToast("微信未安装");
            }
        } else if (name.contains("QQ")) {//QQ
            if (isQQ) {
                s = SHARE_MEDIA.QQ;
            } else {
                UITools.showToast("QQ未安装");
            }
        } else if (name.contains("QZONE")) {//QQ空间
            if (isQQ) {
                s = SHARE_MEDIA.QZONE;
            } else {
                UITools.showToast("QQ空间未安装");
            }
        } else if (name.contains("微博")) {//微博
            if (isWeibo) {
                s = SHARE_MEDIA.SINA;
            } else {
                UITools.showToast("微博未安装");
            }
        }
        return s;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Permissions_WRITE_EXTERNAL_STORAGE:
                try {
                    // An empty result array, which Android delivers when the request is
                    // interrupted, does nothing. saveImage runs only when every requested
                    // permission was granted, and any denial shows a toast instead.
                    if (grantResults.length > 0) {
                        List<String> deniedPermissions = new ArrayList<String>();
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            String permission = permissions[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                deniedPermissions.add(permission);
                            }
                        }
                        if (deniedPermissions.isEmpty()) {
                            saveImage();
                        } else {
                            UITools.showToast("未授权存储权限，大师寄语功能无法使用！请在设置中授权！");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Static listener shared by both share paths. It only reports the outcome with a toast and a
     * log entry, and onStart does nothing.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            TLog.e("onResult", "Share Success");
            UITools.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UITools.showToast("分享失败");
            t.printStackTrace();
            TLog.e("UM", "Error MSg :" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UITools.showToast("取消分享");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
