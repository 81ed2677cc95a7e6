/*
 * Shows the SiHua chart: reads the oldPeople flag from the launching intent and hands it to the
 * fragment declared in the layout, which exists once setContentView has run.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.paipan.SiHuaPanFragment;

public class SiHuaPanActivity extends BaseActivity {


	boolean oldPeople ;
	private SiHuaPanFragment siHuaPanFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_si_hua_pan);
		oldPeople = getIntent().getBooleanExtra("oldPeople", false);
		
		siHuaPanFragment = (SiHuaPanFragment) getSupportFragmentManager().findFragmentById(R.id.sihua_fragmnet);
		siHuaPanFragment.oldPeople = oldPeople;
	}

}
