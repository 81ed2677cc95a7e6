// Stand-in for com.heytap.msp.push.mode.DataMessage (HeyTap push): a pushed message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
