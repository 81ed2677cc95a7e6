/*
 * Two-row screen for choosing the text variant. AppData.getPPS_Text() equal to "1" selects the
 * second row; any other value selects the first. A tap updates the row marks and stores the tapped
 * position as PPS_Text at once. Going back compares the stored value with the one read when the
 * screen opened. If it changed, the resource locale is switched and MainActivity is restarted with
 * every period-data refresh flag set.
 */
package cn.galvalix.ziwei.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSettingActivity extends BaseActivity {
    LanguageAdapter adapter;
    private List<LanguageModel> languageModels;
    /**
     * PPS_Text == "1" as read once in initData; later taps do not change it, so it serves as the
     * baseline onBackPressed compares against.
     */
    private boolean select ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        // initView must run before initData, because initData fills the adapter that initView
        // creates.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        languageModels = new ArrayList<>();
        select = AppData.getPPS_Text().equals("1");
        LanguageModel languageModel_1 = new LanguageModel();
        languageModel_1.setText(getResources().getString(R.string.language_china_simple_text));
        if(select){
            languageModel_1.setStatus(false);
        }else{
            languageModel_1.setStatus(true);
        }
        languageModels.add(languageModel_1);
        LanguageModel languageModel_2 = new LanguageModel();
        languageModel_2.setText(getResources().getString(R.string.language_china_hard_text));
        if(select){
            languageModel_2.setStatus(true);
        }else{
            languageModel_2.setStatus(false);
        }
        languageModels.add(languageModel_2);
        adapter.setLanguageModels(languageModels);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        RecyclerView rv_local = (RecyclerView) findViewById(R.id.rv_language);
        rv_local.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LanguageAdapter(this);
        rv_local.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(position==0){
                    LanguageModel languageModel_1=adapter.getLanguageModels().get(0);
                    languageModel_1.setStatus(true);
                    LanguageModel languageModel_2=adapter.getLanguageModels().get(1);
                    languageModel_2.setStatus(false);
                }else{
                    LanguageModel languageModel_1=adapter.getLanguageModels().get(0);
                    languageModel_1.setStatus(false);
                    LanguageModel languageModel_2=adapter.getLanguageModels().get(1);
                    languageModel_2.setStatus(true);
                }
                // Persisted right away as "0" or "1", so onBackPressed reads the latest choice.
                AppData.setPPS_Text(position+"");
                adapter.notifyDataSetChanged();

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if(AppData.getPPS_Text().equals("1")){
            if(!select){
                config.locale = Locale.TAIWAN;
                getResources().updateConfiguration(config,dm);
                backToMainActivity();
            }
        }else{
            if(select){
                config.locale = Locale.CHINA;
                getResources().updateConfiguration(config,dm);
                backToMainActivity();
            }
        }
        super.onBackPressed();
    }

    /**
     * Sets the update flag for all six periods (today, yesterday, tomorrow, week, month, year).
     * CLEAR_TOP together with NEW_TASK brings MainActivity to the front and clears the activities
     * above it.
     */
    private void backToMainActivity(){
        AppData.setUpdateTodayData(true);
        AppData.setUpdateYesterdayData(true);
        AppData.setUpdateTomorrowData(true);
        AppData.setUpdateWeekData(true);
        AppData.setUpdateMonthData(true);
        AppData.setUpdateYearData(true);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
