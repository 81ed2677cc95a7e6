/*
 * Loads and shows one period page of the home screen. onCreateView reads the position argument,
 * initView builds the adapter for that position, and getHomeData posts the matching request with a
 * HANDLER_CODE as its reply tag. Every reply arrives in setMessage, which stops the refresh view
 * and passes the body to setDayData, setWeekData or setMonthData; each fills its adapter and calls
 * notifyDataSetChanged. Day pages also send follow-up requests: the sign fortune after a day reply
 * that lists consFate, and sign or dream lookups from taps in the day adapter. The year page loads
 * through its child fragment.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JieHuoAnswerNewActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.LuckDayBean;
import cn.galvalix.ziwei.bean.MokuaiBean;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.main.home.fragment.YearHomeFragment;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMasterObject;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.StarSelect;
import cn.galvalix.ziwei.util.ConstellationHttpResult;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.JuheHttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.view.mogulayout.MoguLayout;
import cn.galvalix.ziwei.view.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the home page's "mine" pager. The "position" argument picks the page: 0 today, 1
 * tomorrow, 2 yesterday (HomePageAdapter), 3 this week (HomeWeekPageAdapter), 4 this month
 * (HomeMonthPageAdapter) and 5 this year (YearHomeFragment as a child). HomePageFragment shares
 * its refresh view and scroll layout with every page and calls getHomeData to reload a page.
 */
@SuppressLint("ValidFragment")
public class HomeMineDayFragment extends BaseFragment {

    /**
     * Reply tags: each request passes one as the message's what, and setMessage switches on it to
     * pick the parser.
     */
    private static final int HANDLER_CODE_Day = 1;
    private static final int HANDLER_CODE_Week = 2;
    private static final int HANDLER_CODE_Month = 3;
    private static final int HANDLER_CODE_Constellation = 4;
    private static final int HANDLER_CODE_Dream = 5;

    /**
     * The sign the constellation section shows, an index into the twelve signs from Aquarius on.
     * ConstellationView sets it from the sign a reply names; StarSelect opens on it.
     */
    public static int starInt = 0;

    private XRefreshView custom_view;
    private MoguLayout moguLayout;
    private RecyclerView recyclerView;
    /**
     * Read once in onCreateView, it chooses the adapter in initView, the request in getHomeData
     * and the typeDay extra in onDailyItemClick.
     */
    private int mPosition;

    /**
     * Only the adapter matching mPosition is created and the others stay null. setMessage checks
     * for null before using one, so a reply of a kind this page does not show is ignored.
     */
    private HomePageAdapter dayPageAdapter;
    private HomeWeekPageAdapter weekPageAdapter;
    private HomeMonthPageAdapter monthPageAdapter;
    private YearHomeFragment yearFragment;
    /**
     * Section names from the last day reply, each mapped to itself, so only the keys matter;
     * setDayData replaces the map and tests it for consFate.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    public HomeMineDayFragment(XRefreshView custom_view, MoguLayout moguLayout) {
        this.custom_view = custom_view;
        this.moguLayout = moguLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_mine_day_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the position stays 0, so the page shows as today.
            mPosition = args.getInt("position");
        }
        // initView must run before getHomeData, because the reply handlers write into the adapter
        // initView makes and the year request needs the child fragment added.
        initView();
        getHomeData();
        return mAllView;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_home_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so that scroll gestures go to the enclosing scroll layout rather
        // than to the list.
        recyclerView.setNestedScrollingEnabled(false);
        switch (mPosition) {
            case 0:
            case 1:
            case 2:
                dayPageAdapter = new HomePageAdapter(getActivity(), getChildFragmentManager());
                // The adapter gets the page position as its itemType, so it can tell the three day
                // pages apart.
                dayPageAdapter.itemType = mPosition;
                dayPageAdapter.setClickListener(dayClickListener);
                recyclerView.setAdapter(dayPageAdapter);
                break;
            case 3:
                weekPageAdapter = new HomeWeekPageAdapter(getActivity(), getChildFragmentManager());
                recyclerView.setAdapter(weekPageAdapter);
                break;
            case 4:
                monthPageAdapter = new HomeMonthPageAdapter(getActivity(), getChildFragmentManager());
                // The month page always starts at the current year, and monthFate also sends that
                // year whichever month is tapped.
                monthPageAdapter.liuNian = Tools.getYear();
                monthPageAdapter.setClickListener(new HomeMonthPageAdapter.OnItemClickListener() {
                    @Override
                    public void onMonthTopClick(View view, String monthName) {
                        // A tap on a month title reloads the month page for that month's name.
                        monthFate(monthName);
                    }
                });
                recyclerView.setAdapter(monthPageAdapter);
                break;
            default:
                // Any position above 4 is the year page: the list is hidden and the child fragment
                // fills home_year_content.
                recyclerView.setVisibility(View.GONE);
                yearFragment = YearHomeFragment.createFragment(String.valueOf(mPosition));
                // commitNow adds the child synchronously, so the getHomeData call that follows in
                // onCreateView finds it added and asks it for the current year.
                getChildFragmentManager().beginTransaction().replace(R.id.home_year_content, yearFragment).commitNow();
                break;
        }
    }

    /**
     * Reloads this page. It may be called before the page's view exists; the reply is then
     * dropped in setMessage and the page loads when its view is created.
     */
    public void getHomeData() {
        switch (mPosition) {
            case 0:
                dailyTideData("today");
                break;
            case 1:
                dailyTideData("tomorrow");
                break;
            case 2:
                dailyTideData("yesterday");
                break;
            case 3:
                weekFate();
                break;
            case 4:
                monthFate("");
                break;
            default:
                // Skips the request while the year fragment is missing or not yet added, for
                // example when this is called before onCreateView.
                if (yearFragment != null && yearFragment.isAdded()) {
                    yearFragment.yearFate(String.valueOf(Tools.getYear()));
                }
                break;
        }
    }

