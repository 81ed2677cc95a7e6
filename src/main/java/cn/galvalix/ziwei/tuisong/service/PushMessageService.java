/*
 * Receives data messages through the SDK's compatible callback service, handing each one to the
 * superclass with the application context instead of the caller's context, then reading its
 * content.
 */
package cn.galvalix.ziwei.tuisong.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);

        dataMessage.getContent();

    }
}
