/*
 * Holds one chart entry, either parsed from a JSON object or built by hand from a label and type.
 * The JSON constructor copies the scalar fields with optString and optInt and keeps the whole
 * object and its "list" array. It then sets leftText from the second and third characters of
 * mingPanType. The object and array are transient. Java serialization carries them as JSON text:
 * writeObject writes them and readObject parses them again, so these two methods must keep the
 * same order.
 */
package cn.galvalix.ziwei.paipan;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SanhePanListModel implements Serializable {

    private String leftText;
    /**
     * Label table used by the constructor's switches. Indexes 0–6 are chosen by the second
     * character of mingPanType, and 7 and 8 by the third.
     */
    private String[] lefts = {"天", "運", "年", "月", "日", "時", "分", "地", "人"};

    /**
     * Transient because org.json types are not Serializable. writeObject carries it as a string
     * instead.
     */
    private transient JSONObject jsonObject;
    private String renPanLunarBirthday;
    private String diPanLunarBirthday;
    private String renPanStarArray;
    private String diPanStarArray;
    private String renPanGongWei;
    private String diPanGongWei;
    private String renPanBirthday;
    private String diPanBirthday;
    private String mingPanType;
    private String subType;
    private int energyValue;
    private String energyText;
    private String energyLevel;
    private transient JSONArray list;

    /**
     * Builds an entry with no JSON data. jsonObject and list stay null, and every other field
     * keeps its default.
     */
    public SanhePanListModel(String leftText, String mingPanType) {
        this.mingPanType = mingPanType;
        this.leftText = leftText;
    }

    /**
     * Missing keys become "" or 0 through optString and optInt, so no field is null here.
     * mingPanType must have at least three characters, or the substring calls throw
     * StringIndexOutOfBoundsException.
     */
    public SanhePanListModel(JSONObject object) {
        this.mingPanType = object.optString("mingPanType");
        this.subType = object.optString("subType");
        this.energyValue = object.optInt("energyValue");
        this.energyText = object.optString("energyText");
        this.energyLevel = object.optString("energyLevel");
        this.diPanLunarBirthday = object.optString("diPanLunarBirthday");
        this.renPanLunarBirthday = object.optString("renPanLunarBirthday");
        this.diPanStarArray = object.optString("diPanStarArray");
        this.renPanStarArray = object.optString("renPanStarArray");
        this.diPanGongWei = object.optString("diPanGongWei");
        this.renPanGongWei = object.optString("renPanGongWei");
        this.diPanBirthday = object.optString("diPanBirthday");
        this.renPanBirthday = object.optString("renPanBirthday");
        this.jsonObject = object;
        try {
            // getJSONArray throws when "list" is absent or is not an array. The exception is only
            // logged, and list stays null.
            this.list = object.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Two spellings each of 運 and 時 map to the same label.
        switch (this.mingPanType.substring(1, 2)) {
            case "天":
                leftText = lefts[0];
                break;
            case "運":
            case "运":
                leftText = lefts[1];
                break;
            case "年":
                leftText = lefts[2];
                break;
            case "月":
                leftText = lefts[3];
                break;
            case "日":
                leftText = lefts[4];
                break;
            case "時":
            case "时":
                leftText = lefts[5];
                break;
            case "分":
                leftText = lefts[6];
                break;
            default:
        }

        // Runs after the first switch, so a third character of 地 or 人 overrides it. For example,
        // "X年地" first sets lefts[2] and ends as lefts[7]. If neither switch matches, leftText
        // stays null.
        switch (this.mingPanType.substring(2, 3)) {
            case "地":
                leftText = lefts[7];
                break;
            case "人":
                leftText = lefts[8];
                break;
            default:
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The default fields go first, then the JSON object and the array as strings, with null
        // kept as null. readObject reads them back in this exact order.
        out.defaultWriteObject();
        out.writeObject(jsonObject == null ? null : jsonObject.toString());
        out.writeObject(list == null ? null : list.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        String array = (String) in.readObject();
        try {
            // Malformed text is rethrown as InvalidObjectException, so deserialization fails
            // rather than returning a half-built object.
            jsonObject = json == null ? null : new JSONObject(json);
            list = array == null ? null : new JSONArray(array);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONArray getList() {
        return list;
    }

    public String getDiPanBirthday() {
        return diPanBirthday;
    }

    public String getRenPanBirthday() {
        return renPanBirthday;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getDiPanLunarBirthday() {
        return diPanLunarBirthday;
    }

    public void setDiPanLunarBirthday(String diPanLunarBirthday) {
        this.diPanLunarBirthday = diPanLunarBirthday;
    }

    public String getRenPanLunarBirthday() {
        return renPanLunarBirthday;
    }

    public void setRenPanLunarBirthday(String renPanLunarBirthday) {
        this.renPanLunarBirthday = renPanLunarBirthday;
    }

    public String getDiPanStarArray() {
        return diPanStarArray;
    }

    public void setDiPanStarArray(String diPanStarArray) {
        this.diPanStarArray = diPanStarArray;
    }

    public String getRenPanStarArray() {
        return renPanStarArray;
    }

    public void setRenPanStarArray(String renPanStarArray) {
        this.renPanStarArray = renPanStarArray;
    }

    public String getDiPanGongWei() {
        return diPanGongWei;
    }

    public void setDiPanGongWei(String diPanGongWei) {
        this.diPanGongWei = diPanGongWei;
    }

    public String getRenPanGongWei() {
        return renPanGongWei;
    }

    public void setRenPanGongWei(String renPanGongWei) {
        this.renPanGongWei = renPanGongWei;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public String[] getLefts() {
        return lefts;
    }

    /**
     * Replacing the array after construction does not recompute leftText, which the constructor
     * already fixed.
     */
    public void setLefts(String[] lefts) {
        this.lefts = lefts;
    }

    public String getMingPanType() {
        return mingPanType;
    }

    public void setMingPanType(String mingPanType) {
        this.mingPanType = mingPanType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(int energyValue) {
        this.energyValue = energyValue;
    }

    public String getEnergyText() {
        return energyText;
    }

    public void setEnergyText(String energyText) {
        this.energyText = energyText;
    }

    public String getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(String energyLevel) {
        this.energyLevel = energyLevel;
    }

    public String getLeftText() {
        return leftText;
    }
}