    private void dailyTideData(String type) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("cityName", AppData.getCityName()));
        params.add(new BasicNameValuePair("type", type));
        // Beyond the default parameters, only the city and the day word are sent; the reply is
        // parsed by setDayData.
        HttpHandler.httpPost("https://api.app.example/home2/dailyTideData", params, handler, HANDLER_CODE_Day);
    }

    private void weekFate() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The contact id comes from shared preferences, and an empty string is sent when none is
        // stored.
        params.add(new BasicNameValuePair("contactId", AppData.getSharedPreferences().getString("contactId", "")));
        HttpHandler.httpPost("https://app-server.example/home/weekFate", params, handler, HANDLER_CODE_Week);
    }

    private void monthFate(String month) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("liuNian", Tools.getYear() + ""));
        // The traditional characters 臘 and 閏 in a tapped month name are sent as 腊 and 闰, so 閏四月
        // goes as 闰四月. liuNian is always this year, so a month of another year cannot be requested
        // here.
        params.add(new BasicNameValuePair("liuYue", month.replace("臘", "腊").replace("閏", "闰")));
        HttpHandler.httpPost("https://api.fortune.example/home/monthFate", params, handler, HANDLER_CODE_Month);
    }

    /**
     * The sign's fortune for today, tomorrow, the week, the month and the year, for the
     * constellation section.
     */
    private void consFortune(String consName) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("consName", consName));
        // Called with an empty name after a day reply and with a picked sign from StarSelect; the
        // reply updates only the day adapter.
        HttpHandler.httpPost("https://api.app.example/home2/consFortune", params, handler, HANDLER_CODE_Constellation);
    }

    /**
     * Dream interpretations for the words typed in the dream section.
     */
    private void explainDream(String keyword) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("q", keyword));
        // Only non-blank, trimmed text reaches this method, from onOliveDreamItemClick.
        HttpHandler.httpPost("https://api.app.example/home2/explainDream", params, handler, HANDLER_CODE_Dream);
    }

    @Override
    protected void setMessage(Message msg) {
        // The refresh stops before any check, so a failed or empty reply still ends the
        // pull-to-refresh indicator.
        if (custom_view != null) {
            custom_view.stopRefresh(true);
        }
        // A null obj leaves nothing to parse, so the page keeps what it already shows.
        if (msg.obj == null) {
            return;
        }
        switch (msg.what) {
            case HANDLER_CODE_Day:
                if (dayPageAdapter != null) {
                    setDayData(msg.obj.toString());
                }
                break;
            case HANDLER_CODE_Week:
                if (weekPageAdapter != null) {
                    setWeekData(msg.obj.toString());
                }
                break;
            case HANDLER_CODE_Month:
                if (monthPageAdapter != null) {
                    setMonthData(msg.obj.toString());
                }
                break;
            case HANDLER_CODE_Constellation:
                // The sign reply is stored only when ConstellationHttpResult accepts it, so a
                // failed reply leaves the last fortune on screen.
                if (dayPageAdapter != null && new ConstellationHttpResult(msg.obj.toString()).isOK) {
                    dayPageAdapter.setConstellationJsonStr(msg.obj.toString());
                    dayPageAdapter.notifyDataSetChanged();
                }
                break;
            case HANDLER_CODE_Dream:
                if (dayPageAdapter != null) {
                    JuheHttpResultArray result = new JuheHttpResultArray(msg.obj.toString());
                    // A failed dream lookup clears the results by passing null, so old matches do
                    // not stay under a new search.
                    dayPageAdapter.setOliveDreamArray(result.isOK ? result.JsonResult : null);
                    dayPageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The day pages: which sections show comes from sequenceNameList, the sections' data from
     * the keys of the body, as AllHePanFragment parses the same reply for two people.
     */
    private void setDayData(String json) {
        // A reply that HttpNewResult rejects changes nothing, and the adapter keeps the previous
        // day's data.
        HttpNewResult result = new HttpNewResult(json);
        if (!result.isOK) {
            return;
        }
        try {
            MokuaiBean mokuaiBean = GsonUtils.getGson().fromJson(json, MokuaiBean.class);
            // The map is replaced only after fromJson returns, so a reply that cannot be mapped
            // onto MokuaiBean leaves the previous section set in place.
            hashMap = new HashMap<>();
            for (String sequenceName : mokuaiBean.getData().getSequenceNameList()) {
                hashMap.put(sequenceName, sequenceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dayPageAdapter.setHashMap(hashMap);
        JSONObject body = result.JsonBody;
        // Each opt call gives null for a missing key, and the adapter receives that null as it is.
        dayPageAdapter.setHourEnergyArray(body.optJSONArray("timeEnergy"));
        dayPageAdapter.setLiufenEnergyArray(body.optJSONArray("liuFenEnergy"));
        dayPageAdapter.setYijiTextObject(new TodayPowerYijiObject(body.optJSONObject("jinRiYiJi")));
        dayPageAdapter.setStrongTextObject(new TodayPowerYijiObject(body.optJSONObject("jinRiZuiQiang")));
        dayPageAdapter.setWholeDayArray(body.optJSONArray("wholeDayEnergy"));
        JSONObject todayEnergy = body.optJSONObject("todayEnergy");
        dayPageAdapter.setTodayEneregyJson(todayEnergy);
        // Today's level is the one the other screens show beside the user.
        if (mPosition == 0 && todayEnergy != null) {
            // optInt falls back to the current level, so a missing or non-numeric mingEnergyValue
            // keeps the last value; the tomorrow and yesterday pages never change it.
            MainActivity.mTodayPowerLevel = todayEnergy.optInt("mingEnergyValue", MainActivity.mTodayPowerLevel);
        }
        if (body.optJSONObject("luckDay") != null) {
            // luckDay is mapped with Gson onto LuckDayBean; without it, the adapter keeps the bean
            // from an earlier reply.
            dayPageAdapter.setLuckDayBean(GsonUtils.getGson().fromJson(body.optJSONObject("luckDay").toString(), LuckDayBean.class));
        }
        // Each list is built fresh and set even when its array is missing, so an absent array
        // empties that section rather than keeping old items.
        List<AllGongWei> allGongWeis = new ArrayList<>();
        JSONArray gongWeiText = body.optJSONArray("gongWeiText");
        if (gongWeiText != null) {
            for (int i = 0; i < gongWeiText.length(); i++) {
                allGongWeis.add(new AllGongWei(gongWeiText.optJSONObject(i)));
            }
        }
        dayPageAdapter.setAllGongWeis(allGongWeis);
        List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
        JSONArray dailyLuck = body.optJSONArray("dailyLuck");
        if (dailyLuck != null) {
            for (int i = 0; i < dailyLuck.length(); i++) {
                dailyLuckModels.add(new DailyLuckModel(dailyLuck.optJSONObject(i)));
            }
        }
        dayPageAdapter.setDailyLuckModels(dailyLuckModels);
        List<HomeDailyObject> dailyObjects = new ArrayList<>();
        JSONArray dailyQuestion = body.optJSONArray("dailyQuestion");
        if (dailyQuestion != null) {
            for (int i = 0; i < dailyQuestion.length(); i++) {
                dailyObjects.add(new HomeDailyObject(dailyQuestion.optJSONObject(i)));
            }
        }
        dayPageAdapter.setDailyObjects(dailyObjects);
        dayPageAdapter.setMustKnowJsonArray(body.optJSONArray("mustKnow"));
        List<HomeMasterObject> masterObjects = new ArrayList<>();
        JSONArray masterNote = body.optJSONArray("masterNote");
        if (masterNote != null) {
            for (int i = 0; i < masterNote.length(); i++) {
                masterObjects.add(new HomeMasterObject(masterNote.optJSONObject(i)));
            }
        }
        dayPageAdapter.setMasterObjects(masterObjects);
        // A single notify after all the setters, so the list redraws once with the whole day.
        dayPageAdapter.notifyDataSetChanged();
        // The sign fortune is fetched only when the day's sequence list names the consFate
        // section, and its reply arrives later under HANDLER_CODE_Constellation.
        if (hashMap.containsKey("consFate")) {
            // An empty name asks for the user's own sign; a sign picked later is sent by name.
            consFortune("");
        }
    }

    private void setWeekData(String json) {
        // Week and month replies are checked with HttpResult, not the HttpNewResult that the day
        // reply uses.
        HttpResult result = new HttpResult(json);
        if (!result.isOK) {
            return;
        }
        JSONObject body = result.JsonBody;
        weekPageAdapter.setThisWeekJson(body.optJSONObject("week_energy"));
        weekPageAdapter.setThisTabooJson(body.optJSONObject("benZhouCanDo"));
        weekPageAdapter.setLuckyArrayJson(body.optJSONArray("weekLucky"));
        weekPageAdapter.setNextWeekJson(body.optJSONObject("next_week_energy"));
        weekPageAdapter.setNextTabooJson(body.optJSONObject("xiaZhouCanDo"));
        if (body.optJSONObject("monthfate") != null) {
            // Set only when monthfate is present; otherwise the title from an earlier reply stays.
            weekPageAdapter.monthStatusTitle = body.optJSONObject("monthfate").optString("monthStatusTitle");
        }
        weekPageAdapter.setWeekMonthJson(body.optJSONObject("monthfate"));
        weekPageAdapter.notifyDataSetChanged();
    }

    private void setMonthData(String json) {
        HttpResult result = new HttpResult(json);
        if (!result.isOK) {
            return;
        }
        JSONObject body = result.JsonBody;
        List<QuestionObject> questions = new ArrayList<>();
        JSONObject monthDailyQuestions = body.optJSONObject("monthDailyQuestions");
        if (monthDailyQuestions != null) {
            // liuYue falls back to the adapter's current month, so a reply without it keeps the
            // month already shown.
            monthPageAdapter.liuYue = monthDailyQuestions.optString("liuYue", monthPageAdapter.liuYue);
            JSONArray buttons = monthDailyQuestions.optJSONArray("buttons");
            if (buttons != null) {
                for (int i = 0; i < buttons.length(); i++) {
                    questions.add(new QuestionObject(buttons.optJSONObject(i)));
                }
            }
        }
        // Set even when empty, so a reply without questions clears the previous month's buttons.
        monthPageAdapter.setDailyObjects(questions);
        List<DailyLuckModel> lucky = new ArrayList<>();
        JSONArray monthMakeLuck = body.optJSONArray("monthMakeLuck");
        if (monthMakeLuck != null) {
            for (int i = 0; i < monthMakeLuck.length(); i++) {
                lucky.add(new DailyLuckModel(monthMakeLuck.optJSONObject(i)));
            }
        }
        monthPageAdapter.setDailyLuckModels(lucky);
        monthPageAdapter.setWholeMonthArray(body.optJSONArray("monthEnergy"));
        monthPageAdapter.setMonthFateArray(body.optJSONArray("monthFateEnergys"));
        monthPageAdapter.notifyDataSetChanged();
    }

    private HomePageAdapter.OnItemClickListener dayClickListener = new HomePageAdapter.OnItemClickListener() {
        @Override
        public void onConstellationItemClick(View v, int position) {
            // The picked sign name is sent to consFortune, and its reply replaces the
            // constellation section.
            StarSelect.showPlaceSelect(getActivity(), new StarSelect.PlaceSelectListener() {
                @Override
                public void setPlace(String place) {
                    consFortune(place);
                }
            });
        }

        @Override
        public void onOliveDreamItemClick(View v, String text) {
            if (text != null && text.trim().length() > 0) {
                explainDream(text.trim());
            }
        }

        /**
         * A question already bought opens its answer; any other goes to the membership page,
         * where it can be bought.
         */
        @Override
        public void onDailyItemClick(View v, int position, HomeDayDailyAdapter adapter) {
            // One fixed account id always goes to the DLTC target before any question is looked
            // at.
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                return;
            }
            HomeDailyObject object = adapter.getDailyObjects().get(position);
            // Only a viewed flag of exactly "Y" counts as bought.
            if ("Y".equals(object.getQuestion().getViewed())) {
                Intent intent = new Intent(getActivity(), JieHuoAnswerNewActivity.class);
                intent.putExtra("categoryId", object.getCategoryId());
                // Maps the page back to its day word: 1 is tomorrow, 2 is yesterday, and anything
                // else is today.
                intent.putExtra("typeDay", mPosition == 1 ? "tomorrow" : mPosition == 2 ? "yesterday" : "today");
                intent.putExtra("contentId", object.getContentId());
                intent.putExtra("module", object.getModule());
                // The question id is sent as a string.
                intent.putExtra("QuestionID", "" + object.getQuestion().getQuestionId());
                intent.putExtra("JieHuoQuestionType", JieHuoAnswerNewActivity.JieHuoQuestionType_Mine_JieHuo);
                startActivity(intent);
            } else {
                HomeTools.toDiffActivity(getActivity(), "HUIYUAN", null);
            }
        }
    };
}
