/*
 * Holds one chart-list entry parsed from a JSON object, plus a module code that the constructor
 * derives from the entry's type. Fields are read with optString, so missing keys become empty
 * strings rather than null. The setters let callers change any field after parsing, and the class
 * is Serializable so an entry can be passed whole.
 */
package cn.galvalix.ziwei.paipan;

import java.io.Serializable;

import org.json.JSONObject;

public class MingPanListObject implements Serializable {
    private String description;
    /**
     * True only when the JSON "isViewd" value is exactly "Y". The values "y" and "N", or a missing
     * key, all give false.
     */
    private boolean isViewd;
    private String subTitle;
    private String title;
    private String panIcon;
    private String type;
    private String subDescription;
    /**
     * A derived code that stays null unless the constructor's switch maps the type. Calling
     * setType later does not recompute it.
     */
    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Relies on optString returning "" for missing keys, so the switch on type never sees null.
     * For example, type "12" sets module "DYBG", while type "" leaves it null.
     */
    public MingPanListObject(JSONObject object) {
        this.description = object.optString("description");
        this.isViewd = object.optString("isViewd").equals("Y") ? true : false;
        this.subTitle = object.optString("subTitle");
        this.title = object.optString("title");
        this.panIcon = object.optString("panIcon");
        this.subDescription = object.optString("subDescription");
        this.type = object.optString("type");
        // Type "1" and unknown types leave module unset
        switch (type) {
            case "2":
                module = "YYJN";
                break;
            case "12":
                module = "DYBG";
                break;
            case "15":
                module = "SYBG";
                break;
            case "14":
                module = "CFBG";
                break;
            case "18":
                module = "XYKSBG";
                break;
            case "13":
                module = "JKBG";
                break;
            case "7":
                module = "LYBG";
                break;
            case "16":
                module = "BZBD";
                break;
            case "5":
                module = "LNBG";
                break;
        }
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isViewd() {
        return isViewd;
    }

    public void setViewd(boolean viewd) {
        isViewd = viewd;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPanIcon() {
        return panIcon;
    }

    public void setPanIcon(String panIcon) {
        this.panIcon = panIcon;
    }
}
