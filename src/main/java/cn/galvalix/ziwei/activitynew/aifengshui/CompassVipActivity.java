/*
 * Shows a compass over a live camera preview, with a horizontal strip of cards loaded for one
 * contact. initView reads the contact, type, heading labels and starting angle from the intent,
 * turns the compass to that angle once, sets up the camera once permission allows, and asks the
 * presenter for office or home data depending on "types". The presenter answers through
 * showAIFengShui, which refills the shared card list, shows the first entry's texts and, after a
 * one-second delay, slides the card panel in. Tapping a card centres it and swaps the texts.
 * Picking another contact through MineHePanActivity reloads the data. The camera is opened by the
 * surface callback and released either when the surface is destroyed or in onDestroy.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIjuJiaPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIFengShuiView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIFengShuiCardAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.databinding.ActivityCompassvipBinding;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 指南針
 */

public class CompassVipActivity extends ActivityBase implements View.OnClickListener, AIFengShuiView {

    ActivityCompassvipBinding binding;
    /**
     * Screen height in dp above 560, for example 80 on a 640 dp screen, which then sets the scroll
     * area to 80 dp. It stays 0 on screens of 560 dp or less.
     */
    private int metricsH;
    private String types, contactId, avatar;
    private String fangwei, fangweiRight;
    private Camera camera;
    /**
     * Angle handed over by the previous screen, defaulting to 0. It is applied once in initView
     * and not changed afterwards.
     */
    private float currentDegree = 0f;
    private LinearLayoutManager manager;
    private AIFengShuiCardAdapter adapter;
    /**
     * Backing list shared with the adapter. showAIFengShui replaces its contents, and the card
     * click handler reads from it by adapter position.
     */
    List<AIFengShuiBean.AiFateMapDOS> list = new ArrayList<>();
    private AIjuJiaPresenter presenter;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compassvip);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float height = dm.heightPixels;
        if (DensityUtil.px2dip(this, height) > 560) {
            metricsH = DensityUtil.px2dip(this, height) - 560;
        }
        // The scroll area is resized only when fewer than 100 dp remain. At 100 dp or more, or
        // none, it keeps the height from the layout.
        if (metricsH > 0 && metricsH < 100) {
            binding.scroll.getLayoutParams().height = DensityUtil.dip2px(this, metricsH);
        }
        types = getIntent().getStringExtra("types");
        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        fangwei = getIntent().getStringExtra("fangwei");
        fangweiRight = getIntent().getStringExtra("fangweiRight");
        currentDegree = getIntent().getFloatExtra("currentDegree", 0f);
        binding.fangwei.setText(fangwei);
        binding.fangweiRight.setText(fangweiRight);

        // Rotates about the view's own centre (0.5, 0.5). A zero duration with fillAfter makes the
        // compass jump straight to the angle and stay there, and setDegree gives the view the same
        // angle.
        RotateAnimation ra = new RotateAnimation(0f, currentDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        ra.setFillAfter(true);
        ra.setDuration(0);// 设置动画时间
        binding.zhinanzhen.startAnimation(ra);
        binding.zhinanzhen.setDegree(currentDegree);

        /**
         * 当前用户设置 默认本人
         */
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        DensityUtil.statusBarHide(this);

        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);
        // The camera starts here if permission is already held, otherwise later in
        // onRequestPermissionsResult.
        checkPermission();
        initRecycler();
        presenter = new AIjuJiaPresenter(this, this);
        // Only the exact string "office" loads the work compass. Any other value, including null,
        // loads the home compass.
        if ("office".equals(types)) {
            presenter.loadWorkCompass(contactId);
        } else {
            presenter.loadHomeCompass(contactId);
        }

        // Keeps the scrolling parent from stealing touches while a finger is down or moving on
        // this text, so the text can scroll by itself, and gives control back on ACTION_UP.
        // Returning false lets the view still handle the event normally.
        binding.mean.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //requestDisallowInterceptTouchEvent设为true后子控件就可以消耗这个Motionevent了，否则他会被父控件消耗
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    private void initRecycler() {
        // Horizontal list whose click handler highlights the tapped card and copies its texts into
        // the panel and the compass.
        manager = new LinearLayoutManager(this);
        binding.aiatlasRecycler.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new AIFengShuiCardAdapter(this, list);
        binding.aiatlasRecycler.setAdapter(adapter);
        adapter.setChoiceonListening(new AIFengShuiCardAdapter.ChoiceonListening() {
            @Override
            public void onClick(View view, int position) {
                // scrollToMiddleW finds the child view by its offset from the first visible
                // position, so it is only called for items that are on screen.
                if (isVisible(position)) {
                    scrollToMiddleW(view, position);
                }
                // setPositions records the selected card, and the full refresh redraws the
                // highlight on both the old and the new card.
                adapter.setPositions(position);
                adapter.notifyDataSetChanged();
                if (list != null && list.size() > 0) {
                    AIFengShuiBean.AiFateMapDOS mapDOS = list.get(position);
                    binding.gongWeiName.setText(mapDOS.getGongWeiName());
                    binding.description.setText(mapDOS.getDescription());
                    binding.mean.setText(mapDOS.getMean());
                    binding.zhinanzhen.setGongwei(mapDOS.getGongWeiName());
                }
            }
        });
    }

    @Override
    public void showAIFengShui(AIFengShuiBean aiFengShuiBeans) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDO = aiFengShuiBeans.getAiFateMapDO();
        if (aiFateMapDO != null && aiFateMapDO.size() > 0) {
            list.clear();
            list.addAll(aiFateMapDO);
            adapter.notifyDataSetChanged();
            AIFengShuiBean.AiFateMapDOS mapDOS = aiFateMapDO.get(0);
            binding.gongWeiName.setText(mapDOS.getGongWeiName());
            binding.description.setText(mapDOS.getDescription());
            binding.mean.setText(mapDOS.getMean());
            // 延迟一秒后展开卡片
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        CompassVipActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fang();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
        // The card data goes to the compass view. Its highlighted name is set to the first entry
        // only when both lists are non-empty.
        List<AIFengShuiBean.FateMapCardDO> cardDO = aiFengShuiBeans.getFateMapCardDO();
        if (cardDO != null && cardDO.size() > 0) {
            binding.zhinanzhen.setList(cardDO);
            if (aiFateMapDO != null && aiFateMapDO.size() > 0) {
                AIFengShuiBean.AiFateMapDOS mapDOS = aiFateMapDO.get(0);
                binding.zhinanzhen.setGongwei(mapDOS.getGongWeiName());
            }
        }
    }

    private void shou() {
        // Slides the card block down by its own height over 300 ms. cardLl stays visible during
        // the slide and is hidden only when the animation ends, then ysdtfang is shown so the
        // panel can be reopened.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        ta.setDuration(300);
        binding.allCardLl.setAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (binding.cardLl.getVisibility() == View.VISIBLE) {
                    binding.cardLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.ysdtfang.setVisibility(View.VISIBLE);

    }

    private void fang() {
        // Slides the card block up from one own-height below into place, making cardLl visible
        // first so the slide can be seen. It is reached both from the ysdtfang click and from the
        // delay after data loads.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(300);
        binding.allCardLl.setAnimation(ta);
        if (binding.cardLl.getVisibility() == View.GONE) {
            binding.cardLl.setVisibility(View.VISIBLE);
        }
    }

    private void checkPermission() {
        // On Android M and above, a missing camera grant triggers a request with code 1 and
        // returns. Below M, permissions are granted at install, so the camera is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                return;
            } else {
                initCamera();
            }
        } else {
            initCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission is requested. On denial
        // initCamera never runs and no preview appears.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    private void initCamera() {
        // Opens the camera when the surface appears and releases it when the surface goes away.
        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera is opened only when none is held, so a repeated surfaceCreated reuses
                // it. It is turned 90 degrees for portrait display.
                if (camera == null) {
                    camera = Camera.open();
                    camera.setDisplayOrientation(90);
                }
                camera.startPreview();
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Setting the field to null lets the next surfaceCreated reopen the camera and
                // makes the release in onDestroy skip a camera already freed here.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        };
        binding.surfaceView.getHolder().addCallback(callback);
        // If the surface already exists, the newly added callback would not get surfaceCreated, so
        // it is called directly.
        if (binding.surfaceView.getHolder().getSurface() != null && binding.surfaceView.getHolder().getSurface().isValid()) {
            callback.surfaceCreated(binding.surfaceView.getHolder());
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
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.ysdtfang:
                binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
            case R.id.ysdtShouqi:
                shou();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 3 counts. The new contact's data is reloaded and the
        // highlight is reset to the first card.
        if (requestCode == 1) {
            if (resultCode == 3) {
                contactId = data.getStringExtra("contactId");
                avatar = data.getStringExtra("avatar");
                AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
                if ("office".equals(types)) {
                    presenter.loadWorkCompass(contactId);
                } else {
                    presenter.loadHomeCompass(contactId);
                }
                adapter.setPositions(0);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Visibility is an inclusive range check against the first and last positions the layout
     * manager reports as visible.
     */
    private boolean isVisible(int position) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (position <= last && position >= first) {
            return true;// 在屏幕中
        } else {
            return false; //屏幕外
        }
    }


    /**
     * Scrolls so the card sits at the horizontal centre. For example, with a 1080 px list and a
     * 300 px card, distance2CenterW is 780 and half of it is 390. A card whose left edge is at 500
     * scrolls by 110, so its left edge lands at 390 = (1080 - 300) / 2.
     */
    private void scrollToMiddleW(View view, int position) {
        int w = view.getWidth();
        Rect outRect = new Rect();
        binding.aiatlasRecycler.getGlobalVisibleRect(outRect);
        int recyclerViewW = outRect.right - outRect.left;
        int distance2CenterW = recyclerViewW - w;
        int firstPosition = manager.findFirstVisibleItemPosition();
        View firstChild = binding.aiatlasRecycler.getChildAt(position - firstPosition);
        int scrollDis = firstChild.getLeft() - distance2CenterW / 2;
        binding.aiatlasRecycler.smoothScrollBy(scrollDis, 0);
    }
}
