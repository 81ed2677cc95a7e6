/*
 * Hosts the sutra list and a set of overlay fragments, each built on first use: sutra pages,
 * reading, and HuiXiangJi lists, details, writing and per-person lists. Each fragment reports user
 * actions through a listener this activity supplies. The activity answers by inflating the
 * target's ViewStub if needed, showing the fragment and telling it what to load. Back presses hide
 * the topmost visible overlay in a fixed order before the activity itself closes.
 */
package cn.galvalix.ziwei.clifford;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewStub;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.clifford.data.Jing;
import cn.galvalix.ziwei.clifford.data.QFGPerson;
import cn.galvalix.ziwei.name.NameActivity;

import com.gyf.barlibrary.ImmersionBar;

public class ChantingActivity extends BaseActivity {

	public static final String TAG = "ChantingActivity";

	private ChantingAllFragment fChanting; // 佛经
	private QiFuFragment fJing;// 念经界面
	private JingReadFragment fJingRead;// 吟诵界面
	private JiAllFragment fJiAll;// 回向集列表
	private JiDetailFragment fJiDetail;// 回向集详情
	private JiSendFragment fJiSend;// 写回向集
	private JiPersonFragment fJiPerson; // 个人回向集界面

	private ImmersionBar mImmersionBar;

	/**
	 * On the detail screen, opening the writer's full list closes the detail first and reuses the
	 * sutra-page path. An edited entry is passed on so the full list's copy is updated too.
	 */
	private JiDetailFragment.JiDetailListener jiDetailListener = new JiDetailFragment.JiDetailListener() {
		public void showAllHuiXiangJi(QFGPerson person) {
			hidFragment(fJiDetail);
			lienster.showHuiXiangJi(person);
		}

		public void updateHuiXiangJi(HuiXiangJi ji) {
			jiPersonInterface.updateHuiXiangJi(ji);
		}
	};

	private JiAllFragment.JiAllListener jiAllListener = new JiAllFragment.JiAllListener() {
		// Reached from the full list's dialog (its second choice); loads the person list with null
		// instead of a person or entry.
		public void toMingHuiXiangji() {
			initfJiPerson();
			showFragment(fJiPerson);
			fJiPerson.loadPersonHuiXiangJi(null);
		}

		public void writeHuiXiangJi() {
			initSendJi();
			showFragment(fJiSend);
		}

		public void showDetail(HuiXiangJi ji) {
			initJiDetail();
			showFragment(fJiDetail);
			fJiDetail.loadJiDetail(ji);
		}

		public void showPersonHuiXiangJi(HuiXiangJi ji) {
			initfJiPerson();
			showFragment(fJiPerson);
			fJiPerson.loadPersonHuiXiangJi(ji);
		}
	};

	private JiPersonFragment.JiPersonInterface jiPersonInterface = new JiPersonFragment.JiPersonInterface() {
		public void updateHuiXiangJi(HuiXiangJi ji) {
			// A full list not opened yet loads the change when it opens.
			if (fJiAll != null)
				fJiAll.updateHuiXiangJi(ji);
		}

		public void showDetail(HuiXiangJi ji) {
			initJiDetail();
			showFragment(fJiDetail);
			fJiDetail.loadJiDetail(ji);
		}
	};

	private JingReadFragment.JingReadListener jingReadListener = new JingReadFragment.JingReadListener() {
		public void toWriteJi() {
			initSendJi();
			showFragment(fJiSend);

		}

		// A reading kept: the list loads the sutras' counts again.
		public void recorded() {
			fChanting.loadAllJingShu();
		}
	};

