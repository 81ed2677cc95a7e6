/*
 * Serves a caller-owned list of ListViews as ViewPager pages. instantiateItem adds the entry at
 * the position to the container and returns that same view as the page key, which isViewFromObject
 * matches by identity, and destroyItem removes it. getCount reads the list live, so changes need
 * notifyDataSetChanged.
 */
package cn.galvalix.ziwei.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class ListViewPagerAdapter extends PagerAdapter {
	ArrayList<ListView> mArrayViews = null;

	public ListViewPagerAdapter(ArrayList<ListView> arrayviews) {
		mArrayViews = arrayviews;

	}

	@Override
	public int getCount() {
		return mArrayViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mArrayViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mArrayViews.get(position), 0);
		return mArrayViews.get(position);
	}
}
