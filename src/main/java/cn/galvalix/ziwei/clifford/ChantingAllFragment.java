/*
 * Shows the sutra list. loadAllJingShu posts the user's id, the reply comes back through the base
 * fragment's handler to setMessage, and setAllJingShu turns it into one Jing that feeds every row.
 * The list stays empty until that reply parses, then shows three fixed rows whose positions map to
 * sutra types when tapped. Row taps and the HuiXiangJi button go to the host through
 * mJingSelectListener, which must be set before the user can tap.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.Jing;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ChantingAllFragment extends BaseFragment {

	/**
	 * Request code that tags the sutra info reply so setMessage can route it.
	 */
	private static final int HANDLER_CODE_All_Jing_Shu = 1;
	public ChantItemListener mJingSelectListener;
	/**
	 * Null until a reply parses; the adapter reads icons and the JiaChi text from it by row
	 * position.
	 */
	private Jing mJing = null;

	private AllJingShuAdapter mAllJingShuAdapter;

	/**
	 * Rows 0 to 2 map to three sutra types; any other position keeps the first type. The loaded
	 * Jing goes along so the sutra page can use it.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Jing.JingType type = Jing.JingType.JingType_JingGangJing;
			switch (position) {
			case 0:
				type = Jing.JingType.JingType_JingGangJing;
				break;
			case 1:
				type = Jing.JingType.JingType_XingJing;
				break;
			case 2:
				type = Jing.JingType.JingType_DiZangJing;
				break;
			}
			mJingSelectListener.showJingType(type, mJing);
		}
	};

	public interface ChantItemListener {
		public void showJingType(Jing.JingType type, Jing jing);

		public void showAllJi();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_chanting;
	}

	@Override
	protected void initView() {
		setClick(R.id.qfg_huixiangji);
		Tools.setTypefaceKaiTi((ViewGroup) mAllView.findViewById(R.id.top), getActivity());
		initListView();
	}

	@Override
	protected void setMessage(Message msg) {
		// Dismissed for every reply, whatever its code, since loadAllJingShu opened it.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_All_Jing_Shu:
			setAllJingShu(msg.obj.toString());
			break;
		}
	}

	@Override
	protected void onClickInFragment(int id) {
		if (id == R.id.qfg_huixiangji) {
			mJingSelectListener.showAllJi();
		}
		super.onClickInFragment(id);
	}

	private void initListView() {
		mAllJingShuAdapter = new AllJingShuAdapter();
		ListView list = (ListView) mAllView.findViewById(R.id.chant_jing_list);
		list.setAdapter(mAllJingShuAdapter);

		list.setOnItemClickListener(onItemClickListener);
	}

	// 加载所有经书
	public void loadAllJingShu() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> premas = new LinkedList<BasicNameValuePair>();
		premas.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		HttpHandler.httpPost("https://api.app.example//qifugong/getAllFoJingInfo.action", premas, handler, HANDLER_CODE_All_Jing_Shu);
	}

	/**
	 * A failed reply leaves the previous Jing and the list as they were.
	 */
	private void setAllJingShu(String data) {
		HttpResult httpResult = new HttpResult(data);
		if (httpResult.isOK) {
			mJing = new Jing(httpResult.JsonBody);
			mAllJingShuAdapter.notifyDataSetChanged();
		}
	}

	private class AllJingShuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows until data arrives, so getView never reads a null mJing. After that there
			// are always exactly three rows, matching the three cases of the click mapping.
			if (mJing == null) {
				return 0;
			}
			return 3;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			ImageView iv_Icon;
			ImageView tv_JingName;
			TextView tv_JiaChi;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled: the holder is built once per new view and stored as its tag,
			// and each bind only refills its images and text.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.chant_jing_item, null);
				ViewHolder holder = new ViewHolder();
				holder.iv_Icon = (ImageView) convertView.findViewById(R.id.chant_jing_icon);
				holder.tv_JiaChi = (TextView) convertView.findViewById(R.id.chant_jing_jiachi);
				holder.tv_JingName = (ImageView) convertView.findViewById(R.id.chant_jing_name);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.iv_Icon.setImageResource(mJing.getJingIcon(position));
			holder.tv_JiaChi.setText(mJing.getJiaChi(position));
			holder.tv_JingName.setImageResource(mJing.getJingNameIcon(position));
			return convertView;
		}
	}
}
