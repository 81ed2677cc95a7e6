// Stand-in for com.tencent.tauth.Tencent (Tencent QQ SDK): the QQ sign-in service can't be had here.
package com.tencent.tauth;

public class Tencent {
    /**
     * Empty here; the QQ SDK records this consent flag.
     */
    public static void setIsPermissionGranted(boolean granted) {
    }
}
