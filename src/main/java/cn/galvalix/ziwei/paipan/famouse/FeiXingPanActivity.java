/*
 * Shows the FeiXing chart: reads the oldPeople flag from the launching intent and hands it to the
 * fragment declared in the layout, which exists once setContentView has run.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.paipan.FeiXingFragment;

public class FeiXingPanActivity extends BaseActivity {


	private FeiXingFragment feixing_fragment;
	boolean oldPeople ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fei_xing_pan);
		oldPeople = getIntent().getBooleanExtra("oldPeople", false);
		
		feixing_fragment = (FeiXingFragment) getSupportFragmentManager().findFragmentById(R.id.feixing_fragment);
		feixing_fragment.oldPeople = oldPeople;
	}


}
