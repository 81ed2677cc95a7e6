/*
 * Shows a screen with a back button and two buttons that open the compass and floor-plan screens,
 * each given an empty contactId and the user's avatar, while a dial view turns against the device
 * heading. Orientation events arrive only between onResume, which registers the listener, and
 * onPause, which removes it. Both use the sensor manager that initView fills in. Each event
 * animates the dial from the last stored angle to the new one and then stores the new angle.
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
import cn.galvalix.ziwei.databinding.ActivityAijuJiaBinding;
import cn.galvalix.ziwei.utils.DensityUtil;

public class AIJuJiaActivity extends ActivityBase implements View.OnClickListener {
    ActivityAijuJiaBinding binding;
    /**
     * Angle the dial was last animated to, starting at 0; the next animation starts from here so
     * successive turns join up.
     */
    private float currentDegree = 0f;
    private SensorManager sm;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aiju_jia);
        DensityUtil.statusBarHide(this);
        binding.backIv.setOnClickListener(this);
        binding.dingwei.setOnClickListener(this);
        binding.pingmian.setOnClickListener(this);
        sm = (SensorManager) context.getSystemService(SENSOR_SERVICE);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case matches a view id wired in initView; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.dingwei:
                intent = new Intent(this, CompassActivity.class);
                intent.putExtra("contactId", "");
                intent.putExtra("avatar", AppData.getUserAvatar());
                startActivity(intent);
                break;
            case R.id.pingmian:
                intent = new Intent(this, LayoutPlanActivity.class);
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

            // For the orientation sensor values[0] is the azimuth in degrees; negating it turns
            // the dial opposite to the device, e.g. a heading of 90 puts the dial at -90, so the
            // dial keeps a fixed bearing while the phone turns.
            float degree = -event.values[0];

            // Pivot 0.5/0.5 relative to the view itself, so the dial rotates about its own centre.
            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                    degree,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            // At the fastest sensor rate, events can arrive within 200 ms of each other, and each
            // startAnimation replaces one still running.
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
        // Pairing this registration with the removal in onPause keeps events flowing only while
        // the screen is in the foreground.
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
