/*
 * Drives an animated energy-scan screen: it fetches scan data over HTTP, fills six item groups
 * from the JSON, and reveals them one item per tick while a pointer and rings animate. The HTTP
 * reply arrives through PowerQuanQuanHandler, which calls sendMessage, then setData and
 * startLoadFuNengLiang. rAddLabel repeats every dt ms and walks a single index across all six
 * lists in a fixed order. The scan stops at the first negative-energy item, which shows the clean
 * button. Cleaning uploads the identifiers, then rRemoveLabel explodes one shown negative item per
 * second, and when none are left the final animation adds the gained energy, capped at 12.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.ui.ContainViewGroup;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import tyrantgit.explosionfield.ExplosionField;

public class PowerQuanQuanView {

	private final static String TAG = PowerQuanQuanView.class.getSimpleName();
	/**
	 * Delay in ms between two removals made by rRemoveLabel.
	 */
	private static final int dtRemoveLabel = 1000;
	private View mView;
	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	private ImageView ivPowerPoint;
	// 负能量格子
	private ViewGroup vgFuNengLiang;
	// 能量提示格子
	private ViewGroup vgTiShi;
	// 吉凶
	private ViewGroup vgJiXiong;
	// 宜忌
	private ViewGroup vgYiJi;
	// 清除效果
	private TextView tvUpAfter;
	// 当前能量等级背景
	private ImageView ivPowerLevelBg;
	// 流时命宫格子
	private ViewGroup vgLiuShiMingGong;
	// 能量等级扫描图标
	private ImageView ivPowerRotationView;
	// 今日命宫格子
	private ViewGroup vgJinRiMingGong;
	// 容器
	private ContainViewGroup mContainViewGroup;
	private static final int HANDLER_CODE_NEW = 101;// 获取圈圈数据

	private ArrayList<ScanItem> mFuNengLiangs = new ArrayList<ScanItem>();
	private ArrayList<ScanItem> mJiXiongs = new ArrayList<ScanItem>();
	private ArrayList<ScanItem> mYiJis = new ArrayList<ScanItem>();
	private ArrayList<ScanItem> mTiShi = new ArrayList<ScanItem>();
	private ArrayList<ScanItem> mLiuShiMingGongs = new ArrayList<ScanItem>();
	private ArrayList<ScanItem> mJinRiMingGongs = new ArrayList<ScanItem>();
	/**
	 * Current energy level; resetEngey caps it at 12 after cleaning.
	 */
	private int energy;
	private String mEnergyStr;
	/**
	 * The handler carries the HTTP replies and both repeating runnables, so
	 * removeCallbacksAndMessages(null) on it stops all of them at once.
	 */
	private PowerQuanQuanHandler mHandler = new PowerQuanQuanHandler(this);
	private String strLiuRi;
	private String strLiuShi;
	private String strJiXiong;
	private String strYiJis;
	private String strTiShi;
	private String strFuNengLiang;
	/**
	 * Total number of items loaded by addToItem across all six lists; it bounds the scan ticks.
	 */
	private int allScanItemCount = 0;
	private boolean isRotating = false;
	/**
	 * Scale of the pointer and level background: 1 when idle, and 0.8 after the first scan shrinks
	 * them.
	 */
	private float _Scale = 1.0f;
	/**
	 * Counts scan ticks from 1; tick n inspects item n-1 of the combined list order.
	 */
	private int allIndex = 0;
	/**
	 * Sum of the energy of shown negative items, which is the gain applied after cleaning.
	 */
	private int mFuNengLiangUp = 0;
	/**
	 * Group title shown in the "scanning" text; notfig moves it to the group the scan has reached.
	 */
	private String strCurrentSaoMiao = null;
	private boolean isHomeView = false;

	/**
	 * Holds the view through a WeakReference, so pending messages and posted runnables do not keep
	 * it strongly reachable.
	 */
	private static class PowerQuanQuanHandler extends Handler {
		private WeakReference<PowerQuanQuanView> reference;

		public PowerQuanQuanHandler(PowerQuanQuanView quanquanViewUI) {
			reference = new WeakReference<PowerQuanQuanView>(quanquanViewUI);
		}

		/**
		 * Replies that arrive after the view has been collected are dropped without action.
		 */
		@Override
		public void handleMessage(Message msg) {
			PowerQuanQuanView quanquanViewUI = reference.get();
			if (quanquanViewUI != null) {
				quanquanViewUI.sendMessage(msg);
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Every reply dismisses the progress dialog, including the clean upload, which uses what -1.
	 * Only HANDLER_CODE_NEW is parsed, and only a successful result loads the data and starts the
	 * scan.
	 */
	private void sendMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		if (msg.what == HANDLER_CODE_NEW) {
			HttpResult rs = new HttpResult(msg.obj.toString());
			if (rs.isOK) {
				setData(rs.JsonBody);
				startLoadFuNengLiang();
			}
		}
	}

	private void sendUpdateWidgetPower() {
	}

	/**
	 * Binds the views and resets them to the idle look. No data is shown until setData runs.
	 */
	public PowerQuanQuanView(Activity mActivity, View mView) {
		super();
		this.mActivity = mActivity;
		this.mView = mView;
		this.mLayoutInflater = LayoutInflater.from(this.mActivity);
		initViewAndSetListener();
		initViewsToStart();
	}

	private void initViewAndSetListener() {
		ivPowerPoint = (ImageView) mView.findViewById(R.id.quanquan_power_level_point);
		vgFuNengLiang = (ViewGroup) mView.findViewById(R.id.power_funengliang);
		vgTiShi = (ViewGroup) mView.findViewById(R.id.power_tips);
		vgJiXiong = (ViewGroup) mView.findViewById(R.id.power_jixiong);
		vgYiJi = (ViewGroup) mView.findViewById(R.id.power_yiji);
		tvUpAfter = (TextView) mView.findViewById(R.id.quanquan_power_time_clean_after);
		ivPowerLevelBg = (ImageView) mView.findViewById(R.id.quanquan_power_level);
		vgLiuShiMingGong = (ViewGroup) mView.findViewById(R.id.power_liushi_minggong);
		ivPowerRotationView = (ImageView) mView.findViewById(R.id.quanquan_power_level_rotation);
		vgJinRiMingGong = (ViewGroup) mView.findViewById(R.id.power_jinri_minggong);
		mContainViewGroup = (ContainViewGroup) mView.findViewById(R.id.containviewgroup);
		int dimension = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.quanquan_power_size);
		// The container gets half of the power ring size as its radius for placing labels.
		mContainViewGroup.set_R(dimension / 2);
		mView.findViewById(R.id.quanquan_power_saoba).setOnClickListener(onClickListener);
		View viewById = mView.findViewById(R.id.quanquan_clean_all_power);
		if (viewById != null)
			viewById.setOnClickListener(onClickListener);
		mView.findViewById(R.id.quanquan_info).setOnClickListener(onClickListener);
	}

	/**
	 * Returns to the idle look and clears the scan counters. initViewsToStart runs before _Scale
	 * is set back to 1, so the views keep the previous scale until the next reset.
	 */
	public void toStartStat() {
		initViewsToStart();
		_Scale = 1.0f;
		allScanItemCount = 0;
		isRotating = false;
		allIndex = 0;
		mFuNengLiangUp = 0;
	}

	/**
	 * Clears the pointer and background animations, applies _Scale, removes the floating labels
	 * and hides every group and the clean button.
	 */
	public void initViewsToStart() {
		tvUpAfter.setVisibility(View.GONE);
		ivPowerPoint.setScaleX(_Scale);
		ivPowerPoint.setScaleY(_Scale);
		ivPowerPoint.clearAnimation();
		ivPowerPoint.setRotation(0);
		mContainViewGroup._RemoveAllView();
		ivPowerLevelBg.clearAnimation();
		ivPowerLevelBg.setScaleX(_Scale);
		ivPowerLevelBg.setScaleY(_Scale);
		setShowCleanFuNengLiangBtn(false);
		hiddenAllView();
	}

	/**
	 * Resets only the scale. setData calls it before initViewsToStart so that a new load restores
	 * full-size views.
	 */
	private void cleanAllData() {
		_Scale = 1.0f;
	}

	private void initSubTitles() {
		setTitle(vgFuNengLiang, strFuNengLiang);
		setTitle(vgTiShi, strTiShi);
		setTitle(vgJiXiong, strJiXiong);
		setTitle(vgYiJi, strYiJis);
		setTitle(vgLiuShiMingGong, strLiuShi);
		setTitle(vgJinRiMingGong, strLiuRi);
	}

	/**
	 * The upload must come first: getAllCleanIdentifier reads mFuNengLiangs, which the removal
	 * loop then empties.
	 */
	private void cleanFuNengLiang() {
		upLoadCleanOver();
		cleanLeabel();
		setShowCleanFuNengLiangBtn(false);
	}

	/**
	 * Slides the gain badge up from the bottom of the screen. When it ends, it explodes the badge,
	 * clears isCleanLabel so a new scan can start, applies the energy gain and re-animates the
	 * pointer.
	 */
	private void showDaShiUpAnim() {
		final View view = mView.findViewById(R.id.dashi_up);
		if (view == null)
			return;
		view.setVisibility(View.VISIBLE);
		view.setAlpha(1);
		view.setScaleX(1);
		view.setScaleY(1);
		TranslateAnimation anim = getDaShiUpAnim();
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				isCleanLabel = false;
				ExplosionField explosionField = ExplosionField.attach2Window(mActivity);
				explosionField.explode(view);
				resetEngey();
				reSetPowerPoint(energy);
				reSetPowerText("此时 " + mEnergyStr);
			}

		});
		view.startAnimation(anim);
	}

	/**
	 * Shows the gain text only for a positive gain. For example, up 3 produces "…共提升3格能量".
	 */
	private void setUpPowerLevel(int up) {
		if (up <= 0)
			return;
		tvUpAfter.setVisibility(View.VISIBLE);
		tvUpAfter.setText("清除完毕，共提升" + up + "格能量");
	}

	/**
	 * Example: energy 10 with a gain of 4 gives 14, which is capped to 12. The level text comes
	 * from Tools with newlines and spaces removed.
	 */
	private void resetEngey() {
		energy += mFuNengLiangUp;
		if (energy > 12)
			energy = 12;
		mEnergyStr = Tools.getPowerStrByLevel(energy).replace("\n", "").replace(" ", "");
	}

	private boolean isCleanLabel = false;

	/**
	 * isCleanLabel blocks a second clean sequence and scan clicks until showDaShiUpAnim finishes.
	 */
	private void cleanLeabel() {
		if (isCleanLabel)
			return;
		isCleanLabel = true;
		mHandler.postDelayed(rRemoveLabel, dtRemoveLabel);

	}

	/**
	 * Shows the full shown contents of every group except the negative one, after cleaning.
	 */
	private void notifAll() {
		showView(vgJiXiong, mJiXiongs);
		showView(vgJinRiMingGong, mJinRiMingGongs);
		showView(vgLiuShiMingGong, mLiuShiMingGongs);
		showView(vgTiShi, mTiShi);
		showView(vgYiJi, mYiJis);
	}

	private void removeItemByIdentifier(String identifier) {
		removeItemByIdentifier(mFuNengLiangs, identifier);
		removeItemByIdentifier(mJiXiongs, identifier);
		removeItemByIdentifier(mYiJis, identifier);
		removeItemByIdentifier(mTiShi, identifier);
		removeItemByIdentifier(mLiuShiMingGongs, identifier);
		removeItemByIdentifier(mJinRiMingGongs, identifier);
	}

	/**
	 * Removes the first item whose identifier matches, then recurses on the shortened list until
	 * no match is left, so duplicates are removed too. Returning right after recursing avoids
	 * going on with an index that is now stale.
	 */
	private void removeItemByIdentifier(ArrayList<ScanItem> mFuNengLiangs2, String identifier) {
		int size = mFuNengLiangs2.size();
		for (int i = 0; i < size; i++) {
			ScanItem scanItem = mFuNengLiangs2.get(i);
			if (scanItem.identifier.equals(identifier)) {
				mFuNengLiangs2.remove(i);
				removeItemByIdentifier(mFuNengLiangs2, identifier);
				return;
			}
		}
	}

	/**
	 * Runs once per dtRemoveLabel. While shown negative items remain, it reschedules itself and
	 * removes one item. Once none remain, it reveals the other groups and starts the gain
	 * animation.
	 */
	private Runnable rRemoveLabel = new Runnable() {

		@Override
		public void run() {
			// Drops any queued copy first, so only one removal chain is ever pending.
			mHandler.removeCallbacks(rRemoveLabel);
			ArrayList<ScanItem> cleanUseless = cleanUseless(mFuNengLiangs);
			if (cleanUseless.size() > 0) {
				mHandler.postDelayed(rRemoveLabel, dtRemoveLabel);
				ExplosionField explosionField = ExplosionField.attach2Window(mActivity);
				ScanItem removeOneFuNengLiang = RemoveOneFuNengLiang();
				if (removeOneFuNengLiang != null) {
					View viewById = getViewById(removeOneFuNengLiang.identifier);
					// Removes every other item with the same identifier from all six lists, not
					// only from the negative list.
					removeItemByIdentifier(removeOneFuNengLiang.identifier);
					if (removeOneFuNengLiang != null && viewById != null)
						explosionField.explode(viewById);
				}
				// Rebuilds the negative grid without the item that was removed.
				showView(vgFuNengLiang, mFuNengLiangs);
			} else {
				notifAll();
				showDaShiUpAnim();
				setUpPowerLevel(mFuNengLiangUp);
			}
		}
	};

	/**
	 * Finds the floating label whose icon tag equals the identifier. addViewToViewGroup sets that
	 * tag. It returns the whole label view, or null if no label matches.
	 */
	private View getViewById(String indentifier) {
		int count = mContainViewGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View childAt = mContainViewGroup.getChildAt(i);
			if (childAt != null) {
				View findViewById = childAt.findViewById(R.id.icon);
				if (findViewById != null) {
					if (findViewById.getTag().equals(indentifier)) {
						return childAt;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Removes and returns the first item with show set. It returns null when none is shown.
	 */
	private ScanItem RemoveOneFuNengLiang() {
		int size = mFuNengLiangs.size();
		for (int i = 0; i < size; i++) {
			ScanItem scanItem = mFuNengLiangs.get(i);
			if (scanItem.show) {
				mFuNengLiangs.remove(scanItem);
				return scanItem;
			}
		}
		return null;
	}

	private void setTitle(ViewGroup vg, String title) {
		TextView tv = (TextView) vg.findViewById(R.id.power_title);
		tv.setText(title);
	}

	/**
	 * The order matters: views are reset before initData replaces the lists, and showInFor reads
	 * the same JSON for the energy and the titles.
	 */
	public void setData(JSONObject json) {
		cleanAllData();
		initViewsToStart();
		initData(json);
		showInFor(json);
	}

	/**
	 * Stopping the scan button's frame animation before starting it again makes it replay from the
	 * start. A level above 6 colours the text red.
	 */
	private void showInFor(JSONObject json) {
		energy = json.optInt("energy");
		mEnergyStr = json.optString("energyText");
		String str = json.optString("liuShi");
		TextView tvLiuShi = (TextView) mView.findViewById(R.id.quanquan_power_time);
		tvLiuShi.setText(str);
		reSetPowerText("此时 " + mEnergyStr);
		setShowTime(true);
		ImageView ivSaomiao = (ImageView) mView.findViewById(R.id.quanquan_power_saoba);
		ivSaomiao.clearAnimation();
		AnimationDrawable anim = (AnimationDrawable) ivSaomiao.getBackground();
		anim.stop();
		anim.start();
		reSetPowerPoint(energy);
		initSubTitles();
		int tranColor = energy > 6 ? R.color.text_red_color : R.color.power_funengliang;
		reSetPowerTextColor(tranColor);
	}

	private float endDrgee = 0;

	/**
	 * Turns the pointer by energy/13 of a full turn, taking 200 ms per level. For example, energy
	 * 6 gives about 166.2° over 1200 ms, and the cap of 12 gives about 332.3°. fillAfter keeps the
	 * pointer at its end angle.
	 */
	private void reSetPowerPoint(int energy) {
		this.energy = energy;
		endDrgee = this.energy * 360 / 13f;
		ivPowerPoint.setRotation(0);
		ivPowerPoint.clearAnimation();
		ivPowerPoint.setScaleX(_Scale);
		ivPowerPoint.setScaleY(_Scale);
		RotateAnimation ra = new RotateAnimation(0, endDrgee, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setFillAfter(true);
		ra.setDuration(this.energy * 200);
		ivPowerPoint.setAnimation(ra);
	}

	/**
	 * Each array replaces its list only if it is present. After loading, the negative items are
	 * marked, so addLabelView can recognise where the scan must stop.
	 */
	private void initData(JSONObject json) {
		mFuNengLiangUp = 0;
		allScanItemCount = 0;
		JSONArray jinRiZhuXingSiHua = json.optJSONArray("jinRiZhuXingSiHua");
		addToItem(mJinRiMingGongs, jinRiZhuXingSiHua);
		JSONArray ciShiZhuXingSiHua = json.optJSONArray("ciShiZhuXingSiHua");
		addToItem(mLiuShiMingGongs, ciShiZhuXingSiHua);
		JSONArray jinRiYiJi = json.optJSONArray("jinRiYiJi");
		addToItem(mYiJis, jinRiYiJi);
		JSONArray jinRiJiXiong = json.optJSONArray("jinRiJiXiong");
		addToItem(mJiXiongs, jinRiJiXiong);
		JSONArray nengLiangTiShi = json.optJSONArray("nengLiangTiShi");
		addToItem(mTiShi, nengLiangTiShi);
		JSONArray toBeClean = json.optJSONArray("toBeClean");
		addToItem(mFuNengLiangs, toBeClean);
		for (int i = 0; i < mFuNengLiangs.size(); i++) {
			ScanItem scanItem = mFuNengLiangs.get(i);
			scanItem.isFuNengLiang = true;
			if (scanItem.show)
				mFuNengLiangUp += scanItem.energy;
		}
		// The titles array is positional: 0 today, 1 current hour, 2 yi/ji, 3 ji/xiong, 4 tips, 5
		// negative. A missing entry gives an empty title.
		JSONArray titles = json.optJSONArray("titles");
		strLiuRi = titles.optString(0, "");
		strLiuShi = titles.optString(1, "");
		strYiJis = titles.optString(2, "");
		strJiXiong = titles.optString(3, "");
		strTiShi = titles.optString(4, "");
		strFuNengLiang = titles.optString(5, "");
	}

	/**
	 * A null array leaves the list and the count unchanged. Otherwise the list is cleared and
	 * every entry is counted, including entries that are not shown.
	 */
	private void addToItem(ArrayList<ScanItem> items, JSONArray arr) {
		if (arr == null)
			return;
		items.clear();
		int length = arr.length();
		for (int i = 0; i < length; i++) {
			allScanItemCount++;
			items.add(new ScanItem(arr.optJSONObject(i)));
		}
	}

	/**
	 * Hides the group when it has no shown items. Otherwise it shows the outer container and gives
	 * the grid a new adapter. Only the negative group uses the negative item layout.
	 */
	private void showView(ViewGroup vg, ArrayList<ScanItem> items) {
		ArrayList<ScanItem> cleanUseless = cleanUseless(items);
		if (cleanUseless.size() <= 0) {
			vg.setVisibility(View.GONE);
			return;
		}
		setShowBigItemView(true);
		vg.setVisibility(View.VISIBLE);
		GridView gv = (GridView) vg.findViewById(R.id.gridview);
		ScanItemAdapter adapter = new ScanItemAdapter(cleanUseless, vg == vgFuNengLiang);
		gv.setAdapter(adapter);
	}

	/**
	 * Returns a new list with only the items whose show flag is set. The input list is not
	 * changed.
	 */
	private ArrayList<ScanItem> cleanUseless(ArrayList<ScanItem> items) {
		ArrayList<ScanItem> temps = new ArrayList<PowerQuanQuanView.ScanItem>();
		for (int i = 0; i < items.size(); i++) {
			ScanItem scanItem = items.get(i);
			if (scanItem.show) {
				temps.add(scanItem);
			}
		}
		return temps;
	}

	/**
	 * Starts the timed reveal. The shrink to 0.8 happens only when the views are at full size. The
	 * pointer is first set to endDrgee so it keeps its angle when the scale animation replaces its
	 * rotation.
	 */
	private void startLoadFuNengLiang() {
		if (isRotating) {
			UITools.showToast("正在扫描，请稍后...");
			return;
		}
		strCurrentSaoMiao = strLiuRi;
		allIndex = 0;
		isRotating = true;
		mContainViewGroup._RemoveAllView();
		tvUpAfter.setVisibility(View.GONE);
		setShowTime(false);
		if (_Scale == 1) {
			_Scale = 0.8f;
			ScaleAnimation mx = new ScaleAnimation(1, _Scale, 1, _Scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			mx.setDuration(800);
			mx.setFillAfter(true);
			ivPowerLevelBg.startAnimation(mx);
			ivPowerPoint.setRotation(endDrgee);
			ivPowerPoint.startAnimation(mx);
		}
		hiddenAllView();
		setShowRotation(true);
		mHandler.postDelayed(rAddLabel, dt);
		Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
		strFuNengLiang = "清除负能量";
		initSubTitles();
		initSaoMiaoText();
	}

	/**
	 * Stops every pending tick and the rotating ring. The clean button is offered only when shown
	 * negative items bring a positive gain.
	 */
	private void endLoading() {
		isRotating = false;
		reSetPowerTextColor(R.color.text_red_color);
		mHandler.removeCallbacksAndMessages(null);
		setShowRotation(false);
		setShowCleanFuNengLiangBtn(mFuNengLiangUp > 0);
		reSetPowerText("此时 " + mEnergyStr);
	}

	private void hiddenAllView() {
		setShowBigItemView(false);
		vgFuNengLiang.setVisibility(View.GONE);
		vgJinRiMingGong.setVisibility(View.GONE);
		vgJiXiong.setVisibility(View.GONE);
		vgLiuShiMingGong.setVisibility(View.GONE);
		vgTiShi.setVisibility(View.GONE);
		vgYiJi.setVisibility(View.GONE);
	}

	/**
	 * Each tick adds one label, clears the queue, and reposts only while scanning is still on and
	 * allIndex has not passed the item count.
	 */
	private Runnable rAddLabel = new Runnable() {
		@Override
		public void run() {
			addLabelView();
			mHandler.removeCallbacksAndMessages(null);
			if (isRotating && allIndex <= allScanItemCount)
				mHandler.postDelayed(rAddLabel, dt);
		}
	};

	/**
	 * Example with lists of sizes 2, 3, 0, 0, 0, 1: ticks 1 to 5 reveal today and hour items, and
	 * tick 6 hits the negative item, which shows that grid and ends the scan. Items that are not
	 * shown use up a tick without adding a label.
	 */
	private void addLabelView() {
		allIndex++;
		updateSiaoMiaoText(allIndex);
		ScanItem scanItem = getScanItemByIndex(allIndex - 1);
		if (scanItem != null && scanItem.isFuNengLiang) {
			// Moving the counter back below the item count has no effect on the loop, because
			// endLoading has already cleared isRotating.
			allIndex = allScanItemCount - 1;
			showView(vgFuNengLiang, mFuNengLiangs);
			endLoading();
		} else if (scanItem != null && scanItem.show) {
			addViewToViewGroup(scanItem);
			notfig(allIndex - 1);
		} else {
			if (allIndex > allScanItemCount) {
				endLoading();
			}
		}
	}

	private int dt = 500;

	/**
	 * The scan text cycles through 1 to 3 trailing dots as the tick count grows.
	 */
	private void updateSiaoMiaoText(int index) {
		reSetPowerText("正在扫描 " + strCurrentSaoMiao + getPoint(index));
	}

	private void initSaoMiaoText() {
		reSetPowerTextColor(R.color.textcolor);
		reSetPowerText("正在扫描 " + strLiuRi + ".");
	}

	// 按扫描进度刷新各分组显示的条目
	private void notfig(int index) {
		index++;
		int allCount = mJinRiMingGongs.size();
		if (index <= allCount) {
			if (index >= 0)
				strCurrentSaoMiao = strLiuRi;
			showView(vgJinRiMingGong, getSubList(mJinRiMingGongs, Math.min(allCount, index)));
		}
		index = index - allCount;
		allCount = mLiuShiMingGongs.size();
		if (index <= allCount) {
			if (index >= 0)
				strCurrentSaoMiao = strLiuShi;
			showView(vgLiuShiMingGong, getSubList(mLiuShiMingGongs, Math.min(allCount, index)));
		}
		index = index - allCount;
		allCount = mYiJis.size();
		if (index <= allCount) {
			if (index >= 0)
				strCurrentSaoMiao = strYiJis;
			showView(vgYiJi, getSubList(mYiJis, Math.min(allCount, index)));
		}
		index = index - allCount;
		allCount = mJiXiongs.size();
		if (index <= allCount) {
			if (index >= 0)
				strCurrentSaoMiao = strJiXiong;
			showView(vgJiXiong, getSubList(mJiXiongs, Math.min(allCount, index)));
		}
		index = index - allCount;
		allCount = mTiShi.size();
		if (index <= allCount) {
			if (index >= 0)
				strCurrentSaoMiao = strTiShi;
			showView(vgTiShi, getSubList(mTiShi, Math.min(allCount, index)));
		}
		index = index - allCount;
		allCount = mFuNengLiangs.size();
		if (index <= allCount) {
			showView(vgFuNengLiang, getSubList(mFuNengLiangs, Math.min(allCount, index)));
		}
	}

	/**
	 * Example: cur 1 gives "..", 2 gives "...", 3 gives ".". A negative value gives an empty
	 * string.
	 */
	private String getPoint(int cur) {
		if (cur < 0)
			return "";
		StringBuilder sb = new StringBuilder();
		int tp = 1 + (cur % 3);
		for (int i = 0; i < tp; i++) {
			sb.append(".");
		}
		return sb.toString();
	}

	/**
	 * Inflates a floating label into the container and tags its icon with the identifier, so
	 * getViewById can find it again.
	 */
	private void addViewToViewGroup(ScanItem scanItem) {
		if (!scanItem.show)
			return;
		View view = mLayoutInflater.inflate(R.layout.quanquan_label_item, null);
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setText(scanItem.textActive);
		ImageView iv = (ImageView) view.findViewById(R.id.icon);
		AppData.displayDownloadImageRound(scanItem.iconActive, iv);
		iv.setTag(scanItem.identifier);
		mContainViewGroup.AddCoustomView(view);
	}

	/**
	 * Maps a flat index onto the lists in the order today, hour, yi/ji, ji/xiong, tips, negative.
	 * For example, with sizes 2 and 3, index 3 gives hour item 1. Any index past the end gives
	 * null.
	 */
	private ScanItem getScanItemByIndex(int index) {
		ArrayList<ScanItem> items = null;
		int allCount = 0;
		int initIndex = 0;
		allCount = mJinRiMingGongs.size();
		items = mJinRiMingGongs;
		if (allCount > index) {
			return items.get(index);
		}
		initIndex = index - allCount;
		allCount = mLiuShiMingGongs.size();
		items = mLiuShiMingGongs;
		if (allCount > initIndex) {
			return items.get(initIndex);
		}
		index = initIndex;
		initIndex = index - allCount;
		allCount = mYiJis.size();
		items = mYiJis;
		if (allCount > initIndex) {
			return items.get(initIndex);
		}
		index = initIndex;
		initIndex = index - allCount;
		allCount = mJiXiongs.size();
		items = mJiXiongs;
		if (allCount > initIndex) {
			return items.get(initIndex);
		}
		index = initIndex;
		initIndex = index - allCount;
		allCount = mTiShi.size();
		items = mTiShi;
		if (allCount > initIndex) {
			return items.get(initIndex);
		}
		index = initIndex;
		initIndex = index - allCount;
		allCount = mFuNengLiangs.size();
		items = mFuNengLiangs;
		if (allCount > initIndex) {
			return items.get(initIndex);
		}
		return null;
	}

	/**
	 * Copies at most size leading items. Zero or a negative size gives an empty list.
	 */
	private ArrayList<ScanItem> getSubList(ArrayList<ScanItem> items, int size) {
		ArrayList<ScanItem> lis = new ArrayList<PowerQuanQuanView.ScanItem>();
		for (int i = 0; i < size && i < items.size(); i++) {
			lis.add(items.get(i));
		}
		return lis;
	}

	/**
	 * Binds items to a group grid. The negative variant uses its own layout and a looping frame
	 * animation per item.
	 */
	private class ScanItemAdapter extends BaseAdapter {
		private ArrayList<ScanItem> adapterAllItems = new ArrayList<ScanItem>();
		private boolean isFuNengLiang = false;

		/**
		 * The adapter keeps the list that is passed in, not a copy of it.
		 */
		public ScanItemAdapter(ArrayList<ScanItem> allItems, boolean isFuNengLiang) {
			adapterAllItems.clear();
			adapterAllItems = allItems;
			this.isFuNengLiang = isFuNengLiang;
		}

		@Override
		public int getCount() {
			return adapterAllItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View conve, ViewGroup arg2) {
			ScanItem item = adapterAllItems.get(position);
			View view = null;
			if (conve == null) {
				if (isFuNengLiang) {
					view = LayoutInflater.from(mActivity).inflate(R.layout.quanquan_item_fu, null);
				} else {
					view = LayoutInflater.from(mActivity).inflate(R.layout.quanquan_item, null);
				}
			} else
				view = conve;
			ImageView ivPicture = (ImageView) view.findViewById(R.id.icon);
			AppData.displayDownloadImageRound(item.iconActive, ivPicture);
			TextView tvTitle = (TextView) view.findViewById(R.id.text);
			tvTitle.setText(item.textActive);
			if (isFuNengLiang) {
				ImageView ivanim = (ImageView) view.findViewById(R.id.icon_anim);
				// An energy of exactly 1 picks the first animation. Any other value picks the
				// second.
				int bgRes = item.energy == 1 ? R.anim.quanquan_fu_power_1 : R.anim.quanquan_fu_power_2;
				ivanim.setBackgroundResource(bgRes);
				AnimationDrawable animationDrawable2 = (AnimationDrawable) ivanim.getBackground();
				animationDrawable2.start();
			}

			return view;
		}
	}

	private void setShowTime(boolean isShow) {
		mView.findViewById(R.id.quanquan_power_time).setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void setShowCleanFuNengLiangBtn(boolean isShow) {
		View viewById = mView.findViewById(R.id.quanquan_clean_all_power);
		if (viewById != null)
			viewById.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void setShowBigItemView(boolean isShow) {
		mView.findViewById(R.id.power_contain).setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Newlines are removed so the status text stays on one line.
	 */
	private void reSetPowerText(String str) {
		str = str.replace("\n", "");
		TextView tvLiuRi = (TextView) mView.findViewById(R.id.quanquan_power_text);
		tvLiuRi.setText(str);

	}

	private void reSetPowerTextColor(int colorid) {
		TextView tvLiuRi = (TextView) mView.findViewById(R.id.quanquan_power_text);
		tvLiuRi.setTextColor(mActivity.getResources().getColor(colorid));
	}

	private void setShowRotation(boolean isShow) {
		if (isShow) {
			ivPowerRotationView.setVisibility(View.VISIBLE);
			Animation loadAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.rotating_animation);
			ivPowerRotationView.startAnimation(loadAnimation);
		} else {
			ivPowerRotationView.clearAnimation();
			ivPowerRotationView.setVisibility(View.GONE);
		}
	}

	/**
	 * Scan clicks on the home screen open PowerQuanQuanActivity instead. Elsewhere, clicks are
	 * ignored while scanning or cleaning is in progress.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quanquan_clean_all_power:
				cleanFuNengLiang();
				break;
			case R.id.quanquan_power_saoba:
				if (isHomeView) {
					Intent intent = new Intent(mActivity, PowerQuanQuanActivity.class);
					mActivity.startActivityForResult(intent, HANDLER_CODE_NEW);
					return;
				}
				if (isRotating) {
					UITools.showToast("正在扫描，请稍后...");
					return;
				}
				if (isCleanLabel)
					return;
				getQuanQuanData();
				break;
			case R.id.quanquan_info:
				ArticleDetailActivity.toArticleDetailActivity(mActivity, ArticleDetailActivity.Circle_Article, 583);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Sends the identifiers of all loaded negative items, shown or not. The reply comes back with
	 * what -1, so sendMessage only dismisses the dialog.
	 */
	private void upLoadCleanOver() {
		List<BasicNameValuePair> defultParams = HttpHandler.getDefultParams();
		defultParams.add(new BasicNameValuePair("items", getAllCleanIdentifier()));
		HttpHandler.httpPost("https://api.app.example/home/cleanNegativeEnergy", defultParams, mHandler, -1);
	}

	/**
	 * Shows a progress dialog. The reply returns through mHandler with HANDLER_CODE_NEW and starts
	 * the scan.
	 */
	public void getQuanQuanData() {
		MainApplication.getInstance().showProgressDialogTrastan(mActivity);
		HttpHandler.httpPost("https://api.app.example/home/getNengLiangQuanQuan", HttpHandler.getDefultParams(), mHandler, HANDLER_CODE_NEW);
	}
	

	public boolean isRotating() {
		return isRotating;
	}

	/**
	 * Builds a bracketed, comma-separated list without quotes, such as "[a,b]". An empty list
	 * gives "[]".
	 */
	private String getAllCleanIdentifier() {
		int size = mFuNengLiangs.size();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < size; i++) {
			ScanItem scanItem = mFuNengLiangs.get(i);
			sb.append(scanItem.identifier);
			if (i != size - 1)
				sb.append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * One entry from a group array. Its show flag decides whether it is counted as gain, labelled
	 * or listed.
	 */
	class ScanItem {
		String iconActive;
		String textActive;
		String identifier;
		int energy;
		boolean show;
		boolean isFuNengLiang = false;

		public ScanItem(JSONObject obj) {
			iconActive = obj.optString("iconActive");
			textActive = obj.optString("textActive");
			energy = obj.optInt("energy");
			String optString = obj.optString("show", "");
			// Only the exact value "Y" marks an item as shown. A missing value or any other value
			// hides it.
			show = "Y".equals(optString);
			identifier = obj.optString("identifier");
		}
	}

	/**
	 * Moves the view from one screen height below its place to its place over 1500 ms, and keeps
	 * the end position.
	 */
	private TranslateAnimation getDaShiUpAnim() {
		int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0.0f);
		translateAnimation.setDuration(1500);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}

	/**
	 * Refreshing is allowed only when neither a scan nor a clean sequence is running.
	 */
	public boolean isCanRefresh() {
		return !isRotating && !isCleanLabel;
	}

	/**
	 * Outside the home screen, the title view is hidden.
	 */
	public void setHomeView(boolean isHomeView) {
		this.isHomeView = isHomeView;
		if(!isHomeView)
			mView.findViewById(R.id.title_quanquan).setVisibility(View.GONE);
	}
}
