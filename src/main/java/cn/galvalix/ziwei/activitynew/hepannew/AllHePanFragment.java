/*
 * Shows one tab of a two-person reading, chosen by the int "position" argument (0 to 4), which
 * decides both the request that is sent and the adapter that fills the RecyclerView. Each request
 * goes through HttpHandler.httpPost with one of the handler codes below. setMessage matches the
 * code on the reply and hands the JSON to a parser, which loads the matching adapter and calls
 * notifyDataSetChanged. Every request carries the contact id held in AllHepanActivity.otherUserId.
 * Positions 2 and 3 also register with EventBus, so a TaDayorTomorrowEvent can refresh one item of
 * their adapter.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.AllHePanAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.AllWeekAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.HomePageNew1Adapter;
import cn.galvalix.ziwei.activitynew.rxadapter.HomePageNewAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.RxAllHePanAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.AllHePanBean;
import cn.galvalix.ziwei.bean.MokuaiBean;
import cn.galvalix.ziwei.databinding.AllhepanFragmentLayoutBinding;
import cn.galvalix.ziwei.event.TaDayorTomorrowEvent;
import cn.galvalix.ziwei.main.home.DailyLuckModel;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMasterObject;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.view.mogulayout.HePanMoguLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 姻缘
 */
@SuppressLint("ValidFragment")
public class AllHePanFragment extends BaseFragment {

    /**
     * Message codes: each request passes one to HttpHandler.httpPost, and setMessage switches on
     * it to pick the parser for the reply.
     */
    private static final int HANDLER_CODE_Month_Power = 0x00000002;
    private static final int HANDLER_CODE_dailyTideData_Today = 0x0000000b;
    private static final int HANDLER_CODE_HEPAN_INFO = 0x00000001;
    private static final int HANDLER_CODE_HEPAN_INFOS = 0x0000006f;
    private static final int HANDLER_CODE_New_Home = 0x0000007a;
    public static final String ARGUMENT = "ARGUMENT";
    private AllhepanFragmentLayoutBinding binding;
    private ProgressDialog progressDialog;
    private List<AllGongWei> allGongWeis = new ArrayList<>();
    private HomePageNewAdapter dayPageAdapter;
    private HomePageNew1Adapter dayPageAdapter1;
    private AllWeekAdapter allWeekAdapter;
    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private List<HomeDailyObject> dayDailyObjects = new ArrayList<>();
    private List<HomeMasterObject> masterObjects = new ArrayList<>();
    /**
     * Keyed and valued by the same sequence name from the position-0 reply. hashMap1 serves
     * positions 2 and 3, and hashMap2 serves position 1, so each adapter keeps its own map.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private HashMap<String, String> hashMap1 = new HashMap<>();
    private HashMap<String, String> hashMap2 = new HashMap<>();
    private AllHePanAdapter allHePanAdapter;
    private RxAllHePanAdapter rxallHePanAdapter;
    private HePanMoguLayout hePanMogu;
    private ImmersionBar mImmersionBar;

    public AllHePanFragment() {
    }

    /**
     * Stores the layout passed in. Nothing else in this class reads it.
     */
    public AllHePanFragment(HePanMoguLayout hePanMogu) {
        this.hePanMogu = hePanMogu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.allhepan_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates through data binding so the views of the layout are reachable as fields of
        // binding, such as rvHomeContent.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).navigationBarColorTransform(R.color.black).navigationBarColor(R.color.black).statusBarColor(R.color.transparency).init();
        binding.getRoot().setOnTouchListener(MainApplication._TouchCancel);
        // Runs before the root is returned, so the request is already sent and the adapter is
        // attached when the view is first shown.
        initXj();
        return binding.getRoot();
    }

    /**
     * Tab index read from the arguments. It stays 0 when no arguments are set, which selects the
     * position-0 path.
     */
    int mPosition;

    @Override
    protected void initView() {
    }

