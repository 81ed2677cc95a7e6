/*
 * Shows the work location for each palace of a contact on a station dial that turns with the
 * device heading. initView reads the contact and starting heading from the intent and asks the
 * presenter for that contact's data, which arrives in showAIFengShui. That method fills the
 * horizontal card list and the dial's card list, then shows the first card. Tapping a card or
 * picking another contact through MineHePanActivity changes what is shown. The orientation
 * listener is registered in onResume and removed in onPause, and it keeps rotating the dial
 * through currentDegree.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIjuJiaPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIFengShuiView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIFengShuiCardAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.databinding.ActivityStationVipBinding;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP工位: the work location of each palace on the station dial, which turns with the heading from
 * the orientation sensor; entered from StationNoVipActivity for diamond VIP users.
 */
public class StationVipActivity extends ActivityBase implements View.OnClickListener, AIFengShuiView {
    ActivityStationVipBinding binding;
    private SensorManager sm;
    /**
     * This is the dial rotation in degrees. It starts from the caller's "currentDegree" extra, or
     * 0 when that extra is absent, and each orientation reading then replaces it.
     */
    private float currentDegree = 0f;
    private String contactId;
    private String avatar;
    private AIFengShuiCardAdapter adapter;
    /**
     * The same list is handed to the card adapter, so showAIFengShui refills it in place and card
     * clicks index into it.
     */
    List<AIFengShuiBean.AiFateMapDOS> list = new ArrayList<>();
    private AIjuJiaPresenter presenter;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_vip);
        DensityUtil.statusBarHide(this);
        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        // The dial starts at the heading the earlier screen passed, so it does not jump to 0
        // before the first sensor reading arrives.
        currentDegree = getIntent().getFloatExtra("currentDegree", 0f);
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        binding.station.setDegree(currentDegree);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.aiatlasRecycler.setLayoutManager(manager);
        adapter = new AIFengShuiCardAdapter(this, list);
        binding.aiatlasRecycler.setAdapter(adapter);
        // A tap marks the card as selected, redraws the row so the highlight moves, and shows that
        // card's palace in the text fields and on the dial.
        adapter.setChoiceonListening(new AIFengShuiCardAdapter.ChoiceonListening() {
            @Override
            public void onClick(View view, int position) {
                adapter.setPositions(position);
                adapter.notifyDataSetChanged();
                showCard(list.get(position));
            }
        });
        // The manager is fetched here, during onCreate, which runs before onResume registers the
        // listener. The context field is set by ActivityBase before initView runs.
        sm = (SensorManager) context.getSystemService(SENSOR_SERVICE);
        presenter = new AIjuJiaPresenter(this, this);
        // The reply for this contact comes back through showAIFengShui.
        presenter.loadWorkLocation(contactId);
    }

    @Override
    public void showAIFengShui(AIFengShuiBean bean) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDO = bean.getAiFateMapDO();
        // The card list is replaced only by a non-empty reply. An empty or null list keeps the
        // earlier cards and the shown card.
        if (aiFateMapDO != null && aiFateMapDO.size() > 0) {
            list.clear();
            list.addAll(aiFateMapDO);
            adapter.notifyDataSetChanged();
            // After new data arrives the first palace is shown on the text fields and the dial.
            showCard(aiFateMapDO.get(0));
        }
        List<AIFengShuiBean.FateMapCardDO> cardDO = bean.getFateMapCardDO();
        // The dial gets its own card list. When that list is empty or null, the dial keeps the
        // earlier one.
        if (cardDO != null && cardDO.size() > 0) {
            binding.station.setList(cardDO);
        }
    }

    private void showCard(AIFengShuiBean.AiFateMapDOS mapDOS) {
        binding.gongWeiName.setText(mapDOS.getGongWeiName());
        binding.description.setText(mapDOS.getDescription());
        binding.mean.setText(mapDOS.getMean());
        // The dial is given the palace name so it can mark the same palace that the text shows.
        binding.station.setGongwei(mapDOS.getGongWeiName());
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
                // Request code 1 is matched in onActivityResult, which acts only when
                // MineHePanActivity returns result code 3.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancelled pick, leaves the current contact
        // and data unchanged.
        if (requestCode == 1 && resultCode == 3) {
            contactId = data.getStringExtra("contactId");
            avatar = data.getStringExtra("avatar");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            // The new contact's data replaces the cards through showAIFengShui, the same way the
            // first load did.
            presenter.loadWorkLocation(contactId);
        }
    }

    private final SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // The heading is negated so the dial turns against the device and stays pointed
                // the same way. For example, a heading of 90 gives a dial rotation of -90.
                currentDegree = -event.values[0];
                binding.station.setDegree(currentDegree);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the fastest-rate sensor running only
        // while the screen is in front.
        sm.registerListener(mOrientationSensorEventListener, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onPause() {
        sm.unregisterListener(mOrientationSensorEventListener);
        super.onPause();
    }
}
