/*
 * One tab page of the per-period view. It shows a LiufenObject's location and energy descriptions,
 * key words, energy level as a circle and as text, and hour and minute. Data can arrive before or
 * after the view exists: setData stores the object and writes to the views only once initView has
 * looked them up, while initView fills the views from any object stored earlier. createFragment
 * builds instances with the tab title in their arguments.
 */
package cn.galvalix.ziwei.main.home.page;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.LiufenObject;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

public class LiufenYunshiFragment extends BaseFragment {

	public static final String ARGUMENT = "ARGUMENT";

	TextView tv_home_location_desp;
	TextView tv_home_energy_desp;
	TextView tv_main_text;
	PowerCircleView liufen_power_image;
	TextView liufen_power_text;
	TextView tv_hour;
	TextView tv_min;

	LiufenObject liufenObject = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with no parent, then runs initData, initView and initBack in that order;
		// mAllView must be set first because initView looks up views in it.
		mAllView = inflater.inflate(getLayoutId(), null);
		initData();
		initView();
		initBack();
		return mAllView;
	}

	public static LiufenYunshiFragment createFragment(String title) {
		Bundle bundle = new Bundle();
		// The title goes into the arguments Bundle under ARGUMENT, which the framework restores
		// along with the fragment.
		bundle.putString(ARGUMENT, title);

		LiufenYunshiFragment frgment = new LiufenYunshiFragment();
		frgment.setArguments(bundle);
		return frgment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_home_liufen_yunshi_page;
	}

	@Override
	protected void initView() {

		tv_home_location_desp = (TextView) mAllView.findViewById(R.id.tv_home_location_desp);
		tv_home_energy_desp = (TextView) mAllView.findViewById(R.id.tv_home_energy_desp);
		tv_main_text = (TextView) mAllView.findViewById(R.id.tv_main_text);
		liufen_power_image = (PowerCircleView) mAllView.findViewById(R.id.liufen_power_image);
		liufen_power_text = (TextView) mAllView.findViewById(R.id.liufen_power_text);
		tv_hour = (TextView) mAllView.findViewById(R.id.tv_hour);
		tv_min = (TextView) mAllView.findViewById(R.id.tv_min);
		// An object set before the view existed is shown here; without one, the views keep their
		// layout defaults.
		if (liufenObject != null) {
			tv_home_location_desp.setText("");
			tv_home_energy_desp.setText("");
			tv_home_location_desp.setText(liufenObject.getLocationDesp());
			tv_home_energy_desp.setText(liufenObject.getEnergyDesp());
			tv_main_text.setText(Html.fromHtml(showText("关键词：", liufenObject.getMainText())));
			liufen_power_image.setPowerLevel(liufenObject.getEnergy());
			// The circle radius is set only on this path, from the dm8 dimension.
			liufen_power_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.dm8));
			liufen_power_text.setText(Tools.getPowerStrByLevel(liufenObject.getEnergy()));
			tv_min.setText(liufenObject.getMinute());
			tv_hour.setText(liufenObject.getHour());
		}

	}

	/**
	 * Builds HTML for Html.fromHtml: the title in bold #333333, followed by the text in #666666.
	 */
	private String showText(String title, String text) {
		String allString = "<strong><font color=\"#333333\">" + title + "</font></strong>" + "<font color=\"#666666\">"
				+ text + "</font>";
		return allString;
	}

	public void setData(LiufenObject _liufenObject) {
		liufenObject = _liufenObject;
		// A non-null view field means initView has run; before that, the object is only stored for
		// initView to show.
		if (tv_home_location_desp != null) {
			tv_home_location_desp.setText(liufenObject.getLocationDesp());
			tv_home_energy_desp.setText(liufenObject.getEnergyDesp());
			// This path writes the label and key words as plain text, without the HTML styling
			// that initView applies.
			tv_main_text.setText("关键词：" + liufenObject.getMainText());
			liufen_power_image.setPowerLevel(liufenObject.getEnergy());
			liufen_power_text.setText(Tools.getPowerStrByLevel(liufenObject.getEnergy()));
			tv_min.setText(liufenObject.getMinute());
			tv_hour.setText(liufenObject.getHour());
		}

	}

	@Override
	protected void setMessage(Message message) {

	}
}
