/*
 * Pairs a code string with a SendMsgData payload; both stay null until set, and nothing checks one
 * against the other.
 */
package cn.galvalix.ziwei.bean;

public class SendMsg {

   private String code;
   private SendMsgData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public SendMsgData getData() {
        return data;
    }

    public void setData(SendMsgData data) {
        this.data = data;
    }
}
