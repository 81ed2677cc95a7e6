/*
 * Shows one theme as swipeable pages, one WGDetailItemFragment for each content category, with a
 * tab strip when there is more than one category. initTheme stores the theme and takes its
 * categories, then rebuilds the pager and the title. It uses findViewById, so the layout must
 * exist before it is called. The adapter records each live page in mFragments, so reload can
 * refresh all of them after an upload finishes or an activity returns with RequestCode.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;
import cn.galvalix.ziwei.weigong.data.WGContentCategoryDO;
import cn.galvalix.ziwei.weigong.data.WGPostData;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WGDetailFragment extends BaseFragment {

    public static final int RequestCode = 101;
    private WGBannerThemeDO _WGThemeDO;
    private ArrayList<WGContentCategoryDO> mWgCategory = new ArrayList<WGContentCategoryDO>();
    private PageAdapter mAdapter;
    private Map<Integer, WGDetailItemFragment> mFragments = new HashMap<Integer, WGDetailItemFragment>();
    private int mThemeGeneration;
    private WGDetailItemFragment.WGDetailItemLisener detailItemLisener = new WGDetailItemFragment.WGDetailItemLisener() {
        @Override
        public void toCommnetUser(WGPostData postData) {

        }

        @Override
        public void showInput(boolean show) {
            // The add button is hidden while a page shows its input and is shown again otherwise.
            findViewById(R.id.wg_gong_detail_add).setVisibility(show ? View.GONE : View.VISIBLE);
        }
    };

    public WGDetailFragmentListener _VoiceListener;

    public interface WGDetailFragmentListener {
        void toVoice();
    }

    /**
     * The percentage appears in the weiquan_rule text view, so 40 gives "上传中：40%"; uploadSuccess
     * hides the view again.
     */
    public void showUploadPercent(int percent){
        TextView rule = (TextView) findViewById(R.id.weiquan_rule);
        rule.setVisibility(View.VISIBLE);
        rule.setText("上传中："+percent+"%");
    }

    public void uploadSuccess(boolean success) {
        TextView rule = (TextView) findViewById(R.id.weiquan_rule);
        rule.setVisibility(View.GONE);
        if(success) reload();
    }

    public void initTheme(WGBannerThemeDO _WGThemeDO) {
        this._WGThemeDO = _WGThemeDO;
        mWgCategory = _WGThemeDO.getAllContents();
        initPageAdapter();
        initTitleView();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setMessage(Message msg) {

    }

    private void initTitleView() {
        ((TextView) findViewById(R.id.title_text)).setText(_WGThemeDO.getTheme());
        ImageView add = (ImageView) findViewById(R.id.wg_gong_detail_add);
        // 1: photo theme, 2: audio theme
        switch (_WGThemeDO.get_WGThemeType()) {
            case 1:
                add.setImageResource(R.drawable.wg_write_post_camera);
                break;
            case 2:
                add.setImageResource(R.drawable.wg_recording);
                break;
            default:
                break;
        }
    }

    /**
     * mFragments holds only the pages the adapter has created or restored since the last
     * initTheme, so pages that were never visited are not reloaded.
     */
    public void reload() {
        for (Map.Entry<Integer, WGDetailItemFragment> entry : mFragments.entrySet()) {
            entry.getValue().reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads for RequestCode whatever the result code is, including when the activity was
        // cancelled.
        if (requestCode == RequestCode) {
            reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The adapter is created once and then reused. Increasing mThemeGeneration before setAdapter
     * changes every page id, and clearing mFragments drops the previous theme's pages so that
     * reload no longer reaches them.
     */
    private void initPageAdapter() {
        if (mAdapter == null) {
            mAdapter = new PageAdapter(getChildFragmentManager());
        }
        mThemeGeneration++;
        mFragments.clear();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(mAdapter);
        // With one category or none, the tab strip and its background keep the visibility the
        // layout gives them.
        if (mWgCategory.size() > 1) {
            TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.titles);
            indicator.setViewPager(pager);
            indicator.setVisibility(View.VISIBLE);
            findViewById(R.id.background).setVisibility(View.VISIBLE);
        }
    }

    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            WGDetailItemFragment item = new WGDetailItemFragment();
            item.loadData(mWgCategory.get(position));
            item._WGDetailItemLisener = detailItemLisener;
            mFragments.put(position, item);
            return item;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WGDetailItemFragment item = (WGDetailItemFragment) super.instantiateItem(container, position);
            item._WGDetailItemLisener = detailItemLisener;
            mFragments.put(position, item);
            return item;
        }

        @Override
        public int getCount() {
            return mWgCategory.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mWgCategory.get(position).getCategory();
        }

        @Override
        public long getItemId(int position) {
            return ((long) mThemeGeneration << 32) + super.getItemId(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wg_gong_detail;
    }
}
