/*
 * A base class for screens that build themselves in initView. onCreate stores the context and then
 * calls initView, so initView can already use context. A Handler made with the activity passes
 * each posted reply to setMessage, closes the shared progress dialog first, and skips replies once
 * the screen is finishing. onDestroy removes any pending messages.
 */
package cn.galvalix.ziwei.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import cn.galvalix.ziwei.MainApplication;

/**
 * Base of the pages that build themselves in {@link #initView()} (called from onCreate); replies
 * of HttpHandler arrive on {@link #handler} and go to {@link #setMessage(Message)}.
 */
public abstract class ActivityBase extends AppCompatActivity {

    protected Context context;

    /**
     * The handler is made when the activity object is created, so it uses that thread's looper and
     * setMessage runs there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives while the screen is closing is dropped, so setMessage never
            // updates a page that is going away.
            if (isFinishing()) {
                return;
            }
            MainApplication.getInstance().dissmissProgressDialog();
            setMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set before initView, because subclasses call it there.
        context = this;
        initView();
    }

    /** Sets the content view and fills the page. */
    public abstract void initView();

    /** Handles a reply posted to {@link #handler}. */
    protected void setMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Pending replies are removed so none reach setMessage after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
