/*
 * Shows an existing address in a form, lets the user change or delete it, and posts an update or a
 * delete keyed by the address id held in mAddress. initAddress must be called after the views are
 * bound and before complete or delete is pressed, since both read mAddress. Replies come back
 * through setMessage, which marks the screen as saved and routes by message code to editComplete
 * or deleteComplete. A successful delete also removes the entry from the shared address list in
 * UserInfo.
 */
package cn.galvalix.ziwei.kaiyun.address;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.ui.DetailPlaceView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AddressEditFragment extends BaseFragment{
	
	/**
	 * Request codes passed to httpPost and matched against msg.what in setMessage to tell update
	 * replies from delete replies.
	 */
	private static final int HANDLER_CODE_Edit = 1;
	private static final int HANDLER_CODE_Delete = 2;

	private boolean isDefalt = false;
	private boolean isSave = false;//是否保存过
	
	private EditText etName;
	private EditText etTelephoneNO;
	private EditText etDetailAddress;
	private TextView etAddress;
	private ToggleButton tbDefalt;
	private EditText etZipCode;

	private Address mAddress;
	
	@Override
	protected int getLayoutId() {
        return R.layout.main_address_edit;
    }
	
	@Override
	protected void initView() {
		initView(mAllView);
	}
	
	/**
	 * Binds the back, complete, place and delete controls to one shared click listener, whose
	 * switch on view id dispatches each of them.
	 */
	private void initView(View root){
		
		root.findViewById(R.id.back).setOnClickListener(onClickListener);
		root.findViewById(R.id.complete).setOnClickListener(onClickListener);
		
		etName = (EditText)root.findViewById(R.id.address_name);
		etTelephoneNO = (EditText)root.findViewById(R.id.address_telephone);
		etAddress = (TextView)root.findViewById(R.id.address_place);
		etAddress.setOnClickListener(onClickListener);
		etDetailAddress = (EditText)root.findViewById(R.id.address_detail);
		
		tbDefalt = (ToggleButton)root.findViewById(R.id.address_is_defalt);
		etZipCode = (EditText)root.findViewById(R.id.address_zip_code);
		
		root.findViewById(R.id.address_delete).setOnClickListener(onClickListener);
		
		tbDefalt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isDefalt = b;
			}
		});
	}
	
	@Override
	public boolean onFragmentBackPress() {
		// When saved, this hands off to the base back press and returns false. When not saved, it
		// shows a confirm dialog whose sure button alone performs the base back press, and returns
		// true.
		if(isSave){
			super.onFragmentBackPress();
			return false;
		}
		
		DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), "信息还未保存，确认现在返回吗？");
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				AddressEditFragment.super.onFragmentBackPress();
			}
		});
		dialogView.show();
		
		return true;
	}
	
	/**
	 * Fills the form from the given address, with the place field taking the province-city-region
	 * line from getAddress that editAddress later splits. isSave is reset so that leaving before a
	 * reply asks for confirmation.
	 */
	public void initAddress(Address address){
		mAddress = address;
		
		etName.setText(address.consignee);
		etTelephoneNO.setText(address.phoneNumber);
		etAddress.setText(address.getAddress());
		etDetailAddress.setText(address.detail);
		
		// If the toggle's state changes here, its listener updates isDefalt to match the stored
		// default flag.
		tbDefalt.setChecked(address.defaultAddress);
		
		isSave = false;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onFragmentBackPress();
				break;
			case R.id.complete:
				editAddress();
				break;
			case R.id.address_place:
				showSelectPlace();
				break;
			case R.id.address_delete:
				delete();
				break;
			}
		}
	};

	private void showSelectPlace(){
		DetailPlaceView select = new DetailPlaceView(getActivity());
		select.listener = listener;
		select.show();
	}
	
	private DetailPlaceView.PlaceSelectListener listener = new DetailPlaceView.PlaceSelectListener() {
		@Override
		public void select(String place) {
			etAddress.setText(place);
		}
	};
	
	/**
	 * Validation stops at the first failure with a toast: an untrimmed name of 1 to 15 characters
	 * with no emoji, a trimmed phone of exactly 11 characters, a non-empty place, and a detail of
	 * at least 2 characters with no emoji.
	 */
	private void editAddress() {
		String name = etName.getText().toString();
		int length = name.length();
		if(length<1 || length>15){
			UITools.showToast(R.string.name_length_error);
			return;
		}
		
		if(Tools.containsEmoji(name)){
			UITools.showToast("收货人输入不合法");
			return;
		}
		
		String phone = etTelephoneNO.getText().toString().trim();
		if(phone.length() != 11){
			UITools.showToast(R.string.error_telephone_length);
			return;
		}
		
		String address = etAddress.getText().toString();
		if(address.length()<=0){
			UITools.showToast(R.string.error_place);
			return;
		}
		String detailAddress = etDetailAddress.getText().toString();
		if(detailAddress.length() < 2){
			UITools.showToast(R.string.error_detail_place);
			return;
		}
		if(Tools.containsEmoji(detailAddress)){
			UITools.showToast("详细地址输入不合法");
			return;
		}
		
		// 地址格式为 省-市-区
		String[] array = address.split("-");
		String province = array[0];
		String city = array[1];
		String region = array[2];
		String zipCode = etZipCode.getText().toString();
		
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		// The id from the loaded address tells the server which record to update.
		list.add(new BasicNameValuePair("addressId", ""+mAddress.addressId));
		list.add(new BasicNameValuePair("consignee", name));//收货人
		// Sent only when exactly 6 characters long; otherwise the key is omitted.
		if(zipCode.length() == 6){
			list.add(new BasicNameValuePair("zipCode", zipCode));//邮编
		}
		list.add(new BasicNameValuePair("phoneNumber", phone));//电话
		list.add(new BasicNameValuePair("province", province));//省
		list.add(new BasicNameValuePair("city", city));//市
		list.add(new BasicNameValuePair("region", region));//县 区
		list.add(new BasicNameValuePair("detail", detailAddress));//详细地址
		list.add(new BasicNameValuePair("isDefault", isDefalt?"Y":"N"));//是否默认地址
		
		HttpHandler.httpPost("https://shop.example//shop/address/update.action", list ,handler,HANDLER_CODE_Edit);
	}
	
	/**
	 * Posts the delete at once with no confirmation, sending only the user id and the address id.
	 */
	private void delete(){
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		list.add(new BasicNameValuePair("addressId", ""+mAddress.addressId));
		HttpHandler.httpPost("https://shop.example//shop/address/delete.action", list ,handler,HANDLER_CODE_Delete);
	}
	
	@Override
	protected void setMessage(Message msg) {
		// Set for every reply, success or not, so the back press that follows leaves without the
		// confirm dialog.
		isSave = true;
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Edit:
			editComplete(msg.obj.toString());
			break;
		case HANDLER_CODE_Delete:
			deleteComplete(msg.obj.toString());
			break;
		}
	}

	/**
	 * On success, removes the first entry in the shared list whose id matches. The break ends the
	 * loop right after the removal, so the shortened list is never indexed against the old size. A
	 * failed delete shows nothing and keeps the screen open.
	 */
	private void deleteComplete(String result) {
		HttpResult ret = new HttpResult(result);
		if(ret.isOK){
			UITools.showToast("删除成功");
			
			int size = UserInfo.getInstance().mAllAddresses.size();
			for(int i=0;i<size;i++){
				Address item = UserInfo.getInstance().mAllAddresses.get(i);
				if(item.addressId == mAddress.addressId){
					UserInfo.getInstance().mAllAddresses.remove(item);
					break;
				}
			}
			
			onFragmentBackPress();
		}
	}
	
	/**
	 * Success closes the screen; failure shows a network error toast and keeps the form filled.
	 */
	private void editComplete(String result) {
		HttpResult ret = new HttpResult(result);
		if(ret.isOK){
			onFragmentBackPress();
		}
		else{
			UITools.showToast(R.string.internet_fale);
		}
	}
	
}
