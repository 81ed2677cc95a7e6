/*
 * Binds a JSON report to a PowerHistogramView and up to three legend buttons inside the given
 * layout. setData first turns the labels array into legend texts, colors and VIP/show flags and
 * fills the buttons. It then builds one HisogramItemData per group, keeping only the columns the
 * current user may see. Taps on the histogram or on legend buttons go to the registered listener
 * along with the public _type field, so callers set both before the user can tap.
 */
package cn.galvalix.ziwei.main.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.yunshi.YunShiType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineYunShiHisogram {

	private View mView;
	private Activity mActivity;
	private PowerHistogramView powerHistogramView;
	public YunShiType _type;
	public MineYunShiHisogramListener _MineYunShiHisogramListener;

	public MineYunShiHisogram(Activity mActivity, View mView){
		this.mActivity = mActivity;
		this.mView = mView;
		powerHistogramView = mView.findViewById(R.id.power_histogram);
		powerHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
		powerHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);
		powerHistogramView.setOnClickListener(onClickListener);
	}

	public void setData(JSONObject jsonObject){
		// Both groups and labels must be present, because optJSONArray returns null for a missing
		// key and the length calls below would then throw.
		JSONArray groups = jsonObject.optJSONArray("groups");
		ArrayList<Integer> colors = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();
		ArrayList<Boolean> isVips = new ArrayList<>();
		List<Boolean> isShows = new ArrayList<>();
		ArrayList<Boolean> isDiamondVIP = new ArrayList<>();

		JSONArray labels = jsonObject.optJSONArray("labels");
		int length = labels.length();
		for (int i = 0; i < length; i++) {
			JSONObject jsonObject1 = labels.optJSONObject(i);
			String text = jsonObject1.optString("text");
			// Turns an array-like string into lines: quoted separators (ASCII or full-width)
			// become newlines and leftover quotes and brackets are dropped, e.g. ["a","b"] becomes
			// a, newline, b.
			String replace = text.replace("\",\"", "\n").replace("\"", "").replace("[", "").replace("]", "").replace("”，“", "\n");
			texts.add(replace);
			String color = jsonObject1.optString("bgColor");
			// Color.parseColor throws IllegalArgumentException on an empty or malformed bgColor,
			// so every label needs a valid color string.
			colors.add(Color.parseColor(color));
			isVips.add(jsonObject1.optString("isVip").equals("Y"));
			isDiamondVIP.add(jsonObject1.optString("isDiamondVip").equals("Y"));
			isShows.add(jsonObject1.optString("show").equals("Y"));
		}
		setTimeStr(colors,texts,isVips,isShows);

		int histogramLength = groups.length();
		ArrayList<HisogramItemData> histogramItemDatas = new ArrayList<>();
		for (int j = 0; j < histogramLength; j++) {
			HisogramItemData data = new HisogramItemData();
			JSONObject jsonObject1 = groups.optJSONObject(j);
			JSONArray cols = jsonObject1.optJSONArray("cols");
			int lengthCol = cols.length();
			// Column i of each group is matched to label i by index, so a group with more columns
			// than there are labels makes the flag lookups throw IndexOutOfBoundsException.
			for (int i = 0; i < lengthCol; i++) {
				JSONObject optJSONObject = cols.optJSONObject(i);
				int color = Color.parseColor(optJSONObject.optString("color"));
				int value = optJSONObject.optInt("value");

				// A column is kept when it is not VIP-only, when the user is VIP, or when it is a
				// diamond column and the user is diamond VIP; e.g. isVip=Y, isDiamondVip=N hides
				// it from a diamond-only user.
				boolean shouldShow = false;
				if(isVips.get(i) && UserInfo.getInstance().getIsVip()){
					shouldShow = true;
				}else if(isDiamondVIP.get(i) && UserInfo.getInstance().isDiamondVIP()){
					shouldShow = true;
				}else if(!isVips.get(i)){
					shouldShow = true;
				}

				if(shouldShow){
					// Power and color are added under the same condition, so their indexes stay
					// aligned inside HisogramItemData.
					data.addPower(value);
				}

				if(shouldShow){
					data.addColor(color);
				}
			}
			String foreColor = jsonObject1.optString("foreColor");
			data.titleColor = Color.parseColor(foreColor);
			String hisogramName = jsonObject1.optString("name");
			data.title = hisogramName;
			histogramItemDatas.add(data);
		}
		// Hands over the new group list and starts the bar growth animation again.
		powerHistogramView.drawAnimation(histogramItemDatas);
	}

	private void setTimeStr(ArrayList<Integer> colors,ArrayList<String> texts,ArrayList<Boolean> isVips,List<Boolean> isShows){
		int size = colors.size();
		// Exactly three buttons exist: labels past the third are ignored, and buttons with no
		// label are hidden.
		for (int i = 0; i < 3; i++){
			HomeButtonView view = getTextViewByIndex(i);
			if(i < size){
				view.setText(texts.get(i));
				view.setColorBG(colors.get(i));
				ImageView vipIcon = mView.findViewById(R.id.rp_vip_icon);
				// The VIP icon is a single shared view, so its final visibility follows the last
				// label handled here.
				vipIcon.setVisibility(isVips.get(i) ? View.VISIBLE : View.INVISIBLE);
				// Only the last label, when VIP-only, gets onClickListener, which reacts solely to
				// the histogram's id; every other button gets listener, which always forwards the
				// tap.
				if (size - 1 == i && isVips.get(i)){
					view.setOnClickListener(onClickListener);
				}else {
					view.setOnClickListener(listener);
				}
				if(! isShows.get(i)){
					view.setVisibility(View.GONE);
				}
			}else {
				view.setVisibility(View.GONE);
			}
		}
	}



	public void hideDimonVip(){
		ImageView vipIcon = mView.findViewById(R.id.rp_vip_icon);
		vipIcon.setVisibility(View.GONE);
	}

	/**
	 * Index 0, 1 and 2 map to the left, middle and right buttons; any other index falls back to
	 * the left one.
	 */
	private HomeButtonView getTextViewByIndex(int index){
		HomeButtonView text;
		switch (index){
			case 0:
				text = mView.findViewById(R.id.type_left);
				break;
			case 1:
				text = mView.findViewById(R.id.type_middle);
				break;
			case 2:
				text = mView.findViewById(R.id.type_right);
				break;
			default:
				text = mView.findViewById(R.id.type_left);
				break;
		}
		return text;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.power_histogram:
					onClickMineYunShiHisogramListener();
					break;
			}
		}
	};

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickMineYunShiHisogramListener();
		}
	};

	/**
	 * Taps made before a listener is set are dropped.
	 */
	private void onClickMineYunShiHisogramListener(){
		if(_MineYunShiHisogramListener != null){
			_MineYunShiHisogramListener.clickHisogramView(_type);
		}
	}

	public interface MineYunShiHisogramListener{
		void clickHisogramView(YunShiType type);
	}
}
