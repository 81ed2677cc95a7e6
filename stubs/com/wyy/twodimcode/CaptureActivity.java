// Stand-in for com.wyy.twodimcode.CaptureActivity (a QR code scanner screen): there is no camera to scan with, so
// it tells the user and returns RESULT_CANCELED without a "result".
package com.wyy.twodimcode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "No camera to scan a QR code with", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
