/*
 * Shows the categories of one theme as pages of a ViewPager, with one WGDetailItemFragment per
 * category. The theme object comes from the intent, and its category list drives the page count,
 * page titles and each page's data. Each fragment the adapter creates is recorded by position, so
 * reload() can refresh every created page. This happens after an upload finishes or after the
 * create-post activity returns.
 */
package cn.galvalix.ziwei.weigong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.weigong.WGDetailItemFragment;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;
import cn.galvalix.ziwei.weigong.data.WGContentCategoryDO;
import cn.galvalix.ziwei.weigong.data.WGPostData;

import com.viewpagerindicator.TabLinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 言志
 * 
 */
public class WGYanZhiActivity extends BaseActivity {

	public static final int RequestCode = 101;
	/**
	 * IntentKey参数：包含一个WGBannerThemeDO类型值
	 */
	public static final String ThemeId = "WGDetailActivityThemeId";

	/**
	 * Replaced in initData by the theme's own list. Its size sets the page count and whether tabs
	 * appear.
	 */
	private ArrayList<WGContentCategoryDO> mWgCategory = new ArrayList<WGContentCategoryDO>();
	/**
	 * Filled lazily by getItem, keyed by page position, and used only to reload pages.
	 */
	private Map<Integer, WGDetailItemFragment> mFragments = new HashMap<Integer, WGDetailItemFragment>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_gong_detail);
		initData();
		initView();
		initPageAdapter();
	}

	private void initData() {
		Intent intent = getIntent();
		// The extra must be present: a null theme throws on the next line.
		final WGBannerThemeDO theme = (WGBannerThemeDO) intent.getSerializableExtra(ThemeId);

		mWgCategory = theme.getAllContents();
	}


	private void initView() {
		setClick(R.id.wg_gong_detail_add);
	}

	@Override
	protected void onClickInActivity(final int id) {
		switch (id) {
		case R.id.wg_gong_detail_add:
			addPost();
			break;
		}
		super.onClickInActivity(id);
	}

	private void initPageAdapter() {
		final PageAdapter adapter = new PageAdapter(getSupportFragmentManager());

		final ViewPager viewPage = (ViewPager) findViewById(R.id.pager);
		viewPage.setAdapter(adapter);

		// With one category or none, the tab strip and its background stay hidden.
		if (mWgCategory.size() > 1) {
			final TabLinePageIndicator titles = (TabLinePageIndicator) findViewById(R.id.titles);
			titles.setViewPager(viewPage);
			titles.setVisibility(View.VISIBLE);
			findViewById(R.id.background).setVisibility(View.VISIBLE);
		}
	}

	private class PageAdapter extends FragmentPagerAdapter {

		public PageAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			// Each page gets a new fragment loaded with its category and wired to the shared
			// listener.
			final WGDetailItemFragment fragment = new WGDetailItemFragment();
			fragment.loadData(mWgCategory.get(position));
			fragment._WGDetailItemLisener = detailItemLisener;
			// A repeated position replaces the earlier entry, so the map holds at most one
			// fragment per page.
			mFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return mWgCategory.size();
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			return mWgCategory.get(position).getCategory();
		}

		/**
		 * Keeps the default id, which is the position.
		 */
		@Override
		public long getItemId(final int position) {
			return super.getItemId(position);
		}
	}

	private WGDetailItemFragment.WGDetailItemLisener detailItemLisener = new WGDetailItemFragment.WGDetailItemLisener() {

		@Override
		public void showInput(final boolean isShowInput) {
			// The add button is hidden while a page shows its input.
			findViewById(R.id.wg_gong_detail_add).setVisibility(isShowInput ? View.GONE : View.VISIBLE);
		}

		@Override
		public void toCommnetUser(final WGPostData mPosts) {

		}
	};

	/**
	 * 显示百分比
	 * 
	 * @param Percent
	 */
	public void showUploadPercent(final int Percent) {
		final TextView tv = (TextView) findViewById(R.id.weiquan_rule);
		tv.setVisibility(View.VISIBLE);
		// For example, Percent 45 shows "上传中：45%".
		tv.setText("上传中：" + Percent + "%");
	}

	/**
	 * 上传完成
	 * 
	 * @param isSuccess
	 */
	public void uploadSuccess(final boolean isSuccess) {
		final TextView tv = (TextView) findViewById(R.id.weiquan_rule);
		// The progress label is hidden whether or not the upload succeeded; pages reload only on
		// success.
		tv.setVisibility(View.GONE);
		if (isSuccess) {
			reload();
		}
	}

	/**
	 * 刷新页面
	 */
	public void reload() {
		// Reloads only fragments recorded by getItem, across every page.
		for (final Entry<Integer, WGDetailItemFragment> entry : mFragments.entrySet()) {
			entry.getValue().reload();
		}
	}

	/**
	 * 打开WGCreatePostActivity发帖，类型4
	 */
	private void addPost() {
		// Uses the first category's theme id, so the category list must not be empty or get(0)
		// throws.
		final WGContentCategoryDO wg = mWgCategory.get(0);
		final Intent intent = new Intent(WGYanZhiActivity.this, WGCreatePostActivity.class);
		intent.putExtra("WGCreatePostActivity", 4);
		intent.putExtra("ThemeId", wg.getThemeId());
		WGYanZhiActivity.this.startActivityForResult(intent, RequestCode);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Reloads on any result code for this request, including a cancelled create.
		if (requestCode == RequestCode) {
			reload();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
