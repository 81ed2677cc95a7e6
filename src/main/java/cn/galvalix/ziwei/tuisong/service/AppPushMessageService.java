/*
 * Receives push data messages by overriding the SDK callback service's processMessage, handing
 * each message to the superclass first and then reading its content.
 */
package cn.galvalix.ziwei.tuisong.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
  
        dataMessage.getContent();

            }

}
