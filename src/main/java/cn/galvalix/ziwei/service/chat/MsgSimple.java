/*
 * Holds one chat message with its UUID, text and creation time in epoch milliseconds.
 */
package cn.galvalix.ziwei.service.chat;

public class MsgSimple {
    public String mUUID;
    public String mContent;
    public long time = System.currentTimeMillis();

    public MsgSimple(String UUID, String content) {
        mUUID = UUID;
        mContent = content;
    }
}
