/*
 * Adds store purchases on top of BaseChargeActivity. onCreate records whether this build uses the
 * store and whether its billing is ready. getLisencr starts a purchase, and its callback either
 * hands off to the subclass's setPayResultAndShowDialog or shows a cancel toast. getMonthProId
 * builds a product id from the inherited _Year and _Month, and the subclass decides when to buy
 * and with which id.
 */
package cn.galvalix.ziwei.recharge;

import android.os.Bundle;

import billing.StoreBilling;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.util.UITools;

/**
 * Charging through the app store's billing, beside the Ping++ payment of ChargeActivity. The store
 * is offered only in the Google Play build; a bought product is reported through
 * setPayResultAndShowDialog like any other payment.
 */
public abstract class GoogleChargeActivity extends BaseChargeActivity {

    /** The store's id of the product that a purchase asks for. */
    protected String _GoogleProductID;
    /** Whether this build offers the store's payment at all. */
    protected boolean isGooglePay;
    /** Whether the store's billing service can be used now. */
    protected boolean isGooglePayUseful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are read once at creation, so a later change in billing readiness is not seen
        // by this instance.
        isGooglePay = AppData.isGooglePlay();
        isGooglePayUseful = StoreBilling.isReady();
    }

    /**
     * Buys the product from the store; only a paid answer counts as a payment.
     */
    protected void getLisencr(String productId) {
        StoreBilling.purchase(productId, new StoreBilling.PurchaseListener() {
            @Override
            public void onPurchase(String productId, boolean paid) {
                // Every unpaid answer, a failure as well as a cancel, shows the same cancel
                // message.
                if (paid) {
                    setPayResultAndShowDialog();
                } else {
                    UITools.showToast(getResources().getString(R.string.charge_pay_cancel));
                }
            }
        });
    }

    /** The store's product of a month's reading: the year's product with the month added. */
    protected String getMonthProId() {
        // Neither part is zero-padded, so month 3 ends the id in ".month3", never ".month03".
        return "cn.galvalix.ziwei.year" + _Year + ".month" + _Month;
    }

    /** A payment went through: the subclass records it and tells the user. */
    protected abstract void setPayResultAndShowDialog();
}
