/*
 * Builds a dialog with three cascading wheels for province, city and region, read from a JSON
 * asset, and reports the chosen place as one string. The constructor inflates the view, loads the
 * province names and wires the wheel listeners. show opens the dialog and fills the city and
 * region lists for the current indices. Finishing a scroll on one wheel resets the wheels below it
 * to their first item and rebuilds every list. The OK button joins the three selections with
 * hyphens and passes them to listener, which must be set before OK is pressed.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.io.IOException;
import java.io.InputStream;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlaceView {

	private Context mContext;
	private View mDialogView;
	private JSONArray mJsonArray = null;
	private WheelView wvProvince;
	private WheelView wvCity;
	private WheelView wvRegion;
	private int mProviceIndex;
	private int mCityIndex;
	private int mRegionIndex;
	private String[] mAllProvice;
	private String[] mAllCities;
	private String[] mAllRegions;

	public DetailPlaceView(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		mDialogView = layoutInflater.inflate(R.layout.userinfo_place_detail, null);
		mContext = context;
		initData();
		initView();
	}

	private void initData() {
		mProviceIndex = 0;
		mCityIndex = 0;
		mRegionIndex = 0;
		try {
			// The asset is a JSON array of provinces. Each has a name and a cities array whose
			// entries have a name and a regions array of strings.
			InputStream is = mContext.getAssets().open("xml/place.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer, "utf-8");
			mJsonArray = new JSONArray(text);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int len = mJsonArray.length();
		mAllProvice = new String[len];
		for (int i = 0; i < len; i++) {
			try {
				mAllProvice[i] = mJsonArray.getJSONObject(i).getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
				// On a bad entry the loop stops, leaving the later province names null.
				break;
			}
		}

	}

	private void initView() {
		wvProvince = (WheelView) mDialogView.findViewById(R.id.place_provice);
		wvCity = (WheelView) mDialogView.findViewById(R.id.place_city);
		wvRegion = (WheelView) mDialogView.findViewById(R.id.place_region);
		wvProvince.addScrollingListener(provinceListener);
		wvCity.addScrollingListener(cityListener);
		wvRegion.addScrollingListener(regionListener);
	}

	public void show() {
		final FullScreenDialog dialog = new FullScreenDialog(mContext);
		dialog.setContentView(mDialogView);
		dialog.show();
		Button ok = (Button) mDialogView.findViewById(R.id.place_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, indices 2, 0 and 1 pick the third province, its first city and that
				// city's second region.
				listener
						.select(mAllProvice[mProviceIndex] + "-" + mAllCities[mCityIndex] + "-" + mAllRegions[mRegionIndex]);
				dialog.dismiss();
			}
		});
		reloadPlace();
	}

	/**
	 * 重新加载地理信息
	 */
	private void reloadPlace() {
		try {
			JSONObject pro = mJsonArray.getJSONObject(mProviceIndex);
			JSONArray jCity = pro.getJSONArray("cities");
			int cl = jCity.length();
			mAllCities = new String[cl];
			for (int i = 0; i < cl; i++) {
				mAllCities[i] = jCity.getJSONObject(i).getString("name");
			}
			// Regions come from the city at mCityIndex within the current province, so the indices
			// must be reset before reloading whenever a higher wheel changes.
			JSONArray jRegon = jCity.getJSONObject(mCityIndex).getJSONArray("regions");
			int rl = jRegon.length();
			mAllRegions = new String[rl];
			for (int i = 0; i < rl; i++) {
				mAllRegions[i] = jRegon.getString(i);
			}
			wvProvince.setViewAdapter(new ProvinceAdapter(mContext, mAllProvice));
			wvCity.setViewAdapter(new ProvinceAdapter(mContext, mAllCities));
			wvRegion.setViewAdapter(new ProvinceAdapter(mContext, mAllRegions));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private OnWheelScrollListener provinceListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			mProviceIndex = wheel.getCurrentItem();
			// City and region go back to 0 because the new province may have fewer cities or
			// regions than the old indices.
			mCityIndex = 0;
			mRegionIndex = 0;
			reloadPlace();
			wvCity.setCurrentItem(0);
			wvRegion.setCurrentItem(0);
		}
	};

	private OnWheelScrollListener cityListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			mCityIndex = wheel.getCurrentItem();
			mRegionIndex = 0;
			reloadPlace();
			wvRegion.setCurrentItem(0);
		}
	};

	private OnWheelScrollListener regionListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			// A region change only records the index; no list depends on it, so nothing is
			// reloaded.
			mRegionIndex = wheel.getCurrentItem();
		}
	};

	public PlaceSelectListener listener;

	public interface PlaceSelectListener {
		void select(String str);
	}

	private class ProvinceAdapter extends ArrayWheelAdapter<String> {
		public ProvinceAdapter(Context context, String[] items) {
			super(context, items);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}
	}

}
