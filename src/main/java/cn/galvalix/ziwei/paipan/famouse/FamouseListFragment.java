/*
 * Shows a paged list of famous people in one category, fetched over HTTP, with pull-to-refresh and
 * loading more on scroll. getFamousePersonList sets pageIndex and posts the request. The reply
 * returns through the handler to setMessage and then setReportData, which restarts or extends
 * famouseJsonList and hands it to the adapter. Scrolling to the bottom calls nextPager, which
 * keeps asking for pages until an empty page sets isLoadOver. Tapping a row opens
 * FamouseSinglePeopleActivity for that person, with the birthday, gender, name and a built
 * JavaScript call as intent extras.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 名人列表
 */
@SuppressLint("ValidFragment")
public class FamouseListFragment extends BaseFragment {


    /**
     * Message codes that tell setMessage whether a reply belongs to a refresh (page 1) or to a
     * later page. Both codes lead to setReportData.
     */
    private final static int HANDLER_CODE_Report = 1;
    private final static int HANDLER_CODE_Refresh = 2;
    SwipeRefreshLayout srl_collect;
    private RecyclerView rv_collect;

    private FamouseAdapter famouseAdapter;

    /**
     * Backing list shared with the adapter. Tap positions index into it, so its order must match
     * the adapter's rows.
     */
    private List<FamouseJson> famouseJsonList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. A refresh resets it to 1, and each
     * load-more request raises it by one before sending.
     */
    private int pageIndex = 1;
    /**
     * Sent as the personCategory request parameter. It stays "1" when no arguments were set.
     */
    private String personCategory = "1";

    /** The system restores the page with this one: onCreate takes the category back from the arguments. */
    public FamouseListFragment() {
    }

