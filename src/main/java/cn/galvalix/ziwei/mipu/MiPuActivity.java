/*
 * Shows two energy curves: one across the major periods, and one across the ten years of the
 * selected period. Both are filled from a single POST that is made each time the screen resumes.
 * onResume sends the request, and the reply returns through setMessage with code
 * HANDLER_CODE_Data. setData parses it into the MiPuData held in data, and setViewInfo copies that
 * object's arrays into both PowerCurve views and the two titles. _DaYunIndex is zero-based while
 * data._DaYunIndex is one-based, so any code that writes one must keep the other in step.
 */
package cn.galvalix.ziwei.mipu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jieming.activity.DaYunListActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.ui.PowerCurve;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MiPuActivity extends BaseActivity {
	private static final int HANDLER_CODE_Data = 1;
	private PowerCurve _DaYunCurve;
	private PowerCurve _LiuNianCurve;
	/**
	 * Zero-based index of the period whose yearly curve is shown; setViewInfo derives it from the
	 * one-based data._DaYunIndex.
	 */
	private int _DaYunIndex = 0;
	private MiPuData data;
	/**
	 * Sent as userId in place of the current user's id when the user is not a diamond VIP; the
	 * titles then show the sample wording.
	 */
	public static final String EXPLAE_ID = "279474";
	private HorizontalScrollView mHorizontalScrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_mipu);
		initView();
	}

	private void initView() {
		_DaYunCurve = (PowerCurve) findViewById(R.id.power_curve_dayun);
		_LiuNianCurve = (PowerCurve) findViewById(R.id.power_curve_year);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// The pay button has its own listener, while the two curves are routed through setClick to
		// onClickInActivity.
		findViewById(R.id.mipu_pay).setOnClickListener(clickListener );
		setClick(R.id.power_curve_dayun);
		setClick(R.id.power_curve_year);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Toast.makeText(this, "一生秘谱正在努力测算中，请耐心等待数秒…", Toast.LENGTH_SHORT).show();
		// Fetching on every resume rather than once in onCreate means that returning from
		// ChargeActivity re-reads the VIP state and id before the next request.
		getData();
	}
	
	
	@Override
	protected void onClickInActivity(int viewId) {
		switch (viewId) {
		case R.id.power_curve_dayun:
			toDaYun();
			break;
		case R.id.power_curve_year:
			toLiuNian();
			break;
		default:
			break;
		}
	}
	
	
	private void toDaYun(){
		Intent i = new Intent(this,DaYunListActivity.class);
		startActivity(i);
	}
	
	
	private void toLiuNian(){
		ReportTools.toReport(getActivity(), "LNBG", 5, UserInfo.getInstance().getIsVip(), true, null, -1, 2017,null);
	}
	
	
	
	 private View.OnClickListener clickListener = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.mipu_pay:
					Intent i = new Intent(MiPuActivity.this, ChargeActivity.class);
					startActivity(i);	
					break;
				}
			}
		};
	private void getData() {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// Only diamond VIPs query their own pkId; everyone else gets the EXPLAE_ID chart.
		String id = UserInfo.getInstance().isDiamondVIP() ? UserInfo.getInstance().getPkId() : EXPLAE_ID;
		list.add(new BasicNameValuePair("userId", id));
		HttpHandler.httpPost("https://api.example//energy/getEnergy", list, handler, HANDLER_CODE_Data);
	}

	private void setData(String json) {
		HttpResult hr = new HttpResult(json);
		// A failed result leaves data and the views exactly as they were.
		if (hr.isOK) {
			data = new MiPuData(hr.JsonBody);
			setViewInfo();
		}
	}

	private void setViewInfo() {
		// data._DaYunIndex stays Integer.MIN_VALUE when no period contains the current year;
		// subtracting 1 wraps it to Integer.MAX_VALUE, which the bound check resets to 0. A normal
		// value of 3 gives index 2.
		_DaYunIndex = data._DaYunIndex - 1;
		if (_DaYunIndex < 0 || _DaYunIndex > 12) {
			_DaYunIndex = 0;
		}
		// The period curve receives the one-based data._DaYunIndex, not the clamped local value.
		_DaYunCurve.setDaYun(data.daYunYears, data.daYunPowerStrs, data.daYunPowers, data._DaYunIndex);
		// Each yearly getter copies ten entries starting at _DaYunIndex*10, so index 2 reads
		// entries 20 to 29.
		_LiuNianCurve.setLiuNian(data.getLiuNianYearsByIndex(_DaYunIndex), data.getLiuNianPowersStrByIndex(_DaYunIndex),
				data.getLiuNianPowersByIndex(_DaYunIndex));
		TextView tvDaYun = (TextView) findViewById(R.id.title_dayun);
		tvDaYun.setText(data.getDaYunTitle());
		TextView tvLiuNian = (TextView) findViewById(R.id.title_liunian);
		tvLiuNian.setText(data.getLiuNianTitle());
		
		View pay = findViewById(R.id.mipu_pay);
		// The pay button is hidden only when the fetched data belongs to the current user.
		pay.setVisibility(data.isMine? View.GONE: View.VISIBLE);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_CODE_Data:
			// msg.obj carries the raw response text that HttpResult parses.
			setData(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
	
	private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
				// Adds the scroll offset to convert the touch into curve coordinates; a tap at
				// x=40 with the view scrolled by 300 lands at 340.
				float x = mHorizontalScrollView.getScrollX() + event.getX();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					_DaYunCurve.onTouchBegin(x);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (_DaYunCurve == null)
						return false;
					// When the release falls on the period curve, the touched slot becomes the
					// zero-based selection. data._DaYunIndex is set one higher, so that the
					// subtraction in setViewInfo recovers the same value.
					PowerCurve.PowerCurveType type = _DaYunCurve.onTouchEnd(x);
					switch (type) {
					case Curve_DaYun:
						int index = _DaYunCurve.getTouchMonth(x);
						_DaYunIndex = index;
						data._DaYunIndex = _DaYunIndex + 1;
						setViewInfo();
						break;
					default:
						break;
					}
				}
			return false;
		}
	};
}
