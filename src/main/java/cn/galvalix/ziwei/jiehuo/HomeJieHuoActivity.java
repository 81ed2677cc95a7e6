/*
 * Activity that does nothing beyond the base setup and inflating layout_jiehuo_activity.
 */
package cn.galvalix.ziwei.jiehuo;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

/**
 * 首页 界面
 * 
 */
public class HomeJieHuoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_jiehuo_activity);
	}
}