    /**
     * Stores the category in the field and in the arguments Bundle, so onCreate can read it back
     * after the system rebuilds the fragment through the empty constructor.
     */
    public FamouseListFragment(String personCategory) {
        this.personCategory = personCategory;
        Bundle arguments = new Bundle();
        arguments.putString("personCategory", personCategory);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init steps run in this order: initView creates famouseAdapter, and initListener then
        // sets the click listener on it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments lack the key, getString returns null, and null is then sent as the
            // category.
            personCategory = getArguments().getString("personCategory");
        }
    }



    @Override
    protected void initView() {
        // Builds the list, attaches the refresh and scroll listeners, then starts the first
        // request as a refresh for page 1.
        rv_collect = (RecyclerView) findViewById(R.id.rv_collect);
        famouseAdapter = new FamouseAdapter(getActivity());
        rv_collect.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRefreshView();
        rv_collect.setAdapter(famouseAdapter);
        getFamousePersonList(true);

        initListener();
    }

    private void initListener() {
        famouseAdapter.setClickLitener(new FamouseAdapter.onClickLitener() {
            @Override
            public void famousOnClick(View view, int position) {
                // One fixed user id is sent to the "DLTC" screen instead of a chart. Any other
                // user must be a diamond VIP, or payDialong opens the "HUIYUAN" screen.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    if (UserInfo.getInstance().isDiamondVIP()) {
                        //名人列表
                        FamouseJson famouseJson = famouseJsonList.get(position);
                        // Builds the JavaScript call that is passed on as "PaiPanJSJianBirthday".
                        // Its one quoted argument joins, with commas, AppData.getPPS_Text(), the
                        // fixed text "XXX", the gender, the converted lunar birthday and "true".
                        // For an old person the same call gets a second argument, 1.
                        String OBJAL_DATA = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + "," + "XXX" + "," + famouseJson.getGender() + "," + UserInfo.getInstance().transLunarZiWeiData(famouseJson.getLunarBirthday()) + "," + "true" + "\")";
                        if (famouseJson.getOldPerson()) {
                            OBJAL_DATA = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + "," + "XXX" + "," + famouseJson.getGender() + "," + UserInfo.getInstance().transLunarZiWeiData(famouseJson.getLunarBirthday()) + "," + "true" + "\",1)";
                        }
                        // These literal keys match the FAMOUS_* constants that
                        // FamouseSinglePeopleActivity reads. Type 99 is the value that makes it
                        // set its title from the name extra.
                        Intent intent = new Intent(getActivity(), FamouseSinglePeopleActivity.class);
                        String names = "name";
                        String Lunar = FamouseListFragment.FAMOUS_LUNAR;
                        String sex = FamouseListFragment.FAMOUS_SEX;
                        String lunar = famouseJson.getLunarBirthday();
                        String PanType = "type";
                        String PaiPanIsMine = "PaiPanIsMine";
                        String PaiPanJSJianBridhdat = "PaiPanJSJianBirthday";
                        String oldPeople = "oldPeople";
                        intent.putExtra(Lunar, lunar);
                        String gender = famouseJson.getGender();
                        intent.putExtra(sex, gender);
                        intent.putExtra(PanType, 99);
                        intent.putExtra(PaiPanIsMine, false);
                        intent.putExtra(PaiPanJSJianBridhdat, OBJAL_DATA);
                        intent.putExtra(names, famouseJson.getPersonName());
                        intent.putExtra(oldPeople, famouseJson.getOldPerson());
                        // The lunar birthday is also kept in AppData, besides the intent extra.
                        AppData.setFamouseLunar(famouseJson.getLunarBirthday());
                        startActivity(intent);
                    } else {
                        payDialong();

                    }
                }

            }
        });
    }

    @Override
    protected void setMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == HANDLER_CODE_Report || msg.what == HANDLER_CODE_Refresh) {
            String result = msg.obj.toString();
            setReportData(result, msg.what == HANDLER_CODE_Refresh);
        }
    }

    /**
     * A refresh's reply (page 1) starts a new list and clears the end-of-data flag, whatever page
     * the scroll has asked for since. Later pages append to the list. An empty page sets isLoadOver
     * so scrolling stops asking for more. A reply that is not OK changes nothing.
     */
    private void setReportData(String result, boolean isRefresh) {
        HttpNewArrayResult reportResult = new HttpNewArrayResult(result);
        if (reportResult.isOK) {
            if (isRefresh) {
                isLoadOver = false;
                famouseJsonList = new ArrayList<>();
            }
            // Each object in the JSON array becomes one FamouseJson, appended in order. For
            // example, a 20-item page added to 20 rows gives 40 rows.
            int length = reportResult.JsonBody.length();
            if (length > 0) {
                rv_collect.setVisibility(View.VISIBLE);
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = reportResult.JsonBody.optJSONObject(i);
                    FamouseJson famouseBean = new FamouseJson(jsonObject);
                    famouseJsonList.add(famouseBean);
                    famouseAdapter.setFamouseBens(famouseJsonList);
                    famouseAdapter.notifyDataSetChanged();
                }
            } else {
                isLoadOver = true;
            }
        }
    }


    private void payDialong() {
        HomeTools.toDiffActivity(getActivity(), "HUIYUAN", null);
    }

    /**
     * Shows the progress dialog, then picks the page. A refresh asks for page 1. Otherwise the
     * next page is asked for: after pages 1 and 2 have loaded, the request is for page 3. The page
     * size is fixed at 20.
     */
    public void getFamousePersonList(boolean isRefresh) {
        showProgressDialog();
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // Starts from HttpHandler's default parameters and adds the category, page size and page
        // index.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("personCategory", personCategory));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));

        // The reply is posted to handler with HANDLER_CODE_Refresh (page 1) or HANDLER_CODE_Report
        // and is read in setMessage.
        HttpHandler.httpPost("https://service.example/doushu/getFamousePersonList", params, handler, isRefresh ? HANDLER_CODE_Refresh : HANDLER_CODE_Report);
    }

    //  -------------------------------------- 刷新 ----------------------------------------
    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        // The pull-to-refresh spinner uses one red colour on a white background and ends 24dp
        // below the top.
        srl_collect = (SwipeRefreshLayout) findViewById(R.id.srl_collect);
        srl_collect.setOnRefreshListener(onRefreshListener);
        srl_collect.setColorSchemeResources(R.color.text_red_color, R.color.text_red_color,
                R.color.text_red_color, R.color.text_red_color);
        srl_collect.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_collect.setProgressViewOffset(false,
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        srl_collect.setOnTouchListener(onTouchListener);
        rv_collect.setOnScrollListener(onScrollListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The spinner is hidden at once; the progress dialog from getFamousePersonList shows
            // the loading instead.
            srl_collect.setRefreshing(false);
            getFamousePersonList(true);
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch go on to the layout's normal handling.
            return false;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Pull-to-refresh is enabled again on every scroll.
            srl_collect.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops at the list's end, the next page is requested, until
            // isLoadOver is set. Each such stop moves pageIndex forward.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                nextPager();
            }
        }
    };
    /**
     * Set by an empty page and cleared by a refresh's reply. While it is true, nextPager sends no
     * request.
     */
    private boolean isLoadOver = false;

    private void nextPager() {

        if (isLoadOver) {
            // Nothing is left to load, so this only stops the refresh spinner.
            srl_collect.setRefreshing(false);
        } else {
            getFamousePersonList(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famouse_list;
    }

    /**
     * Intent extra keys shared with FamouseSinglePeopleActivity. The tap handler uses FAMOUS_LUNAR
     * and FAMOUS_SEX, and the same strings written out for the others.
     */
    public static final String FAMOUS_LUNAR = "lunar";
    public static final String FAMOUS_SEX = "sex";
    public static final String FAMOUS_TYPE = "type";
    public static final String FAMOUS_NAME = "name";
    public static final String FAMOUS_OlD_PEOPLE = "oldPeople";
    public static final String IS_FAMOUSE = "isFamouse";
}
