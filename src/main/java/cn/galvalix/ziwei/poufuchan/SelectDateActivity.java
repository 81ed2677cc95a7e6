/*
 * Reads the chosen day from the date picker, formats it as year-month-day and starts
 * PouFuChanAnswerActivity with it under the DATE extra, while back simply finishes the screen.
 */
package cn.galvalix.ziwei.poufuchan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

/**
 * Date selection: the user picks the day to ask about, then sees the answers for it.
 */
public class SelectDateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_date);
		setClick(R.id.tv_back);
		setClick(R.id.btn_select_date);
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.tv_back) {
			finish();
		} else if (id == R.id.btn_select_date) {
			DatePicker picker = (DatePicker) findViewById(R.id.date_picker);
			// DatePicker months count from zero, hence the +1; nothing is zero-padded, so year Y,
			// month index 2, day 5 gives "Y-3-5".
			String date = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
			Intent intent = new Intent(this, PouFuChanAnswerActivity.class);
			intent.putExtra(PouFuChanAnswerActivity.DATE, date);
			startActivity(intent);
		}
		// The base handler still runs after either branch.
		super.onClickInActivity(id);
	}
}
