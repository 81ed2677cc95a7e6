// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share): the screen WeChat returns to
// after a sign-in or share. WeChat can't be had here, so it has nothing to hand on and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
