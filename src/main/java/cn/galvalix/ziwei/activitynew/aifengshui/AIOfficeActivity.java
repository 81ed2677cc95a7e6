/*
 * Shows a screen with back, compass, floor-plan and workstation buttons, while a dial view turns
 * against the device heading. The compass and floor-plan screens get an empty contactId, the
 * user's avatar and a "types" extra of "office"; the workstation screen gets only contactId and
 * avatar. The listener is registered in onResume and removed in onPause on the sensor manager set
 * in initView, so orientation events arrive only in between. Each event animates the dial from the
 * previously stored angle to the new heading, then stores that heading.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.databinding.ActivityAiOfficeBinding;
import cn.galvalix.ziwei.utils.DensityUtil;

public class AIOfficeActivity extends ActivityBase implements View.OnClickListener {
    ActivityAiOfficeBinding binding;
    /**
     * Angle the dial was last animated to, starting at 0; each new animation begins here so turns
     * join up.
     */
    private float currentDegree = 0f;
    private SensorManager sm;

    @Override
    public void initView() {
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_ai_office);
        DensityUtil.statusBarHide(this);
        binding.backIv.setOnClickListener(this);
        binding.dingwei.setOnClickListener(this);
        binding.pingmian.setOnClickListener(this);
        binding.gongwei.setOnClickListener(this);
        sm= (SensorManager) context.getSystemService(SENSOR_SERVICE);
    }



    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatch on the view ids wired in initView; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.dingwei:
                intent = new Intent(this, CompassActivity.class);
                intent.putExtra("contactId", "");
                intent.putExtra("avatar", AppData.getUserAvatar());
                // "office" is the value CaiJianActivity compares its types extra against when it
                // chooses its office plan screen.
                intent.putExtra("types","office");
                startActivity(intent);
                break;
            case R.id.pingmian:
                intent = new Intent(this, LayoutPlanActivity.class);
                intent.putExtra("contactId", "");
                intent.putExtra("avatar", AppData.getUserAvatar());
                intent.putExtra("types","office");
                startActivity(intent);
                break;
            case R.id.gongwei:
                // Unlike the other two targets, this intent carries no types extra.
                intent = new Intent(this, StationNoVipActivity.class);
                intent.putExtra("contactId", "");
                intent.putExtra("avatar", AppData.getUserAvatar());
                startActivity(intent);
                break;
        }

    }
    private final SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) return;

            // values[0] is the azimuth in degrees; negating it turns the dial against the device,
            // e.g. a heading of 270 gives -270.
            float degree = -event.values[0];

            // Rotates about the view's own centre, from the last stored angle to the new one.
            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                    degree,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            // Events can arrive faster than 200 ms apart; startAnimation replaces any animation
            // still running on the view.
            ra.setDuration(200);
            binding.luopanV.startAnimation(ra);

            currentDegree = degree;

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    @Override
    protected void onResume() {
        // for the system's orientation sensor registered listeners
        super.onResume();
        // Registered here and removed in onPause, so sensor events arrive only while the screen is
        // in the foreground.
        Sensor aSensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sm.registerListener(mOrientationSensorEventListener, aSensor,
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onPause() {
        sm.unregisterListener(mOrientationSensorEventListener);
        super.onPause();
    }

}
