/*
 * Screen for browsing and searching famous people's charts: four FamouseListFragment tabs sit in a
 * ViewPager under a TabPageIndicator, and a toolbar search box switches the view to a RecyclerView
 * of name matches. A search posts the typed name to the server with the handler code
 * HANDLER_CODE_Report, and setMessage routes the reply to setReportData, which rebuilds
 * famouseJsonList, hands it to the adapter and toggles which panel is visible. Tapping a match
 * opens FamouseSinglePeopleActivity for diamond VIP users and the membership screen for everyone
 * else. onCreate must run initView before initListener, because the listener setup uses the
 * adapter and views that initView creates.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.AnimationUtils;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.UITools;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FamouseHomeActivity extends BaseActivity implements View.OnClickListener {

    private FamouseAdapter famouseAdapter;
    /**
     * Shared by the adapter and the tap handler, which looks up the tapped row here by position;
     * setReportData replaces the list and passes the same instance to the adapter, so both stay in
     * step.
     */
    private List<FamouseJson> famouseJsonList;

    private ImageView iv_query;
    private TextView tvToolbar;
    private Button btn_query;
    private EditText et_query;
    private LinearLayout llFamous;
    private RelativeLayout rlNoQuery;
    private RecyclerView rv_query_centent;

    private String queryName;
    /**
     * Written only by setData; the tap handler decides access from UserInfo instead.
     */
    boolean isVip = false;
    private ViewPager mPager;
    private List<Fragment> fragments;
    private String[] title;
    /**
     * Page number sent with each name search; it is set only here, so every search asks for page
     * 1.
     */
    private int pageIndex = 1;
    private static final int HANDLER_CODE_Report = 1;
    private static final int HANDLER_CODE_USER_ROLE = 2;

    public FamouseHomeActivity() {
        this.famouseJsonList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_famouse_home);

        initView();

        initTabLayout();

        initListener();
    }

    private void initListener() {
        famouseAdapter.setClickLitener(new FamouseAdapter.onClickLitener() {
            @Override
            public void famousOnClick(View v, int pos) {
                //点击进入名人命盘页
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    if (UserInfo.getInstance().isDiamondVIP()) {
                        FamouseJson famousePersonBean = famouseJsonList.get(pos);
                        // Builds a script call string from the person's data; getGender has
                        // already turned the stored code into 女 or 男, and the lunar birthday goes
                        // through transLunarZiWeiData first.
                        String PaiPanJSJianBirthday = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + famousePersonBean.getGender() + "," + UserInfo.getInstance().transLunarZiWeiData(famousePersonBean.getLunarBirthday()) + ",true\")";
                        // For records marked as old persons the same call gets an extra second
                        // argument of 1; for all others the string from the line above is used
                        // unchanged.
                        String PaiPanJSBirthday = famousePersonBean.getOldPerson() ? "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + famousePersonBean.getGender() + "," + UserInfo.getInstance().transLunarZiWeiData(famousePersonBean.getLunarBirthday()) + ",true\",1)" : PaiPanJSJianBirthday;
                        Intent intent = new Intent(getActivity(), FamouseSinglePeopleActivity.class);
                        String lunar = famousePersonBean.getLunarBirthday();
                        String gender = famousePersonBean.getGender();
                        intent.putExtra("lunar", lunar);
                        intent.putExtra("sex", gender);
                        intent.putExtra("type", 99);
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSJianBirthday", PaiPanJSBirthday);
                        intent.putExtra("name", famousePersonBean.getPersonName());
                        intent.putExtra("oldPeople", famousePersonBean.getOldPerson());
                        // The lunar birthday is also stored globally in AppData before the
                        // activity starts, alongside the intent extra.
                        AppData.setFamouseLunar(famousePersonBean.getLunarBirthday());
                        startActivity(intent);
                    } else {
                        payDialong();
                    }
                }
            }
        });

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search box is open, back closes it and restores the tab list instead
                // of leaving the screen; only a second press, with the box hidden, finishes the
                // activity.
                if (et_query.getVisibility() == View.VISIBLE) {
                    AnimationUtils.showAndHiddenAnimation(et_query, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
                    AnimationUtils.showAndHiddenAnimation(iv_query, AnimationUtils.AnimationState.STATE_SHOW, 600);
                    AnimationUtils.showAndHiddenAnimation(btn_query, AnimationUtils.AnimationState.STATE_SHOW, 600);
                    findViewById(R.id.ll_query_centent).setVisibility(View.GONE);
                    llFamous.setVisibility(View.VISIBLE);
                    rv_query_centent.setVisibility(View.GONE);
                    rlNoQuery.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        btn_query.setOnClickListener(this);
        iv_query.setOnClickListener(this);

        // The keyboard's search action runs the same search as the buttons; other actions return
        // false so the system handles them.
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                    return true;
                }
                return false;
            }
        });
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Each fragment gets a category code; the codes run 1, 3, 2, 4, so pager position and code
        // differ for the middle two tabs, and the order must match the title array built in
        // initView.
        fragments.add(new FamouseListFragment("1"));
        fragments.add(new FamouseListFragment("3"));
        fragments.add(new FamouseListFragment("2"));
        fragments.add(new FamouseListFragment("4"));
        FamousPageAdapter mPagerAdapter = new FamousPageAdapter(getSupportFragmentManager());
        mPager = findViewById(R.id.famous_view_pager);
        mPager.setAdapter(mPagerAdapter);
        TabPageIndicator famousePageIndicator = findViewById(R.id.famous_tab_layout);
        famousePageIndicator.setTextSize(15);
        famousePageIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        famousePageIndicator.setViewPager(mPager);
        famousePageIndicator.setVisibility(View.VISIBLE);
        famousePageIndicator.showLineEndText(MainApplication._RedTextColor,getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height),getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));
        famousePageIndicator.setCurrentItem(0);
        mPager.setCurrentItem(0);
        // Keeps all four tab fragments alive at once, so switching tabs does not rebuild them.
        mPager.setOffscreenPageLimit(fragments.size());
    }

    private void payDialong() {
        HomeTools.toDiffActivity(getActivity(), "HUIYUAN", null);
    }

    private void initView() {
        // Titles are indexed by pager position in getPageTitle, so this array needs one entry for
        // each fragment, in the same order.
        title = new String[]{getResources().getString(R.string.famouse_sub_1), getResources().getString(R.string.famouse_sub_2),getResources().getString(R.string.famouse_sub_3),getResources().getString(R.string.famouse_sub_4)};
        rv_query_centent = findViewById(R.id.rv_query_centent);
        // The adapter is created here, before initListener attaches its click listener.
        famouseAdapter = new FamouseAdapter(getActivity());
        rv_query_centent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_query_centent.setAdapter(famouseAdapter);
        iv_query = findViewById(R.id.iv_query);
        tvToolbar = findViewById(R.id.tv_toolbar);
        btn_query = findViewById(R.id.btn_query);
        et_query = findViewById(R.id.et_query);
        llFamous = findViewById(R.id.ll_famous);
        rlNoQuery = findViewById(R.id.rl_noquery);
        tvToolbar.setText(getResources().getString(R.string.famouse_title));
    }

    @Override
    protected void setMessage(Message msg) {
        // Replies arrive here with the code given to httpPost, so each request's reply goes to its
        // own parser; other codes are ignored.
        switch (msg.what) {
            case HANDLER_CODE_Report:
                setReportData(msg.obj.toString());
                break;
            case HANDLER_CODE_USER_ROLE:
                setData(msg.obj.toString());
                break;
        }
    }

    private void setData(String obj) {
        HttpNewResult result = new HttpNewResult(obj);
        if (result.isOK) {
            String role = result.JsonBody.optString("role");
            // Only the role value "D" sets isVip; any other role, or an empty string when the key
            // is missing, clears it.
            isVip = role.equals("D");
        }
    }

    private void setReportData(String obj) {
        HttpNewArrayResult result = new HttpNewArrayResult(obj);

        if (result.isOK) {
            // A fresh list is built for each reply, so results from an earlier search are dropped
            // rather than added to.
            famouseJsonList = new ArrayList<>();
            int length = result.JsonBody.length();
            for (int i = 0; i < length; i++) {
                famouseJsonList.add(new FamouseJson(result.JsonBody.optJSONObject(i)));
                // The adapter is given the list and refreshed on every pass of the loop, not once
                // at the end, so the list is redrawn once per record.
                famouseAdapter.setFamouseBens(famouseJsonList);
                famouseAdapter.notifyDataSetChanged();
            }

            // The list was just created, so only the size check matters: an empty result hides
            // every panel and shows the no-result view, while any match shows the result list and
            // hides the tabs.
            if (famouseJsonList == null || famouseJsonList.size() <= 0) {
                findViewById(R.id.ll_query_centent).setVisibility(View.GONE);
                llFamous.setVisibility(View.GONE);
                rv_query_centent.setVisibility(View.GONE);
                rlNoQuery.setVisibility(View.VISIBLE);
            } else {
                rv_query_centent.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_query_centent).setVisibility(View.VISIBLE);
                llFamous.setVisibility(View.GONE);
                rlNoQuery.setVisibility(View.GONE);
            }
        }
    }

    public void getFamousePersonByName() {
        showProgressDialog();
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        // Asks for up to 20 matches, and for the page in pageIndex.
        param.add(new BasicNameValuePair("personName", queryName));
        param.add(new BasicNameValuePair("pageSize", "20"));
        param.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        // The reply comes back through handler with HANDLER_CODE_Report, which setMessage passes
        // to setReportData.
        HttpHandler.httpPost("https://nginx.stars.example/doushu/getFamousePersonByName", param, handler, HANDLER_CODE_Report);
    }

    public void getDShuUserRole() {
        showProgressDialog();
        List<BasicNameValuePair> param = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://nginx.stars.example/getDShuUserRole", param, handler, HANDLER_CODE_USER_ROLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_query:
                // The first tap on the search icon only opens the search box; a tap while the box
                // is open runs the search.
                if (et_query.getVisibility() == View.VISIBLE) {
                    searchContent();
                } else {
                    AnimationUtils.showAndHiddenAnimation(btn_query, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
                    AnimationUtils.showAndHiddenAnimation(et_query, AnimationUtils.AnimationState.STATE_SHOW, 600);
                    AnimationUtils.showAndHiddenAnimation(iv_query, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
                }
                break;
            case R.id.btn_query:
                searchContent();
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token, so there is nothing to hide when nothing has focus.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void searchContent() {
        hideKeyboard();
        queryName = et_query.getText().toString();
        // An empty box shows a toast and sends no request; a box holding only spaces has length
        // above 0 and is still sent.
        if (queryName.length() == 0) {
            UITools.showToast("请输入搜索内容");
        } else {
            getFamousePersonByName();
        }
    }

    private class FamousPageAdapter extends FragmentPagerAdapter {

        private Fragment fragment;

        public FamousPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Empty on purpose, so a fragment that scrolls out of range is not removed from the pager
         * and stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

}
