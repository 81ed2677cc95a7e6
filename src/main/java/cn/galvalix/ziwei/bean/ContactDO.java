/*
 * Reads type and contactId from a JSONObject. A null object leaves both null, and optString turns
 * missing keys into empty strings.
 */
package cn.galvalix.ziwei.bean;

import org.json.JSONObject;

public class ContactDO {

    public String type;

    public String contactId;

    public ContactDO(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.type = jsonObject.optString("type");
        this.contactId = jsonObject.optString("contactId");
    }
}
