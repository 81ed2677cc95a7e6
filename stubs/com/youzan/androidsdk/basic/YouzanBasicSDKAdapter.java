// Stand-in for com.youzan.androidsdk.basic.YouzanBasicSDKAdapter (Youzan shop SDK): the basic web shop mode.
package com.youzan.androidsdk.basic;

public class YouzanBasicSDKAdapter {
}
