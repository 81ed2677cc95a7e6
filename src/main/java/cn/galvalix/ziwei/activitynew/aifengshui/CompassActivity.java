/*
 * Shows a live camera preview behind a compass needle and a bubble level, both driven by the
 * orientation sensor. initView reads the contact, avatar and mode from the intent, registers with
 * EventBus and asks for camera permission. Once permission is granted, initCamera attaches a
 * surface callback that opens and releases the camera. The sensor listener is registered only
 * between onResume and onPause; it rotates the needle, labels the heading and places the bubble,
 * and it makes the status view clickable while the bubble sits near the centre. A click from a
 * diamond VIP opens CompassVipActivity with the current heading, other users see an upgrade
 * dialog, and a BecomeVIPEvent opens that activity in office mode and closes this one.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.databinding.ActivityCompassBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.DiamondFengShuiDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompassActivity extends ActivityBase implements View.OnClickListener {
    ActivityCompassBinding binding;
    private SensorManager sm;
    private Camera camera;//摄像机
    /**
     * Start angle for the next needle animation; it holds the negated heading from the last sensor
     * event and is also passed on to CompassVipActivity.
     */
    private float currentDegree = 0f;//当前指南针旋转角度
    private float scale1;

    private String avatar;
    private String contactId;
    DiamondFengShuiDialog dialog;
    /**
     * Mode taken from the intent; "office".equals tolerates a null extra, and the value is
     * forwarded unchanged when a VIP taps the status view.
     */
    private String types = "";
    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compass);

        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        types = getIntent().getStringExtra("types");
        if ("office".equals(types)){
           binding.shuoming.setText(getResources().getString(R.string.jiaweizhi_office));
        }
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        // Paired with the unregister in onDestroy, so onBecomeVIPEvent can arrive for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        DensityUtil.statusBarHide(this);

        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        //获取传感器管理服务
        sm = (SensorManager) context.getSystemService(SENSOR_SERVICE);
        checkPermission();
    }

    private void checkPermission() {
        // Below API 23 the camera permission is granted at install time, so the preview starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The toast appears only when the system reports that a rationale is due; the
                // permission request is sent either way.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                // Request code 1 is the one matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA},1);
            }else {
                initCamera();
            }
        }else {
            initCamera();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array leaves the preview off, while the compass and level
        // keep working.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    private void initCamera() {
        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing on surface loss frees the camera, and resetting the field to null lets
                // surfaceCreated reopen it when the surface comes back.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (camera == null) {
                    camera = Camera.open();
                    // Rotates the landscape camera output by 90 degrees so it displays upright in
                    // portrait.
                    camera.setDisplayOrientation(90);//预览角度90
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
        };
        binding.surfaceView.getHolder().addCallback(callback);
        // If permission arrives after the surface already exists, addCallback will not fire
        // surfaceCreated, so it is called by hand to open the camera.
        if (binding.surfaceView.getHolder().getSurface() != null && binding.surfaceView.getHolder().getSurface().isValid()) {
            callback.surfaceCreated(binding.surfaceView.getHolder());
        }
    }
    /**
     * 方向传感器
     */
    private final SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // For this sensor type, values[0] is the azimuth in degrees from 0 to 360, values[1]
            // is the pitch and values[2] is the roll.
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float degree = event.values[0];
                // The dial turns opposite to the phone, so its north mark keeps pointing north.
                float rotation = -degree;//反转角度
                //创建旋转动画（反向转过degree度）
                RotateAnimation ra = new RotateAnimation(
                        currentDegree,
                        rotation,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                ra.setDuration(200);//设置动画时长
                binding.zhinanzhen.startAnimation(ra);//开始动画
                currentDegree = rotation;
                // Eight-point label in which north covers both ends of the range; for example, a
                // heading of 45.6 gives "东北46°", and 359.7 rounds to "北360°".
                if (degree >= 0 && degree < 20) {
                    binding.fangwei.setText("北"+Math.round(degree)+"°");
                } else if (degree >= 20 && degree < 70) {
                    binding.fangwei.setText("东北"+Math.round(degree)+"°");
                } else if (degree >= 70 && degree < 110) {
                    binding.fangwei.setText("东"+Math.round(degree)+"°");
                } else if (degree >= 110 && degree < 160) {
                    binding.fangwei.setText("东南"+Math.round(degree)+"°");
                } else if (degree >= 160 && degree < 200) {
                    binding.fangwei.setText("南"+Math.round(degree)+"°");
                }else if (degree >= 200 && degree < 250) {
                    binding.fangwei.setText("西南"+Math.round(degree)+"°");
                }else if (degree >= 250 && degree < 290) {
                    binding.fangwei.setText("西"+Math.round(degree)+"°");
                }else if (degree >= 290 && degree < 340) {
                    binding.fangwei.setText("西北"+Math.round(degree)+"°");
                }else if (degree >= 340 && degree <= 360) {
                    binding.fangwei.setText("北"+Math.round(degree)+"°");
                }
                // Twelve 30-degree sectors centred on multiples of 30, with the 345–15 sector
                // split across the wrap; for example, a heading of 100 falls in 75–105 and gives
                // "乙卯".
                if (degree >= 0 && degree < 15) {
                    binding.fangweiRight.setText("癸子");
                } else if (degree >= 15 && degree < 45) {
                    binding.fangweiRight.setText("艮丑");
                } else if (degree >= 45 && degree < 75) {
                    binding.fangweiRight.setText("甲寅");
                } else if (degree >= 75 && degree < 105) {
                    binding.fangweiRight.setText("乙卯");
                } else if (degree >= 105 && degree < 135) {
                    binding.fangweiRight.setText("辰巽");
                }else if (degree >= 135 && degree < 165) {
                    binding.fangweiRight.setText("丙巳");
                }else if (degree >= 165 && degree < 195) {
                    binding.fangweiRight.setText("丁午");
                }else if (degree >= 195 && degree < 225) {
                    binding.fangweiRight.setText("坤未");
                }else if (degree >= 225 && degree < 255) {
                    binding.fangweiRight.setText("庚申");
                }else if (degree >= 255 && degree < 285) {
                    binding.fangweiRight.setText("辛酉");
                }else if (degree >= 285 && degree < 315) {
                    binding.fangweiRight.setText("乾戌");
                }else if (degree >= 315 && degree < 345) {
                    binding.fangweiRight.setText("亥壬");
                }else if (degree >= 345 && degree <= 360) {
                    binding.fangweiRight.setText("癸子");
                }

                float yTiltAngle = 0; // 保存Y轴的倾斜角度
                float xTiltAngle = 0; // 保存X轴的倾斜角度
                float[] values = event.values;
                // This repeats the outer type check, so it always holds here.
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    yTiltAngle = values[1];
                    xTiltAngle = values[2];
                    // The bubble starts centred: horizontally within the show view and vertically
                    // within its back image.
                    int TX = (binding.show.getWidth() - binding.show.bubble.getWidth()) / 2;//X轴中心位置
                    int TY = (binding.show.back.getHeight() - binding.show.bubble.getHeight()) / 2;//Y轴中心位置
                    //X轴坐标位置
                    if (Math.abs(xTiltAngle) <= MAX_ANGLE) {
                        TX += (int) ((binding.show.back.getWidth() - binding.show.bubble.getWidth()) / 2 * xTiltAngle / MAX_ANGLE);
                    } else if (xTiltAngle > MAX_ANGLE) {
                        TX = (binding.show.back.getWidth() - binding.show.bubble.getWidth());
                    } else {
                        TX = 0;
                    }
                    //Y轴坐标位置
                    if (Math.abs(yTiltAngle) <= MAX_ANGLE) {
                        TY += (int) ((binding.show.back.getHeight() - binding.show.bubble.getHeight()) / 2 * yTiltAngle / MAX_ANGLE);
                    } else if (yTiltAngle > MAX_ANGLE) {
                        TY = (binding.show.back.getHeight() - binding.show.bubble.getHeight());
                    } else {
                        TY = 0;
                    }
                    //设置指南针的水珠位置
                    binding.show.bubbleX = TX;
                    binding.show.bubbleY = TY;
                    //判断是否在内切圆内，在则状态可点击，否则不可点击
                    if (isContain(TX, TY)) {
                        binding.zhuangtaiRl.setBackgroundResource(R.mipmap.zhuangtai_yes);
                        // The click listener is attached only while the bubble is level, so taps
                        // do nothing otherwise.
                        binding.zhuangtaiRl.setOnClickListener(CompassActivity.this);
                    }else {
                        binding.zhuangtaiRl.setBackgroundResource(R.mipmap.zhuangtai_no);
                        binding.zhuangtaiRl.setOnClickListener(null);
                    }

                    binding.show.postInvalidate();
                }
            }
        }
    };
    /**
     * Tilt in degrees that maps to the full travel of the bubble.
     */
    int MAX_ANGLE = 30;//角度/幅度，

    /**
     * Compares the distance between the bubble centre and the back centre with one sixth of the
     * free travel. The back width is used for both axes. For example, with back 300 and bubble 60
     * the limit is 40: a centred TX=TY=120 gives d=0, which returns true, while TX=180 gives d=60,
     * which returns false.
     */
    private boolean isContain(int TX, int TY) {
        //矩形边框的半径=矩形中心，这里是指南针背景的中心（获取宽度，除以2）
        int cx = TX + binding.show.bubble.getWidth() / 2;
        int cy = TY + binding.show.bubble.getWidth() / 2;
        int cxr = binding.show.back.getWidth() / 2;
        int cyr = binding.show.back.getWidth() / 2;
        //计算点到中心的距离.（气泡的中心减去矩形的中心）
        int dxr = cx - cxr;
        int dyr = cy - cyr;
        double d = Math.sqrt(dxr * dxr + dyr * dyr);//平方根
        //点到中心的距离小于矩形边框的半径－中心的距叫返回真，否则为假
        return d < (binding.show.back.getWidth() - binding.show.bubble.getWidth()) / 6;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(CompassActivity.this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                // Request code 1 with result 3 is handled in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.zhuangtaiRl:
                // Non-VIP users get a dialog that is built once and then reused on later taps.
                if (UserInfo.getInstance().isDiamondVIP()) {
                    json2Do(types);
                } else {
                    if (dialog == null) {
                        dialog = new DiamondFengShuiDialog(this);
                        dialog.initContent(getResources().getString(R.string.juruzhuanshi));
                    }
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Passes the displayed heading labels and the negated heading angle, so the target receives
     * the reading at the moment of the tap.
     */
    private void json2Do(String vipTypes) {
        Intent intent = new Intent(CompassActivity.this, CompassVipActivity.class);
        intent.putExtra("contactId",contactId);
        intent.putExtra("avatar",avatar);
        intent.putExtra("fangwei",binding.fangwei.getText().toString());
        intent.putExtra("fangweiRight",binding.fangweiRight.getText().toString());
        intent.putExtra("currentDegree",currentDegree);
        intent.putExtra("types",vipTypes);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 3 replaces the contact and avatar; the new values travel with
        // the next json2Do.
        if (requestCode == 1 && resultCode == 3) {
            contactId = data.getStringExtra("contactId");
            avatar = data.getStringExtra("avatar");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        }
    }

    @Override
    public void onPause() {
        // Stops sensor callbacks while the activity is hidden; onResume registers them again.
        sm.unregisterListener(mOrientationSensorEventListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取方向传感器（getDefaultSensor）
        Sensor aSensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //注册（监听）方向传感器 SENSOR_DELAY_FASTEST:获取传感器信息的频率
        sm.registerListener(mOrientationSensorEventListener, aSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onDestroy() {
        // Also releases the camera here in case surfaceDestroyed has not already done so.
        super.onDestroy();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        EventBus.getDefault().unregister(this);
    }
    //钻石开通会员
    @Subscribe()
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        json2Do("office");
        finish();
    }
}
