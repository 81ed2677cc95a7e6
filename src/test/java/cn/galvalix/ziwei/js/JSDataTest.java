/*
 * Checks that JSData hands each string set on it to the registered listener together with the back
 * code set just before it, so two code and string pairs arrive in the order they were set.
 */
package cn.galvalix.ziwei.js;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A chart page answers through the bridge: the code it set comes back with its string. */
public class JSDataTest {

    @Test
    public void pageReplyReachesListenerUnderItsCode() {
        final List<String> got = new ArrayList<>();
        // JSData is shared through getInstance, so the listener set here replaces any set before.
        JSData bridge = JSData.getInstance();
        bridge.setJSDataCallBackListener(new JSData.JSDataCallBackListener() {
            @Override
            public void callback(int backCode, String des) {
                got.add(backCode + ":" + des);
            }
        });
        bridge.setBackCode(JSCallBackCode.JS_CALLBACK_GetInfo);
        bridge.setString("{\"name\":\"a\"}");
        bridge.setBackCode(JSCallBackCode.JS_CODE_Savesession);
        bridge.setString("s");
        // The expected text spells out the two constants' int values, so this also fails if either
        // constant changes.
        assertEquals("[10002:{\"name\":\"a\"}, 1005:s]", got.toString());
    }
}
