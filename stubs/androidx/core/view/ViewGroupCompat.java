// Stand-in for androidx.core's ViewGroupCompat, called by slidableactivity 2.1.0.
package androidx.core.view;

import android.view.ViewGroup;

public final class ViewGroupCompat {
    private ViewGroupCompat() {
    }

    public static void setMotionEventSplittingEnabled(ViewGroup group, boolean split) {
        group.setMotionEventSplittingEnabled(split);
    }
}
