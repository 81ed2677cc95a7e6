/*
 * Holds one yao star: a type fixed at construction, plus the name and the short name to draw, both
 * read by init from a JSON object.
 */
package cn.galvalix.ziwei.paipan.data;

import org.json.JSONObject;

/**
 * One yao star of a palace (the short names drawn at the palace's lower left), from one element
 * of a palace's "starArray". Its type tells the decade set from the year set, which are drawn in
 * the decade and the year colour.
 */
public class XingYaoData {

    public enum XingYaoType {
        XingYao_LiuYao, XingYao_YunYao
    }

    public final XingYaoType type;
    public String name;
    public String shortName = "";

    public XingYaoData(XingYaoType type) {
        this.type = type;
    }

    /**
     * "shortName" is drawn one character a line; without it the first character of "name" is
     * used.
     */
    public void init(JSONObject jObj) {
        name = jObj.optString("name", "");
        // For example a three-character name with no "shortName" key draws its first character; an
        // empty name gives an empty short name.
        shortName = jObj.optString("shortName", name.length() > 0 ? name.substring(0, 1) : "");
    }
}
