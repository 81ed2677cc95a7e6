/*
 * Picks the title from the type extra, posts type and an optional contactId to the energy
 * endpoint, and draws the reply when it arrives in setMessage under HANDLER_CODE_POWER. The reply
 * body holds two sections, each parsed by TodayPowerYijiObject. addSection draws each one into
 * ll_today_power as a title row followed by one row per line. The container is cleared first, so a
 * later reply replaces the rows instead of adding to them.
 */
package cn.galvalix.ziwei.power.today;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The energy of one day (the "type" extra: "today", "tomorrow" or "yesterday"), for the user or
 * for a contact (the "contactId" extra): what suits the day and what is strongest in it.
 */
public class TodayPowerActivity extends BaseActivity {

	private static final int HANDLER_CODE_POWER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_power);
		setClick(R.id.tv_back);
		String type = getIntent().getStringExtra("type");
		// A missing type falls back to today, both for the title and for the request parameter.
		if (type == null) {
			type = "today";
		}
		// Any value other than tomorrow or yesterday, an unknown one included, gets the today
		// title, but the type itself is still sent unchanged.
		int title = "tomorrow".equals(type) ? R.string.tomorrow_energy_title_text
				: "yesterday".equals(type) ? R.string.yesterday_energy_title_text : R.string.today_energy_title_text;
		((TextView) findViewById(R.id.tv_title)).setText(title);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("type", type));
		String contactId = getIntent().getStringExtra("contactId");
		// An empty contactId is treated like an absent one, so the request goes out without it.
		if (contactId != null && contactId.length() > 0) {
			params.add(new BasicNameValuePair("contactId", contactId));
		}
		HttpHandler.httpPost("https://api.horoscope-app.example/home2/todayEnergyTide", params, handler, HANDLER_CODE_POWER);
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.tv_back) {
			finish();
		}
		super.onClickInActivity(id);
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_POWER) {
			HttpNewResult result = new HttpNewResult(msg.obj.toString());
			// On a failed result nothing is drawn and the list keeps whatever rows it had.
			if (result.isOK) {
				LinearLayout list = (LinearLayout) findViewById(R.id.ll_today_power);
				list.removeAllViews();
				// A missing section gives null here, which TodayPowerYijiObject turns into an
				// empty title with no lines, so a blank title row is still added.
				addSection(list, new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiYiJi")));
				addSection(list, new TodayPowerYijiObject(result.JsonBody.optJSONObject("jinRiZuiQiang")));
			}
		}
		super.setMessage(msg);
	}

	private void addSection(LinearLayout list, TodayPowerYijiObject section) {
		TextView title = new TextView(this);
		title.setText(section.getSectionTitle());
		list.addView(title);
		for (PowerYijiTextObject line : section.getTexts()) {
			TextView text = new TextView(this);
			// Text and status are joined with two spaces, so text "A" with status "B" shows as "A
			// B".
			text.setText(line.getText() + "  " + line.getStatus());
			list.addView(text);
		}
	}
}
