/*
 * A lazily created single instance that relays strings from page script to one listener.
 * setBackCode stores a code, and setString hands the string to the listener along with the code
 * stored last. Script must set the code first for the listener to see the right one. Strings that
 * arrive while no listener is set are discarded.
 */
package cn.galvalix.ziwei.js;

import android.webkit.JavascriptInterface;

public final class JSData {

    private static JSData mData;

    private JSData() {
    }

    @JavascriptInterface
    public void setJSDataCallBackListener(JSDataCallBackListener mDataCallBackListener) {
        this.mDataCallBackListener = mDataCallBackListener;
    }

    @JavascriptInterface
    public void setBackCode(int BackCode) {
        this.mBackCode = BackCode;
    }

    private JSDataCallBackListener mDataCallBackListener;
    /**
     * The code starts at 0 and changes only through setBackCode.
     */
    private int mBackCode = 0;

    @JavascriptInterface
    public static JSData getInstance() {
        if (mData == null) {
            mData = new JSData();
            return mData;
        } else {
            return mData;
        }
    }

    @JavascriptInterface
    public void setString(String mString) {
        if (null != mDataCallBackListener) {
            mDataCallBackListener.callback(mBackCode,mString );
        }

    }

    public interface JSDataCallBackListener {
        void callback(int backCode,String des);

    }

}
