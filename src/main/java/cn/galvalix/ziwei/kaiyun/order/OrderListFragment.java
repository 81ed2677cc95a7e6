/*
 * Shows the user's orders on two ViewPager pages, current and past, each a pull-up-to-load list
 * with its own backing ArrayList, adapter and page counter. Changing page, by tapping a tab image
 * or swiping, fetches the first page when that list is empty and records the active list in
 * mOrderType; pulling up fetches the next page. Each HTTP request replies through the inherited
 * handler, and setMessage routes the reply by message code to the order parsers or to the delete,
 * receipt-confirmation and payment handlers. A row action stores its order in mPayOrder, and the
 * later dialog and request steps read it from there.
 */
package cn.galvalix.ziwei.kaiyun.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.ui.OrderItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 订单列表
 **/

public class OrderListFragment extends BaseFragment {

    /**
     * Backing lists shared by reference with the two adapters below, so they are cleared and
     * appended in place; assigning a new list to a field would leave its adapter showing the old
     * one.
     */
    private ArrayList<Order> allCurrentOrder = new ArrayList<>();
    private ArrayList<Order> allOldOrder = new ArrayList<>();
    private OrderListAdapter currentOrderAdapter = new OrderListAdapter(allCurrentOrder);
    private OrderListAdapter oldOrderAdapter = new OrderListAdapter(allOldOrder);

    private ViewPager vpOrderList;
    public OrderListClickListener listener;
    private PullToRefreshListView mCurrentRefresh, mOldRefresh;

    /**
     * Next page to request for each list, starting at 1; it rises only after a successful reply
     * and goes back to 1 in reloadOrder.
     */
    private int mCurrentOrderPageIndex = 1;
    private int mOldOrderPageIndex = 1;

    /**
     * Message codes passed to HttpHandler.httpPost and matched in setMessage to route each reply;
     * they only need to be distinct within this fragment.
     */
    private static final int HANDLER_CODE_Current = 1;
    private static final int HANDLER_CODE_Old = 2;
    private static final int HANDLER_CODE_Charge = 3;
    private static final int HANDLER_CODE_Delete_Order = 4;
    private static final int HANDLER_CODE_Get = 5;



    @Override
    protected int getLayoutId() {
        return R.layout.main_order_my;
    }

    @Override
    protected void initView() {
        initView(mAllView);
    }

    private void initView(View view) {
        vpOrderList = (ViewPager) view.findViewById(R.id.order_list);

        view.findViewById(R.id.back).setOnClickListener(onClickListener);
        ImageView currentView = (ImageView) view.findViewById(R.id.order_current);
        ImageView oldView = (ImageView) view.findViewById(R.id.order_old);

        currentView.setOnClickListener(onClickListener);
        oldView.setOnClickListener(onClickListener);

        initPageView();
    }

    /**
     * Refreshes only the list that mOrderType marks as active: it empties the list, notifies the
     * adapter so the old rows vanish at once, rewinds the counter to page 1 and requests that
     * page. Called after a successful delete or receipt confirmation.
     */
    public void reloadOrder() {
        switch (mOrderType) {
            case OrderType_Current:
                allCurrentOrder.clear();
                currentOrderAdapter.notifyDataSetChanged();
                mCurrentOrderPageIndex = 1;
                getCurrentOrder();
                break;
            case OrderType_Old:
                allOldOrder.clear();
                oldOrderAdapter.notifyDataSetChanged();
                mOldOrderPageIndex = 1;
                getOldOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Requests page mCurrentOrderPageIndex of the user's orders with type "C"; the reply comes
     * back as HANDLER_CODE_Current and is appended by setCurrentOrder. The progress dialog shown
     * here is dismissed in setMessage when the reply arrives.
     */
    public void getCurrentOrder() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("type", "C"));
        params.add(new BasicNameValuePair("pageIndex", mCurrentOrderPageIndex + ""));

        HttpHandler.httpPost("https://shop-server.example//shop/order/list.action", params, handler, HANDLER_CODE_Current);
    }

