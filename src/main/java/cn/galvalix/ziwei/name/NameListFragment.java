/*
 * Shows the candidate names held by a PersonName, lets the user buy paid recommendations, and
 * fetches the analysis of a tapped name. The host calls loadChild to bind the person and the
 * resolve type, and the adapter then reads that person's name list directly. Tapping a row posts a
 * resolve request, and confirming the pay dialog posts a purchase; replies arrive in setMessage,
 * which dispatches on the same request code that was passed to HttpHandler.httpPost. A successful
 * purchase marks the person paid and refetches the list, which is rebound through loadChild. A
 * resolved name is passed to lisener.
 */
package cn.galvalix.ziwei.name;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.NameItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class NameListFragment extends BaseFragment{
	/**
	 * The host must assign this before any row is tapped, because setResolveName calls it without
	 * checking for null.
	 */
	public NameListLisener lisener;
	private BaseAdapter adapter = new NameListAdapter();
	/**
	 * Set by loadChild and null until then; while it is null, getCount reports 0 rows. The adapter
	 * reads its name list in place, and setNames replaces that list's contents.
	 */
	private PersonName _PersonName;
	private NameResolveFragment.NameResolveType _NameResolveType;
	/**
	 * Request codes that come back as msg.what in setMessage; they only need to differ from each
	 * other within this fragment.
	 */
	private static final int HANDLER_CODE_Pay = 1;       //支付
	private static final int HANDLER_CODE_Get_Resolve = 2;//获取解析名
	private static final int HANDLER_CODE_SendInfo = 3;  //获取名称列表
	@Override
	protected void initView() {
		setClick(R.id.back);
		setClick(R.id.name_list_pay);
		ListView listView = (ListView) mAllView.findViewById(R.id.list);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setAdapter(adapter);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.main_name_list;
	}
	@Override
	protected void onClickInFragment(int id) {
		switch (id) {
		case R.id.back:
			onFragmentBackPress();
			break;
		case R.id.name_list_pay:
			showPayDialog();
			break;
		}
		super.onClickInFragment(id);
	}
	/**
	 * Needs mAllView, so it can only run after the view is built. The name_list_temp notice is
	 * shown only while the person is unpaid. setNames calls this again after a purchase, passing
	 * the stored resolve type.
	 */
	public void loadChild(PersonName pName,NameResolveFragment.NameResolveType aResolveType) {
		this._PersonName = pName;
		this._NameResolveType = aResolveType;
		mAllView.findViewById(R.id.name_list_temp).setVisibility(_PersonName.isPay() ? View.GONE : View.VISIBLE);
		NameListFragment.this.adapter.notifyDataSetChanged();
		setNameListInfo(aResolveType);
	}
	private void setNameListInfo(NameResolveFragment.NameResolveType aResolveType) {
		TextView titleV = (TextView) mAllView.findViewById(R.id.title);
		// For Child the title depends on whether the person has paid (free or paid
		// recommendations); for Mate the title is the same whether or not the person has paid.
		switch (aResolveType) {
		case NameResolveType_Child:
			if(!_PersonName.isPay())titleV.setText("免费推荐吉名");
			else titleV.setText("付费推荐吉名");
			break;
		case NameResolveType_Mate:
			titleV.setText("改名解名");
			break;
		}
	}
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Stores the tapped item so that setResolveName, which runs when the reply arrives,
			// can fill in its analysis; tapping another row before the reply overwrites it.
			_NItem = _PersonName.getNameItems().get(position);
			getResolveName(_NItem);
		}
	};
	/**
	 * Rows come straight from the person's live list, so calling notifyDataSetChanged after that
	 * list changes is enough to redraw them.
	 */
	private class NameListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if(_PersonName == null)return 0;
			return _PersonName.getNameItems().size();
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
			if (convertView == null) {
				// The root of the name_item layout must be a NameItemView because of the cast
				// below; a recycled view is reused and simply rebound to the new position.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.name_item, null);
			}
			NameItemView v = (NameItemView) convertView;
			v.setNameInfo(_PersonName.getNameItems().get(position));
			return convertView;
		}
	}
	/**
	 * Implemented by the host to display one resolved name; it receives the person, the chosen
	 * item and the resolve type given to loadChild.
	 */
	public interface NameListLisener{
		public void showName(PersonName aPerosn,NameItem aNItem,NameResolveFragment.NameResolveType aResolveType);
		
	}
	private  NameItem _NItem;
	private void getResolveName(NameItem aNameItem) {
		// The progress dialog opened here is dismissed by setMessage when the reply arrives.
		MainApplication.getInstance().showProgressDialog(getActivity());
		// Posts userId, the item's simple name and the person's raw bazi string; the reply returns
		// as HANDLER_CODE_Get_Resolve.
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String bodyCMD = "userId";
		String userId = UserInfo.getInstance().getPkId();
		String bodyContent = userId;
		params.add(new BasicNameValuePair(bodyCMD, bodyContent));
		String bodyCMD2 = "name";
		String bodyContent2 = aNameItem.getSimpleName();
		params.add(new BasicNameValuePair(bodyCMD2, bodyContent2));
		String bodyCMD3 = "baZi";
		String bodyContent3 = _PersonName.getBazi();
		params.add(new BasicNameValuePair(bodyCMD3, bodyContent3));
		HttpHandler.httpPost("https://api.name-service.example//family/jieMing.action",
				params, handler, HANDLER_CODE_Get_Resolve);
	}
	private void setResolveName(String aMsg) {
		HttpResult result = new HttpResult(aMsg);
		// On success, the item's sanCaiWuGe and the person's baZi are filled in before the
		// listener sees them. initBaZi leaves an existing BaZi unchanged. On failure a toast shows
		// the result code.
		if(result.isOK){
			_NItem.initSanCaiWuGe(result.JsonBody.optJSONObject("sanCaiWuGe"));
			_PersonName.initBaZi(result.JsonBody.optJSONObject("baZi"),_PersonName.isMale());
			lisener.showName(_PersonName, _NItem,_NameResolveType);
		}else ErrorCode.ShowErrorToast(result.aResultCode);
	}
	private void showPayDialog() {
		// Opened by the pay button; only the sure button sends the purchase request.
		DialogView sureAndCancel = DialogView.createSureAndCancelDialog(getActivity(), getResources().getString(R.string.name_pay_for));
		sureAndCancel.show();
		sureAndCancel.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				pay();
			}
 		});
	}
	private void pay() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String bodyCMD = "userId";
		String userId = UserInfo.getInstance().getPkId();
		String bodyContent = userId;
		params.add(new BasicNameValuePair(bodyCMD, bodyContent));
		HttpHandler.httpPost("https://api.name-service.example//family/buyQiMingAuthority.action",
				params, handler, HANDLER_CODE_Pay);
	}
	private void setPay(String aMsg) {
		HttpResult aPayResult = new HttpResult(aMsg);
		// Result code 1103 is treated the same as isOK. On success the person is marked paid
		// locally and the list is fetched again; code 1052 offers a top-up; any other code gets no
		// feedback here.
		boolean isPaySuccess = aPayResult.isOK || aPayResult.aResultCode == 1103;
		if(isPaySuccess){
			_PersonName.setPay(true);
			getNameList();
		}
		else if(aPayResult.aResultCode == 1052)
			showNoTianBi();
	}
	private void showNoTianBi() {
		DialogView sureAndCancelDialog = DialogView.createSureAndCancelDialog(getActivity(), "天币不足!");
		sureAndCancelDialog.show();
		sureAndCancelDialog.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				// Confirming the dialog opens ChargeActivity so the user can top up.
				Intent intent = new Intent(getActivity(), ChargeActivity.class);
				startActivity(intent);
			}
		});
	}
	private void getNameList() {
		// Sends userId, gender as M or F, nameType ("S" or "D", taken from the length of the given
		// name), surname and bazi; the reply returns as HANDLER_CODE_SendInfo.
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String bodyCMD = "userId";
		String userId = UserInfo.getInstance().getPkId();
		String bodyContent = userId;
		params.add(new BasicNameValuePair(bodyCMD, bodyContent));
		String bodyCMD2 = "gender";
		String bodyContent2 = _PersonName.isMale() ? "M" : "F";
		params.add(new BasicNameValuePair(bodyCMD2, bodyContent2));
		String bodyCMD3 = "nameType";
		String bodyContent3 = _PersonName.getNameType();
		params.add(new BasicNameValuePair(bodyCMD3, bodyContent3));
		String bodyCMD4 = "xing";
		String bodyContent4 = _PersonName.getXing();
		params.add(new BasicNameValuePair(bodyCMD4, bodyContent4));
		String bodyCMD5 = "baZi";
		String bodyContent5 = _PersonName.getBazi();
		params.add(new BasicNameValuePair(bodyCMD5, bodyContent5));
		HttpHandler.httpPost("https://api.name-service.example/family/qiMing.action",
				params, handler, HANDLER_CODE_SendInfo);
	}
	private void setNames(String aMsg) {
		HttpResult nameListResult = new HttpResult(aMsg);
		if(nameListResult.isOK){
			// Replaces the item list, then loadChild redraws the rows, the notice and the title
			// using the paid state set in setPay.
			_PersonName.initNames(nameListResult.JsonBody.optJSONArray("names"));
			loadChild(_PersonName,_NameResolveType);
		}else ErrorCode.ShowErrorToast(nameListResult.aResultCode);
	}
	@Override
	protected void setMessage(Message msg) {
		// The dialog is dismissed before dispatching, whichever request the reply belongs to;
		// msg.obj is converted to text and parsed by HttpResult.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Pay:
			setPay(msg.obj.toString());
			break;
		case HANDLER_CODE_Get_Resolve:
			setResolveName(msg.obj.toString());
			break;
		case HANDLER_CODE_SendInfo:
			setNames(msg.obj.toString());
			break;
		}
	}
}
