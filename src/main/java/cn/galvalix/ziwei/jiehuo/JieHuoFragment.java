/*
 * Shows a tabbed pager of question categories loaded from the server. A caller first sets the
 * contact id, the "you ask" mode and an optional category to preselect, then calls getJieHuoType
 * or getYouAskCategory. The reply comes back through the base handler as code 1, and setMessage
 * parses it into allJieHuoTypes and only then builds the pager and tab indicator. The inner
 * adapter creates one JieHuoDetailFragment per category. Depending on isYouAsk, each page loads
 * module 4 content by pid or category content by categoryId, and every created page is kept in
 * alList so that reloadAll can refresh them all.
 */
package cn.galvalix.ziwei.jiehuo;

import android.app.Activity;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class JieHuoFragment extends BaseFragment {

    /**
     * Set as a side effect of getLayoutId and replaceable through setAtivity; every detail page
     * receives this activity in getItem.
     */
    private Activity mActivity;

    private ViewPager viewPager;

    private FragmentPagerAdapter mJieHuoPagerAdapter;

    private TabPageIndicator mIndicator;

    /**
     * Both fetch methods reply with this same code, so setMessage handles category and
     * module-category replies identically.
     */
    private final static int HANDLER_CODE_TYPES = 1;

    private ArrayList<JieHuoCategory> allJieHuoTypes = new ArrayList<JieHuoCategory>();

    /**
     * While null, no contactId parameter is sent. Whatever value is set is also copied into each
     * page created afterwards.
     */
    private String _ContactID = null;

    /**
     * Read in getItem when a page is created, so it has to be set before the pager is built for
     * the pages to use the right loader.
     */
    private boolean isYouAsk = false;

    /**
     * A category name matched against JieHuoCategory.category to choose the initial tab; null
     * keeps the first tab.
     */
    private String _CategoryType;
    
    /**
     * Every page built by getItem is appended here so that reloadAll can reach it.
     */
    private ArrayList<JieHuoDetailFragment> alList = new ArrayList<JieHuoDetailFragment>();


    @Override
    protected int getLayoutId() {
        // The host activity is captured during the layout lookup, before any page can be built.
        mActivity = getActivity();
        return R.layout.layout_jiehuo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_TYPES:
                // Closes the dialog opened by whichever fetch method started the request.
                dismissWaitDialog();
                // Parsing must come first, because the adapter's count and titles read
                // allJieHuoTypes.
                setAllJieHuoTypes(msg.obj.toString());
                initPageAdapter();
                break;
        }
    }

    public void setCurrent(String current) {
        _CategoryType = current;
    }

    public void set_ContactID(String contactID) {
        this._ContactID = contactID;
    }

    private void initPageAdapter() {

        // Uses the child fragment manager, so the pages are nested inside this fragment rather
        // than the activity.
        mJieHuoPagerAdapter = new JieHuoPageAdapter(getChildFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(mJieHuoPagerAdapter);

        mIndicator = (TabPageIndicator) findViewById(R.id.titles);
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        // Both sizes are dimension pixel offsets passed through dip2px before reaching the
        // indicator.
        mIndicator.showLineEndTexts(MainApplication._RedTextColor, DensityUtil.dip2px(getContext(), getResources().getDimensionPixelOffset(R.dimen.home_item_title_2)), DensityUtil.dip2px(getContext(), getResources().getDimensionPixelOffset(R.dimen.home_item_title_width10)));

        showView(R.id.background);
        
        // The loop does not stop at a match, so duplicate names resolve to the last one. For
        // example, categories A, B, A with _CategoryType "A" end on index 2.
        if (_CategoryType != null) {
            int leng = allJieHuoTypes.size();
            for (int i = 0; i < leng; i++) {
                if (allJieHuoTypes.get(i).category.equals(_CategoryType)) {
                    mIndicator.setCurrentItem(i);
                }
            }
        }
    }

    public void reloadAll() {
        int leng = alList.size();
        for (int i = 0; i < leng; i++) {
            alList.get(i).reloadJieHuoQuestion();
        }
    }

    private class JieHuoPageAdapter extends FragmentPagerAdapter {

        public JieHuoPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment already exists for the
            // position, so each page is created and loaded once per manager.
            final JieHuoDetailFragment mDetailFragmentNew = new JieHuoDetailFragment();
            mDetailFragmentNew._ContactId = _ContactID;
            mDetailFragmentNew.setActivity(mActivity);

            if (isYouAsk) {
                // Module 4 matches the "module" parameter sent by getYouAskCategory.
                mDetailFragmentNew.setNoRefresh();
                mDetailFragmentNew.loadModuleData(4, allJieHuoTypes.get(position).pid);
            } else {
                mDetailFragmentNew.loadCategoryContent(allJieHuoTypes.get(position).categoryId);
            }
            alList.add(mDetailFragmentNew);
            return mDetailFragmentNew;
        }

        @Override
        public int getCount() {
            return allJieHuoTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return allJieHuoTypes.get(position).category;
        }

        @Override
        public long getItemId(int position) {
            // The default id is the position, which ties the cached page to its index.
            return super.getItemId(position);
        }
    }

    class JieHuoCategory {
        String category;
        int categoryId;
        int itemNum;
        int ordinal;
        int updateNum;
        String pid;

        /**
         * opt* methods turn a missing key into 0 or an empty string instead of throwing.
         */
        public JieHuoCategory(JSONObject jbContent) {
            categoryId = jbContent.optInt("categoryId");
            category = jbContent.optString("category");
            itemNum = jbContent.optInt("itemNum");
            ordinal = jbContent.optInt("ordinal");
            updateNum = jbContent.optInt("updateNum");
            pid = jbContent.optString("pid");
        }
    }

    public void getJieHuoType() {

        showWaitDialog();
        List<BasicNameValuePair> paramList = HttpHandler.getDefultParams();
        // The contactId parameter is appended only when a contact has been set.
        if (_ContactID != null) {
            paramList.add(new BasicNameValuePair("contactId", _ContactID));
        }
        HttpHandler.httpPost("https://api.app.example/jiehuo/getCategory", paramList, handler, HANDLER_CODE_TYPES);

    }

    public void getYouAskCategory() {
        showWaitDialog();
        List<BasicNameValuePair> paramList = HttpHandler.getDefultParams();
        paramList.add(new BasicNameValuePair("module", "4"));
        HttpHandler.httpPost("https://api.app.example/jiehuo/getModuleCategory", paramList, handler, HANDLER_CODE_TYPES);
    }

    public void setYouAsk(boolean isYouAsk) {
        this.isYouAsk = isYouAsk;
        // Passing false leaves the title as it was.
        if (isYouAsk) {
            setStringToView("你问我答", R.id.title_text);
        }
    }

    private void setAllJieHuoTypes(String resultStr) {
        HttpResultArray result = new HttpResultArray(resultStr);
        // On a failed result the previous list is kept, and the caller still rebuilds the pager
        // from it.
        if (result.isOK) {
            // Clearing first stops a repeated fetch from appending duplicate categories.
            allJieHuoTypes.clear();
            int leng = result.JsonBody.length();
            for (int i = 0; i < leng; i++) {
                allJieHuoTypes.add(new JieHuoCategory(result.JsonBody.optJSONObject(i)));
            }
        }
    }

    public void setAtivity(Activity mActivity) {
        this.mActivity = mActivity;
    }
}
