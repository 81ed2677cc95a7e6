/*
 * Detects the soft keyboard by watching the visible height of the activity's decor view on every
 * global layout. The first layout only records a baseline; after that, a shrink or growth of more
 * than 200px counts as keyboard shown or hidden. The baseline then moves to the new height.
 * setListener creates an instance and registers the callback in one call.
 */
package cn.galvalix.ziwei.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the visible height of the activity's window.
 * The one SoftKeyBoardListener of the app: culture/ and main/ callers use this class too.
 */
public class SoftKeyBoardListener {
    /** A change of visible height smaller than this is no keyboard (a bar, a toast). */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * The last height at which the keyboard state changed; 0 means no layout has been measured
     * yet.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        onVisibleHeight(r.height());
                    }
                });
    }

    void onVisibleHeight(int visibleHeight) {
        // The first layout only sets the baseline, so no callback fires for the initial height.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // A positive change means the visible area shrank. For example, 2000 to 1200 gives 800 and
        // keyBoardShow(800). Changes of 200 or less leave the baseline where it is.
        int change = rootViewVisibleHeight - visibleHeight;
        if (change > MIN_KEYBOARD_HEIGHT) {
            rootViewVisibleHeight = visibleHeight;
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow(change);
            }
        } else if (-change > MIN_KEYBOARD_HEIGHT) {
            rootViewVisibleHeight = visibleHeight;
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardHide(-change);
            }
        }
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * The created instance stays reachable through the view tree observer's layout callback.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
