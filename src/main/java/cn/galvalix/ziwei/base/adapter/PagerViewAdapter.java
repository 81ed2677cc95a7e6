/*
 * Serves prebuilt Views as ViewPager pages: each page is the view at its position, added to the
 * container at index 0 when instantiated, used itself as the page key and removed when destroyed,
 * so no views are created or recycled here.
 */
package cn.galvalix.ziwei.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PagerViewAdapter extends PagerAdapter {
	ArrayList<View> mArrayViews = null;

	public PagerViewAdapter(ArrayList<View> arrayviews) {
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
