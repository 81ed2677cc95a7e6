/*
 * Lists the user's addresses from the server and reports taps to the owner through
 * AddressListListener. loadAddress empties the shared UserInfo address list and posts a request.
 * The reply reaches setMessage and then initAddressArray, which rebuilds that list from the
 * reply's JSON array and refreshes the adapter. The adapter keeps no copy of its own and reads the
 * shared list on every call.
 */
package cn.galvalix.ziwei.kaiyun.address;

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
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListFragment extends BaseFragment{
	
	private static final int HANDLER_CODE_All_Address = 1;
	
	private AddressBaseAdapter addressAdapter = new AddressBaseAdapter();
	
	/**
	 * Must be set before the add button or a row is tapped, since both call it without a null
	 * check.
	 */
	public AddressListListener address;
	
	@Override
	protected int getLayoutId() {
        return R.layout.main_address_list;
    }

	@Override
	protected void initView() {
		initView(mAllView);
	}
	
	private void initView(View root){
		ListView mListView = (ListView)root.findViewById(R.id.address_list);
		mListView.setAdapter(addressAdapter);
		mListView.setOnItemClickListener(onItemClickListener);
		
		root.findViewById(R.id.back).setOnClickListener(onClickListener);
		root.findViewById(R.id.add).setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onFragmentBackPress();
				break;
			case R.id.add:
				address.addAddress();
				break;
			}
		}
	};
	
	/**
	 * Empties the shared list up front; it is cleared again when a successful reply is parsed.
	 */
	public void loadAddress() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		
		UserInfo.getInstance().mAllAddresses.clear();

		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("userId",UserInfo.getInstance().getPkId()));
		HttpHandler.httpPost("https://shop.example//shop/address/list.action", list, handler, HANDLER_CODE_All_Address);
	}

	@Override
	protected void setMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_All_Address:
			initAddressArray(msg.obj.toString());
			break;
		}
	}
	
	private void initAddressArray(String result) {
		HttpResultArray ret = new HttpResultArray(result);
		if(ret.isOK){
			// Cleared again before filling, so a reply never adds to entries already present.
			UserInfo.getInstance().mAllAddresses.clear();
			int length = ret.JsonBody.length();
			
			for(int i=0;i<length;i++){
				// An element that is not a JSON object is skipped and the remaining elements are
				// still added.
				try {
					JSONObject item = ret.JsonBody.getJSONObject(i);
					Address address = new Address(item);
					UserInfo.getInstance().mAllAddresses.add(address);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			addressAdapter.notifyDataSetChanged();
		}
		else{
			UITools.showToast(R.string.internet_fale);
		}
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps straight to the shared list index, because the adapter's count is
			// that list's size.
			Address address = UserInfo.getInstance().mAllAddresses.get(position);

			AddressListFragment.this.address.click(address);
		}
	};
	
	private class AddressBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return UserInfo.getInstance().mAllAddresses.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Address; code that needs the item reads
			// the shared list, as the click listener does.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered and stores its child views in a
			// ViewHolder tag, so reused rows skip the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.address_item, null);
				
				ViewHolder holder = new ViewHolder();
				holder.ivDefalt = (ImageView)convertView.findViewById(R.id.address_defalt);
				holder.tvDetail = (TextView)convertView.findViewById(R.id.address);
				holder.tvName = (TextView)convertView.findViewById(R.id.name);
				holder.tvTelephone = (TextView)convertView.findViewById(R.id.telephone);

				convertView.setTag(holder);
			}
			
			ViewHolder holder = (ViewHolder) convertView.getTag();

			Address address = UserInfo.getInstance().mAllAddresses.get(position);
			
			holder.tvName.setText("收货人:"+address.consignee);
			holder.tvTelephone.setText(address.phoneNumber);
			holder.tvDetail.setText(address.getAllAddress());
			
			// INVISIBLE rather than GONE, so the default marker keeps its space in rows that are
			// not the default.
			int inVisible = address.defaultAddress?View.VISIBLE:View.INVISIBLE;
			holder.ivDefalt.setVisibility(inVisible);

			return convertView;
		}

		private class ViewHolder {
			TextView tvName;
			TextView tvTelephone;
			TextView tvDetail;
			ImageView ivDefalt;
		}
		
	}
	
	public static interface AddressListListener{
		public void click(Address address);
		public void addAddress();
	}
}