    /**
     * Same request as getCurrentOrder but with type "H", the past-order page counter and
     * HANDLER_CODE_Old, so the reply goes to setOldOrder.
     */
    public void getOldOrder() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("type", "H"));
        params.add(new BasicNameValuePair("pageIndex", mOldOrderPageIndex + ""));

        HttpHandler.httpPost("https://shop-server.example//shop/order/list.action", params, handler, HANDLER_CODE_Old);
    }

    /**
     * Tab images only move the ViewPager; loading and tab highlighting happen in the page-change
     * listener that the move triggers.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_current:
                    vpOrderList.setCurrentItem(0);
                    break;
                case R.id.order_old:
                    vpOrderList.setCurrentItem(1);
                    break;
                case R.id.back:
                    onFragmentBackPress();
                    break;
            }
        }
    };

    /**
     * Builds the pages in a fixed order, index 0 the current list and index 1 the past list, which
     * matches the positions used by the tab clicks and onPageSelected. Only pulling from the end
     * is enabled, so each list can load more but has no pull-down refresh.
     */
    private void initPageView() {
        ArrayList<View> views = new ArrayList<>();
        FragmentActivity activity = getActivity();

        for (int i = 0; i < 2; i++) {
            PullToRefreshListView orderList = (PullToRefreshListView) LayoutInflater.from(activity).inflate(R.layout.com_order_list, null);
            orderList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            ListView realListView = orderList.getRefreshableView();

            if (i == 0) {
                mCurrentRefresh = orderList;
                realListView.setAdapter(currentOrderAdapter);
                orderList.setOnRefreshListener(currentOrder);
            } else {
                mOldRefresh = orderList;
                realListView.setAdapter(oldOrderAdapter);
                orderList.setOnRefreshListener(oldOrder);
            }
            views.add(orderList);
        }

        vpOrderList.setAdapter(new PagerViewAdapter(views));
        vpOrderList.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * On selection it highlights the matching tab, loads the first page only if that list is still
     * empty, and records the active list so reloadOrder knows which one to refresh.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setImageIndex(position);

            switch (position) {
                case 0:
                    // The empty check makes loading lazy: the first swipe to page 1 calls
                    // getOldOrder for page 1, and later swipes back to a filled list send no
                    // request.
                    if (allCurrentOrder.size() == 0) {
                        getCurrentOrder();
                    }
                    mOrderType = OrderType.OrderType_Current;
                    break;
                case 1:
                    if (allOldOrder.size() == 0) {
                        getOldOrder();
                    }
                    mOrderType = OrderType.OrderType_Old;
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Looks the tab images up in the fragment's root view each time; the tab at the given position
     * gets its first drawable and the other tab its second.
     */
    private void setImageIndex(int position) {
        View view = getView();
        ImageView currentView = (ImageView) view.findViewById(R.id.order_current);
        ImageView oldView = (ImageView) view.findViewById(R.id.order_old);
        currentView.setImageResource(position == 0 ? R.drawable.order_current_p : R.drawable.order_current_n);
        oldView.setImageResource(position == 1 ? R.drawable.order_old_p : R.drawable.order_old_n);
    }

    /**
     * Only the pull-up callback does anything, asking for the next page of current orders, because
     * the list mode permits pulling from the end only.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> currentOrder = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getCurrentOrder();
        }
    };

    /**
     * Pull-up listener for the past list, requesting its next page.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> oldOrder = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getOldOrder();
        }
    };

    /**
     * Ends the pull indicator first, so it also stops when the request fails. On failure it shows
     * the internet_fale toast and leaves the list and page counter untouched, so the same page is
     * requested next time. Otherwise each array element is turned into an Order; an element that
     * throws JSONException is skipped and the rest are still appended.
     */
    private void setCurrentOrder(String message) {
        mCurrentRefresh.onRefreshComplete();

        HttpResultArray result = new HttpResultArray(message);
        if (!result.isOK) {
            UITools.showToast(R.string.internet_fale);
            return;
        }

        int length = result.JsonBody.length();
        for (int i = 0; i < length; i++) {
            try {
                allCurrentOrder.add(new Order(result.JsonBody.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The counter advances after any successful reply, even one with an empty array; for
        // example, after the first page it goes from 1 to 2, so the next pull-up asks for page 2.
        mCurrentOrderPageIndex++;
        currentOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of setCurrentOrder for the past list, its adapter and mOldOrderPageIndex.
     */
    private void setOldOrder(String message) {
        mOldRefresh.onRefreshComplete();

        HttpResultArray result = new HttpResultArray(message);
        if (!result.isOK) {
            UITools.showToast(R.string.internet_fale);
            return;
        }

        int length = result.JsonBody.length();
        for (int i = 0; i < length; i++) {
            try {
                allOldOrder.add(new Order(result.JsonBody.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mOldOrderPageIndex++;
        oldOrderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setMessage(Message msg) {
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Current:
                setCurrentOrder(msg.obj.toString());
                break;
            case HANDLER_CODE_Old:
                setOldOrder(msg.obj.toString());
                break;
            case HANDLER_CODE_Charge:
                setPayCharge(msg.obj.toString());
                break;
            case HANDLER_CODE_Delete_Order:
                setDeleteOrder(msg.obj.toString());
                break;
            case HANDLER_CODE_Get:
                setGet(msg.obj.toString());
                break;
        }
    }

    private FullScreenDialog payDialog;

    /**
     * Row callbacks set on every OrderItemView. A detail tap is forwarded to the public listener,
     * which the host must assign before rows are tapped. The action button stores the order in
     * mPayOrder and chooses by status: WTP opens payment, OS asks to confirm receipt, and COE, OC
     * and OD ask to delete; any other status does nothing.
     */
    private OrderItemView.ProductItemViewListener productItemViewListener = new OrderItemView.ProductItemViewListener() {
        @Override
        public void toOrderDetail(Order order) {
            listener.toOrderDetail(order);
        }

        @Override
        public void toOperateOrder(Order order) {
            mPayOrder = order;
            switch (mPayOrder._mOrderStatus) {
                case OrderStatus_WTP:
                    pay();
                    break;
                case OrderStatus_OS:
                    sendGet();
                    break;
                case OrderStatus_COE:
                    deleteOrder();
                    break;
                case OrderStatus_OC:
                    deleteOrder();
                    break;
                case OrderStatus_OD:
                    deleteOrder();
                    break;
            }
        }
    };

    /**
     * Shows a sure/cancel dialog, and only the sure button posts the delete for mPayOrder; the
     * reply arrives as HANDLER_CODE_Delete_Order and is handled by setDeleteOrder.
     */
    private void deleteOrder() {
        DialogView deleteView = DialogView.createSureAndCancelDialog(getActivity(), R.string.order_delete);
        deleteView.show();
        deleteView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                List<NameValuePair> params = new LinkedList<>();
                params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
                params.add(new BasicNameValuePair("orderId", mPayOrder.orderId+""));

                HttpHandler.httpPost("https://shop-server.example//shop/order/delete.action", params, handler, HANDLER_CODE_Delete_Order);
            }
        });
    }

    /**
     * On success the active list is reloaded from page 1 so the deleted order disappears; on
     * failure the internet_fale toast is shown.
     */
    private void setDeleteOrder(String message) {
        HttpResult result = new HttpResult(message);
        if (result.isOK) {
            reloadOrder();
        } else {
            UITools.showToast(R.string.internet_fale);
        }
    }

    /**
     * Same confirm-then-post pattern as deleteOrder, sending the receipt confirmation for
     * mPayOrder with HANDLER_CODE_Get.
     */
    private void sendGet() {
        DialogView deleteView = DialogView.createSureAndCancelDialog(getActivity(), R.string.order_set_get);
        deleteView.show();
        deleteView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                List<NameValuePair> params = new LinkedList<>();
                params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
                params.add(new BasicNameValuePair("orderId", mPayOrder.orderId+""));

                HttpHandler.httpPost("https://shop-server.example//shop/order/confirmReceipt.action", params, handler, HANDLER_CODE_Get);
            }
        });
    }

    /**
     * On success the active list is reloaded so the order shows its new status; on failure the
     * toast is shown.
     */
    private void setGet(String message) {
        HttpResult result = new HttpResult(message);
        if (result.isOK) {
            reloadOrder();
        } else {
            UITools.showToast(R.string.internet_fale);
        }
    }

    /**
     * Opens a full-screen dialog with three channel buttons and a cancel button; payDialog is kept
     * in a field so the click handler can dismiss it.
     */
    private void pay() {
        FragmentActivity activity = getActivity();

        View payView = LayoutInflater.from(activity).inflate(R.layout.pay_dialog, null);
        payView.findViewById(R.id.pay_alipay).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_wechat).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_yinlian).setOnClickListener(chargeOnClickListener);
        payView.findViewById(R.id.pay_cancel).setOnClickListener(chargeOnClickListener);

        payDialog = new FullScreenDialog(activity);
        payDialog.setContentView(payView);
        payDialog.show();
    }

    /**
     * Maps each channel button to the channel code that getPayCharge sends; cancel only closes the
     * dialog.
     */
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
     * Closes the channel dialog, shows progress and requests payment for mPayOrder on the chosen
     * channel; the reply returns as HANDLER_CODE_Charge to setPayCharge.
     */
    private void getPayCharge(String payChannel) {
        payDialog.dismiss();

        MainApplication.getInstance().showProgressDialog(getActivity());

        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("orderId", mPayOrder.orderId+""));
        params.add(new BasicNameValuePair("payChannel", payChannel));

        HttpHandler.httpPost("https://shop-server.example//shop/pay/request.action", params, handler, HANDLER_CODE_Charge);
    }

    /**
     * On success it starts the activity named by appending ".wxapi.WXPayEntryActivity" to this
     * app's package name, with request code 1002, through the hosting activity, so the result is
     * delivered to that activity and not to this fragment. On failure it shows a long toast.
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

    /**
     * Adapter over one of the backing lists. Its rows are OrderItemView instances inflated from
     * product_order_item and reused through convertView.
     */
    private class OrderListAdapter extends BaseAdapter {

        ArrayList<Order> orders;

        public OrderListAdapter(ArrayList<Order> orders) {
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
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
            // A reused row still holds its previous order, so the order and the shared row
            // listener are set again on every call.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.product_order_item, null);
            }
            OrderItemView itemView = (OrderItemView) view;
            itemView.setOrder(orders.get(position));
            itemView.listener = productItemViewListener;
            return view;
        }
    }

    /**
     * Active list used by reloadOrder; it starts on the current list and is updated in
     * onPageSelected.
     */
    private OrderType mOrderType = OrderType.OrderType_Current;

    enum OrderType {
        OrderType_Current,
        OrderType_Old;
    }

    /**
     * Implemented by the host to open an order's detail page; it is assigned to the public
     * listener field.
     */
    public interface OrderListClickListener {
        void toOrderDetail(Order order);
    }

    /**
     * Order chosen by the last row action. The delete, receipt and payment requests read it only
     * after the user confirms a dialog, so a later row action in between replaces it.
     */
    private Order mPayOrder = null;
}
