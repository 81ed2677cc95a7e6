/*
 * Hosts eight chart pages in a ViewPager with matching tabs, all filled from one set of four
 * pillars fetched from the server. initView sets the layout, registers on EventBus, styles the
 * status bar and adds left-edge swipe-to-close, then initData reads the intent extras and
 * initViews sends the pillar request. The reply returns through setMessage to setUserSiZhu, which
 * builds the year-month-day-hour string and only then calls initPaipanPageAdapter to create the
 * fragments, tabs and starting page. The current page index is tracked in positions and handed to
 * the settings screen.
 */
package cn.galvalix.ziwei.paipan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.gyf.barlibrary.ImmersionBar;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MingPanActivity extends ActivityBase {

	private ImageView paipan_to_setting;
	// 取用户四柱回复代码
	private final static int HANDLER_CODE_GET_USER_SI_ZHU = 1;
	public static final String PAIPAN_GONG_WEI = "paiGongWei";
	public static final String PAIPAN_STAR_ARRAY = "startArray";

	public static final int PAIPAN_XianTian = 1;// 排先天命盘
	public static final int PAIPAN_DaYun = 2; // 排大运命盘
	public static final int PAIPAN_LiuNian = 3;// 排流年盘
	public static final int PAIPAN_LiuYue = 4;// 排流月盘
	public static final int PAIPAN_LiuRi = 5;// 排流日盘
	public static final int PAIPAN_LiuShi = 6;// 排流时盘

	public static final String PaiPanContactName = "PaiPanContactName";
	public static final String PaiPanContactID = "PaiPanContactID";
	public static final String PaiPanJSBirthday = "PaiPanJSBirthday";
	public static final String PaiPanJSBirthdayJian = "PaiPanJSJianBirthday";
	public static final String PaiPanIsMine = "PaiPanIsMine";
	public static final String PaiPanTitle = "PaiPanTitle";
	public static final String BAZI = "bazi";
	public static final String PaiPanType = "PaipanActivity";

	private TabLayout tab_layout;
	private boolean isMinePaiPan = true;

	private String _Title;
	private int _type; // 排盘类别
	private ImageView paipan;

	/**
	 * Static, so every instance of this activity shares it; initData overwrites it from the
	 * intent, and onDestroy resets it to an empty string, which getUserSiZhu treats the same as
	 * null.
	 */
	public static String _ContactID = "";
	private String _jsFun;
	private String[] tiles; // tab栏

	ViewPager mPager;
	/**
	 * Index of the page on screen, updated by the page-change listener and sent to the settings
	 * screen as the "positions" extra.
	 */
	private int positions=0;
	private DaShiPanFragment daShiPanFragment;
	private SanHePanFragment sanHePanFragment;
	private SiHuaPanFragment siHuaPanFragment;
	private FeiXingFragment feiXingFragment;
	private BaziPanFragment baziPanFragment;
	private XiPanFragment xiPanFragment;
	private DaYunPanFragment daYunPanFragment;
	private LiuNianPanFragment liuNianPanFragment;
	/**
	 * Pillars joined with hyphens in year-month-day-hour order; setUserSiZhu replaces it with a
	 * new buffer before the fragments are constructed, so the fragments are handed the filled one.
	 */
	private StringBuffer bazi=new StringBuffer();
    private  ImmersionBar mImmersionBar;
    // 传入的banner参数，为"banner"时默认选中第3个tab
	private String banner;

	@Override
	public void initView() {
		setContentView(R.layout.activity_ming_pan);
		// The guard avoids a second registration; onDestroy unregisters with the same check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)
				.statusBarDarkFont(true, 0.2f)
				.init();
		// The activity can be swiped away by dragging from the left 18% of the screen edge.
		SlidrConfig config = new SlidrConfig.Builder()
				.position(SlidrPosition.LEFT)
				.edge(true)
				.edgeSize(0.18f)
				.build();
		Slidr.attach(this, config);
		tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		initData();
		initViews();
	}
	private void initData() {

		// 命盘类别
		_type = getIntent().getIntExtra(PaiPanType, -1);
		// 判断是否为MINE
		isMinePaiPan = getIntent().getBooleanExtra(PaiPanIsMine, true);
		// 取排盘人ID
		_ContactID = getIntent().getStringExtra(PaiPanContactID);
		// 取JS生日参数
		_jsFun = getIntent().getStringExtra(PaiPanJSBirthday);
		banner=getIntent().getStringExtra("banner");
	}

	private void initViews() {
		// The request goes out first; the pager and tabs are built only after the reply arrives
		// through setMessage.
		getUserSiZhu();
		TextView tv_back = (TextView) this.findViewById(R.id.tv_back);
		// Eight titles whose order must match the cases in PaipanHomePageAdapter.getItem; their
		// count is also the adapter's page count.
		tiles = new String[]{
				getResources().getString(R.string.dashipan_title),
				getResources().getString(R.string.sanhepan_title),
				getResources().getString(R.string.sihuapan_title),
				getResources().getString(R.string.feixingpan_title),
				getResources().getString(R.string.bazipan_title),
				getResources().getString(R.string.xipan_title),
				getResources().getString(R.string.dayunpan_title),
				getResources().getString(R.string.liunianpan_title),
		};
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		paipan_to_setting=(ImageView) findViewById(R.id.paipan_to_setting);
		paipan_to_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MingPanActivity.this, MineHePanActivity.class);
				intent.putExtra("userTypes", "mingpan");
				intent.putExtra("positions", positions);
				startActivity(intent);
			}
		});

	}

	/**
	 * Runs once per pillar reply; creating the adapter also creates all eight fragments, then the
	 * tabs are labelled and the starting page chosen.
	 */
	private void initPaipanPageAdapter() {
		PaipanHomePageAdapter paipanHomePageAdapter = new PaipanHomePageAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.paipan_pager);
		mPager.setAdapter(paipanHomePageAdapter);
		paipan_to_setting.setVisibility(View.VISIBLE);

		// setupWithViewPager makes one tab per adapter page, so getTabAt(i) has a tab for every i
		// from 0 to 7 and the loop can relabel each.
		tab_layout.setupWithViewPager(mPager);
		int length = tiles.length;
		for (int i = 0; i < length; i++) {
			tab_layout.getTabAt(i).setText(tiles[i]);
		}
		String stringExtra = getIntent().getStringExtra(BAZI);

		// The starting page is chosen in priority order: a BAZI extra, then banner, then the
		// positions extra. For example BAZI "4" opens index 4. The BAZI value must parse as a
		// decimal integer from 0 to 7, because Integer.valueOf and the first getTabAt call sit
		// outside the try.
		if (!TextUtils.isEmpty(stringExtra)) {
			Integer conut = Integer.valueOf(stringExtra);
			mPager.setCurrentItem(conut);

			tab_layout.getTabAt(conut).select();
			try {
				TabLayout.Tab tabAt = tab_layout.getTabAt(conut);
				// The highlighted label is set by hand here because the OnTabSelectedListener is
				// added only later and never sees this first selection.
				TextView textView = new TextView(MingPanActivity.this);
				textView.setTextSize(17);
				textView.setTextColor(Color.parseColor("#f45267"));
				textView.setTextAppearance(this, R.style.TabLayoutTextStyles);
				textView.setText(tabAt.getText());
				tabAt.setCustomView(textView);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else if ("banner".equals(banner)){
			mPager.setCurrentItem(2);
			tab_layout.getTabAt(2).select();
			try {
				TabLayout.Tab tabAt = tab_layout.getTabAt(2);
				TextView textView = new TextView(MingPanActivity.this);
				textView.setTextSize(17);
				textView.setTextColor(Color.parseColor("#f45267"));
				textView.setTextAppearance(this, R.style.TabLayoutTextStyles);
				textView.setText(tabAt.getText());
				tabAt.setCustomView(textView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 根据传入的positions确定进入的盘，默认为大师盘
			int positions = getIntent().getIntExtra("positions",0);
			if (positions != 0) {
				mPager.setCurrentItem(positions);
				tab_layout.getTabAt(positions).select();
				try {
					TabLayout.Tab tabAt = tab_layout.getTabAt(positions);
					TextView textView = new TextView(MingPanActivity.this);
					textView.setTextSize(17);
					textView.setTextColor(Color.parseColor("#f45267"));
					textView.setTextAppearance(this, R.style.TabLayoutTextStyles);
					textView.setText(tabAt.getText());
					tabAt.setCustomView(textView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				mPager.setCurrentItem(0);
				tab_layout.getTabAt(0).select();
				try {
					TabLayout.Tab tabAt = tab_layout.getTabAt(0);
					TextView textView = new TextView(MingPanActivity.this);
					textView.setTextSize(17);
					textView.setTextColor(Color.parseColor("#f45267"));
					textView.setTextAppearance(this, R.style.TabLayoutTextStyles);
					textView.setText(tabAt.getText());
					tabAt.setCustomView(textView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Added after the initial setCurrentItem, so only later page changes update positions.
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int i) {
				positions = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// A selected tab gets a custom TextView in the highlight colour and style; unselecting
		// removes it so the tab falls back to its plain label.
		tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				TextView textView = new TextView(MingPanActivity.this);
				textView.setTextSize(17);
				textView.setTextColor(Color.parseColor("#f45267"));
				textView.setText(tab.getText());
				textView.setTextAppearance(MingPanActivity.this, R.style.TabLayoutTextStyles);
				tab.setCustomView(textView);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

				tab.setCustomView(null);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}
	private class PaipanHomePageAdapter extends FragmentPagerAdapter {

		private Fragment fragment;

		public PaipanHomePageAdapter(FragmentManager fm) {
			super(fm);
			// Fragments exist only from this point on; six of them take the bazi buffer, while
			// SiHuaPanFragment and XiPanFragment take none.
			daShiPanFragment = new DaShiPanFragment(bazi);
			sanHePanFragment = new SanHePanFragment(bazi);
			siHuaPanFragment = new SiHuaPanFragment();
			feiXingFragment = new FeiXingFragment(bazi);
			baziPanFragment = new BaziPanFragment(bazi);
			xiPanFragment = new XiPanFragment();
			daYunPanFragment = new DaYunPanFragment(bazi);
			liuNianPanFragment = new LiuNianPanFragment(bazi);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 0 to 7 follow the order of tiles; any other position returns whatever
			// fragment the field held from the previous call.
			switch (position) {
			case 0:
				fragment = daShiPanFragment;
				break;
			case 1:
				fragment = sanHePanFragment;
				break;
			case 2:
				fragment = siHuaPanFragment;
				break;
			case 3:
				fragment = feiXingFragment;
				break;
			case 4:
				fragment = baziPanFragment;
				break;
			case 5:
				fragment = xiPanFragment;
				break;
				case 6:
					fragment = daYunPanFragment;
					break;
					case 7:
						fragment = liuNianPanFragment;
						break;
			}

			return fragment;
		}


		@Override
		public int getCount() {
			return tiles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tiles[position];
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		/**
		 * The empty override skips the base class's detach step, so a page once created stays
		 * attached when it scrolls out of range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first-tab fragment gets results, and it is non-null only after the adapter has
		// been built.
		daShiPanFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Default parameters come from HttpHandler, and contactId is added only when non-empty, so
	 * without a contact the request omits it. The reply is posted to handler with what set to
	 * HANDLER_CODE_GET_USER_SI_ZHU.
	 */
	private void getUserSiZhu() {
		List<BasicNameValuePair> parmary = HttpHandler.getDefultParams();
		if (_ContactID != null && _ContactID.length() > 0) {
			parmary.add(new BasicNameValuePair("contactId", _ContactID));
		}
		HttpHandler.httpPost("https://api.paipan.example/user/getUserSiZhu", parmary, handler,
				HANDLER_CODE_GET_USER_SI_ZHU);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_CODE_GET_USER_SI_ZHU: {
			// msg.obj holds the response, converted to text and parsed by setUserSiZhu.
			setUserSiZhu(msg.obj.toString());
			break;
		}

		}
		super.setMessage(msg);
	}
	@Subscribe
	public void onFinishEvent(MingPanFinishEvent event) {
		this.finish();
	}
	/**
	 * 设置用户四柱
	 */
	private void setUserSiZhu(String jsonString) {
		// Pillars are read with optString, so a missing key gives an empty part. With year A,
		// month B, day C and hour D the string is "A-B-C-D", and split("-") yields four entries.
		// If the hour is missing, the string is "A-B-C-", and split drops the trailing empty
		// entry, leaving three.
		HttpNewResult res = new HttpNewResult(jsonString);

		if (res.isOK) {
			String yueZhu = res.JsonBody.optString("yueZhu");
			String riZhu = res.JsonBody.optString("riZhu");
			String shiZhu = res.JsonBody.optString("shiZhu");
			String nianZhu = res.JsonBody.optString("nianZhu");
			bazi = new StringBuffer();
			 bazi.append(nianZhu).append("-")
					.append(yueZhu).append("-")
					.append(riZhu).append("-")
					.append(shiZhu);
			// On the first reply the fragments do not exist yet, so these checks skip them and the
			// fragments get the buffer through their constructors instead.
			if (daShiPanFragment!=null){
				daShiPanFragment.setBazi(bazi.toString());
			}
			if (sanHePanFragment!=null){
				sanHePanFragment.setBazi(bazi.toString());
			}
			if (feiXingFragment!=null){
				feiXingFragment.setBazi(bazi.toString());
			}
			if (baziPanFragment!=null){
				baziPanFragment.setBaZis(bazi.toString().split("-"));
			}
			if (daYunPanFragment!=null){
				daYunPanFragment.setBaZis(bazi.toString().split("-"));
			}
			if (liuNianPanFragment!=null){
			liuNianPanFragment.setBaZis(bazi.toString().split("-"));
			}

		}
		// Called whether or not the reply was OK, so the pages always appear; after a failed reply
		// they get the still-empty buffer.
		initPaipanPageAdapter();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
		// Drops messages still queued on handler, so a reply already queued is not handled after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Clears the shared static contact ID so the next instance does not start with this one's
		// value.
		_ContactID="";
	}
}
