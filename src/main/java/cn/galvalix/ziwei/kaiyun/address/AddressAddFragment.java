/*
 * Collects a new shipping address from a form, checks it and posts it to the add endpoint. The
 * reply comes back through the base fragment's handler into setMessage, which passes it to
 * addAddressResult. A successful add closes the screen and gives addressListener the new id read
 * from the reply's body field. The isSave flag decides whether leaving asks for confirmation, and
 * initAddressData resets the form and that flag so the same fragment can take another entry.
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
import cn.galvalix.ziwei.app.data.ErrorCode;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAddFragment extends BaseFragment{
	
	/**
	 * Passed to httpPost and matched against msg.what in setMessage to route the add reply.
	 */
	private static final int HANDLER_CODE_Add = 1;

	/**
	 * Kept in step with the toggle by its change listener and sent as the Y/N isDefault parameter.
	 */
	private boolean isDefalt = false;
	private boolean isSave = false;//是否保存过
	
	private EditText etName;
	private EditText etTelephoneNO;
	private EditText etDetailAddress;
	private TextView etAddress;
	private ToggleButton tbDefalt;
	private EditText etZipCode;
	
	public AddressListener addressListener = null;
	
	@Override
	protected int getLayoutId() {
        return R.layout.main_address_add;
    }

	@Override
	protected void initView() {
		initView(mAllView);
	}
	
	@Override
	public boolean onFragmentBackPress() {
		// When saved, the press goes straight to the base handling and false is returned.
		// Otherwise a confirm dialog is shown and true is returned, and only its sure button calls
		// the base back press.
		if(isSave){
			super.onFragmentBackPress();
			return false;
		}
		
		DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), "信息还未保存，确认现在返回吗？");
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				AddressAddFragment.super.onFragmentBackPress();
			}
		});
		dialogView.show();
		
		return true;
	}
	
	private void initView(View root){
		etName = (EditText)root.findViewById(R.id.address_name);
		etTelephoneNO = (EditText)root.findViewById(R.id.address_telephone);
		etAddress = (TextView)root.findViewById(R.id.address_place);
		etDetailAddress = (EditText)root.findViewById(R.id.address_detail);
		etAddress.setOnClickListener(onClickListener);
		
		tbDefalt = (ToggleButton)root.findViewById(R.id.address_is_defalt);
		etZipCode = (EditText)root.findViewById(R.id.address_zip_code);
		
		tbDefalt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isDefalt = b;
			}
		});
		
		root.findViewById(R.id.complete).setOnClickListener(onClickListener);
	}
	
	/**
	 * Clears every field and the toggle. If the toggle was on, setChecked(false) fires its change
	 * listener, which also resets isDefalt.
	 */
	public void initAddressData(){
		isSave = false;
		
		etName.setText(null);
		etTelephoneNO.setText(null);
		etAddress.setText(null);
		etDetailAddress.setText(null);
		etZipCode.setText(null);
		
		tbDefalt.setChecked(false);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.complete:
				onComplete();
				break;
				
			case R.id.address_place:
				showSelectPlace();
				break;
				
			}
		}
	};

	/**
	 * Checks run in order, and the first failure shows a toast and returns without posting: a
	 * trimmed name of 2 to 15 characters with no emoji, a phone of exactly 11 characters, a
	 * non-empty place, and a trimmed detail of at least 5 characters with no emoji. For example, "
	 * Li  " trims to "Li", length 2, and passes.
	 */
	private void onComplete() {
		String name = etName.getText().toString().trim();
		int length = name.length();
		
		if(length<2 || length>15){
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
		
		String address = etAddress.getText().toString().trim();
		if(address.length()<=0){
			UITools.showToast(R.string.error_place);
			return;
		}
		String detailAddress = etDetailAddress.getText().toString().trim();
		if(detailAddress.length() <5){
			UITools.showToast(R.string.error_detail_place);
			return;
		}
		if(Tools.containsEmoji(detailAddress)){
			UITools.showToast("详细地址输入不合法");
			return;
		}
		
		// 选择的地址格式为 省-市-区
		String[] array = address.split("-");
		String province = array[0];
		String city = array[1];
		String region = array[2];
		
		String zipCode = etZipCode.getText().toString();
		
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		params.add(new BasicNameValuePair("consignee", name));//收货人
		params.add(new BasicNameValuePair("phoneNumber", phone));//电话
		// The zip code is sent only when it is exactly 6 characters; any other length is left out
		// of the request rather than rejected.
		if(zipCode.length() == 6){
			params.add(new BasicNameValuePair("zipCode", zipCode));//邮编
		}
		params.add(new BasicNameValuePair("province", province));//省
		params.add(new BasicNameValuePair("city", city));//市
		params.add(new BasicNameValuePair("region", region));//县 区
		params.add(new BasicNameValuePair("detail", detailAddress));//详细地址
		params.add(new BasicNameValuePair("isDefault", isDefalt?"Y":"N"));//是否默认地址
		
		HttpHandler.httpPost("https://shop.example//shop/address/add.action", params ,handler,HANDLER_CODE_Add);
		
		// Set as soon as the request is posted, so the back press in addAddressResult leaves
		// without the confirm dialog.
		isSave = true;
	}
	
	/**
	 * On success the screen is closed first, then the reply is parsed again as JSON to read the
	 * new id from body; optLong gives 0 if body is absent. On failure the error code is shown as a
	 * toast and the form stays open.
	 */
	private void addAddressResult(String result){
		HttpResult ret = new HttpResult(result);
		if(ret.isOK){
			onFragmentBackPress();
			
			if(addressListener != null){
				try {
					JSONObject json = new JSONObject(result);
					long newAddressId = json.optLong("body");
					addressListener.addBack(newAddressId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else{
			ErrorCode.ShowErrorToast(ret.aResultCode);
		}
	}
	
	public interface AddressListener{
		public void addBack(long addressId);
	}
	
	/**
	 * 点击地区，显示省市区选择
	 */
	private void showSelectPlace(){
		DetailPlaceView select = new DetailPlaceView(getActivity());
		select.listener = listener;
		select.show();
	}

	/**
	 * Writes the picked place into the place field, where onComplete later reads and splits it.
	 */
	private DetailPlaceView.PlaceSelectListener listener = new DetailPlaceView.PlaceSelectListener() {
		@Override
		public void select(String place) {
			etAddress.setText(place);
		}
	};
	
	@Override
	protected void setMessage(Message msg) {
		// The progress dialog opened in onComplete is dismissed for every reply before it is
		// routed.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Add:
			addAddressResult(msg.obj.toString());
			break;
		}
	}
	
}
