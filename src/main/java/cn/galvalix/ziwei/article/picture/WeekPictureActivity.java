/*
 * Shows a weekly picture feed as a stack of swipeable cards and lets the user save or share a
 * card's image. Pages are fetched by getPictures. The reply comes back through setMessage into
 * setPictures, which appends image URLs to imagepaths and refreshes PictureAdapter, the list the
 * card view renders from. Swiping or the next button removes the top card and fetches the next
 * page when fewer than three cards remain, with loadingPictures allowing one request at a time.
 * Tapping a card opens a save/share dialog; saving first passes a storage permission check, and
 * fileUrls carries the URL across the asynchronous permission request.
 */
package cn.galvalix.ziwei.article.picture;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 本周图片
 */
public class WeekPictureActivity extends BaseActivity {
    SwipeFlingAdapterView mSwipeFlingAdapterView;
    DisplayImageOptions option;
    /**
     * Message code handed to httpPost in getPictures and matched in setMessage, so the page reply
     * reaches setPictures.
     */
    private static final int HANDLER_CODE_Pictures = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_week_picture);
        // The first page is requested before the view is wired; picAd is created by a field
        // initializer, so it already exists when setPictures notifies it.
        getPictures();
        initView();
    }

    private void initView() {
        // Card display options use RGB_565, rounded corners and a fallback drawable when loading
        // fails; they are built here rather than as a field because the corner radius is read
        // through getResources().
        option = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.icon_def)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelOffset(R.dimen.pic_corners))).build();
        mSwipeFlingAdapterView = (SwipeFlingAdapterView) findViewById(R.id.frame);
        // The adapter counts imagepaths, so the stack shows exactly the URLs fetched and not yet
        // removed.
        mSwipeFlingAdapterView.setAdapter(picAd);
        mSwipeFlingAdapterView.setFlingListener(flingListener);
        mSwipeFlingAdapterView.setOnItemClickListener(onItemClickListener);
        setClick(R.id.week_pic_next);
    }

    @Override
    protected void onClickInActivity(int id) {
        if (id == R.id.week_pic_next) {
            // The next button reuses the fling listener's removal, so it drops the top card and
            // applies the same refetch rule as a swipe.
            flingListener.removeFirstObjectInAdapter();
        }
        super.onClickInActivity(id);
    }

    private int imageindex = 0;
    /**
     * Page to request next. It starts at 1 and advances only when a page reply is OK, so a failed
     * page is asked for again at the same index.
     */
    private int pageIndex = 1;
    /**
     * Card URLs in display order; index 0 is the top card, the one removeFirstObjectInAdapter
     * drops.
     */
    private ArrayList<String> imagepaths = new ArrayList<String>();
    private BaseAdapter picAd = new PictureAdapter();

    /**
     * Full-colour ARGB_8888 options with no rounded displayer, used only to load the bitmap that
     * is saved to the gallery.
     */
    private DisplayImageOptions optionOriginalPic = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).considerExifParams(true)
            .build();

    private void showSaveShareDialog(final String fileUrl) {
        // Positions follow the label order: 0 saves, and 1 to 4 share via SHARE_MEDIA
        // WEIXIN_CIRCLE, WEIXIN, QQ and SINA. Position 5, the cancel label, matches no case, so
        // nothing is done here.
        new SelectDialog().create(WeekPictureActivity.this, "分享或保存", new String[]{"保存到手机", "分享到朋友圈", "分享给好友", "发送到QQ", "发送到微博", "取消"}, new SelectDialog.SelectDialogListener() {
            @Override
            public void select(int position, String result) {
                switch (position) {
                    case 0:
                        // The URL is stored before the check because a permission request finishes
                        // later in onRequestPermissionsResult, which reads it from fileUrls.
                        fileUrls=fileUrl;
                        checkPermission();
                        break;
                    case 1:
                        new ShareTools().shareImage(WeekPictureActivity.this, fileUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        new ShareTools().shareImage(WeekPictureActivity.this, fileUrl, SHARE_MEDIA.WEIXIN);
                        break;
                    case 3:
                        new ShareTools().shareImage(WeekPictureActivity.this, fileUrl, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        new ShareTools().shareImage(WeekPictureActivity.this, fileUrl, SHARE_MEDIA.SINA);
                        break;
                }
            }
        }).show();

    }
    private String fileUrls;
    /**
     * Request code; it must match the case in onRequestPermissionsResult for a grant to lead to a
     * save.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    private void checkPermission() {
        // Below Android 6.0 storage permission is granted at install time, so the save goes ahead
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //未开启存储权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(WeekPictureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The toast only explains the request; the permission is still requested right
                    // after it.
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                saveImage(fileUrls);
            }
        } else {
            saveImage(fileUrls);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Permissions_WRITE_EXTERNAL_STORAGE:
                // A null or empty result array does nothing, so no save and no toast follow.
                if (null != grantResults && grantResults.length > 0) {
                    try {
                        List<String> permissionList = new ArrayList<>();
                        // Collects each permission that was not granted. With the single
                        // permission requested here, a result of [GRANTED] leaves the list empty
                        // and saves, while [DENIED] shows the toast.
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            String name = permissions[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(name);
                            }
                        }
                        if (permissionList.isEmpty()) {//未授权的权限为空，表示都授 权了
                            saveImage(fileUrls);
                        } else {
                            UITools.showToast("未授权存储权限，保存图片功能无法使用！请在设置中授权！");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                break;
        }
    }
    // 保存图片
    private void saveImage(String imgurlsStr) {

        // Loads the full-size bitmap with optionOriginalPic and writes it to the gallery when
        // loading completes; the failure and cancel callbacks are empty, so no message is shown in
        // those cases.
        ImageLoader.getInstance().loadImage(imgurlsStr, optionOriginalPic, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                UITools.showToast("保存成功");
                HomeTools.saveImageToGallery(WeekPictureActivity.this, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void getPictures() {
        List<NameValuePair> params = HttpHandler.getDefultParams();
        // Each call asks for the page the counter points to. While a request is waiting for its
        // reply, further calls send nothing, so a page is not asked for twice.
        if (loadingPictures)
            return;
        loadingPictures = true;
        // The page number is sent as text, for example "1" on the first call.
        params.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
        HttpHandler.httpPost("https://api.fortune.example//comm/getWeeklyImage", params, handler, HANDLER_CODE_Pictures);
    }

    /**
     * Set by getPictures and cleared by any page reply in setPictures or by the Integer.MIN_VALUE
     * message in setMessage.
     */
    private boolean loadingPictures = false;

    private void setPictures(String json) {
        // Cleared first, whatever the result, so a failed or empty page does not block the next
        // request.
        loadingPictures = false;
        HttpResultArray mResult = new HttpResultArray(json);
        if (mResult.isOK) {
            // Advanced only on success; for example, a good reply for page 1 makes the next
            // request ask for page 2.
            pageIndex++;
            for (int i = 0; i < mResult.JsonBody.length(); i++) {
                // Each body element is an object whose imageUrl string is appended to the bottom
                // of the stack.
                String imageUrl = mResult.JsonBody.optJSONObject(i).optString("imageUrl");
                imagepaths.add(imageUrl);
            }
        }
        // Notified even when the reply is not OK; the list is then unchanged.
        picAd.notifyDataSetChanged();

    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Pictures://每周图片的接口
                setPictures(msg.obj.toString());
                break;
            case Integer.MIN_VALUE:
                // A request that failed on the network lets the next call ask again.
                loadingPictures = false;
                break;
        }
        super.setMessage(msg);
    }

    private SwipeFlingAdapterView.onFlingListener flingListener = new SwipeFlingAdapterView.onFlingListener() {
        @Override
        public void removeFirstObjectInAdapter() {
            // this is the simplest way to delete an object from the Adapter (/AdapterView)
            if (imagepaths.size() == 0) {
                // With no cards left there is nothing to remove, so the call only asks for more
                // pictures.
                getPictures();
                return;
            }
            // Index 0 is the top card of the stack.
            imagepaths.remove(0);
            mSwipeFlingAdapterView.setTopViewNull();
            picAd.notifyDataSetChanged();
            // Prefetch rule: when fewer than 3 cards are left (for example 3 → 2 after a removal),
            // ask for the next page, unless a request is still waiting for its reply.
            if (imagepaths.size() < 3) {
                getPictures();
            }
        }

        @Override
        public void onLeftCardExit(Object dataObject) {
        }

        @Override
        public void onRightCardExit(Object dataObject) {
        }

        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
        }

        @Override
        public void onScroll(float scrollProgressPercent) {
        }
    };
    private SwipeFlingAdapterView.OnItemClickListener onItemClickListener = new SwipeFlingAdapterView.OnItemClickListener() {
        @Override
        public void onItemClicked(int position, Object dataObject) {
            // position indexes imagepaths directly, matching the adapter, whose getCount is
            // imagepaths.size().
            String fileUrl = imagepaths.get(position);
            showSaveShareDialog(fileUrl);
        }
    };

    /**
     * Renders imagepaths by position. getItem returns null and getItemId returns 0, so the data is
     * read through imagepaths with the position argument.
     */
    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagepaths.size();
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
            // Reuses a recycled card view when one is given; otherwise it inflates
            // week_picture_image.
            convertView = (convertView == null) ? LayoutInflater.from(WeekPictureActivity.this).inflate(R.layout.week_picture_image, parent, false) : convertView;
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            // Loads the card's URL with the rounded RGB_565 options.
            AppData.displayImageAndSave(imagepaths.get(position), image, option);
            return convertView;
        }
    }

}
