// Stand-in for com.pingplusplus.android.Pingpp (Ping++ payments): billing can't be had here, so every payment
// answers unpaid ("fail") through the activity's onActivityResult with REQUEST_CODE_PAYMENT, on the main thread.
// Only a test's own call to setTestResult can give the next payment another result.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;
    public static boolean DEBUG = false;

    private static String testResult;

    /** For tests: the pay_result ("success", "fail", "cancel", "invalid") of the next payment only. */
    public static void setTestResult(String payResult) {
        testResult = payResult;
    }

    /**
     * The charge string is ignored and no payment screen is opened; Ping++ itself starts its
     * payment activity for the charge and reports what the payment app returned.
     */
    public static void createPayment(final Activity activity, String charge) {
        final String result = testResult != null ? testResult : "fail";
        testResult = null;
        final Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "fail".equals(result) ? "payment service unavailable" : "");
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
