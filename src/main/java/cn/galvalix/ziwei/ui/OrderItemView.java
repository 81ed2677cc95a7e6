/*
 * Renders one order in a list row. onFinishInflate finds the child views and attaches the click
 * handlers. setOrder then stores the Order, fills the image and texts, and calls setStates to
 * style the operate button and show or hide the payment deadline by order status. Taps are passed
 * to the public listener with the stored order: the whole row opens the details, and the operate
 * text runs the status action.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.kaiyun.order.Order;

import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderItemView extends RelativeLayout {

    private Order mOrder;

    private ImageView ivIcon;

    private TextView tvName;

    private TextView tvAllMoney;

    private TextView tvGuiGe;

    private TextView tvMoney;

    private TextView tvOrderStatus;

    private TextView tvOrderOperate;

    private TextView tvOrderId;

    private TextView tvPayTime;

    /**
     * Both click handlers call this without a null check, so it must be assigned before the row
     * can be tapped.
     */
    public ProductItemViewListener listener;

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon = (ImageView) findViewById(R.id.pay_samlle_image);
        tvName = (TextView) findViewById(R.id.pay_name);
        tvGuiGe = (TextView) findViewById(R.id.guige);
        tvAllMoney = (TextView) findViewById(R.id.order_all_money);
        tvMoney = (TextView) findViewById(R.id.pay_menoy);
        tvOrderStatus = (TextView) findViewById(R.id.order_status);
        tvOrderOperate = (TextView) findViewById(R.id.order_status_1);
        tvOrderId = (TextView) findViewById(R.id.order_id);
        tvPayTime = (TextView) findViewById(R.id.order_time);
        setClickListener();
    }

    /**
     * Each handler reads mOrder when the tap happens, not when the handler is attached, so a row
     * reused for another order reports the order from its latest setOrder call.
     */
    private void setClickListener() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.toOrderDetail(mOrder);
            }
        });
        tvOrderOperate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.toOperateOrder(mOrder);
            }
        });
    }

    public void setOrder(Order order) {
        this.mOrder = order;
        // The image is loaded through the Universal Image Loader singleton, keyed by the order's
        // small-image URL.
        ImageLoader.getInstance().displayImage(this.mOrder.getSmallImage(), ivIcon);
        tvName.setText(this.mOrder.productName);
        tvMoney.setText(this.mOrder.getMoneyByCount());
        tvGuiGe.setText(this.mOrder.getGuiGe());
        tvAllMoney.setText(this.mOrder.getAllMoney());
        tvOrderStatus.setText(this.mOrder._OrderStatusStr);
        tvOrderOperate.setText(this.mOrder._OrderOperateStr);
        tvOrderId.setText("订单号:" + this.mOrder.orderCode);
        setStates();
    }

    /**
     * The first switch styles the operate button and the second sets the pay-time line. In the
     * first, statuses that are not listed fall to default and change nothing, so a reused row
     * keeps whatever style it last had.
     */
    private void setStates() {
        switch (mOrder._mOrderStatus) {
            case OrderStatus_WTP:
            case OrderStatus_OS:
            case OrderStatus_COE:
            case OrderStatus_OC:
            case OrderStatus_OD:
                tvOrderOperate.setBackgroundResource(R.drawable.com_pay_red_but);
                tvOrderOperate.setTextColor(getResources().getColor(R.color.text_red_color));
                break;
            case OrderStatus_OPWS: {
                // A resource id of 0 removes the button background, leaving gray text only for
                // this status.
                tvOrderOperate.setBackgroundResource(0);
                tvOrderOperate.setTextColor(getResources().getColor(R.color.pay_gray_but));
                break;
            }
            default:
                break;
        }

        switch (mOrder._mOrderStatus) {
            case OrderStatus_WTP: {
                // The payment deadline appears only for orders in the WTP status.
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(mOrder.getEndPayTime());
                break;
            }
            default:
                // GONE rather than INVISIBLE, so the hidden time line takes up no space in the
                // row.
                tvPayTime.setVisibility(View.GONE);
                break;
        }
    }

    public interface ProductItemViewListener {
        
        void toOrderDetail(Order mOrder);
        
        void toOperateOrder(Order mOrder);
    }

}
