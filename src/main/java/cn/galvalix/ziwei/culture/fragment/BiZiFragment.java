/*
 * Shows a paged three-column grid of wallpaper items fetched from the server. The user can open an
 * item full size, or save a picture to the gallery and report the download to the server.
 * getArticleList requests a page with the current pageNo, and setMessage gets the reply through
 * the base class handler, appends the parsed items to itemModels and hands that list to the
 * adapter. Pull-to-refresh restarts from page 1, and scrolling to the bottom asks for the next
 * page until an empty page sets isLoadOver. The position field, set by the last item tap, picks
 * the item whose download count a save raises, and imageUrl is the picture that saving and sharing
 * use.
 */
package cn.galvalix.ziwei.culture.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.culture.BigCultureActivity;
import cn.galvalix.ziwei.culture.adapter.BiziCultureAdapter;
import cn.galvalix.ziwei.culture.model.BiziItemModel;
import cn.galvalix.ziwei.jieming.fragment.SpaceItemDecoration;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class BiZiFragment extends BaseFragment {

    /**
     * Message codes that tie each HTTP reply to its request in setMessage; only the page-list code
     * has a case there.
     */
    private static final int HANDLER_CODE_TYPES = 0x01;
    private static final int HANDLER_CODE_DOWNLOAD = 0x02;
    private RecyclerView rv_culture;
    private SwipeRefreshLayout srl_culture;
    private BiziCultureAdapter biziCultureAdapter;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Options for the full-size save: the picture is cached in memory and on disk, decoded as
     * ARGB_8888 and oriented by its EXIF data.
     */
    DisplayImageOptions optionOriginalPic = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    /**
     * Set by onItemClick and read later by updateDownLoadCount, so the count raised is that of the
     * last tapped item.
     */
    private int position;//现在的图片下标
    public String BIZI_PID = "7";
    /**
     * Collects items across pages; once setArticleList has passed it on, the adapter holds this
     * same list object.
     */
    private List<BiziItemModel> itemModels = new ArrayList<>();
    private int pageNo = 1;
    /**
     * isLoadOver is set when a page comes back empty and stops further paging. isLoading blocks a
     * second bottom-of-list request while one is pending and is cleared by setMessage.
     */
    private boolean isLoadOver;
    private boolean isLoading;
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_culture_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // initView must run before initListener because it creates the adapter that initListener
        // attaches to; the first page request also starts inside initView.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {
        // Opens the full-size screen for the tapped item, passing its background image and name as
        // extras, and records the index in the position field.
        biziCultureAdapter.setClickListener(new BiziCultureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BiZiFragment.this.position = position;
                Intent intent = new Intent(getContext(), BigCultureActivity.class);
                intent.putExtra("img", biziCultureAdapter.getBiziItemModels().get(BiZiFragment.this.position).bgImage);
                intent.putExtra("name", biziCultureAdapter.getBiziItemModels().get(position).name);
                startActivity(intent);
            }
        });
    }

    /**
     * 弹出选择分享的dialog
     */
    private void showShareDialog(String title) {
        SelectDialog dialog = new SelectDialog();

        // Choice 0 saves the picture. Any other label is mapped by getShareMediaByStr, and a
        // result of SHARE_MEDIA.MORE shares nothing.
        String[] value = {"保存到手机", "分享到朋友圈", "分享给微信好友", "分享到QQ", "分享到微博", "取消"};
        dialog.create(getActivity(), "分享或保存" + title, value, new SelectDialog.SelectDialogListener() {
            @Override
            public void select(int which, String shareName) {
                if (which == 0) {
                    checkPermission();
                } else {
                    ShareTools tools = new ShareTools();
                    SHARE_MEDIA share = tools.getShareMediaByStr(getActivity(), shareName);
                    if (share != SHARE_MEDIA.MORE) {
                        tools.shareImage(getActivity(), imageUrl, share);
                    }
                }
            }
        }).show();
    }

    /**
     * 检测权限是否打开
     */
    private void checkPermission() {
        // Below API 23 the save goes ahead at once. On 23 and above, a missing grant starts a
        // request, and the save resumes from onRequestPermissionsResult if it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {          //判断是否为android6.0系统版本，如果是，需要动态添加权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//给出解释
                    UITools.showToast("自Android 6.0开始需要打开存储权限");
                }
                //如果 API level 是大于等于 23(Android 6.0) 时 判断是否具有权限，同意去调用,否则请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                saveImage();
            }

        } else {
            saveImage();
        }
    }

    private void saveImage() {
        //保存图片
        ImageLoader.getInstance().loadImage(imageUrl, optionOriginalPic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The success toast and the count update run before the gallery write.
                UITools.showToast("保存成功");
                //图片下载数量+1
                updateDownLoadCount();
                HomeTools.saveImageToGallery(getActivity(), loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 图片下载数量+1
     */
    private void updateDownLoadCount() {
        // Raises the shown count for the item at position and redraws the grid at once, then
        // reports the download by the item's id. setMessage does not parse that reply; it only
        // dismisses the dialog.
        biziCultureAdapter.getBiziItemModels().get(position).downloadNum++;
        biziCultureAdapter.notifyDataSetChanged();
        downloadWallPaper(biziCultureAdapter.getBiziItemModels().get(position).id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Permissions_WRITE_EXTERNAL_STORAGE: {
                try {
                    // An interrupted request can return empty arrays, and then nothing happens.
                    // Otherwise every entry is checked, and the save goes ahead only if none was
                    // denied.
                    if (grantResults.length > 0) {
                        //获取被拒绝的权限
                        List<String> unGrantedPermissions = new ArrayList<>();
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            String permission = permissions[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                unGrantedPermissions.add(permission);
                            }
                        }
                        if (unGrantedPermissions.isEmpty()) {
                            saveImage();
                        } else {
                            UITools.showToast("未授权存储权限，保存图片功能无法使用！请在设置中授权！");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    protected void initView() {
        rv_culture = (RecyclerView) findViewById(R.id.rv_culture);
        biziCultureAdapter = new BiziCultureAdapter(getActivity());
        // Three columns, with SpaceItemDecoration(10) spacing the cells.
        rv_culture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_culture.addItemDecoration(new SpaceItemDecoration(10));
        // Called after rv_culture is found, because initRefreshView attaches the scroll listener
        // to it.
        initRefreshView();
        rv_culture.setAdapter(biziCultureAdapter);

        getArticleList();
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed and isLoading cleared for every message, including a
        // failed request and the download response, which has no case of its own.
        MainApplication.getInstance().dissmissProgressDialog();
        isLoading = false;
        switch (msg.what) {
            case HANDLER_CODE_TYPES:
                setArticleList(msg.obj.toString());
                break;
        }
    }

    private void setArticleList(String str) {
        HttpNewArrayResult r = new HttpNewArrayResult(str);
        // A reply that is not OK leaves itemModels, the adapter and isLoadOver unchanged.
        if (!r.isOK) return;
        JSONArray body = r.JsonBody;
        // A non-empty page is appended, and the adapter is pointed at itemModels again, which
        // after a refresh is the new list. An empty page marks the end; if page 3 returns no
        // items, later bottom scrolls only clear the refresh spinner.
        if (body.length() > 0) {
            for (int i = 0; i < body.length(); i++) {
                itemModels.add(new BiziItemModel(body.optJSONObject(i)));
            }

            biziCultureAdapter.setBiziItemModels(itemModels);
            biziCultureAdapter.notifyDataSetChanged();
        } else {
            isLoadOver = true;
        }
    }

    /**
     * Posts the current pageNo with the category held in BIZI_PID; the reply comes back to handler
     * tagged HANDLER_CODE_TYPES.
     */
    public void getArticleList() {
        showProgressDialog();
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("app", "app_ziweidashi"));
        params.add(new BasicNameValuePair("category", BIZI_PID));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        HttpHandler.httpPost("https://nginx.backend.example/ziweiculture/article/getArticleList", params, handler, HANDLER_CODE_TYPES);
    }

    /**
     * Reports one download of the item with this id; the reply comes back tagged
     * HANDLER_CODE_DOWNLOAD.
     */
    public void downloadWallPaper(String id) {
        showProgressDialog();
        List<BasicNameValuePair> downlist = HttpHandler.getDefultParams();

        downlist.add(new BasicNameValuePair("picId", id));

        HttpHandler.httpPost("https://nginx.backend.example/ziweiculture/downloadWallPaper", downlist, handler, HANDLER_CODE_DOWNLOAD);
    }

    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        srl_culture = (SwipeRefreshLayout) findViewById(R.id.srl_culture);
        srl_culture.setOnRefreshListener(onRefreshListener);
        srl_culture.setColorSchemeResources(R.color.text_red_color, R.color.text_red_color, R.color.text_red_color, R.color.text_red_color);
        srl_culture.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner comes to rest 24dp below the top, converted to pixels for the screen's
        // density.
        srl_culture.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        srl_culture.setOnTouchListener(onTouchListener);
        rv_culture.setOnScrollListener(onScrollListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is hidden at once, and the progress dialog from getArticleList shows the
            // loading instead. Paging state is reset and itemModels replaced, so the next reply
            // starts a fresh list; the adapter keeps the old list until that reply is applied.
            srl_culture.setRefreshing(false);
            pageNo = 1;
            isLoadOver = false;
            isLoading = true;
            itemModels = new ArrayList<>();
            getArticleList();
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Pull-to-refresh is enabled again on every scroll movement.
            srl_culture.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // A scroll that comes to rest at the bottom requests the next page, unless a request
            // is already in progress.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !isLoading) {
                nextPager();
            }
        }
    };

    private void nextPager() {
        // Once the last page has been reached, a bottom scroll only clears the refresh spinner.
        // Otherwise pageNo goes up by one, for example from 2 to 3, and that page is requested.
        // isLoading is set so further idle events at the bottom wait for the reply.
        if (isLoadOver) {
            srl_culture.setRefreshing(false);
            return;
        }
        isLoading = true;
        pageNo++;
        getArticleList();
    }

}
