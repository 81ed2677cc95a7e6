/*
 * Lets a user pick a floor-plan photo, uploads it and opens the cropping screen with the result. A
 * tap on addRl runs checkPermission, which opens the GalleryFinal single picker. The picker
 * callback stores the path in cameraString, shows the loading dialog and asks UpLoader to upload.
 * UpLoader returns a Retrofit Call through showUpLoader, which enqueues it. On success it starts
 * CaiJianActivity with the local path, contact, avatar, type and the server's short url. The
 * EventBus registration made in initView is removed in onDestroy.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.UpLoader;
import cn.galvalix.ziwei.activitynew.mvp.view.UpLoaderView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.bean.UpLoadBean;
import cn.galvalix.ziwei.databinding.ActivityLayoutPlanBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 户型图-会员
 */

public class LayoutPlanActivity extends ActivityBase implements View.OnClickListener, UpLoaderView {

    ActivityLayoutPlanBinding binding;
    /**
     * Shown just before the upload starts and dismissed in both the response and the failure
     * callbacks.
     */
    LoadingDialog loadingDialog;
    private UpLoader upLoader;
    private String avatar;
    private String contactId, types;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_plan);
        DensityUtil.statusBarHide(this);

        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        types = getIntent().getStringExtra("types");
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        //生命周期
        EventBus.getDefault().register(this);
        //监听
        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        binding.addRl.setOnClickListener(this);
        // This activity is passed in as the view, so the upload call comes back through
        // showUpLoader.
        upLoader = new UpLoader(this, this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent("正在上传...");
        // Only "office" swaps in the office hint. Other values keep the layout's own text.
        if("office".equals(types)){
            binding.huxingtu.setText(getResources().getString(R.string.shangchuanoffice_tishi));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                startActivityForResult(intent, 1);
                break;
            case R.id.addRl:
                checkPermission();
                break;
        }
    }

    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    ToastUtils.showMsg(this, getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.CAMERA}, Permissions_WRITE_EXTERNAL_STORAGE);
                return;
            } else {
                ImageSelector imageSelector = new ImageSelector();
                imageSelector.initConfigSelcetHead1(this);
                // 1001 is passed to the picker as its request code. The result callback receives
                // it but does not use it.
                GalleryFinal.openGallerySingle(1001, imageSelector.getFunctionConfig(), mOnHanlderResultCallback);
            }
        } else {
            ImageSelector imageSelector = new ImageSelector();
            imageSelector.initConfigSelcetHead1(this);
            GalleryFinal.openGallerySingle(1001, imageSelector.getFunctionConfig(), mOnHanlderResultCallback);
        }
    }
    /**
     * 选取照片
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first picked photo is used. cameraString is cleared first so index 0 always
            // holds the current photo, which showUpLoader reads later.
            if (resultList != null && resultList.size() > 0) {
                PhotoInfo photoInfo = resultList.get(0);
                cameraString.clear();
                cameraString.add(photoInfo.getPhotoPath());
                loadingDialog.show();
                upLoader.uploadCommon("", cameraString);
            } else {
                Toast.makeText(LayoutPlanActivity.this, "获取图片失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(LayoutPlanActivity.this, "获取图片失败", Toast.LENGTH_LONG).show();
        }
    };

    List<String> cameraString = new ArrayList<>();
    private HashMap<String, PhotoInfo> mSelectPhotoMap = new HashMap<String, PhotoInfo>();

    @Override
    public void showUpLoader(Call<XResponse<List<UpLoadBean>>> call) {
        // enqueue runs the request asynchronously, and on Android Retrofit delivers both callbacks
        // on the main thread, so views can be touched here.
        call.enqueue(new Callback<XResponse<List<UpLoadBean>>>() {
            @Override
            public void onResponse(Call<XResponse<List<UpLoadBean>>> call, Response<XResponse<List<UpLoadBean>>> response) {
                loadingDialog.dismiss();
                if (response != null && response.body() != null) {
                    // Code 0 means success. A successful reply with an empty data list dismisses
                    // the dialog and stays on this screen with no message.
                    if (response.body().getCode() == 0) {
                        List<UpLoadBean> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(LayoutPlanActivity.this, CaiJianActivity.class);
                            // The local path and the uploaded file's short url are both forwarded
                            // so the next screen has each of them.
                            intent.putExtra("camPicPath", cameraString.get(0));
                            intent.putExtra("contactId", contactId);
                            intent.putExtra("avatar", avatar);
                            intent.putExtra("types", types);
                            intent.putExtra("shortUrl", list.get(0).getShortUrl());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showMsg(LayoutPlanActivity.this, "图片上传失败");
                    }
                } else {
                    ToastUtils.showMsg(LayoutPlanActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onFailure(Call<XResponse<List<UpLoadBean>>> call, Throwable t) {
                loadingDialog.dismiss();
                ToastUtils.showMsg(LayoutPlanActivity.this, "图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the contact and avatar used for the next upload's navigation. Nothing is
        // reloaded here.
        if (requestCode == 1) {
            if (resultCode == 3) {
                contactId = data.getStringExtra("contactId");
                avatar = data.getStringExtra("avatar");
                AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            }
        }
    }
    //生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {

    }
}
