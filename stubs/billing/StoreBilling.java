/*
 * Stand-in for the app store's billing service (there is no store on this machine). It is always
 * ready, and every purchase answers "not paid" unless a test's own call has set the next answer.
 */
package billing;

public final class StoreBilling {

    /** What a purchase hands back. */
    public interface PurchaseListener {
        void onPurchase(String productId, boolean paid);
    }

    private static boolean nextPaid;

    private StoreBilling() {
    }

    public static boolean isReady() {
        return true;
    }

    /** Asks the store for the product: unpaid, unless a test set the next answer (used once). */
    public static void purchase(String productId, PurchaseListener listener) {
        boolean paid = nextPaid;
        nextPaid = false;
        listener.onPurchase(productId, paid);
    }

    /** For tests only: the answer the next purchase gives. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPaid = paid;
    }
}
