/*
 * Parsed from one JSON object with optString, so absent keys become empty strings, while a null
 * object leaves every field null. HePanPersonInfoDetailActivity keeps the last record in a static
 * field for the edit screen to read.
 */
package cn.galvalix.ziwei.hepan;

import org.json.JSONObject;

/**
 * A compared person's record as the edit screen shows it: name, avatar, relation ("lf" friend,
 * "lc" child, "lm" mate), contact id, sex and birthday.
 */
public class HePanPersonDetailData {
    public String name;
    public String avatar;
    private String userRelation;
    private String contactId;
    private String gender;
    private String birthday;

    public HePanPersonDetailData(JSONObject object) {
        if (object == null) return;
        name = object.optString("name");
        avatar = object.optString("avatar");
        userRelation = object.optString("userRelation");
        contactId = object.optString("contactId");
        gender = object.optString("gender");
        birthday = object.optString("birthday");
    }

    public String getUserRelation() {
        return userRelation;
    }

    /**
     * Returns the stored contactId unchanged.
     */
    public String getConvertedContactId() {
        return contactId;
    }

    /** The birthday as the edit form shows it. */
    public String getDateForEdit() {
        // The birthday string is returned as received, with no reformatting.
        return birthday;
    }

    /** Only "M" is male. */
    public boolean isMale() {
        return "M".equals(gender);
    }
}
