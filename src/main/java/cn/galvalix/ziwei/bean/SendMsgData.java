/*
 * Holds a message's fields for sending; it has setters and no getters, so nothing in this class
 * reads the values back.
 */
package cn.galvalix.ziwei.bean;

/**
 * The data of a chat message sent: sender (uid), conversation (cid), text (cnt) and the message's
 * own id (uuid).
 */
public class SendMsgData {

    private String uid;
    private String cid;
    private String cnt;
    private String uuid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
