/*
 * A compass and spirit-level screen for users without diamond VIP. While the activity is in the
 * foreground it listens to the orientation sensor, and each reading does two things. It rotates
 * the compass image from the last heading to the new one. It also turns the tilt into a bubble
 * position inside the level view, and that position decides whether the status panel can be
 * tapped. Tapping the panel opens the VIP compass for diamond VIP users and shows an upgrade
 * dialog for everyone else. A BecomeVIPEvent opens the VIP screen directly and closes this one,
 * passing on contactId, avatar and the current heading.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.databinding.StationNovipCompassBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.DiamondFengShuiDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 非VIP指南针
 */
public class StationNoVipActivity extends ActivityBase implements View.OnClickListener {

    DiamondFengShuiDialog dialog;
    StationNovipCompassBinding binding;

    private SensorManager sm;
    /**
     * Holds the negated azimuth from the last reading; it is the start angle of the next animation
     * and is forwarded to StationVipActivity.
     */
    private float currentDegree = 0f;                                    // 指南针转动的角度

    private String contactId;
    private String avatar;

    @Override
    public void initView() {
        // Must run first, since every later use of binding depends on it.
        binding = DataBindingUtil.setContentView(this, R.layout.station_novip_compass);
        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        // Paired with the unregister in onDestroy; leaving it out would leak this activity to
        // EventBus.
        EventBus.getDefault().register(this);

        DensityUtil.statusBarHide(this);
        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);

        // onResume and onPause both dereference sm.
        sm = (SensorManager) (context.getSystemService(SENSOR_SERVICE));
    }

    /**
     * x and y are the bubble's top-left corner. The method adds half the bubble width to get its
     * centre and compares that with the centre of back, using back's width for both axes. For
     * example, with back 300 and bubble 60 the threshold is 240/6 = 40 in integer division. A
     * bubble at (140,120) has its centre at (170,150), 20 from (150,150), so it returns true.
     */
    private boolean isContain(int x, int y) {
        int x1 = x + binding.show.bubble.getWidth() / 2;
        int y1 = y + binding.show.bubble.getWidth() / 2;
        int x2 = binding.show.back.getWidth() / 2;
        int y2 = binding.show.back.getWidth() / 2;

        int x3 = (x1 - x2);
        int y3 = (y1 - y2);

        double r = Math.sqrt(x3 * x3 + y3 * y3);
        if (r < (binding.show.back.getWidth() - binding.show.bubble.getWidth()) / 6) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case R.id.zhuangtaiRl:
                if (UserInfo.getInstance().isDiamondVIP()) {
                    Intent intent_1 = new Intent(this, StationVipActivity.class);
                    intent_1.putExtra("contactId", contactId);
                    intent_1.putExtra("avatar", avatar);
                    intent_1.putExtra("currentDegree", currentDegree);
                    startActivity(intent_1);
                } else {
                    // The dialog is built once on first need and then reused.
                    if (dialog == null) {
                        dialog = new DiamondFengShuiDialog(this);
                        dialog.initContent(getResources().getString(R.string.juruzhuanshi));
                    }
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from the picker replaces contactId and avatar, which are then
        // forwarded to the VIP screen.
        if (requestCode == 1 && resultCode == 3) {
            contactId = data.getStringExtra("contactId");
            avatar = data.getStringExtra("avatar");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
        }
    }

    @Override
    public void onPause() {
        // 解除监听器
        sm.unregisterListener(mOrientationSensorEventListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 为系统的方向传感器注册监听器
        sm.registerListener(mOrientationSensorEventListener, sm
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Same extras as the tap path in onClick.
        Intent intent_1 = new Intent(this, StationVipActivity.class);
        intent_1.putExtra("contactId", contactId);
        intent_1.putExtra("avatar", avatar);
        intent_1.putExtra("currentDegree", currentDegree);
        startActivity(intent_1);
        // Finishing here keeps back navigation from returning to the non-VIP screen.
        finish();
    }

    /**
     * A tilt of this many degrees moves the bubble from the centre to an edge.
     */
    int MAX_ANGLE = 30;                                                // 最大角度
    private final SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 获取触发event的传感器类型
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // values[0] is the azimuth; it is negated so the dial turns against the device's
                // rotation.
                float degree = event.values[0];
                // 指南针旋转的角度
                float targetDegree = -degree;
                // Pivots on the image centre; starting from currentDegree keeps successive 200 ms
                // animations continuous.
                RotateAnimation ra = new RotateAnimation(currentDegree, targetDegree,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                // 执行指南针转动动画
                binding.zhinanzhen.startAnimation(ra);
                currentDegree = targetDegree;
                // 获取手机转动的角度
                float[] values = event.values;
                // 从 OrientationSensor 获得响应数据
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    // Pitch (values[1]) drives the vertical position and roll (values[2]) the
                    // horizontal one.
                    float paramX = values[1];
                    float paramY = values[2];
                    int x = 0;
                    int y = 0;
                    // p1 and q1 are the offsets that centre the bubble when the tilt is zero.
                    int p1 = (binding.show.getWidth() - binding.show.bubble.getWidth()) / 2;
                    int q1 = (binding.show.back.getHeight() - binding.show.bubble.getHeight()) / 2;
                    if (Math.abs(paramY) <= MAX_ANGLE) {
                        int l = (binding.show.back.getWidth() - binding.show.bubble.getWidth()) / 2;
                        // With back and show 300 wide and bubble 60, l = 120 and p1 = 120. A roll
                        // of 15 gives 120*15/30 + 120 = 180, and a roll of -30 gives 0.
                        x = (int) (l * paramY / MAX_ANGLE) + p1;
                    } else if (paramY > MAX_ANGLE) {                                        // 超出最大角度则贴边
                        x = binding.show.back.getWidth() - binding.show.bubble.getWidth();
                    } else {
                        // A roll below -30 pins the bubble to the left edge.
                        x = 0;
                    }

                    if (Math.abs(paramX) <= MAX_ANGLE) {
                        int l = (binding.show.back.getHeight() - binding.show.bubble.getHeight()) / 2;
                        y = q1 + (int) (l * paramX / MAX_ANGLE);
                    } else if (paramX > MAX_ANGLE) {
                        y = binding.show.back.getHeight() - binding.show.bubble.getHeight();
                    }
                    // Stores the position on the level view; the postInvalidate below asks for a
                    // redraw from this callback.
                    binding.show.bubbleX = x;
                    binding.show.bubbleY = y;

                    boolean isSecondCircle = isContain(x, y);
                    // Swapping the listener and the background together means the panel responds
                    // only while the bubble sits near the centre.
                    if (isSecondCircle) {
                        binding.zhuangtaiRl.setBackgroundResource(R.mipmap.zhuangtai_yes);
                        binding.zhuangtaiRl.setOnClickListener(StationNoVipActivity.this);
                    } else {
                        binding.zhuangtaiRl.setBackgroundResource(R.mipmap.zhuangtai_no);
                        binding.zhuangtaiRl.setOnClickListener(null);
                    }
                    binding.show.postInvalidate();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
