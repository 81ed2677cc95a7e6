/*
 * A lazily created single instance that passes strings from page script on to one registered
 * listener. Script sets a code with setBackCode and then calls setString. setString forwards the
 * string together with whichever code was set last. When no listener is registered, the string is
 * dropped.
 */
package cn.galvalix.ziwei.js;

import android.webkit.JavascriptInterface;

public class FeixingJsData {

    private static FeixingJsData mData;

    private FeixingJsData() {
    }

    @JavascriptInterface
    public void setJSDataCallBackListener(FeixingDataCallBackListener mDataCallBackListener) {
        this.mDataCallBackListener = mDataCallBackListener;
    }

    @JavascriptInterface
    public void setBackCode(int BackCode) {
        this.mBackCode = BackCode;
    }

    private FeixingDataCallBackListener mDataCallBackListener;
    /**
     * This stays 0 until setBackCode is called, and it keeps its value across setString calls
     * until it is set again.
     */
    private int mBackCode = 0;


    @JavascriptInterface
    public static FeixingJsData getInstance() {
        if (mData == null) {
            mData = new FeixingJsData();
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

    public interface FeixingDataCallBackListener {
        void callback(int backCode,String des);

    }

}
