/*
 * Lets the user browse, edit and add addresses through three fragments from the layout: one list
 * and two forms, with the list as the home view. When the launching Intent's boolean "PayFragment"
 * extra is true, tapping an address does not open the editor. Instead the activity finishes,
 * returning that address's addressId under the TAG key with result code 1001.
 */
package cn.galvalix.ziwei.kaiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.kaiyun.address.Address;
import cn.galvalix.ziwei.kaiyun.address.AddressAddFragment;
import cn.galvalix.ziwei.kaiyun.address.AddressEditFragment;
import cn.galvalix.ziwei.kaiyun.address.AddressListFragment;

public class AddressActivity extends BaseActivity {
	public final static String TAG="AddressActivity";
	private AddressListFragment fAddressList;
	private AddressEditFragment fEditAddress;
	private AddressAddFragment fAddAddress;
	/**
	 * Set once in onCreate from the launching Intent and read by both the click listener and
	 * onBackPressed.
	 */
	private boolean isSetDefaltAddress=false;
	private AddressListFragment.AddressListListener addressListListener=new AddressListFragment.AddressListListener() {

		@Override
		public void click(Address address) {
			if(isSetDefaltAddress)
			{
				Intent mIntent=new Intent();
				mIntent.putExtra(TAG, address.addressId);
				AddressActivity.this.setResult(1001, mIntent);
				finish();
			}
			else
			{
				// The editor is shown first, and initAddress then fills it with the tapped
				// address.
				showFragment(fEditAddress);
				fEditAddress.initAddress(address);
			}
			
		}

		@Override
		public void addAddress() {
			showFragment(fAddAddress);
			fAddAddress.initAddressData();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent()!=null)
		{
			isSetDefaltAddress=getIntent().getBooleanExtra("PayFragment", false);
		}
		else
		{
			isSetDefaltAddress=false;
		}
		setContentView(R.layout.main_address);
		initView();
	}

	private void initView()
	{
		FragmentManager fragmentManager=getSupportFragmentManager();
		fAddressList=(AddressListFragment) fragmentManager.findFragmentById(R.id.address_list);
		fEditAddress=(AddressEditFragment) fragmentManager.findFragmentById(R.id.address_edit);
		fAddAddress=(AddressAddFragment) fragmentManager.findFragmentById(R.id.address_add);
		
		// Only the list starts visible, and onBackPressed relies on isHidden of the two forms to
		// decide what Back does.
		hidFragment(fAddAddress);
		hidFragment(fEditAddress);
		showFragment(fAddressList);
		fAddressList.loadAddress();
		fAddressList.address=addressListListener;
	}
	@Override
	public void onBackPressed() {
		// Back first closes whichever form is open and reloads the list so changes made there
		// appear. Only when both forms are hidden does the activity leave, and in selection mode
		// it first sets result 1001 with -1 as the id.
		if(!fAddAddress.isHidden())
		{
			hidFragment(fAddAddress);
			fAddressList.loadAddress();
			return;
		}
		if(!fEditAddress.isHidden())
		{
			hidFragment(fEditAddress);
			fAddressList.loadAddress();
			return;
		}
		if(isSetDefaltAddress)
		{
			Intent mIntent=new Intent();
			mIntent.putExtra(TAG, -1);
			AddressActivity.this.setResult(1001, mIntent);
		}
		super.onBackPressed();
	}
}
