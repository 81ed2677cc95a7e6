/*
 * Shows a post list whose content depends on a type passed in the intent. initData reads the type,
 * ids and title into fields, and initView picks the matching load call on the hosted
 * WGPostAllFragement. initData must run first because initView reads those fields.
 */
package cn.galvalix.ziwei.weigong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.weigong.WGPostAllFragement;

/**
 * 发帖列表
 * 
 */
public class WGPostActivity extends BaseActivity {

	/**
	 * Intent extra keys and the accepted type values read in initData.
	 */
	public static final String TYPE = "WGPostActivity_Item_ALL";
	public static final int TYPE_ALL = 1;
	public static final int TYPE_ITEM = 2;
	public static final int TYPE_ALL_OTHER = 3;

	public static final String THEMEID = "THEMEID";
	public static final String CONTENRTID = "CONTENRTID";
	public static final String TITLE = "TITLE";
	public static final String ID = "ID";

	/**
	 * 当前标题
	 */
	private String _Title;
	/**
	 * type=TYPE_ITEM必须有此参数
	 */
	private long _ThemeId;
	/**
	 * type=TYPE_ITEM必须有此参数
	 */
	private long _ContentId;
	/**
	 * 发帖类型
	 */
	private int _Type;

	/**
	 * type=TYPE_ALL_OTHER必须有此参数
	 */
	private long _OtherUserId;

	private WGPostAllFragement fPost;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_post);
		initData();
		initView();
	}

	private void initData() {
		final Intent intent = getIntent();
		// A missing type falls back to TYPE_ALL, and missing ids default to 0.
		_Type = intent.getIntExtra(TYPE, TYPE_ALL);
		_ThemeId = intent.getLongExtra(THEMEID, 0);
		_ContentId = intent.getLongExtra(CONTENRTID, 0);
		_Title = intent.getStringExtra(TITLE);
		_OtherUserId = intent.getLongExtra(ID, 0);
	}

	private void initView() {
		final TextView title = (TextView) findViewById(R.id.title);
		// The passed title is shown only for TYPE_ITEM; TYPE_ALL and TYPE_ALL_OTHER overwrite it
		// with a fixed one.
		title.setText(_Title);

		fPost = (WGPostAllFragement) getFragment(R.id.fg_post);
		if (_Type == TYPE_ALL) {
			fPost.loadAll();
			title.setText("动态");
		} else if (_Type == TYPE_ITEM) {
			fPost.loadItemData(_ThemeId, _ContentId);
		} else if (_Type == TYPE_ALL_OTHER) {
			title.setText("动态");
			fPost.loadOther(_OtherUserId);
		}
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The back view behaves the same as the system back key.
				onBackPressed();
			}
		});

	}
}
