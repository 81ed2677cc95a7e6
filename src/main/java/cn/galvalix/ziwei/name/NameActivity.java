/*
 * Hosts three fragments declared in the main_name layout (name input, name list and name resolve)
 * and switches between them by showing and hiding them from listener callbacks. The input fragment
 * either asks the list for child names or opens the resolve view in mate mode. A list item opens
 * the resolve view with the list's own type, and the resolve view can return to the list in mate
 * mode. Back hides resolve, then the list, before leaving. A static typeface is loaded in onCreate
 * and cleared in onDestroy.
 */
package cn.galvalix.ziwei.name;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class NameActivity extends BaseActivity {
	/**
	 * Static, so it can be read without a reference to this activity; it is non-null only between
	 * onCreate and onDestroy.
	 */
	public static Typeface _Typeface;
	
	private NameInfoFragment fNameInfo;
	private NameListFragment fNameList;
	private NameResolveFragment fNameResolve;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Loaded before super.onCreate and setContentView, both of which can create the fragments
		// that use it.
		_Typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");// 初始化字体
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_name);
		
		initView();
	}

	// 初始化view
	private void initView() {
		// 得到FragmentManager
    	FragmentManager fragmentManager = getSupportFragmentManager(); 
		// The fragments come from the inflated layout, so they exist once setContentView has run
		// and must be non-null for the listener assignments below.
		fNameInfo = (NameInfoFragment)fragmentManager.findFragmentById(R.id.name_info); 
		fNameList = (NameListFragment)fragmentManager.findFragmentById(R.id.name_list); 
		fNameResolve = (NameResolveFragment)fragmentManager.findFragmentById(R.id.name_resolve); 
		
		// The listener fields below are set in field initializers, which run before onCreate, so
		// they are non-null here.
		fNameInfo.nameInfoListener = nameInfoListener; // 设置姓名信息监听
		fNameList.lisener = nameListLisener; // 设置名字列表点击监听
		fNameResolve.listener = nameResolveListener; // 设置解析监听
		
		// Starts with only the input fragment visible.
		hidFragment(fNameResolve);
		hidFragment(fNameList);
		showFragment(fNameInfo);
	}
	
	private NameInfoFragment.NameInfoListener nameInfoListener = new NameInfoFragment.NameInfoListener() {
		@Override
		public void createName(PersonName personName) {
			showFragment(fNameList);
			// The list loads in child mode, which is the only path that uses NameResolveType_Child
			// here.
			fNameList.loadChild(personName, NameResolveFragment.NameResolveType.NameResolveType_Child);
		}

		@Override
		public void resolveName(PersonName personName, NameItem item) {
			showFragment(fNameResolve);
			// Resolving a name entered directly always uses mate mode.
			fNameResolve.init(personName, item, NameResolveFragment.NameResolveType.NameResolveType_Mate);
		}
	};
	
	private NameListFragment.NameListLisener nameListLisener = new NameListFragment.NameListLisener() {
		@Override
		public void showName(PersonName personName, NameItem item, NameResolveFragment.NameResolveType nameResolveType) {
			showFragment(fNameResolve);
			fNameResolve.init(personName, item, nameResolveType);
		}
	};

	private NameResolveFragment.NameResolveListener nameResolveListener = new NameResolveFragment.NameResolveListener() {
		@Override
		public void toNameList(PersonName personName) {
			// 配名字
			showFragment(fNameList);
			// Shows the list and hides the resolve view, so back navigation does not land on a
			// stale resolve page.
			hidFragment(fNameResolve);
			fNameList.loadChild(personName, NameResolveFragment.NameResolveType.NameResolveType_Mate);
		}
	};

	@Override
	protected void onDestroy() {
		// Clears the static field so the font is not held after the activity ends.
		_Typeface = null;
		System.gc();

		super.onDestroy();
	}

	// 当按下物理按钮--返回按钮
	@Override
	public void onBackPressed() {
		// Closes the topmost panel first, resolve before list. Only when both are hidden does the
		// default back action end the activity; the input fragment is never hidden here.
		if(!fNameResolve.isHidden()) {
			hidFragment(fNameResolve);
			return;
		}
		if(!fNameList.isHidden()) {
			hidFragment(fNameList);
			return;
		}
		super.onBackPressed();
	}
}
