// Stand-in for com.umeng.socialize.UMShareConfig (Umeng share): share and sign-in settings.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /**
     * Stored but never read here; in Umeng it makes each profile request sign in first.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
