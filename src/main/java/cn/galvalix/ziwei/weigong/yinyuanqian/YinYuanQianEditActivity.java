/*
 * Screen for drawing a marriage lot: it shows the user's bazi, lets the user pick the partner's
 * birth time, and posts both bazi, the partner's birthday and a marriage index to the server. The
 * bazi values and the index come from JavaScript functions run through MainApplication and arrive
 * by callback. The steps are chained: the date dialog's callback fills mateBirthday and asks for
 * the partner's bazi, and that callback then asks for the index. sendQian refuses to post until
 * all four values are non-null. The server reply comes back through the BaseActivity handler into
 * setMessage.
 */
package cn.galvalix.ziwei.weigong.yinyuanqian;

import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelect;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YinYuanQianEditActivity extends BaseActivity {

	/**
	 * Message code used to post the request; setMessage matches on it to route the reply to
	 * setQian.
	 */
	private static final int HANDLER_CODE_SendQian = 1;

	public static final String TAG = "WGZiYaoYinYuanEditActivity";

	/**
	 * Null until the initBaZi callback runs; sendQian checks it.
	 */
	private String mBaZi;

	/**
	 * These three are filled only after a partner date is picked: mateBirthday comes from setDate,
	 * mateBaZi from the setTaBaZi callback, and marriageIndex from initZhiShu.
	 */
	private String mateBirthday;
	private String marriageIndex;
	private String mateBaZi;

	UserDateSelect dateSelect;
	/**
	 * Display text of the picked date, shown below the partner's bazi.
	 */
	private String _TaShowTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_yinyuan_add);

		initView();
		initBaseInfo();
		initBaseView();
		initData();
		initIntroduce();
	}

	private void initZhiShu() {
		MainApplication.getInstance().runJsFunction(101,
				"WeiGong.getYinYuanIndex()", new JSInterface() {
					@Override
					public void callback(int index, String response) {
						// The index is requested only after the partner's bazi returns, so picking
						// a new date requests it again.
						marriageIndex = response;
					}
				});
	}

	private void initYinYuanQianView() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("姻缘签");

		Button buttom = (Button) findViewById(R.id.wg_yinyun_buttom);
		buttom.setText("心无杂念，开始求签");
		TextView yinyuanIntrotuce = (TextView) findViewById(R.id.wg_yinyuan_intrduce);
		yinyuanIntrotuce.setText(R.string.wg_yinyun_intrude_yinyuan);

		ImageView image = (ImageView) findViewById(R.id.wg_yinyun_image);
		image.setImageResource(R.drawable.wg_qian);
	}

	private void initBaseInfo() {
		ImageView power = (ImageView) findViewById(R.id.wg_yinyuan_power);
		power.setImageResource(Tools
				.getPowerCrileDrawableByAllPower(MainActivity.mTodayPowerLevel));

		ImageView vip = (ImageView) findViewById(R.id.wg_yinyuan_vip);
		vip.setImageResource(UserInfo.getInstance().getVipIconInfo());
	}

	private void initView() {
		View title = findViewById(R.id.wg_yinyun_title);
		View buttom = findViewById(R.id.wg_yinyun_buttom);

		initYinYuanQianView();

		title.setBackgroundColor(getResources().getColor(
				R.color.wg_yinyuan_item_yinyuan_bg));
		buttom.setBackgroundColor(getResources().getColor(
				R.color.wg_yinyuan_item_yinyuan_bg));

		findViewById(R.id.wg_yinyun_buttom).setOnClickListener(onClickListener);
	}

	private void initData() {
		initBaZi();
		initTaBaZi();
	}

	private void initBaseView() {
		ImageView head = (ImageView) findViewById(R.id.wg_yinyun_head);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);
	}

	private void initBaZi() {
		// The user's bazi is computed from the user's birth, which the page must hold first.
		MainApplication.getInstance().saveInfoToJS();
		MainApplication.getInstance().runJsFunction(0,
				"WeiGong.getUserBaZi()", new JSInterface() {
					@Override
					public void callback(int index, String response) {
						TextView baZi = (TextView) findViewById(R.id.wg_yinyuan_my_bazi);
						// The bazi is shown with the user's bazi birthday on a second line.
						baZi.setText(response + "\n"
								+ UserInfo.getInstance().getBaZiBirthday());
						mBaZi = response;
					}
				});
	}

	private void initTaBaZi() {
		TextView baZi = (TextView) findViewById(R.id.wg_yinyun_bazi_other);
		baZi.setText("TA的八字");

		baZi = (TextView) findViewById(R.id.wg_yinyun_bazi_other_text);
		baZi.setOnClickListener(onClickListener);
	}

	private void initIntroduce() {
		TextView hint = (TextView) findViewById(R.id.wg_yinyun_tianbi);
		hint.setText(getIntroduce());
	}

	/**
	 * Builds the price text "20 ❤️", with the heart swapped for a coin drawable; Diamond VIP users
	 * see "免费" instead of "20". The color span covers the first "20".length() = 2 characters, and
	 * "免费" is also two characters, so it colors exactly the price in both cases.
	 */
	private SpannableStringBuilder getIntroduce() {
		SpannableStringBuilder text = new SpannableStringBuilder();

		String sendQianHint = "20 ❤️";
		if (UserInfo.getInstance().isDiamondVIP())
			sendQianHint = sendQianHint.replace("20", "免费");
		text = Tools
				.getTextViewStringBuilder(this, sendQianHint, "❤️",
						R.drawable.com_tiangonggongbi_small);

		text.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.textcolor)), 0, "20".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wg_yinyun_buttom:
				sendQian();
				break;
			case R.id.wg_yinyun_bazi_other_text:
			case R.id.wg_yinyun_bazi_other:
				showSelectDate();
				break;
			default:
				break;
			}
		}

	};

	private void showSelectDate() {
		// The dialog is created once and reused; its listener is attached only at creation.
		if (dateSelect == null) {
			dateSelect = new UserDateSelect(this);
			dateSelect.setDateSelectClickListener(clickListener);
		}
		dateSelect.showSelectDialog();
	}

	private UserDateSelect.DateSelectClickListener clickListener = new UserDateSelect.DateSelectClickListener() {

		@Override
		public void setSolarDate(String year, String month, String day,
				String hour, String result, String diZhi) {
			_TaShowTime = result;
			// result must split on "-" into at least four parts: year, month, day and shichen.
			// Fewer parts throw ArrayIndexOutOfBoundsException at time[3].
			String cardBirthday = result.replace("年", "");
			// The gender sent is the opposite of the current user's, so a male user asks for a
			// female partner's bazi.
			String js = "WeiGong.getOtherBaZi(\"{'sysFont':'0', 'name' : 'abc',"
					+ "'gender' : '" + (UserInfo.getInstance().isMale ? "女" : "男")
					+ "', 'birthday' : '" + cardBirthday
					+ "', 'isLunarDate' : false }\")";
			String[] time = result.split("-");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(time[0] + "-" + time[1] + "-" + time[2]);
				setDate(date, time[3]);
			} catch (ParseException e) {
				// If parsing fails, mateBirthday keeps its earlier value but the bazi request
				// still runs. On a first pick sendQian will still refuse.
				e.printStackTrace();
			}
			setTaBaZi(js);

		}

		@Override
		public void setLunarDate(String year, String month, String day,
				String hour, String result, String diZhi) {
			_TaShowTime = result;
			String cardBirthday = result.replace("年", "");
			String js = "WeiGong.getOtherBaZi(\"{'sysFont':'0', 'name' : 'abc',"
					+ "'gender' : '" + (UserInfo.getInstance().isMale ? "女" : "男")
					+ "', 'birthday' : '" + cardBirthday
					+ "', 'isLunarDate' : true }\")";
			String[] time = result.split("-");
			// The lunar year, month and day are converted to a Date before setDate, so
			// mateBirthday is always stored in yyyyMMdd form.
			LunarCalendar calendar = new LunarCalendar(time[0], time[1],
					time[2]);

			Date date = calendar.getDate();
			setDate(date, time[3]);
			setTaBaZi(js);
		}

		@Override
		public void setString(String eight) {
		}
	};

	private void setDate(Date date, String shiChenJi) {
		// For example, a date of 1990-03-05 gives "19900305", followed by whatever
		// Tools.getTimeByShiChen returns for the shichen part.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		shiChenJi = Tools.getTimeByShiChen(shiChenJi);
		mateBirthday = sdf.format(date) + shiChenJi;
	}

	private void setTaBaZi(String js) {
		MainApplication.getInstance().runJsFunction(0, js, new JSInterface() {
			@Override
			public void callback(int index, String response) {
				mateBaZi = response;
				TextView baZi = (TextView) findViewById(R.id.wg_yinyun_bazi_other_text);
				baZi.setText(response + "\n" + _TaShowTime);
				// The index lookup is chained here so that it always follows a fresh partner bazi.
				initZhiShu();
			}
		});
	}

	private void sendQian() {
		// Any one missing value stops the request with a long toast, and no progress dialog is
		// shown.
		if (mBaZi == null || mateBaZi == null || mateBirthday == null
				|| marriageIndex == null) {
			Toast.makeText(this, "请完善信息", Toast.LENGTH_LONG).show();
			return;
		}

		List<BasicNameValuePair> params = HttpHandler.getDefultParams();

		Tools.addParams(params, "userBaZi", mBaZi);
		Tools.addParams(params, "mateBirthday", mateBirthday);
		Tools.addParams(params, "mateBaZi", mateBaZi);
		Tools.addParams(params, "marriageIndex", marriageIndex);

		String url = "https://api.fortune.example//weigong/yinYuanQian";
		HttpHandler.httpPost(url, params, handler,
				HANDLER_CODE_SendQian);
		MainApplication.getInstance().showProgressDialog(this);
	}

	private void setQian(String response) {
		HttpResult result = new HttpResult(response);
		// On success the activity returns result code 1010 and closes. Codes 1052 and 1159 get
		// their own toasts, and other failures show nothing here.
		if (result.isOK) {
			UITools.showToast("求签成功");
			setResult(1010);
			finish();
		} else if (result.aResultCode == 1052)
			UITools.showToast("天币不足!");
		else if (result.aResultCode == 1159)
			UITools.showToast("一个八字只能求测一次");
	}

	@Override
	protected void setMessage(Message msg) {

		switch (msg.what) {
		case HANDLER_CODE_SendQian:
			setQian(msg.obj.toString());
			break;
		default:
			break;
		}

		// The base class still handles every message after this screen's own routing.
		super.setMessage(msg);
	}
}
