// Stand-in for com.zyao89.view.zloading.Z_TYPE (ZLoading): the kinds of loading animation the code asks for.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
