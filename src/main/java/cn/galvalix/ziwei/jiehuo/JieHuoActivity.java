/*
 * Hosts the fragment and configures it from intent extras: a category to open, a contact ID, and
 * whether to use the ask mode. The contact ID goes into the static _JieHuoContactID, which
 * AnswerQuestion reads when opening an answer, and onDestroy clears it. initData must run before
 * initView, because initView reads the fields initData sets.
 */
package cn.galvalix.ziwei.jiehuo;

import android.content.Intent;
import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

public class JieHuoActivity extends BaseActivity {

	private String _CategoryType = null;
	public static final String JieHuoCategory = "JieHuoCategory";
	public static final String JieHuoUserID ="JieHuoUserID"; // 带入的天宫ID
	public static final String JieHuo_Is_YouAsk ="JieHuo_Is_YouAsk"; // 有問有答
	private JieHuoFragment fJieHuo;
	/**
	 * Static, so it is shared by all instances. A newer instance overwrites it, and destroying any
	 * instance clears it.
	 */
	public static String _JieHuoContactID;
	private boolean isYouAsk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiehuo_layout);
		initData();
		initView();
		
	}

	private void initView() {
		fJieHuo=(JieHuoFragment) getFragment(R.id.fg_jiehuo);
		if (_JieHuoContactID!=null) {
			fJieHuo.set_ContactID(_JieHuoContactID);
		}
		if (isYouAsk) {
			fJieHuo.setYouAsk(isYouAsk);
			fJieHuo.getYouAskCategory();
		} else {
			fJieHuo.getJieHuoType();
			fJieHuo.setCurrent(_CategoryType);
		}
	}

	private void initData() {
		// 判断是否带入类表ID 如果有则直接进入具体类表
		Intent intent = getIntent();
		_CategoryType = intent.getStringExtra(JieHuoCategory);
		_JieHuoContactID=null;
		_JieHuoContactID=intent.getStringExtra(JieHuoUserID);
		isYouAsk=intent.getBooleanExtra(JieHuo_Is_YouAsk, false);
	}
	
	@Override
	protected void onDestroy() {
		_JieHuoContactID = null;
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Returned from the top-up screen that AnswerQuestion launches. Everything is reloaded
		// whatever the resultCode is.
		case 10902: // 充值返回
			fJieHuo.reloadAll();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