	private JiSendFragment.JiSendListener jiSendListener = new JiSendFragment.JiSendListener() {

		// After a HuiXiangJi is sent, this closes every overlay that can lead to the writer. It
		// then reloads the full list from its start, so the full list is what remains open
		// whichever screen the writing began from.
		public void onComplete() {
			hidFragment(fJiSend);
			hidFragment(fJiDetail);
			hidFragment(fJingRead);
			hidFragment(fJing);
			initAllJi();
			showFragment(fJiAll);
			fJiAll.loadHuiXiangJi();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Loaded before setContentView, which builds the sutra list fragment declared in the
		// layout, so the shared font already exists while those views are set up.
		NameActivity._Typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clifford);
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.qfg_title_bar_color).statusBarDarkFont(true, 0.2f).init();
		initView();
	}

	private void initView() {
		// The sutra list is declared in the layout, not stubbed, so it exists once setContentView
		// returns. Its listener is only read on taps, so setting it after the load starts still
		// comes before any use.
		fChanting = (ChantingAllFragment) getSupportFragmentManager().findFragmentById(R.id.clifford_chantall);
		fChanting.loadAllJingShu();
		fChanting.mJingSelectListener = chantItemListener;
	}

	private QiFuFragment.JingLienster lienster = new QiFuFragment.JingLienster() {

		public void song(Jing.JingType type) {
			initReadJing();
			showFragment(fJingRead);
			fJingRead.setJing(type);
		}

		public void writeJi() {
			initSendJi();
			showFragment(fJiSend);
		}

		public void showHuiXiangJi(QFGPerson person) {
			initfJiPerson();
			showFragment(fJiPerson);
			fJiPerson.loadPersonHuiXiangJi(person);
		}
	};

	private ChantingAllFragment.ChantItemListener chantItemListener = new ChantingAllFragment.ChantItemListener() {
		public void showJingType(Jing.JingType type, Jing jing) {
			initJing();
			showFragment(fJing);
			fJing.loadJing(type, jing);
		}

		public void showAllJi() {
			initAllJi();
			showFragment(fJiAll);
			fJiAll.loadHuiXiangJi();
		}
	};

	/**
	 * Each init method works the same way. The field doubles as a done-once flag, because a
	 * ViewStub removes itself when inflated and a second findViewById on its id would return null.
	 * The fragment is then taken from the inflated layout and given its listener before first use.
	 */
	private void initAllJi() {
		if (fJiAll != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_all_ji_layout)).inflate();
		fJiAll = (JiAllFragment) getFragment(R.id.clifford_all_ji);
		fJiAll._JiAllListener = jiAllListener;
	}

	private void initJing() {
		if (fJing != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_jing_layout)).inflate();
		fJing = (QiFuFragment) getFragment(R.id.clifford_jing);
		fJing.jingLienster = lienster;
	}

	private void initReadJing() {
		if (fJingRead != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_song_layout)).inflate();
		fJingRead = (JingReadFragment) getFragment(R.id.clifford_song);
		fJingRead._JingReadListener = jingReadListener;
	}

	private void initSendJi() {
		if (fJiSend != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_write_ji_layout)).inflate();
		fJiSend = (JiSendFragment) getFragment(R.id.clifford_write_ji);
		fJiSend._JiSendListener = jiSendListener;
	}

	private void initJiDetail() {
		if (fJiDetail != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_ji_detail_layout)).inflate();
		fJiDetail = (JiDetailFragment) getFragment(R.id.clifford_ji_detail);
		fJiDetail._JiDetailListener = jiDetailListener;
	}

	private void initfJiPerson() {
		if (fJiPerson != null) {
			return;
		}
		((ViewStub) findViewById(R.id.clifford_ji_person_layout)).inflate();
		fJiPerson = (JiPersonFragment) getFragment(R.id.clifford_ji_person);
		fJiPerson._JiPersonInterface = jiPersonInterface;
	}

	/**
	 * Both lists are redrawn first, so changes made while they were covered show once they are
	 * uncovered. The chain then hides only the first visible overlay, checked from detail down to
	 * the full list, so this order must match how the overlays stack.
	 */
	@Override
	public void onBackPressed() {
		if (fJiAll != null) {
			fJiAll.notifi();
		}
		if (fJiPerson != null) {
			fJiPerson.notifi();
		}
		if (fJiDetail != null && !fJiDetail.isHidden()) {
			hidFragment(fJiDetail);
		} else if (fJiPerson != null && !fJiPerson.isHidden()) {
			hidFragment(fJiPerson);
		} else if (fJiSend != null && !fJiSend.isHidden()) {
			hidFragment(fJiSend);
		} else if (fJingRead != null && !fJingRead.isHidden()) {
			hidFragment(fJingRead);
			fJingRead.stopRead();
		} else if (fJing != null && !fJing.isHidden()) {
			// A true return means the sutra page handled back itself, so nothing is hidden.
			if (fJing.onBack()) {
				return;
			}
			hidFragment(fJing);
			fJing.quitJing();
		} else if (fJiAll != null && !fJiAll.isHidden()) {
			hidFragment(fJiAll);
		} else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		NameActivity._Typeface = null;
		System.gc();
		super.onDestroy();
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
	}

}