    /**
     * Works in two passes over mPosition. The first sends the request for this tab, and the second
     * attaches the adapter. The reply parsers use the adapter created in the second pass, so the
     * reply must be handled only after this method returns.
     */
    private void initXj() {
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt("position");
        }
        // Positions 2 and 3 share one request. dailyTideData tells them apart by sending "today"
        // or "tomorrow". Any value outside 0 to 4 sends nothing and attaches no adapter.
        switch (mPosition) {
            case 0:
                showWaitDialog();
                getOurHePanInfo();
                break;
            case 1:
                getOurHePanInfo1();
                break;
            case 2:
                dailyTideData();
                break;
            case 3:
                dailyTideData();
                break;

            case 4:
                contactWeekFate();
                break;
        }
        // Nested scrolling is turned off, so scrolling is left to whatever contains this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvHomeContent.setLayoutManager(linearLayoutManager);
        binding.rvHomeContent.setNestedScrollingEnabled(false);
        switch (mPosition) {
            case 0:
                allHePanAdapter = new AllHePanAdapter(getActivity(), getChildFragmentManager());
                allHePanAdapter.setmPosition(mPosition);
                binding.rvHomeContent.setAdapter(allHePanAdapter);
                break;
            case 1:
                rxallHePanAdapter = new RxAllHePanAdapter(getActivity(), getChildFragmentManager());
                rxallHePanAdapter.setmPosition(mPosition);
                binding.rvHomeContent.setAdapter(rxallHePanAdapter);
                break;
            case 2:
                // Only positions 2 and 3 subscribe, because only their adapters handle
                // TaDayorTomorrowEvent.
                EventBus.getDefault().register(this);
                dayPageAdapter = new HomePageNewAdapter(getActivity(), getChildFragmentManager());
                dayPageAdapter.setNew(true);
                dayPageAdapter.itemType = mPosition;
                binding.rvHomeContent.setAdapter(dayPageAdapter);
                break;
            case 3:
                EventBus.getDefault().register(this);
                dayPageAdapter1 = new HomePageNew1Adapter(getActivity(), getChildFragmentManager());
                dayPageAdapter1.setNew(true);
                dayPageAdapter1.itemType = mPosition;
                binding.rvHomeContent.setAdapter(dayPageAdapter1);
                break;

            case 4:
                allWeekAdapter = new AllWeekAdapter(getActivity(), getChildFragmentManager());
                binding.rvHomeContent.setAdapter(allWeekAdapter);
                break;
        }

    }

    /**
     * Every registered fragment gets every event, so the mPosition checks make each one update
     * only its own adapter. For example, types 0 with position 5 calls setAdapterNotify(5) only in
     * the fragment whose mPosition is 3. Any other types value reaches only the fragment at
     * mPosition 2. Any exception is printed and dropped.
     */
    @Subscribe
    public void onTaDayorTomorrowEvent(TaDayorTomorrowEvent taDayorTomorrowEvent) {
        try {

            int position = taDayorTomorrowEvent.getPosition();
            if (taDayorTomorrowEvent.getTypes() == 0) {
                if(mPosition==3){
                    dayPageAdapter1.setAdapterNotify(position);
                }
            } else {
                if(mPosition==2){
                    dayPageAdapter.setAdapterNotify(position);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters every time, including for the tabs that never registered in initXj.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Routes each HttpHandler reply by its code to the parser for this tab. The reply body is read
     * from msg.obj as a string, and codes with no case here are ignored.
     */
    @Override
    protected void setMessage(Message msg) {

        switch (msg.what) {

            case HANDLER_CODE_dailyTideData_Today:
                setTodayHomeData(msg.obj.toString());
                break;
            case HANDLER_CODE_HEPAN_INFO:
                setHePanInfo(msg.obj.toString());
                break;

            case HANDLER_CODE_HEPAN_INFOS:
                setHePanInfo1(msg.obj.toString());
                break;
            case HANDLER_CODE_New_Home:
                setHomeData(msg.obj.toString());
                break;


        }
    }

    /**
     * Handles the position-4 reply. Either week object may be missing, and the setter for a
     * missing one is skipped. The adapter is still notified even when both are absent.
     */
    private void setHomeData(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            if (result.JsonBody.optJSONObject("week_energy") != null) {
                JSONObject json_week_Power = result.JsonBody.optJSONObject("week_energy");
                allWeekAdapter.setWeekJson(json_week_Power);
            }
            if (result.JsonBody.optJSONObject("next_week_energy") != null) {
                JSONObject json_week_Power = result.JsonBody.optJSONObject("next_week_energy");
                allWeekAdapter.setNextweekJson(json_week_Power);
            }
            allWeekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the reply for positions 2 and 3. The two branches run the same steps, one on
     * dayPageAdapter1 (position 3) and one on dayPageAdapter (position 2). In each, the whole
     * reply is also parsed by Gson into MokuaiBean to build the sequence-name map.
     */
    private void setTodayHomeData(String json) {
        HttpNewResult result = new HttpNewResult(json);
        if (result.isOK) {
            if(mPosition==3){
                MokuaiBean mokuaiBean;
                try {
                    // If Gson throws JsonSyntaxException, the map and the four setters after it in
                    // this block are skipped, but the steps after the catch still run.
                    mokuaiBean = GsonUtils.getGson().fromJson(json, MokuaiBean.class);
                    List<String> sequenceNameList = mokuaiBean.getData().getSequenceNameList();
                    // Cleared before refilling, so names from an earlier reply do not remain. A
                    // repeated name just overwrites its own entry.
                    hashMap1.clear();
                    for (String sequenceName : sequenceNameList) {
                        hashMap1.put(sequenceName, sequenceName);
                    }
                    dayPageAdapter1.setHashMap(hashMap1);
                    dayPageAdapter1.setHourEnergyArray(result.JsonBody.optJSONArray("timeEnergy"));
                    dayPageAdapter1.setLiufenEnergyArray(result.JsonBody.optJSONArray("liuFenEnergy"));
                    dayPageAdapter1.setYijiTextObject(new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiYiJi")));
                    dayPageAdapter1.setStrongTextObject(new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiZuiQiang")));

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Inside this branch mPosition is 3, so only the cache size of 4 is applied.
                switch (mPosition) {
                    case 0://今天
                        break;
                    case 1://明天
                        break;

                    case 2://今天
                        binding.rvHomeContent.setItemViewCacheSize(8);
                        break;
                    case 3://明天
                        binding.rvHomeContent.setItemViewCacheSize(4);
                        break;
                }
                dayPageAdapter1.setWholeDayArray(result.JsonBody.optJSONArray("wholeDayEnergy"));
                dayPageAdapter1.setTodayEneregyJson(result.JsonBody.optJSONObject("todayEnergy"));
                // The reply is expected to contain the gongWeiText and dailyLuck arrays, because
                // their length is read without a null check.
                JSONArray jsonArray = result.JsonBody.optJSONArray("gongWeiText");
                int length = jsonArray.length();
                // A new list is built on each reply instead of clearing the old one, so the
                // adapter receives a fresh list object.
                allGongWeis = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    AllGongWei allGongWei = new AllGongWei(jsonArray.optJSONObject(i));
                    allGongWeis.add(allGongWei);
                }
                dayPageAdapter1.setAllGongWeis(allGongWeis);
                JSONArray json_dailyLuck = result.JsonBody.optJSONArray("dailyLuck");
                int total = json_dailyLuck.length();
                dailyLuckModels = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    DailyLuckModel lysModel = new DailyLuckModel(json_dailyLuck.optJSONObject(i));
                    dailyLuckModels.add(lysModel);
                }
                dayPageAdapter1.setDailyLuckModels(dailyLuckModels);
                JSONArray json_dailyQuestion = result.JsonBody.optJSONArray("dailyQuestion");
                dayDailyObjects = new ArrayList<>();
                // dailyQuestion and masterNote are optional. When either is missing or empty, the
                // adapter gets an empty list.
                if (json_dailyQuestion != null && json_dailyQuestion.length() > 0) {
                    int leng = json_dailyQuestion.length();
                    for (int i = 0; i < leng; i++) {
                        HomeDailyObject dailyObject = new HomeDailyObject(json_dailyQuestion.optJSONObject(i));
                        dayDailyObjects.add(dailyObject);
                    }

                }
                dayPageAdapter1.setDailyObjects(dayDailyObjects);
                dayPageAdapter1.setMustKnowJsonArray(result.JsonBody.optJSONArray("mustKnow"));

                JSONArray json_masterNote = result.JsonBody.optJSONArray("masterNote");
                masterObjects = new ArrayList<>();
                if (json_masterNote != null && json_masterNote.length() > 0) {
                    int leng = json_masterNote.length();
                    for (int i = 0; i < leng; i++) {
                        HomeMasterObject dailyObject = new HomeMasterObject(json_masterNote.optJSONObject(i));
                        masterObjects.add(dailyObject);
                    }

                }
                dayPageAdapter1.setMasterObjects(masterObjects);

                // Called last, after every setter has run, so the list redraws once with the
                // complete data.
                dayPageAdapter1.notifyDataSetChanged();
            }else{
                MokuaiBean mokuaiBean;
                try {
                    mokuaiBean = GsonUtils.getGson().fromJson(json, MokuaiBean.class);
                    List<String> sequenceNameList = mokuaiBean.getData().getSequenceNameList();
                    hashMap1.clear();
                    for (String sequenceName : sequenceNameList) {
                        hashMap1.put(sequenceName, sequenceName);
                    }
                    dayPageAdapter.setHashMap(hashMap1);
                    dayPageAdapter.setHourEnergyArray(result.JsonBody.optJSONArray("timeEnergy"));
                    dayPageAdapter.setLiufenEnergyArray(result.JsonBody.optJSONArray("liuFenEnergy"));
                    dayPageAdapter.setYijiTextObject(new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiYiJi")));
                    dayPageAdapter.setStrongTextObject(new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiZuiQiang")));

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                switch (mPosition) {
                    case 0://今天
                        break;
                    case 1://明天
                        break;

                    case 2://今天
                        // Position 2 keeps 8 off-screen item views, against 4 for position 3.
                        binding.rvHomeContent.setItemViewCacheSize(8);
                        break;
                    case 3://明天
                        binding.rvHomeContent.setItemViewCacheSize(4);
                        break;
                }

                dayPageAdapter.setWholeDayArray(result.JsonBody.optJSONArray("wholeDayEnergy"));
                dayPageAdapter.setTodayEneregyJson(result.JsonBody.optJSONObject("todayEnergy"));
                JSONArray jsonArray = result.JsonBody.optJSONArray("gongWeiText");
                int length = jsonArray.length();
                allGongWeis = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    AllGongWei allGongWei = new AllGongWei(jsonArray.optJSONObject(i));
                    allGongWeis.add(allGongWei);
                }
                dayPageAdapter.setAllGongWeis(allGongWeis);
                JSONArray json_dailyLuck = result.JsonBody.optJSONArray("dailyLuck");
                int total = json_dailyLuck.length();
                dailyLuckModels = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    DailyLuckModel lysModel = new DailyLuckModel(json_dailyLuck.optJSONObject(i));
                    dailyLuckModels.add(lysModel);
                }
                dayPageAdapter.setDailyLuckModels(dailyLuckModels);
                JSONArray json_dailyQuestion = result.JsonBody.optJSONArray("dailyQuestion");
                dayDailyObjects = new ArrayList<>();
                if (json_dailyQuestion != null && json_dailyQuestion.length() > 0) {
                    int leng = json_dailyQuestion.length();
                    for (int i = 0; i < leng; i++) {
                        HomeDailyObject dailyObject = new HomeDailyObject(json_dailyQuestion.optJSONObject(i));
                        dayDailyObjects.add(dailyObject);
                    }

                }
                dayPageAdapter.setDailyObjects(dayDailyObjects);
                dayPageAdapter.setMustKnowJsonArray(result.JsonBody.optJSONArray("mustKnow"));

                JSONArray json_masterNote = result.JsonBody.optJSONArray("masterNote");
                masterObjects = new ArrayList<>();
                if (json_masterNote != null && json_masterNote.length() > 0) {
                    int leng = json_masterNote.length();
                    for (int i = 0; i < leng; i++) {
                        HomeMasterObject dailyObject = new HomeMasterObject(json_masterNote.optJSONObject(i));
                        masterObjects.add(dailyObject);
                    }

                }
                dayPageAdapter.setMasterObjects(masterObjects);

                dayPageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Handles the position-0 reply. It uses two readers over the same JSON: the Gson bean supplies
     * the sequence names, the warning, the energy list and the yi/ji block, while the raw JsonBody
     * supplies the whole-day object and the 30-day array.
     */
    private void setHePanInfo(String json) {
        // Closes the wait dialog before checking isOK, so it also goes away on a failed reply.
        dismissWaitDialog();
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            // Cleared so the map reflects only this reply.
            hashMap.clear();
            Gson gson = GsonUtils.getGson();
            AllHePanBean hePanBean;
            hePanBean = gson.fromJson(json, AllHePanBean.class);
            AllHePanBean.Body body = hePanBean.getBody();
            List<String> sequenceNameList = body.getSequenceNameList();
            for (String sequenceName : sequenceNameList) {
                hashMap.put(sequenceName, sequenceName);
            }
            allHePanAdapter.setHashMap(hashMap);
            AllHePanBean.HepanWarm hepanWarm = body.getHepanWarn();
            allHePanAdapter.setHepanWarm(hepanWarm);
            List<AllHePanBean.HePanEnergy> hePanEnergy = body.getHePanEnergy();
            allHePanAdapter.setHePanEnergy(hePanEnergy);
            AllHePanBean.HePanYiJi hePanYiJi = body.getHePanYiJi();
            allHePanAdapter.setHePanYiJi(hePanYiJi);
            // Read with opt methods, so a missing key passes null to the adapter instead of
            // throwing.
            JSONObject hePanWholeDayEnergy = result.JsonBody.optJSONObject("hePanWholeDayEnergy");
            allHePanAdapter.setWholeDayArray(hePanWholeDayEnergy);
            JSONArray hePan30DayEnergy = result.JsonBody.optJSONArray("HePan30DayEnergy");
            allHePanAdapter.setHePan30DayEnergy(hePan30DayEnergy);
            allHePanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the same as setHePanInfo, but for position 1, filling rxallHePanAdapter and hashMap2.
     */
    private void setHePanInfo1(String json) {
        dismissWaitDialog();
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            hashMap2.clear();
            Gson gson = GsonUtils.getGson();
            AllHePanBean hePanBean;
            hePanBean = gson.fromJson(json, AllHePanBean.class);
            AllHePanBean.Body body = hePanBean.getBody();
            List<String> sequenceNameList = body.getSequenceNameList();
            for (String sequenceName : sequenceNameList) {
                hashMap2.put(sequenceName, sequenceName);
            }
            rxallHePanAdapter.setHashMap(hashMap2);
            AllHePanBean.HepanWarm hepanWarm = body.getHepanWarn();
            rxallHePanAdapter.setHepanWarm(hepanWarm);
            List<AllHePanBean.HePanEnergy> hePanEnergy = body.getHePanEnergy();
            rxallHePanAdapter.setHePanEnergy(hePanEnergy);
            AllHePanBean.HePanYiJi hePanYiJi = body.getHePanYiJi();
            rxallHePanAdapter.setHePanYiJi(hePanYiJi);
            JSONObject hePanWholeDayEnergy = result.JsonBody.optJSONObject("hePanWholeDayEnergy");
            rxallHePanAdapter.setWholeDayArray(hePanWholeDayEnergy);
            JSONArray hePan30DayEnergy = result.JsonBody.optJSONArray("HePan30DayEnergy");
            rxallHePanAdapter.setHePan30DayEnergy(hePan30DayEnergy);
            rxallHePanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取两人的阴缘
     */
    public void contactWeekFate() {
        // Sends only the default parameters plus the contact id. The reply comes back under
        // HANDLER_CODE_New_Home, which setMessage sends to setHomeData.
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        param.add(new org.apache.http.message.BasicNameValuePair("contactId", AllHepanActivity.otherUserId));
        HttpHandler.httpPost("https://api.app.example/hepan/contactWeekFate", param, handler, HANDLER_CODE_New_Home);
    }

    public void dailyTideData() {
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        param.add(new org.apache.http.message.BasicNameValuePair("cityName", AppData.getCityName()));
        param.add(new org.apache.http.message.BasicNameValuePair("contactId", AllHepanActivity.otherUserId));
        // Position 2 sends "today" and position 3 sends "tomorrow". Any other position falls back
        // to "today".
        switch (mPosition) {
            case 2:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
            case 3:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "tomorrow"));
                break;

            default:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
        }
        // Both positions reply under the same code. setTodayHomeData then picks the adapter by
        // mPosition.
        HttpHandler.httpPost("https://api.app.example/home2/dailyTideData", param, handler, HANDLER_CODE_dailyTideData_Today);
    }

    /**
     * 获取两人的合盘信息
     */
    public void getOurHePanInfo() {
        // Position 1 sends "tomorrow", and every other position sends "today".
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        switch (mPosition) {
            case 0:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
            case 1:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "tomorrow"));
                break;

            default:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
        }
        param.add(new org.apache.http.message.BasicNameValuePair("contactId", AllHepanActivity.otherUserId));
        // Shares its address and parameters with getOurHePanInfo1. The only difference is the
        // reply code, which makes setMessage parse the reply into allHePanAdapter instead of
        // rxallHePanAdapter.
        HttpHandler.httpPost("https://api.app.example/home2/getOurHePanInfo", param, handler, HANDLER_CODE_HEPAN_INFO);
    }

    /**
     * 获取两人的合盘信息
     */
    public void getOurHePanInfo1() {
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        switch (mPosition) {
            case 0:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
            case 1:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "tomorrow"));
                break;

            default:
                param.add(new org.apache.http.message.BasicNameValuePair("type", "today"));
                break;
        }
        param.add(new org.apache.http.message.BasicNameValuePair("contactId", AllHepanActivity.otherUserId));
        // HANDLER_CODE_HEPAN_INFOS sends this reply to setHePanInfo1 and its rxallHePanAdapter.
        HttpHandler.httpPost("https://api.app.example/home2/getOurHePanInfo", param, handler, HANDLER_CODE_HEPAN_INFOS);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the same status and navigation bar settings as onCreateView each time the
        // fragment is shown again.
        if (!hidden) {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.transparency).navigationBarColor(R.color.black).navigationBarColorTransform(R.color.black).init();
        }
    }
}
