/*
 * A lazily created single instance that passes calendar-page strings from script to a single
 * listener. A code is stored through setBackCode, then setString delivers the string with that
 * stored code. Setting a new listener replaces the old one. A string that arrives while no
 * listener is set is ignored.
 */
package cn.galvalix.ziwei.js;

import android.webkit.JavascriptInterface;

public final class WannianliJSData {

    private static WannianliJSData mData;

    private WannianliJSData() {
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
     * The code defaults to 0 and changes only when setBackCode is called.
     */
    private int mBackCode = 0;

    @JavascriptInterface
    public static WannianliJSData getInstance() {
        if (mData == null) {
            mData = new WannianliJSData();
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
