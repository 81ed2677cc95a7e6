/*
 * Judges the keyboard on every layout pass by comparing the new height with the tallest seen so
 * far. The first pass only records it and reports INIT, a shorter pass reports SHOW, and the first
 * full-height pass after a SHOW reports HIDE.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A page root that tells when the soft keyboard opens or closes, from its own height: the
 * tallest height it has had is its height with no keyboard, and a keyboard takes height from it.
 */
public class KeyBoardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private boolean mHasInit;
    /**
     * Makes HIDE fire once per close rather than on every full-height layout.
     */
    private boolean mHasKeyboard;
    private int mHeight;
    /**
     * Null until set, and a listener set after the first layout never receives INIT.
     */
    private onKybdsChangeListener mListener;

    public KeyBoardLayout(Context context) {
        super(context);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (!mHasInit) {
            mHasInit = true;
            mHeight = height;
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        // A view that grows raises the maximum. If the first layout came with the keyboard open,
        // e.g. 1000 then 1600 px, the 1600 pass reports nothing because no SHOW came before it.
        mHeight = Math.max(mHeight, height);
        // SHOW is sent on every shorter pass, not only on the change: two passes at 1000 below a
        // 1600 maximum send it twice.
        if (mHeight > height) {
            mHasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (mHasKeyboard) {
            mHasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (mListener != null) {
            mListener.onKeyBoardStateChange(state);
        }
    }

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
