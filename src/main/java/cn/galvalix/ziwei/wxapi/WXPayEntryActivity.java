/*
 * Finishes inside onCreate with a result Intent carrying pay_result and error_msg, taking the
 * result from a static field that the launch consumes.
 */
package cn.galvalix.ziwei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * WeChat pay's entry screen, which the gift shop opens for a payment and whose pay_result it reads.
 * WeChat pay can't be had here: the screen answers at once that the payment failed (unpaid). Only a
 * test's own call to setTestResult gives the next payment another result.
 */
public class WXPayEntryActivity extends Activity {

    private static String testResult;

    /** For tests: the pay_result ("success", "fail", "cancel") of the next payment only. */
    public static void setTestResult(String payResult) {
        testResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = testResult != null ? testResult : "fail";
        // Cleared before the result is built, so any later launch without a new setTestResult call
        // reports fail.
        testResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "fail".equals(result) ? "payment service unavailable" : "");
        // RESULT_OK even for fail, so callers must read pay_result; error_msg is empty except for
        // fail.
        setResult(RESULT_OK, data);
        finish();
    }
}
