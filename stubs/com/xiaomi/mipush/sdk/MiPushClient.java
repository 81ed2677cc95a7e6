// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push): the push service can't be had here; registering
// does nothing and no message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
