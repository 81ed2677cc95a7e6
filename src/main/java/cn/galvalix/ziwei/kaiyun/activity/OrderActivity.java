/*
 * Shows the user's orders as a list fragment and a detail fragment from the layout, with the
 * detail hidden at start. Tapping an order opens it in the detail, and deleting it there hides the
 * detail and reloads the list. A successful payment result for request 1002 also reloads the list
 * and resets the detail. Back hides an open detail before it leaves the activity.
 */
package cn.galvalix.ziwei.kaiyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.kaiyun.order.Order;
import cn.galvalix.ziwei.kaiyun.order.OrderDetailFragment;
import cn.galvalix.ziwei.kaiyun.order.OrderListFragment;

public class OrderActivity extends BaseActivity {

	private OrderListFragment mOrderList;
	private OrderDetailFragment mOrderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_order);
		initView();
	}

	private void initView()
	{
		mOrderList=(OrderListFragment) this.getFragment(R.id.order_list);
		mOrderDetail=(OrderDetailFragment) this.getFragment(R.id.order_detail);
		// The list load starts before the click listeners are assigned on the next lines.
		mOrderList.getCurrentOrder();
		mOrderList.listener=myOrderClickListener;
		mOrderDetail.orderDetailListener=mOrderDetailListener;
		showFragment(mOrderList);
		hidFragment(mOrderDetail);
	}	
	private OrderDetailFragment.OrderDetailListener mOrderDetailListener=new OrderDetailFragment.OrderDetailListener() {
		
		@Override
		public void deleteOrderSuccess() {
			hidFragment(mOrderDetail);
			mOrderList.reloadOrder();
		}
	};
	private OrderListFragment.OrderListClickListener myOrderClickListener=new OrderListFragment.OrderListClickListener() {
		
		@Override
		public void toOrderDetail(Order mOrder) {
			showFragment(mOrderDetail);
			// The detail is shown first and then given the tapped order object.
			mOrderDetail.setOrder(mOrder);
		}
	};
	@Override
	public void onBackPressed() {
		if(!mOrderDetail.isHidden())
		{
			hidFragment(mOrderDetail);
			return;
		}
		super.onBackPressed();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * resultCode 支付成功为-1 用户返回为0.
         * 支付成功，获取支付结果参数
         */
        if(requestCode==1002){
            if (resultCode == Activity.RESULT_OK) {
                String pay_result = data.getExtras().getString("pay_result");
                String msg = data.getExtras().getString("error_msg");
                // Only a "success" pay_result refreshes the screens. "fail" and "cancel" just
                // reach the toast below, and cancelled or other result codes show their own
                // messages.
                if(pay_result.equals("success")){
                    //处理成功的情况
                    mOrderList.reloadOrder();
                    mOrderDetail.resetOrder();
                }else if(pay_result.equals("fail")){
                    //处理失败的情况
                }else if(pay_result.equals("cancel")){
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
