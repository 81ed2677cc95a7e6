/*
 * Shown after an order is placed: it displays either a payment-success or a payment-failure panel
 * and offers the way back to the store, the gift list, the order or another payment attempt. The
 * host must call setProductInfo before setPayResult(false) or a new payment, because the failure
 * text and the payment request read the stored product, count and order id. Navigation goes
 * through the public tipListener. Paying again opens a channel dialog and posts a payment request
 * whose reply comes back through the inherited handler to setMessage; on success it launches the
 * payment activity.
 */
package cn.galvalix.ziwei.kaiyun.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.kaiyun.ProductDetail;
import cn.galvalix.ziwei.kaiyun.activity.OrderActivity;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单后，选择继续购买或者查看订单
 */

public class OrderTipFragment extends BaseFragment {

    /**
     * Filled by setProductInfo: mOrderId is the order that getPayCharge pays, while the product
     * and count build the failure text.
     */
    private long mOrderId;
    private ProductDetail mProductDetail;
    private int mBuyCount;
    private View vPaySuccess, vPayFale;

    private static final int HANDLER_CODE_Chage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_order_tip;
    }

    @Override
    protected void initView() {
        initView(mAllView);
    }

    /**
     * Shows exactly one of the two panels and needs initView to have run first. Only on failure
     * does it fill pay_fale_introduce from the product; for example, with mBuyCount 2 the text
     * comes from getBuyFaleIntroduce for a count of 2.
     */
    public void setPayResult(boolean isSuccess) {
        vPaySuccess.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        vPayFale.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        if (!isSuccess) {
            TextView fale = (TextView) getView().findViewById(R.id.pay_fale_introduce);
            CharSequence content = mProductDetail.getBuyFaleIntroduce(getActivity(), mBuyCount);
            fale.setText(content);
        }
    }

    public void setProductInfo(ProductDetail product, int buyCount, long orderId){
        mProductDetail = product;
        mBuyCount = buyCount;
        mOrderId = orderId;
    }

    /**
     * Both order buttons, on the failure panel and on the success panel, lead to toOrderDetail;
     * back goes through backToOrderList.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    backToOrderList();
                    break;
                case R.id.pay_to_gift_list:
                    tipListener.toGiftStore();
                    break;
                case R.id.pay_again:
                    pay();
                    break;
                case R.id.pay_to_orderlist:
                    tipListener.toOrderDetail();
                    break;
                case R.id.pay_success_see_order:
                    tipListener.toOrderDetail();
                    break;
            }
        }
    };

    private void initView(View view) {
        view.findViewById(R.id.back).setOnClickListener(onClickListener);
        view.findViewById(R.id.pay_to_orderlist).setOnClickListener(onClickListener);
        view.findViewById(R.id.pay_again).setOnClickListener(onClickListener);
        view.findViewById(R.id.pay_to_orderlist).setOnClickListener(onClickListener);
        view.findViewById(R.id.pay_success_see_order).setOnClickListener(onClickListener);
        view.findViewById(R.id.pay_to_gift_list).setOnClickListener(onClickListener);

        vPaySuccess = view.findViewById(R.id.pay_success);
        vPayFale = view.findViewById(R.id.pay_fale);
    }

    /**
     * Leaves in three steps: it pops this fragment, starts OrderActivity, then tells the host to
     * switch to its store view.
     */
    private void backToOrderList() {
        onFragmentBackPress();
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        startActivity(intent);
        tipListener.toMyStore();
    }

    /**
     * Host callbacks; tipListener must be assigned before any navigation button is tapped.
     */
    public interface OrderTipListener {
        void toMyStore();

        void toGiftStore();

        void toOrderDetail();
    }

    public OrderTipListener tipListener;

    private FullScreenDialog payDialog;

    /**
     * Same channel dialog as the one in the order list; payDialog is kept in a field so the click
     * handler can dismiss it.
     */
    private void pay() {

        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_dialog, null);
        payView.findViewById(R.id.pay_alipay).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_wechat).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_yinlian).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_cancel).setOnClickListener(chargeOnClickListener);

        payDialog = new FullScreenDialog(getActivity());
        payDialog.setContentView(payView);
        payDialog.show();
    }

    private View.OnClickListener chargeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_alipay:
                    getPayCharge("alipay");
                    break;
                case R.id.pay_wechat:
                    getPayCharge("wx");
                    break;
                case R.id.pay_yinlian:
                    getPayCharge("upmp");
                    break;
                case R.id.pay_cancel:
                    payDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Closes the dialog, shows progress and requests payment for the order id given to
     * setProductInfo; the reply returns as HANDLER_CODE_Chage.
     */
    private void getPayCharge(String payChannel) {
        payDialog.dismiss();

        MainApplication.getInstance().showProgressDialog(getActivity());

        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("orderId", mOrderId+""));
        params.add(new BasicNameValuePair("payChannel", payChannel));

        HttpHandler.httpPost("https://shop-server.example//shop/pay/request.action", params, handler, HANDLER_CODE_Chage);
    }

    /**
     * On success it starts the payment entry activity in this app's package with request code 1002
     * through the hosting activity; on failure it shows a long toast.
     */
    private void setPayCharge(String message) {
        HttpResult result = new HttpResult(message);
        if (result.isOK) {
            Intent intent = new Intent();
            String packageName = getActivity().getPackageName();
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);

            getActivity().startActivityForResult(intent, 1002);
        } else {
            Toast.makeText(getActivity(), "获取付款凭证失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setMessage(Message msg) {
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Chage:
                setPayCharge(msg.obj.toString());
                break;
        }
    }
}
