// Stand-in for com.youzan.androidsdk.basic.YouzanBrowser (Youzan shop SDK): a WebView for the shop's pages that
// tells its AbsStateEvent when a page has loaded. The shop's pages themselves can't be had here.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

public class YouzanBrowser extends WebView {
    private AbsStateEvent stateEvent;
    private AbsChooserEvent chooserEvent;
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (stateEvent != null) {
                    stateEvent.call(getContext());
                }
            }
        });
    }

    public void subscribe(AbsStateEvent event) {
        stateEvent = event;
    }

    /**
     * Kept but never called here; the Youzan browser calls it when a page's file input asks for a
     * file.
     */
    public void subscribe(AbsChooserEvent event) {
        chooserEvent = event;
    }

    /**
     * Only kept here; Youzan's sync logs the shop pages in with the token.
     */
    public void sync(YouzanToken token) {
        this.token = token;
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    /** The chooser's answer for a page's file input; no shop page asks for a file here. */
    public boolean receiveFile(int requestCode, Intent data) {
        return false;
    }
}
