/*
 * Renders DingPan results into a view owned by DingPanActivity, using the same paging logic as
 * DingPanResultActivity. The constructor binds the ViewPager inside the given view. setRestult
 * builds one page per JSON object, records each page's birthday and hour at the same index as its
 * pager position, and then calls initView to reset the arrow buttons. getTime and getBirthday read
 * the entry for the page on screen, so they work only after setRestult has run with a non-empty
 * array.
 */
package cn.galvalix.ziwei.dingpan;

import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DingPanResultView {

	private DingPanActivity mActivity;

	private View mView;

	/**
	 * Keeps the activity for inflating pages and the root view, where the pager and the arrow
	 * buttons are looked up.
	 */
	public DingPanResultView(DingPanActivity activity, View view) {
		this.mActivity = activity;
		this.mView = view;
		mViewPager = (ViewPager) view.findViewById(R.id.dingpan_result_detail);
		mViewPager.addOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * Clears both lists before rebuilding so indices match pager positions, and calls initView
	 * afterwards so the arrows match the new page count.
	 */
	public void setRestult(JSONArray array) {
		mTimes.clear();
		mBirthdays.clear();
		ArrayList<View> views = new ArrayList<View>();
		timeCount = array.length();
		for (int i = 0; i < timeCount; i++) {
			View v = LayoutInflater.from(mActivity).inflate(
					R.layout.dingpan_result_detail, null);
			views.add(v);
			setDetailToView(array.optJSONObject(i), v);
		}

		mViewPager.setAdapter(new PagerViewAdapter(views));
		initView();

	}

	/**
	 * Hides both arrows, then shows the right one only when there is more than one page, since the
	 * first page is shown without an onPageSelected call.
	 */
	private void initView() {
		View toLeft = mView.findViewById(R.id.dingpan_result_toleft);
		View toRight = mView.findViewById(R.id.dingpan_result_toright);
		toRight.setOnClickListener(onClickListener);
		toLeft.setOnClickListener(onClickListener);
		toLeft.setVisibility(View.GONE);
		toRight.setVisibility(View.GONE);
		if (timeCount > 1) {
			toRight.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For four pages, position 0 shows only the right arrow, position 3 only the left arrow, and
	 * positions 1 and 2 both. With fewer than two pages it returns early and leaves the arrows
	 * unchanged.
	 */
	private void setSelect(int i) {

		if (timeCount < 2)
			return;

		View toLeft = mView.findViewById(R.id.dingpan_result_toleft);
		View toRight = mView.findViewById(R.id.dingpan_result_toright);
		if (i == 0) {
			toLeft.setVisibility(View.GONE);
			toRight.setVisibility(View.VISIBLE);
		} else if (i == timeCount - 1) {
			toLeft.setVisibility(View.VISIBLE);
			toRight.setVisibility(View.GONE);
		} else {
			toLeft.setVisibility(View.VISIBLE);
			toRight.setVisibility(View.VISIBLE);
		}

	}

	private ArrayList<String> mTimes = new ArrayList<String>();
	private ArrayList<String> mBirthdays = new ArrayList<String>();

	/**
	 * Appends the birthday and hour at the index of the page being built, so getTime and
	 * getBirthday line up with the pager positions.
	 */
	private void setDetailToView(JSONObject jb, View v) {

		ImageView head = (ImageView) v.findViewById(R.id.dingpan_head);
		TextView time = (TextView) v.findViewById(R.id.dingpan_time);
		TextView detail = (TextView) v.findViewById(R.id.dingpan_detail);
		String headUrl = jb.optString("avatar");
		String birthday = jb.optString("birthday");
		String birthHour = jb.optString("birthHour");

		mTimes.add(birthHour);
		mBirthdays.add(birthday);

		String string = "您的命宫主星:" + jb.optString("zhuXing");
		String detailString = jb.optString("xingGe");

		AppData.displayDownloadImageRound(headUrl, head);
		detail.setText(detailString);

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

		spannableStringBuilder
				.append("通过您提供的应期推算，紫微大师的定盘结果为\n");

		int start = spannableStringBuilder.length();

		spannableStringBuilder.append(birthday + "\n" );
		int start1 = spannableStringBuilder.length();
		spannableStringBuilder.append(birthHour + "\n");
		int end1 = spannableStringBuilder.length();

		// Only the hour line, including its newline, is sized, here with dingpan_time_size.
		spannableStringBuilder.setSpan(new AbsoluteSizeSpan(MainApplication
				.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.dingpan_time_size)), start1, end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableStringBuilder.append(string);
		int end = spannableStringBuilder.length();

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				MainApplication._RedTextColor);
		// The red colour spans from the birthday to the end of the main-star line and leaves the
		// header uncoloured.
		spannableStringBuilder.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		time.setText(spannableStringBuilder);
	}

	private int timeCount = 0;
	private ViewPager mViewPager;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dingpan_result_toleft:
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
				break;
			case R.id.dingpan_result_toright:
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				break;
			}
		}
	};
	/**
	 * ViewPage切换监听
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			setSelect(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * Throws IndexOutOfBoundsException when the lists are empty, as before setRestult runs or
	 * after an empty array.
	 */
	public String getTime() {
		return mTimes.get(mViewPager.getCurrentItem());
	}

	public String getBirthday() {
		return mBirthdays.get(mViewPager.getCurrentItem());
	}
}
