/*
 * Shows a BaZi chart for one user. onCreate reads the user id, a type flag and a birthday from the
 * launching intent, and getBaZiInfo posts them to the server through HttpHandler with the shared
 * handler and HANDLER_CODE_BaZi. The reply returns through setMessage, which parses it and, on
 * success, fills the two text views, the XiShen grid and the DaYun view from one UserBaZi.
 */
package cn.galvalix.ziwei.bazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.ui.BaZiDaYunView;
import cn.galvalix.ziwei.userinfo.UserBaZi;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BaZiActivity extends BaseActivity {
	public static final String TAG = "BaZiActivity";
	private static final int HANDLER_CODE_BaZi = 901;
	/**
	 * Public and static, so the birthday from the latest launch stays readable from other classes
	 * after this activity is gone.
	 */
	public static String _Birthday = "";
	public static final String BIRTHDAY = "Birthday";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_bazi);
		loadBaZi();
	}

	private void loadBaZi() {
		Intent intent = getIntent();
		// The user id arrives under the extra key equal to TAG.
		String pkId = intent.getStringExtra(TAG);
		String type = intent.getStringExtra("type");
		_Birthday = intent.getStringExtra(BIRTHDAY);
		this.loadBaZi(pkId,type);
	}



	private void loadBaZi(String pkId,String type) {
		getBaZiInfo(pkId,type);
	}

	private void getBaZiInfo(String pkId,String type) {
		List<BasicNameValuePair> valuePairs = new LinkedList<BasicNameValuePair>();
		// INAPP always requests type D for the given id; otherwise the id is compared with the
		// logged-in user, giving D for the user's own chart and L for anyone else, so pkId must be
		// non-null when type is not INAPP.
		if (type != null && type.equals("INAPP")){
			valuePairs.add(new BasicNameValuePair("userId", pkId));
			valuePairs.add(new BasicNameValuePair("type", "D"));
		}else if(pkId.equals(UserInfo.getInstance().getPkId())) {
			valuePairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
			valuePairs.add(new BasicNameValuePair("type", "D"));
		} else {
			valuePairs.add(new BasicNameValuePair("userId", pkId));
			valuePairs.add(new BasicNameValuePair("type", "L"));
		}
		HttpHandler.httpPost("https://service.example//user/getMingGeBaZiInfo", valuePairs,
				handler,HANDLER_CODE_BaZi);
	}

	private void setBaZiInfo(String response) {
		HttpResult result = new HttpResult(response);
		// A failed reply changes nothing on screen.
		if (result.isOK) {
			UserBaZi bazi = new UserBaZi(result.JsonBody);
			setBaZiInfo(bazi);
			initBaZiGrid(bazi);
			initBaZiDaYun(bazi);

		}
	}

	@Override
	protected void setMessage(Message message) {
		// Only replies tagged with this screen's request code are handled; other messages on the
		// shared handler are ignored here.
		if (message.what == HANDLER_CODE_BaZi) {
			setBaZiInfo(message.obj.toString());
		}
	}

	private void setBaZiInfo(UserBaZi baZi) {
		TextView baziAll = (TextView) findViewById(R.id.bazi_all);
		TextView baziReslove = (TextView) findViewById(R.id.bazi_reslove);
		// The views are looked up first, and a null chart returns with their text untouched.
		if (baZi == null)
			return;
		baziAll.setText(baZi.getBaiZiDetailInfo());
		baziReslove.setText(baZi.getBaZiResolve());
	}

	private void initBaZiDaYun(UserBaZi bazi) {
		BaZiDaYunView daYunView = (BaZiDaYunView) this
				.findViewById(R.id.bazi_dayun);
		 daYunView.setYears(bazi.getDaYunYears());
		 daYunView.setBaZi(bazi.getDaYunBaZi());
	}

	private void initBaZiGrid(UserBaZi bazi) {
		GridView grid = (GridView) this.findViewById(R.id.grid);
		JiaChiAdapter adapter = new JiaChiAdapter(bazi.getAllXiShen(),this);
		grid.setAdapter(adapter);
		grid.setBackgroundColor(this.getResources().getColor(R.color.textcolor));
	}

	private static class JiaChiAdapter extends BaseAdapter {

		private ArrayList<String> baziStr;
		private Activity mActivity;

		private JiaChiAdapter(ArrayList<String> baziStr, Activity mActivity) {
			this.baziStr = baziStr;
			this.mActivity = mActivity;
		}

		@Override
		public int getCount() {
			return baziStr.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflation and the KaiTi typeface happen only for new rows; recycled rows keep the
			// typeface, but their text is set on every call because they still show the previous
			// item.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.com_jiachi, null);
				Tools.setTypefaceKaiTi(
						(ViewGroup) convertView, mActivity);
			}
				TextView txt = (TextView) convertView.findViewById(R.id.text);
				txt.setText(baziStr.get(position));
				return convertView;
		}
	}
}
