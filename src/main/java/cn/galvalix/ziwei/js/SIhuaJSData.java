/*
 * A lazily created single instance through which page script delivers SIHUA results to one
 * listener. Script calls setBackCode and then setString. setString forwards the string with the
 * most recently set code, so the calls must come in that order. Nothing happens when no listener
 * is registered.
 */
package cn.galvalix.ziwei.js;

import android.webkit.JavascriptInterface;

public class SIhuaJSData {

    private static SIhuaJSData mData;

    private SIhuaJSData() {
    }

    @JavascriptInterface
    public void setJSDataCallBackListener(SihuaJSDataCallBackListener mDataCallBackListener) {
        this.mDataCallBackListener = mDataCallBackListener;
    }

    @JavascriptInterface
    public void setBackCode(int BackCode) {
        this.mBackCode = BackCode;
    }

    private SihuaJSDataCallBackListener mDataCallBackListener;
    /**
     * The code starts at 0 and keeps its last value across setString calls.
     */
    private int mBackCode = 0;


    @JavascriptInterface
    public static SIhuaJSData getInstance() {
        if (mData == null) {
            mData = new SIhuaJSData();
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

    public interface SihuaJSDataCallBackListener {
        void callback(int backCode,String des);

    }

}
