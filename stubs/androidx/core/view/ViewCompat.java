// Stand-in for androidx.core's ViewCompat, the members slidableactivity 2.1.0 calls: the View methods.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static boolean canScrollHorizontally(View v, int direction) {
        return v.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View v, int direction) {
        return v.canScrollVertically(direction);
    }

    /**
     * Both offsets call the View method directly, skipping androidx's workarounds for API levels
     * below 23.
     */
    public static void offsetLeftAndRight(View v, int offset) {
        v.offsetLeftAndRight(offset);
    }

    public static void offsetTopAndBottom(View v, int offset) {
        v.offsetTopAndBottom(offset);
    }

    public static void postInvalidateOnAnimation(View v) {
        v.postInvalidateOnAnimation();
    }
}
