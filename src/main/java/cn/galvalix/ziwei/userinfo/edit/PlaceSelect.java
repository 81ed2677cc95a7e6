/*
 * Shows a full-screen dialog with two linked wheels, province and city, and hands the chosen pair
 * to a listener as "province-city". The constructor inflates the layout, wires the confirm button,
 * and loads provinces from the xml/city.xml asset through the shared ProvincesAndCities instance.
 * It then fills the city wheel for the current province. When a scroll on the province wheel
 * finishes, its index is stored and the city wheel is rebuilt; a finished scroll on the city wheel
 * stores only the city index. showSelectDialog must run before any dismissal, because it sets the
 * panel and dialog that animateDismiss uses.
 */
package cn.galvalix.ziwei.userinfo.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.ProvincesAndCities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class PlaceSelect {
	private Context mContext = null;
	private View mDialogView = null;

	private TextView mSure = null;
	private WheelView mProvince = null;
	private WheelView mCity = null;

	private ProvincesAndCities mProvincesAndCities = null;
	private String mProvincesArray[] = null;
	private String mCities[] = null;

	/**
	 * Selected positions in the two wheels, read by the confirm button; they change only when a
	 * scroll finishes or when reinit resets the city to 0.
	 */
	private int mProIndex = 0;
	private int mCityIndex = 0;

	/**
	 * Sliding panel, looked up in showSelectDialog and null until then, so animateDismiss cannot
	 * run before the dialog is shown.
	 */
	private LinearLayout contentLl;

	public interface PlaceSelectListener {
		public void setPlace(String place);
	}

	private PlaceSelectListener mPlaceSelectListener = null;

	private Dialog dialog = null;

	public void setPlaceSelectListener(PlaceSelectListener mPlaceSelectListener) {
		this.mPlaceSelectListener = mPlaceSelectListener;
	}

	/**
	 * Order matters: initView fetches the wheels that initData and reinit fill, and reinit needs
	 * mProvincesArray from initData to list the cities of province mProIndex, which starts at 0.
	 */
	public PlaceSelect(Context context, int layoutId) {
		this.mContext = context;
		mDialogView = LayoutInflater.from(mContext).inflate(layoutId, null);
		initView();
		initData();
		reinit();
	}

	public PlaceSelect(Context context) {
		this(context, R.layout.userinfo_place);
	}

	/**
	 * Convenience path: builds an instance, attaches the listener and shows the dialog in one
	 * call.
	 */
	public static final void showPlaceSelect(Context context,
			PlaceSelectListener pListener) {
		PlaceSelect pSelect = new PlaceSelect(context);
		pSelect.setPlaceSelectListener(pListener);
		pSelect.showSelectDialog();
	}

	public void showSelectDialog() {
		FullScreenDialog fDialog = new FullScreenDialog(mContext);
		contentLl = (LinearLayout) mDialogView.findViewById(R.id.contentLl);
		fDialog.setContentView(mDialogView);
		fDialog.show();
		// However the dialog closes, it calls distroy on the shared ProvincesAndCities; each new
		// instance loads the asset again in initData.
		fDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ProvincesAndCities.distroy();
			}

		});
		dialog = fDialog;

		// A tap on the outer layout closes the dialog through the same slide-out as the confirm
		// button, without reporting a place.
		mDialogView.findViewById(R.id.allContentLl).setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				animateDismiss();
            }

        });
		
		// The Y offset runs from 1.0 to 0.0 of the panel's own height, so the panel rises from
		// just below its final place over 300 ms and slows as it arrives.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());  
		contentLl.setAnimation(animation);
		if(contentLl.getVisibility()!=View.VISIBLE){
			contentLl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Slides the panel down by its full height over 200 ms and hides it; the dialog is dismissed
	 * only in onAnimationEnd, so it stays up until the slide ends.
	 */
	private void animateDismiss(){
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(200);
		contentLl.setAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener(){
			@Override
            public void onAnimationEnd(Animation animation) {
				dialog.dismiss();
            }
			@Override
            public void onAnimationRepeat(Animation animation) {
            }
			@Override
            public void onAnimationStart(Animation animation) {
            }
		});
		contentLl.setVisibility(View.GONE);
	}
	
	private void initView() {
		mProvince = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_pro);
		mCity = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_city);
		mSure = (TextView) mDialogView.findViewById(R.id.usering_place_ok);

		mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guards against an index left over from a longer city list; for example, index 5
				// against a three-city list falls back to the first city.
				if (mCities.length <= mCityIndex) {
					mCityIndex = 0;
				}
				// For example, mProvincesArray[2] and mCities[0] are joined as
				// "<province>-<city>".
				String place = mProvincesArray[mProIndex] + "-"+mCities[mCityIndex];
				if (null != mPlaceSelectListener) {

					mPlaceSelectListener.setPlace(place);
				}
				animateDismiss();
			}
		});
	}

	private void initData() {
		mProvincesAndCities = ProvincesAndCities.getInstance();
		try {
			// On IOException the trace is printed and the method goes on with whatever the shared
			// map already holds.
			mProvincesAndCities.initData(mContext.getAssets().open("xml/city.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The array is sized to the map, so the loop plus the two appends fill it exactly only
		// when both named keys are present; with 34 keys, 32 come from the loop and the last two
		// slots take the named ones.
		mProvincesArray = new String[mProvincesAndCities.allProvincesAndCities.size()];
		Set<String> keys = mProvincesAndCities.allProvincesAndCities.keySet();
		int num = 0;
		// 特别行政区和台湾省排在最后
		for (String key : keys) {
			String pro = key.toString();
			if(!pro.equals("特别行政区")&&!pro.equals("台湾省")){
			mProvincesArray[num++] = pro;
			}
		}
		mProvincesArray[num++] = "特别行政区";
		mProvincesArray[num++] = "台湾省";

		ProvincesAdapter adapter = new ProvincesAdapter(mContext, mProvincesArray);
		adapter.setTextSize(18);
		adapter.setTextColor(Color.parseColor("#333333"));
		mProvince.setViewAdapter(adapter);
		mProvince.setCurrentItem(mProIndex);
		mProvince.addScrollingListener(mProvincesListener);
	}

	private void reinit() {
		// The province name is used as the map key to fetch its city list, which is copied into
		// mCities for the adapter and the confirm button.
		String cityName = mProvincesArray[mProIndex];
		ArrayList<String> cityList = mProvincesAndCities.allProvincesAndCities.get(cityName);
		int count = cityList.size();
		mCities = new String[count];
		for (int i = 0; i < count; i++) {
			mCities[i] = cityList.get(i);
		}
		CityAdapter adapter = new CityAdapter(mContext, mCities);
		adapter.setTextSize(18);
		adapter.setTextColor(Color.parseColor("#333333"));
		mCity.setViewAdapter(adapter);
		// Resets to the first city, because the old city index may not exist in the new list.
		mCity.setCurrentItem(0);
		mCityIndex = 0;
		mCity.addScrollingListener(mCityListener);
	}

	/**
	 * Province items use the sans-serif typeface; the three-argument constructor passes only the
	 * items on and ignores current.
	 */
	private class ProvincesAdapter extends ArrayWheelAdapter<String> {

		public ProvincesAdapter(Context context, String[] items) {
			super(context, items);
		}

		public ProvincesAdapter(Context context, String[] items, int current) {
			super(context, items);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
	}

	/**
	 * Same as ProvincesAdapter, but city items use the default typeface.
	 */
	private class CityAdapter extends ArrayWheelAdapter<String> {

		public CityAdapter(Context context, String[] items) {
			super(context, items);
		}

		public CityAdapter(Context context, String[] items, int current) {
			super(context, items);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.DEFAULT);
		}
		
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
	}

	// 省份滑动的回调
	private OnWheelScrollListener mProvincesListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		// A province change rebuilds the city wheel from the province now centred.
		public void onScrollingFinished(WheelView wheel) {
			mProIndex = wheel.getCurrentItem();
			reinit();
		}
	};

	// 城市滑动的回调
	private OnWheelScrollListener mCityListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		// Only records the position; the city name is looked up when the confirm button is
		// pressed.
		public void onScrollingFinished(WheelView wheel) {
			mCityIndex = wheel.getCurrentItem();
		}

	};

}
