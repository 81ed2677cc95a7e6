// Stand-in for com.youzan.androidsdk.YouzanSDK (Youzan shop SDK): the shop service can't be had here; it keeps
// the synced token until the user logs out.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public class YouzanSDK {
    private static YouzanToken token;

    public static void init(Context context, String clientId, YouzanBasicSDKAdapter adapter) {
    }

    public static void isDebug(boolean debug) {
    }

    public static void sync(Context context, YouzanToken newToken) {
        token = newToken;
    }

    public static void userLogout(Context context) {
        token = null;
    }
}
