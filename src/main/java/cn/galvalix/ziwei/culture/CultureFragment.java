/*
 * Builds the culture screen: one tab per article category, each tab with its own page fragment,
 * plus a one-time prompt about article notifications. initView starts two independent POSTs
 * through HttpHandler, and their responses come back to setMessage keyed by the handler codes. The
 * category response is filtered into categoryModels, then into the parallel arrays myTitles and
 * list (new-content flags), and only then is the pager wired. The notify-status response may open
 * CulturePushDialog, whose buttons send one of two further settings requests. categoryModels,
 * myTitles and list must stay index-aligned, because the adapter and indicator read them by tab
 * position.
 */
package cn.galvalix.ziwei.culture;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.culture.fragment.BiZiFragment;
import cn.galvalix.ziwei.culture.fragment.OtherCultureFragment;
import cn.galvalix.ziwei.culture.model.ArticleCategoryModel;
import cn.galvalix.ziwei.jieming.fragment.ClassroomFragment;
import cn.galvalix.ziwei.main.dialog.CulturePushDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.search.SearchActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.gyf.barlibrary.ImmersionBar;
import com.viewpagerindicator.TabPageRedIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CultureFragment extends BaseFragment {

    /**
     * Codes passed to HttpHandler.httpPost and returned as msg.what; setMessage parses only the
     * TYPES and GET_NOTIFY responses, so the close/open responses only dismiss the progress
     * dialog.
     */
    private static final int HANDLER_CODE_TYPES = 1;

    private static final int HANDLER_CODE_CLOSE_POP_NOTIFY = 109;

    private static final int HANDLER_CODE_OPEN_POP_NOTIFY = 110;

    private static final int HANDLER_CODE_GET_NOTIFY = 111;

    private ViewPager mPager;

    private TabPageRedIndicator mIndicator;

    /**
     * Built by setArticleCategory; its length is the page count and the offscreen limit, so it
     * must be filled before initCulturePageAdapter runs.
     */
    public String[] myTitles;
    public String BIZI_PID = "7";
    /**
     * One flag per tab, in the same order as myTitles, handed to the indicator for its red
     * new-content marks.
     */
    private List<Integer> list = new ArrayList<>();

    /**
     * Categories that survive filtering; index i here is page i in the pager and tab i in
     * myTitles.
     */
    private List<ArticleCategoryModel> categoryModels = new ArrayList<>();
    private ImmersionBar mImmersionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // The same styling is applied again in onHiddenChanged, so it is restored each time the
        // fragment is shown again.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .navigationBarColor(R.color.black)
                .init();
        RelativeLayout titleRLayout = (RelativeLayout) mAllView.findViewById(R.id.title);
        titleRLayout.setVisibility(View.GONE);
        initView();
        return mAllView;
    }

    @Override
    protected void initView() {
        // Both requests are sent without waiting on each other, so their responses may arrive in
        // either order; only the category response builds the tabs.
        initListener();
        getArticleCategory();
        getNotifyStatus();
    }

    @Override
    protected void setMessage(Message msg) {
        // Every response, whatever its code, dismisses the progress dialog opened by
        // getArticleCategory.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_TYPES:
                setArticleCategory(msg.obj.toString());
                break;
            case HANDLER_CODE_GET_NOTIFY:
                getNotify(msg.obj.toString());
                break;
        }
    }

    private void initListener() {

        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.toSearchContent(getActivity(), 5, getResources().getString(R.string.culture_search_hint));
            }
        });
    }

    /**
     * 1 最新 0 非最新
     */
    private void addListData(boolean hasNew) {

        if (hasNew) {
            list.add(1);
        } else {
            list.add(0);
        }
    }

    private void initCulturePageAdapter() {
        CulturePageAdapter pagerAdapter = new CulturePageAdapter(getChildFragmentManager());
        // The null check makes the wiring one-time: once mPager exists, a newly built adapter is
        // never attached.
        if (mPager == null) {
            mPager = (ViewPager) findViewById(R.id.culture_pager);
            mPager.setAdapter(pagerAdapter);
            mIndicator = (TabPageRedIndicator) findViewById(R.id.culture_titles);
            mIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            mIndicator.setTextRedTips(list);
            mIndicator.setViewPager(mPager);
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.showLineEndText(MainApplication._RedTextColor, getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height), getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));
            showView(R.id.background);
            // A limit equal to the tab count keeps every created page fragment alive, so switching
            // tabs does not rebuild pages.
            mPager.setOffscreenPageLimit(myTitles.length);
            mIndicator.setRedCurrentItem(0);
            mPager.setCurrentItem(0);
        }
    }

    private void getNotify(String json) {
        HttpNewResult result = new HttpNewResult(json);
        if (result.isOK) {
            JSONObject valueJson = result.JsonBody;
            // A missing key counts as false, so the dialog opens only when the server sends true
            // explicitly.
            boolean popArticleNotify = valueJson.optBoolean("popArticleNotify", false);
            if (popArticleNotify) {
                showCulturePushDialog();
            }
        }
    }

    //GetArticleCategory
    public void getArticleCategory() {
        // Dismissed in setMessage when any response arrives, not only the category one.
        showProgressDialog();
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://nginx.api-host.example/ziweiculture/article/getArticleCategory", valuePairs, handler, HANDLER_CODE_TYPES);
    }

    private void setArticleCategory(String json) {
        HttpNewArrayResult result = new HttpNewArrayResult(json);
        // On failure, and also on an empty array below, no tabs are built and the pager stays
        // unset.
        if (!result.isOK) return;
        JSONArray array = result.JsonBody;
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                // When this AppData check is true and Constants.IfHOMEPAGE is false, categories
                // with pid 1, 3, 11 or 12 are skipped; otherwise every entry is kept. Example:
                // pids 7, 11, 5 become tabs 7 and 5 under the filter, and 7, 11, 5 without it.
                if (AppData.isHuaWeiPlay()) {
                    ArticleCategoryModel model = new ArticleCategoryModel(array.optJSONObject(i));
                    if (Constants.IfHOMEPAGE) {
                        categoryModels.add(new ArticleCategoryModel(array.optJSONObject(i)));
                    } else {
                        if ("1".equals(model.pid) || "3".equals(model.pid) || "11".equals(model.pid) || "12".equals(model.pid)) {
                        } else {
                            categoryModels.add(new ArticleCategoryModel(array.optJSONObject(i)));
                        }
                    }
                } else {
                    categoryModels.add(new ArticleCategoryModel(array.optJSONObject(i)));
                }
            }

            // Walks backwards so each removal does not shift the indexes still to be visited;
            // removing index 3 of 5 leaves 0 to 2 in place.
            for (int i = categoryModels.size() - 1; i >= 0; i--) {
                if (!categoryModels.get(i).isShow) categoryModels.remove(i);
            }
            myTitles = new String[categoryModels.size()];
            int index = 0;
            // With hidden models already removed, every pass fills one slot, so index equals i and
            // the three lists stay aligned, as getItem and getPageTitle require.
            for (int i = 0; i < categoryModels.size(); i++) {
                ArticleCategoryModel model = categoryModels.get(i);
                if (model.isShow) {
                    myTitles[index] = model.category;
                    addListData(model.hasNew);
                    index++;
                }
            }
            initCulturePageAdapter();
        }
    }

    private void showCulturePushDialog() {
        // Confirm enables article notifications and opens the notification settings screen; cancel
        // tells the server to close this prompt.
        CulturePushDialog notifyDialog = CulturePushDialog._Create(getActivity());
        notifyDialog.show();
        notifyDialog.setmSureListener(new CulturePushDialog.SureListener() {
            @Override
            public void SureClick() {
                changeNotifyStatus();
            }
        });
        notifyDialog.setmCancelListener(new CulturePushDialog.CancelListener() {
            @Override
            public void CancelClick() {
                closePopNotify();
            }
        });
    }

    private void closePopNotify() {
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        // Only the article prompt is requested closed; the second flag is sent as false.
        valuePairs.add(new BasicNameValuePair("closeArticleNotify", "true"));
        valuePairs.add(new BasicNameValuePair("closeAvoidWaterNotify", "false"));
        HttpHandler.httpPost("https://nginx.api-host.example/setting/closePopNotify", valuePairs, handler, HANDLER_CODE_CLOSE_POP_NOTIFY);
    }

    private void changeNotifyStatus() {  //  位子推送状态
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        // The settings screen opens at once without waiting for this response, which setMessage
        // does not parse.
        valuePairs.add(new BasicNameValuePair("articleNotify", "true"));
        valuePairs.add(new BasicNameValuePair("fromArticlePop", "true"));
        HttpHandler.httpPost("https://nginx.api-host.example/setting/changeNotifyStatus", valuePairs, handler, HANDLER_CODE_OPEN_POP_NOTIFY);
        HomeTools.toNotifySetting(getActivity());
    }

    private void getNotifyStatus() {
        List<BasicNameValuePair> valuePairs = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://nginx.api-host.example/setting/getNotifyStatus", valuePairs, handler, HANDLER_CODE_GET_NOTIFY);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible; hiding leaves the bar unchanged.
        if (!hidden) {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true)
                    .statusBarColor(R.color.transparency)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture;
    }

    // FragmentPagerAdapter
    private class CulturePageAdapter extends FragmentPagerAdapter {

        /**
         * Holds only the most recently created page; each getItem call overwrites it.
         */
        private Fragment fragment;

        public CulturePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ArticleCategoryModel model = categoryModels.get(position);
            // pid 7 gives BiZiFragment and pid 11 gives ClassroomFragment; any other pid gets an
            // OtherCultureFragment given that pid and its category title.
            switch (model.pid) {
                case "7":
                    fragment = new BiZiFragment();
                    break;
                case "11":
                    fragment = new ClassroomFragment();
                    break;
                default:
                    OtherCultureFragment otherFragment = new OtherCultureFragment();
                    otherFragment.pid = model.pid;
                    otherFragment.title = model.category;
                    fragment = otherFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return myTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return myTitles[position];
        }

        @Override
        public long getItemId(int position) {
            // The default id is the position, so stored fragments are matched to tabs by order.
            return super.getItemId(position);
        }
    }

}
