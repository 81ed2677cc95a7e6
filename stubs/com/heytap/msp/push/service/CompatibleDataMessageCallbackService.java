// Stand-in for com.heytap.msp.push.service.CompatibleDataMessageCallbackService (HeyTap push): the service older
// push SDKs hand messages to. No push service runs here, so no message comes.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
