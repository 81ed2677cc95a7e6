/*
 * Personal-centre screen: initView routes clicks on the address and order rows to one listener,
 * which starts AddressActivity or OrderActivity.
 */
package cn.galvalix.ziwei.kaiyun;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.kaiyun.activity.AddressActivity;
import cn.galvalix.ziwei.kaiyun.activity.OrderActivity;

/**
 * 个人中心
 * 
 */
public class UserInfoFragment extends BaseFragment {
	
	private void initView(View layoutView) {
		layoutView.findViewById(R.id.userinfo_address).setOnClickListener(onClickListener);
		layoutView.findViewById(R.id.userinfo_dingdan).setOnClickListener(onClickListener);
		// The root view shares the listener, but its id matches no case, so clicks on it do
		// nothing.
		layoutView.setOnClickListener(onClickListener);
	}

	@Override
	protected void initView() {
		initView(mAllView);

	}

	/**
	 * This screen sends no requests, so it has no messages to handle.
	 */
	@Override
	protected void setMessage(Message msg) {
		
	}
	
	private View.OnClickListener onClickListener = new  View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.userinfo_address:
				
				Intent intent = new Intent(getActivity(),AddressActivity.class);
				getActivity().startActivity(intent);
				break;
				
			case R.id.userinfo_dingdan:
				Intent orderIntent = new Intent(getActivity(),OrderActivity.class);
				getActivity().startActivity(orderIntent);
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.main_user_info;
	}

}
