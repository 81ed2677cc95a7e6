/*
 * Serializable holder for one recent-purchase message and the buyer's avatar. Both are read with
 * optString, so a present object never leaves a field null, even when a key is missing.
 */
package cn.galvalix.ziwei.shop;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One recent purchase shown on a product's page: the buyer's avatar file and the message.
 */
public class OrderMsgObject implements Serializable {

    private String msg;
    private String avatar;

    public OrderMsgObject(JSONObject object) {
        // With a null object both strings stay null.
        if (object == null) {
            return;
        }
        msg = object.optString("msg");
        avatar = object.optString("avatar");
    }

    public String getMsg() {
        return msg;
    }

    public String getAvatar() {
        return avatar;
    }
}
