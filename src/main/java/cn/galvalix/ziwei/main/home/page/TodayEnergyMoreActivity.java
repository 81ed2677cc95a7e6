/*
 * Shows one day's energy modules in a RecyclerView, either for the user or, when the isNew extra
 * is set, for a contact. onCreate reads the extras, initView builds both adapters, and
 * todayEnergyTide picks the title, the request's type value and the adapter to attach before
 * posting the request with the handler. The reply comes back through setMessage under
 * HANDLER_CODE_EnergyTide. setTodayYunShi then parses it, shares the set of module names with both
 * adapters, and fills the adapter chosen by the same isNew and type values before refreshing it.
 */
package cn.galvalix.ziwei.main.home.page;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.MokuaiChildBean;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TodayEnergyMoreActivity extends BaseActivity {

    /**
     * Passed to httpPost and matched in setMessage so the reply is routed to setTodayYunShi.
     */
    private static final int HANDLER_CODE_EnergyTide = 1;

    /**
     * Intent extra key under which callers pass the day type; a missing extra reads as 0.
     */
    public static final String POWER_TYPE = "type";
    /**
     * In the isNew flow the value 3 means tomorrow, as todayEnergyTide and setTodayYunShi show.
     */
    int type;//气运类型 0:今日  1:明日  2:昨日

    RecyclerView rv_energy;
    TextView titleView;
    /**
     * adapter serves the today rows; tomorrowAdapter serves tomorrow and yesterday, and 3 in the
     * isNew flow. Both are built up front so todayEnergyTide only has to pick one.
     */
    EnergyPowerAdapter adapter;
    TomorrowEnergyPowerAdapter tomorrowAdapter;

    /**
     * When true the request also carries contactId, and type is read as 3 for tomorrow and
     * anything else for today.
     */
    private boolean isNew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_energy_more);

        // Read before initView, because initView passes this flag to both adapters and a holder
        // reads it when its row is created.
        isNew = getIntent().getBooleanExtra("isNew", false);

        initView();
        // initView must run first, since this call reads type and uses titleView and rv_energy set
        // there.
        todayEnergyTide();
    }

    /**
     * Module names from the last reply, used as a set with key equal to value. The same instance
     * is handed to both adapters, so clearing and refilling it in setTodayYunShi changes what they
     * see without another setHashMap call.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    private void initView() {
        type = getIntent().getIntExtra(POWER_TYPE, 0);
        rv_energy = findViewById(R.id.rv_energy);
        titleView = findViewById(R.id.tv_title);
        rv_energy.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters take the day type at construction, so it is fixed for the life of this
        // screen.
        adapter = new EnergyPowerAdapter(this, type, getSupportFragmentManager());
        tomorrowAdapter = new TomorrowEnergyPowerAdapter(this, type, getSupportFragmentManager());

        adapter.setNew(isNew);
        tomorrowAdapter.setNew(isNew);

    }

    /**
     * Builds the request from HttpHandler's default parameters plus a type of today, tomorrow or
     * yesterday. It attaches the matching adapter and sets the title before the reply arrives, so
     * rows are bound with unset data until setTodayYunShi fills them. Example: isNew false and
     * type 2 give the yesterday title, type=yesterday and tomorrowAdapter.
     */
    public void todayEnergyTide() {

        if (isNew) {
            List<BasicNameValuePair> defultParams = HttpHandler.getDefultParams();
            // The contact id is read from a static field of AllHepanActivity at request time.
            defultParams.add(new BasicNameValuePair("contactId", AllHepanActivity.otherUserId));
            // Only 3 maps to tomorrow here; 0, 1, 2 and any other value take the today title and
            // adapter.
            if (type != 3) {
                String text = getResources().getString(R.string.today_energy_title_text);
                titleView.setText(text);
                defultParams.add(new BasicNameValuePair("type", "today"));
                rv_energy.setAdapter(adapter);
            } else {
                titleView.setText(getResources().getString(R.string.tomorrow_energy_title_text));
                defultParams.add(new BasicNameValuePair("type", "tomorrow"));
                rv_energy.setAdapter(tomorrowAdapter);
            }
            HttpHandler.httpPost("https://api.horoscope-app.example/home2/todayEnergyTide", defultParams, handler, HANDLER_CODE_EnergyTide);
        } else {
            List<BasicNameValuePair> defultParams = HttpHandler.getDefultParams();
            // Outside the isNew flow 1 is tomorrow, 2 is yesterday, and 0 or any other value falls
            // to today.
            switch (type) {
                case 1:
                    titleView.setText(getResources().getString(R.string.tomorrow_energy_title_text));
                    defultParams.add(new BasicNameValuePair("type", "tomorrow"));
                    rv_energy.setAdapter(tomorrowAdapter);
                    break;
                case 2:
                    titleView.setText(getResources().getString(R.string.yesterday_energy_title_text));
                    defultParams.add(new BasicNameValuePair("type", "yesterday"));
                    // Yesterday reuses the tomorrow adapter; only the title and the request type
                    // differ.
                    rv_energy.setAdapter(tomorrowAdapter);
                    break;
                default:
                    titleView.setText(getResources().getString(R.string.today_energy_title_text));
                    defultParams.add(new BasicNameValuePair("type", "today"));
                    rv_energy.setAdapter(adapter);
                    break;
            }

            HttpHandler.httpPost("https://api.horoscope-app.example/home2/todayEnergyTide", defultParams, handler, HANDLER_CODE_EnergyTide);
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // msg.obj holds the reply body; messages with other codes go only to the base class.
        if (msg.what == HANDLER_CODE_EnergyTide)
            setTodayYunShi(msg.obj.toString());

        super.setMessage(msg);
    }

    /**
     * Does nothing unless HttpNewResult reports the reply as OK. The module-name parse and the
     * section setters are independent: a JsonSyntaxException skips the hashMap refresh and leaves
     * the previous names in place, but the sections are still filled from HresultRz.JsonBody.
     */
    public void setTodayYunShi(String text) {
        HttpNewResult HresultRz = new HttpNewResult(text);
        if (HresultRz.isOK) {
            try {
                MokuaiChildBean mokuaiBena = GsonUtils.getGson().fromJson(text, MokuaiChildBean.class);
                // 这样就得到了各个模块的名称
                List<String> stringArray = mokuaiBena.getData().getSequenceNameList();
                // Cleared before refilling so that names absent from this reply hide their rows; a
                // name listed twice collapses into one key.
                hashMap.clear();
                for (String obj : stringArray) {
                    hashMap.put(obj, obj);
                }

                adapter.setHashMap(hashMap);
                tomorrowAdapter.setHashMap(hashMap);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (isNew) {
                // The branch must mirror the adapter attached in todayEnergyTide. In the isNew
                // flow 0, 1 and 2 fill the today adapter and only 3 fills tomorrow.
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                        rv_energy.setItemViewCacheSize(5);
                        // optJSONArray and optJSONObject return null for a missing key, so an
                        // absent section reaches the adapter as null instead of throwing.
                        adapter.setGongWeiYunShiArray(HresultRz.JsonBody.optJSONArray("gongWeiYunShi"));
                        adapter.setNegaTextArray(HresultRz.JsonBody.optJSONArray("negaText"));
                        adapter.setPosTextArray(HresultRz.JsonBody.optJSONArray("posText"));
                        adapter.setNeutralityTextArray(HresultRz.JsonBody.optJSONArray("neutralityText"));
                        adapter.setHourEnergyArray(HresultRz.JsonBody.optJSONArray("timeEnergy"));
                        adapter.setLiufenEnergyArray(HresultRz.JsonBody.optJSONArray("liuFenEnergy"));
                        // Only the today adapter receives liuFenEnergy; the tomorrow branches do
                        // not set it.
                        adapter.setYijiTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiYiJi")));
                        adapter.setStrongTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiZuiQiang")));
                        // TomorrowEnergyPowerAdapter's setters only store values, so one full
                        // refresh follows all of them.
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:  // 明天 得到信息
                        // Four matches TomorrowEnergyPowerAdapter's fixed row count, so all of its
                        // rows can stay cached off screen.
                        rv_energy.setItemViewCacheSize(4);
                        tomorrowAdapter.setGongWeiYunShiArray(HresultRz.JsonBody.optJSONArray("gongWeiYunShi"));
                        tomorrowAdapter.setNegaTextArray(HresultRz.JsonBody.optJSONArray("negaText"));
                        tomorrowAdapter.setPosTextArray(HresultRz.JsonBody.optJSONArray("posText"));
                        tomorrowAdapter.setNeutralityTextArray(HresultRz.JsonBody.optJSONArray("neutralityText"));
                        tomorrowAdapter.setHourEnergyArray(HresultRz.JsonBody.optJSONArray("timeEnergy"));
                        tomorrowAdapter.setYijiTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiYiJi")));
                        tomorrowAdapter.setStrongTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiZuiQiang")));
                        tomorrowAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

            } else {
                // In this flow only 0, 1 and 2 receive data.
                switch (type) {
                    case 0:
                        rv_energy.setItemViewCacheSize(5);
                        adapter.setGongWeiYunShiArray(HresultRz.JsonBody.optJSONArray("gongWeiYunShi"));
                        adapter.setNegaTextArray(HresultRz.JsonBody.optJSONArray("negaText"));
                        adapter.setPosTextArray(HresultRz.JsonBody.optJSONArray("posText"));
                        adapter.setNeutralityTextArray(HresultRz.JsonBody.optJSONArray("neutralityText"));
                        adapter.setHourEnergyArray(HresultRz.JsonBody.optJSONArray("timeEnergy"));
                        adapter.setLiufenEnergyArray(HresultRz.JsonBody.optJSONArray("liuFenEnergy"));
                        adapter.setYijiTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiYiJi")));
                        adapter.setStrongTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiZuiQiang")));
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                    case 2:  // 明天  或者昨天 得到信息
                        rv_energy.setItemViewCacheSize(4);
                        tomorrowAdapter.setGongWeiYunShiArray(HresultRz.JsonBody.optJSONArray("gongWeiYunShi"));
                        tomorrowAdapter.setNegaTextArray(HresultRz.JsonBody.optJSONArray("negaText"));
                        tomorrowAdapter.setPosTextArray(HresultRz.JsonBody.optJSONArray("posText"));
                        tomorrowAdapter.setNeutralityTextArray(HresultRz.JsonBody.optJSONArray("neutralityText"));
                        tomorrowAdapter.setHourEnergyArray(HresultRz.JsonBody.optJSONArray("timeEnergy"));
                        tomorrowAdapter.setYijiTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiYiJi")));
                        tomorrowAdapter.setStrongTextObject(new TodayPowerYijiObject(HresultRz.JsonBody.optJSONObject("jinRiZuiQiang")));
                        tomorrowAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

            }

        }
    }

}
