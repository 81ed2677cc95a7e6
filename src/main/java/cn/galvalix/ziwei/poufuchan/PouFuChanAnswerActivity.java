/*
 * Requests the answers for one day and builds one PFCItmeView per answer into a linear list. Each
 * view's tag is its PouFuDataItem, which findItemView uses to find the view again when the shared
 * listener calls back; views is that lookup list and is rebuilt with the layout on every reply.
 * Users who are not VIP are sent to ChargeActivity instead of expanding an answer.
 */
package cn.galvalix.ziwei.poufuchan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.PFCItmeView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The date-selection answers for a day (the "date" extra, today without it): a question opens
 * its answer; users who are not VIP get the pay entry, which opens the purchase.
 */
public class PouFuChanAnswerActivity extends BaseActivity {

	public static final String DATE = "date";
	private static final int HANDLER_CODE_ANSWER = 1;
	private final List<PFCItmeView> views = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poufuchan_answer);
		setClick(R.id.tv_back);
		String date = getIntent().getStringExtra(DATE);
		if (date == null) {
			// Today's date has no leading zeros in month or day, so single-digit months and days
			// are sent as one digit.
			date = new SimpleDateFormat("yyyy-M-d").format(new Date());
		}
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("date", date));
		HttpHandler.httpPost("https://nginx.app.example/poufuchan/getAnswers", params, handler, HANDLER_CODE_ANSWER);
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.tv_back) {
			finish();
		}
		super.onClickInActivity(id);
	}

	private final PFCItmeView.PFCItmeViewListener listener = new PFCItmeView.PFCItmeViewListener() {
		@Override
		public void pay() {
			Intent intent = new Intent(PouFuChanAnswerActivity.this, ChargeActivity.class);
			intent.putExtra(ChargeActivity.CHARGE_TYPE, ChargeActivity.Charge_Type_PouFuChan);
			startActivity(intent);
		}

		@Override
		public void getAnswer(PouFuDataItem item) {
			// VIP status is read at each tap, so a purchase made while the screen is open lets the
			// next tap expand.
			if (!UserInfo.getInstance().getIsVip()) {
				pay();
				return;
			}
			// Toggles the item's expanded state and redraws its own view in place.
			item.isExpand = !item.isExpand;
			PFCItmeView view = findItemView(item);
			if (view != null) {
				view.setPouCuChanData(item);
			}
		}
	};

	private PFCItmeView findItemView(PouFuDataItem item) {
		for (PFCItmeView view : views) {
			// Compares by identity: the tag is the very item object set when the list was built.
			if (view.getTag() == item) {
				return view;
			}
		}
		return null;
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_ANSWER) {
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			LinearLayout list = (LinearLayout) findViewById(R.id.ll_poufuchan);
			// Rows and their lookup entries are cleared together, so findItemView never returns a
			// removed view.
			list.removeAllViews();
			views.clear();
			// Read once for all rows of this reply to decide whether each shows its answer.
			boolean isVip = UserInfo.getInstance().getIsVip();
			if (result.isOK) {
				for (int i = 0; i < result.JsonBody.length(); i++) {
					PouFuDataItem item = new PouFuDataItem(result.JsonBody.optJSONObject(i));
					PFCItmeView view = (PFCItmeView) LayoutInflater.from(this).inflate(R.layout.item_poufuchan, list, false);
					// The tag links the view to its item for findItemView.
					view.setTag(item);
					view.listener = listener;
					view.setPouCuChanData(item);
					view.setShowPouFu(isVip);
					list.addView(view);
					views.add(view);
				}
			}
		}
		super.setMessage(msg);
	}
}
