/*
 * Shows a pull-to-refresh list of HuiXiangJi entries, paged by entry id. loadHuiXiangJi clears the
 * list and fetches the first page. Pulling down asks from the first held id in direction P and
 * prepends the results; pulling up asks from the last held id in direction N and appends them.
 * Every request posts through HttpHandler and returns to setMessage by request code, which routes
 * the reply to the matching add or praise step and redraws. Row taps, praise and the add button go
 * out through _JiAllListener, so the host must set it before any row is shown.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.ui.JiItemView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JiAllFragment extends BaseFragment {

	/**
	 * Request codes for replies. getJi only sends Get_New (for direction P) or Get_All, and
	 * setMessage appends for Get_All, Get_Frist and Get_Old alike.
	 */
	private static final int HANDLER_CODE_Get_All = 1;
	private static final int HANDLER_CODE_Get_Frist = 2;
	private static final int HANDLER_CODE_Get_New = 3;
	private static final int HANDLER_CODE_Get_Old = 4;
	private static final int HANDLER_CODE_Zan = 5;

	/**
	 * Sent as the pageSize field, as the text "10".
	 */
	private static final int PAGESIZE = 10;
	/**
	 * Values of the forward field; P also picks the reply code that prepends instead of appends.
	 */
	public static final String FORWARD_N = "N";
	public static final String FORWARD_P = "P";

	/**
	 * Resolved once when the class loads, so MainApplication.getInstance() must already exist by
	 * then.
	 */
	public static final int colorFemale = MainApplication.getInstance().getResources().getColor(R.color.qfg_ji_name_female_color);
	public static final int colorMale = MainApplication.getInstance().getResources().getColor(R.color.qfg_ji_name_male_color);

	public JiAllListener _JiAllListener;
	/**
	 * The entry whose praise request is pending. setZan marks this one when the reply succeeds, so
	 * a newer tap replaces it.
	 */
	public HuiXiangJi _HuiXiangJi;
	private PullToRefreshListView mRefreshListView;

	private ArrayList<HuiXiangJi> allHuiXiangJi = new ArrayList<HuiXiangJi>();
	private HuiXiangJiAdapter mHuiXiangJiAdapter = new HuiXiangJiAdapter();

	public interface JiAllListener {
		public void writeHuiXiangJi();

		public void toMingHuiXiangji();

		public void showDetail(HuiXiangJi huixiangji);

		public void showPersonHuiXiangJi(HuiXiangJi huixiangji);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.qfg_all_ji;
	}

	@Override
	protected void setMessage(Message msg) {
		// Each reply closes the dialog that getJi or toZanHuiXiangJi opened.
		MainApplication.getInstance().dissmissProgressDialog();

		switch (msg.what) {
		case HANDLER_CODE_Get_All:
		case HANDLER_CODE_Get_Frist:
		case HANDLER_CODE_Get_Old:
			addOldHuiXiangJi(msg.obj.toString());
			break;
		case HANDLER_CODE_Get_New:
			addNewHuiXiangJi(msg.obj.toString());
			break;
		case HANDLER_CODE_Zan:
			setZan(msg.obj.toString());
			break;
		}
	}

	@Override
	protected void onClickInFragment(int id) {
		if (id == R.id.ji_add) {
			showSelectDialog();
		}
	}

	/**
	 * Redraws rows from the current objects. The host calls it on back, so changes made elsewhere,
	 * such as through updateHuiXiangJi, become visible.
	 */
	public void notifi() {
		mHuiXiangJiAdapter.notifyDataSetChanged();
	}

	/**
	 * Copies the change into the first held entry with the same hxjId and stops; with no match
	 * nothing changes. It does not redraw.
	 */
	public void updateHuiXiangJi(HuiXiangJi huixiangji) {
		int length = allHuiXiangJi.size();
		for (int i = 0; i < length; i++) {
			HuiXiangJi hxj = allHuiXiangJi.get(i);
			if (hxj.hxjId == huixiangji.hxjId) {
				hxj.updateHuiXiangJi(huixiangji);
				return;
			}
		}
	}

	@Override
	protected void initView() {
		Tools.setTypefaceKaiTi((ViewGroup) mAllView.findViewById(R.id.top), getActivity());

		mRefreshListView = (PullToRefreshListView) mAllView.findViewById(R.id.ji_list);
		mRefreshListView.getRefreshableView().setAdapter(mHuiXiangJiAdapter);
		mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mRefreshListView.setOnRefreshListener(refresh);
		setClick(R.id.ji_add);
	}

	private void showSelectDialog() {
		// Choice 0 writes, choice 1 opens the user's own list, and choice 2 (cancel) only closes
		// the dialog.
		String[] selets = { "发回向偈", "我的回向偈", "取消" };
		new SelectDialog().create(getActivity(), "温馨提示", selets, new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int position, String data) {
				if (position == 0) {
					_JiAllListener.writeHuiXiangJi();
				} else if (position == 1) {
					_JiAllListener.toMingHuiXiangji();
				}
			}
		}).show();
	}

	public void loadHuiXiangJi() {
		// Clearing first makes the reply from id "0" in direction N become the whole list.
		allHuiXiangJi.clear();
		getHuiXiangJiFrist();
	}

	private void getHuiXiangJiFrist() {
		getJi("0", FORWARD_N);
	}

	private void getNewHuiXiangJi() {
		// With nothing held there is no cursor id, so the spinner is stopped here because no reply
		// will stop it.
		if (allHuiXiangJi.size() == 0) {
			mRefreshListView.onRefreshComplete();
			return;
		}
		getJi("" + allHuiXiangJi.get(0).getHxjId(), FORWARD_P);
	}

	private void getOldHuiXiangJi() {
		int size = allHuiXiangJi.size();
		if (size == 0) {
			mRefreshListView.onRefreshComplete();
			return;
		}
		getJi("" + allHuiXiangJi.get(size - 1).getHxjId(), FORWARD_N);
	}

	/**
	 * hxjId is the cursor and forward is the direction. Direction P replies go to
	 * addNewHuiXiangJi; anything else is appended by addOldHuiXiangJi.
	 */
	private void getJi(String hxjId, String forward) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> premas = new LinkedList<BasicNameValuePair>();
		premas.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		premas.add(new BasicNameValuePair("hxjId", hxjId));
		premas.add(new BasicNameValuePair("forward", forward));
		premas.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		HttpHandler.httpPost("https://api.app.example//qifugong/listHXJ.action", premas, handler, FORWARD_P.equals(forward) ? HANDLER_CODE_Get_New : HANDLER_CODE_Get_All);
	}

	private void addNewHuiXiangJi(String data) {
		// Stops the pull spinner even when the reply failed.
		mRefreshListView.onRefreshComplete();
		HttpResultArray httpResult = new HttpResultArray(data);
		if (httpResult.isOK) {
			int length = httpResult.JsonBody.length();
			for (int i = 0; i < length; i++) {
				// Inserting at i keeps the reply's order at the head: reply [a, b] on a held list
				// [c, d] gives [a, b, c, d].
				allHuiXiangJi.add(i, new HuiXiangJi(httpResult.JsonBody.optJSONObject(i)));
			}
		}
		mHuiXiangJiAdapter.notifyDataSetChanged();
	}

	private void addOldHuiXiangJi(String data) {
		mRefreshListView.onRefreshComplete();
		HttpResultArray httpResult = new HttpResultArray(data);
		if (httpResult.isOK) {
			int length = httpResult.JsonBody.length();
			for (int i = 0; i < length; i++) {
				allHuiXiangJi.add(new HuiXiangJi(httpResult.JsonBody.optJSONObject(i)));
			}
		}
		mHuiXiangJiAdapter.notifyDataSetChanged();
	}

	private void toZanHuiXiangJi() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		zan(_HuiXiangJi, handler, HANDLER_CODE_Zan);
	}

	/** Sends the user's 赞 of ji; the reply goes to handler under code (the writer's list and the detail send theirs here too). */
	public static void zan(HuiXiangJi ji, android.os.Handler handler, int code) {
		List<BasicNameValuePair> premas = new LinkedList<BasicNameValuePair>();
		premas.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		premas.add(new BasicNameValuePair("hxjId", "" + ji.hxjId));
		HttpHandler.httpPost("https://api.app.example//qifugong/praise", premas, handler, code);
	}

	private void setZan(String data) {
		HttpResult httpResult = new HttpResult(data);
		if (httpResult.isOK) {
			_HuiXiangJi.praise();
			mHuiXiangJiAdapter.notifyDataSetChanged();
		}
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refresh = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			getNewHuiXiangJi();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getOldHuiXiangJi();
		}
	};

	private JiItemView.JiItemViewListener jiItemViewListener = new JiItemView.JiItemViewListener() {
		public void toDetail(HuiXiangJi ji) {
			if (_JiAllListener != null)
				_JiAllListener.showDetail(ji);
		}

		public void toAllByPerson(HuiXiangJi ji) {
			_JiAllListener.showPersonHuiXiangJi(ji);
		}

		// Tapping an entry that was already praised sends nothing, but the entry still becomes the
		// pending one.
		public void toZan(HuiXiangJi huixiangji) {
			_HuiXiangJi = huixiangji;
			if (_HuiXiangJi.isPraiseBefore()) {
				return;
			}
			toZanHuiXiangJi();
		}
	};

	private class HuiXiangJiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allHuiXiangJi.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ji_item, null);
			}
			// The ji_item layout's root must be a JiItemView. Rows are recycled, so the entry and
			// listener are set again on every bind.
			JiItemView itemView = (JiItemView) convertView;
			HuiXiangJi huixiangji = allHuiXiangJi.get(position);
			itemView.setHuiXiangJi(huixiangji);
			itemView._JiItemViewListener = jiItemViewListener;
			return convertView;
		}
	}
}
