/*
 * Runs the gift store flow in one activity over seven fragments from the layout, connected through
 * anonymous listener fields that setFragmentListener wires in. The gift list opens product detail,
 * which passes the product, quantity and description to payment. Payment can open the address
 * form, whose new id is handed back to payment. A payment result arriving at onActivityResult with
 * request code 1002 opens the order tip, and Back closes the open panels one at a time before
 * leaving.
 */
package cn.galvalix.ziwei.kaiyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.kaiyun.GiftListFragment;
import cn.galvalix.ziwei.kaiyun.PayFragment;
import cn.galvalix.ziwei.kaiyun.Product;
import cn.galvalix.ziwei.kaiyun.ProductDetail;
import cn.galvalix.ziwei.kaiyun.ProductDetailFragment;
import cn.galvalix.ziwei.kaiyun.UserInfoFragment;
import cn.galvalix.ziwei.kaiyun.address.AddressAddFragment;
import cn.galvalix.ziwei.kaiyun.order.OrderDetailFragment;
import cn.galvalix.ziwei.kaiyun.order.OrderTipFragment;

public class GiftActivity extends BaseActivity {

	private UserInfoFragment fUserinfo;
	private GiftListFragment fGiftList;
	private ProductDetailFragment fProductDetail;
	private PayFragment fPay;
	private OrderTipFragment fOrderTip;
	private OrderDetailFragment fOrderDetail;
	private AddressAddFragment fAddressAdd;
	/**
	 * 商品ID
	 */
	public static final String PRODUCT_ID=MainApplication.getInstance().getPackageName()+"_PRODUCT_ID";
	/**
	 * Both Intent extra keys are prefixed with the application's package name and are computed
	 * when the class is first loaded.
	 */
	public static final String GIFTLIST=MainApplication.getInstance().getPackageName()+"_GiftList";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_gift);
		initView();
		getToList();
	}

	private void initView() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fGiftList=(GiftListFragment) fragmentManager.findFragmentById(R.id.gift_list);
		fGiftList.loadGift();
		fUserinfo=(UserInfoFragment) fragmentManager.findFragmentById(R.id.gift_userinfo);
		fProductDetail=(ProductDetailFragment) fragmentManager.findFragmentById(R.id.gift_product);
		fPay=(PayFragment) fragmentManager.findFragmentById(R.id.gift_pay);
		fOrderTip=(OrderTipFragment) fragmentManager.findFragmentById(R.id.gift_order);
		fOrderDetail=(OrderDetailFragment) fragmentManager.findFragmentById(R.id.gift_order_detail);
		fAddressAdd=(AddressAddFragment) fragmentManager.findFragmentById(R.id.gift_add_address);
		setFragmentListener();
		// Every fragment except the gift list starts hidden. A PRODUCT_ID extra that is neither
		// null nor "-1" then opens that product's detail at once; for example, "-1" leaves only
		// the list showing.
		hidAllFragment();
		String productId=getIntent().getStringExtra(PRODUCT_ID);
		if(productId!=null&&!productId.equals("-1"))
		{
			showFragment(fProductDetail);
			fProductDetail.showProduct(productId);
		}
	}

	private void getToList() {
		// When the GIFTLIST extra is true, the user info panel is opened through the same listener
		// a list tap uses. This runs after initView, so hidAllFragment does not hide it again.
		boolean isToList=getIntent().getBooleanExtra(GIFTLIST, false);
		if(isToList) {
			giftListFragmentListener.showUserInfo();
		}

	}

	private void setFragmentListener()
	{
		// Each fragment reports back through the public field set here, so this must follow the
		// findFragmentById lookups.
		fGiftList.listener=giftListFragmentListener;
		fPay.payListener=payFragmentListener;
		fAddressAdd.addressListener=addressListener;
		fProductDetail.mPayListener=payListener;
		fOrderTip.tipListener=listener;
	}
	
	private void hidAllFragment()
	{
		hidFragment(fUserinfo);
		hidFragment(fProductDetail);
		hidFragment(fPay);
		hidFragment(fOrderTip);
		hidFragment(fOrderDetail);
		hidFragment(fAddressAdd);
	}
	
	@Override
	public void onBackPressed() {
		// Each press closes one panel, checked in a fixed order from the address form down to
		// product detail. Product detail is hidden only when dismissGuiGe returns false; when
		// every panel is hidden, the activity itself exits.
		if(!fAddressAdd.isHidden())
		{
			hidFragment(fAddressAdd);
			return;
		}
		if(!fOrderDetail.isHidden())
		{
			hidFragment(fOrderDetail);
			return;
		}
		if(!fOrderTip.isHidden())
		{
			hidFragment(fOrderTip);
			return;
		}
		if(!fPay.isHidden())
		{
			hidFragment(fPay);
			return;
		}
		if(!fUserinfo.isHidden())
		{
			hidFragment(fUserinfo);
			return;
		}
		if(!fProductDetail.isHidden())
		{
			if(fProductDetail.dismissGuiGe())
			{
				return;
			}
			hidFragment(fProductDetail);
			return;
		}
		super.onBackPressed();
	}
	private GiftListFragment.GiftListFragmentListener giftListFragmentListener=new GiftListFragment.GiftListFragmentListener() {
		
		@Override
		public void showUserInfo() {
			showFragment(fUserinfo);
		}
		
		@Override
		public void showProductDetail(Product product) {
			showFragment(fProductDetail);
			fProductDetail.showProduct(product);
		}
	};
	/**
	 * Saved on each pay call so onActivityResult can pass them to the order tip. They stay null
	 * and -1 until the first pay call.
	 */
	private ProductDetail mProductDetail=null;
	private int mBuyCount=-1;
	private ProductDetailFragment.PayListener payListener=new ProductDetailFragment.PayListener() {
		
		@Override
		public void pay(ProductDetail productDetail, int buyCount,String desc) {
			showFragment(fPay);
			fPay.payInfo(productDetail,buyCount,desc);
			mProductDetail=productDetail;
			mBuyCount=buyCount;
		}
	};
	
	private OrderTipFragment.OrderTipListener listener=new OrderTipFragment.OrderTipListener() {
		
		@Override
		public void toOrderDetail() {
			showFragment(fOrderDetail);
			fOrderDetail.setOrder(fPay.getOrderId());
		}
		
		@Override
		public void toMyStore() {
			// Both store exits return to the gift list and hide product detail, payment, tip and
			// order detail. They differ only in whether user info stays shown, and neither touches
			// the address form.
			showFragment(fGiftList);
			showFragment(fUserinfo);
			hidFragment(fProductDetail);
			hidFragment(fPay);
			hidFragment(fOrderTip);
			hidFragment(fOrderDetail);
		}
		
		@Override
		public void toGiftStore() {
			showFragment(fGiftList);
			hidFragment(fUserinfo);
			hidFragment(fProductDetail);
			hidFragment(fPay);
			hidFragment(fOrderTip);
			hidFragment(fOrderDetail);
		}
	};
	private AddressAddFragment.AddressListener addressListener=new AddressAddFragment.AddressListener() {
		
		@Override
		public void addBack(long addressId) {
			// A newly added address id goes straight to the payment fragment; the address form
			// itself is left shown here.
			fPay.getAddressById(addressId);
		}
	};
	private PayFragment.PayFragmentListener payFragmentListener=new PayFragment.PayFragmentListener() {
		
		@Override
		public void addAddress() {
			showFragment(fAddressAdd);
		}
	};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * resultCode 支付成功为-1 用户返回为0.
         * 支付成功，获取支付结果参数
         */
        if(requestCode==1002){
            // For request 1002 the tip is shown with the saved product, count and order id
            // whatever the outcome. With RESULT_OK, a pay_result of "success" marks it paid,
            // "fail" or "cancel" mark it unpaid, and the raw string is toasted.
            showFragment(fOrderTip);
            fOrderTip.setProductInfo(mProductDetail,mBuyCount,fPay.getOrderId());
            if (resultCode == Activity.RESULT_OK) {
                String pay_result = data.getExtras().getString("pay_result");
                String msg = data.getExtras().getString("error_msg");
                if(pay_result.equals("success")){
                    fOrderTip.setPayResult(true);
                    //处理成功的情况
                }else if(pay_result.equals("fail")){
                    fOrderTip.setPayResult(false);
                    //处理失败的情况
                }else if(pay_result.equals("cancel")){
                    fOrderTip.setPayResult(false);
                    //处理撤消的情况
                }
                Toast.makeText(this,pay_result,Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this,"User canceled",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,"An invalid Credential was submitted.",Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
