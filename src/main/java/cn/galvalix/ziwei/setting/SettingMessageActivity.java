/*
 * Builds two switch rows from the stored notify flags and shows them in a RecyclerView through
 * SettingMsgAdapter. On each toggle it updates both the row's model and the stored flag, so the
 * screen and storage stay in step. The back view goes through onBackPressed, so any override of
 * that method applies to it too.
 */
package cn.galvalix.ziwei.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Message notification settings: the energy reminder and the culture reminder, each a switch
 * kept in AppData.
 */
public class SettingMessageActivity extends BaseActivity {

    private SettingMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        RecyclerView rvSetting = (RecyclerView) findViewById(R.id.rv_language);
        rvSetting.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingMsgAdapter(this);
        List<LanguageModel> models = new ArrayList<>();
        // Row order matters: the click handler maps position 0 to the energy flag and every other
        // position to the culture flag.
        models.add(model(R.string.setting_energy_notify, AppData.getEnergyNotify()));
        models.add(model(R.string.setting_culture_notify, AppData.getCultureNotify()));
        adapter.setLanguageModels(models);
        rvSetting.setAdapter(adapter);
        adapter.setClickListener(new SettingMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isCheck) {
                // The model is updated as well as storage, so a rebind of the row shows the new
                // state, not the one from creation.
                adapter.getLanguageModels().get(position).setStatus(isCheck);
                if (position == 0) {
                    AppData.setEnergyNotify(isCheck);
                } else {
                    AppData.setCultureNotify(isCheck);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Resolves the string resource at creation, so the row text follows the locale the activity
     * was created in.
     */
    private LanguageModel model(int text, boolean status) {
        LanguageModel model = new LanguageModel();
        model.setText(getString(text));
        model.setStatus(status);
        return model;
    }
}
