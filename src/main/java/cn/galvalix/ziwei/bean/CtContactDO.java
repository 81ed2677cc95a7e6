/*
 * Builds a contact record from a JSONObject, copying six string fields by key. The fields are
 * exposed both as public fields and through getters and setters that touch the same fields.
 */
package cn.galvalix.ziwei.bean;

import org.json.JSONObject;

public class CtContactDO {

    public String type;
    public String localAvatar;
    public String localName;
    public String localGender;
    public String localLunarBirthday;
    public String contactId;

    /**
     * A null argument returns before any field is set, so all six stay null. A non-null object
     * yields an empty string for each missing key, because optString returns the empty string when
     * a key is absent. Null and empty therefore mean different input cases.
     */
    public CtContactDO(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.type = jsonObject.optString("type");
        this.localAvatar = jsonObject.optString("localAvatar");
        this.localName = jsonObject.optString("localName");
        this.localGender = jsonObject.optString("localGender");
        this.localLunarBirthday = jsonObject.optString("localLunarBirthday");
        this.contactId = jsonObject.optString("contactId");

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocalGender() {
        return localGender;
    }

    public void setLocalGender(String localGender) {
        this.localGender = localGender;
    }

    public String getLocalLunarBirthday() {
        return localLunarBirthday;
    }

    public void setLocalLunarBirthday(String localLunarBirthday) {
        this.localLunarBirthday = localLunarBirthday;
    }
}
