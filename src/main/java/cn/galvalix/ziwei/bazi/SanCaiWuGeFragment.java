/*
 * Fragment form of the BaZi chart screen, marked deprecated, with main_bazi as its layout through
 * getLayoutId. A caller starts it with loadBaZi, which posts the user id and type to the server.
 * The reply returns through setMessage under HANDLER_CODE_BaZi and, when OK, fills the texts, the
 * XiShen grid and the DaYun view. Views are looked up in mAllView, so the reply must arrive after
 * that view exists.
 */
package cn.galvalix.ziwei.bazi;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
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

/**
 *
 * 三才五格
 * 暂时取消
 */
@Deprecated
public class SanCaiWuGeFragment extends BaseFragment {
	private static final int HANDLER_CODE_BaZi = 901;

	/**
	 * Public entry point; the request is asynchronous, and its result arrives later through
	 * setMessage.
	 */
	public void loadBaZi(String pkId, String type) {
		getBaZiInfo(pkId, type);
	}

	private void getBaZiInfo(String pkId, String type) {
		List<BasicNameValuePair> valuePairs = new LinkedList<BasicNameValuePair>();
		// The type is chosen as in the activity: INAPP gives D for the given id, the logged-in
		// user's own id gives D, and any other id gives L, so pkId must be non-null unless type is
		// INAPP.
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
				handler, HANDLER_CODE_BaZi);
	}

	private void setBaZiInfo(String response) {
		HttpResult result = new HttpResult(response);
		// A reply that is not OK leaves the views as they were.
		if (result.isOK) {
			UserBaZi bazi = new UserBaZi(result.JsonBody);
			setBaZiInfo(bazi);
			initBaZiGrid(bazi);
			initBaZiDaYun(bazi);

		}
	}

	@Override
	protected void setMessage(Message message) {
		if (message.what == HANDLER_CODE_BaZi) {
			setBaZiInfo(message.obj.toString());
		}
	}

	private void setBaZiInfo(UserBaZi baZi) {
		TextView baziAll = (TextView) mAllView.findViewById(R.id.bazi_all);
		TextView baziReslove = (TextView) mAllView.findViewById(R.id.bazi_reslove);
		// A null chart returns after the lookups without changing either text.
		if (baZi == null)
			return;
		baziAll.setText(baZi.getBaiZiDetailInfo());
		baziReslove.setText(baZi.getBaZiResolve());
	}

	private void initBaZiDaYun(UserBaZi bazi) {
		BaZiDaYunView daYunView = (BaZiDaYunView) mAllView
				.findViewById(R.id.bazi_dayun);
		daYunView.setYears(bazi.getDaYunYears());
		daYunView.setBaZi(bazi.getDaYunBaZi());
	}

	private void initBaZiGrid(UserBaZi bazi) {
		GridView grid = (GridView) mAllView.findViewById(R.id.grid);
		JiaChiAdapter adapter = new JiaChiAdapter(bazi.getAllXiShen(), getActivity());
		grid.setAdapter(adapter);
		// The grid background comes from the textcolor resource; reading resources needs the
		// fragment to be attached to an activity, as does getActivity above.
		grid.setBackgroundColor(this.getResources().getColor(R.color.textcolor));
	}

	/**
	 * Public, unlike the activity's copy; each cell shows one string from the given list, and
	 * getCount follows that list's size.
	 */
	public static class JiaChiAdapter extends BaseAdapter {

		private ArrayList<String> baziStr;
		private Activity mActivity;

		public JiaChiAdapter(ArrayList<String> baziStr, Activity mActivity) {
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
			// Rows are inflated and given the KaiTi typeface only once, and text is set on every
			// call so a recycled row shows its new position.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.com_jiachi, null);
				Tools.setTypefaceKaiTi((ViewGroup) convertView, mActivity);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.text);
			txt.setText(baziStr.get(position));
			return convertView;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_bazi;
	}

	@Override
	protected void initView() {

	}
}
