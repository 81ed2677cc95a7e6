/*
 * Holds one status entry read from a JSON object. The pipe-separated textKeys value is turned into
 * multi-line text at construction.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

public class TodayLuckyObject implements Serializable {
    private String has;
    private String icon;
    private String status;
    private String statusForeColor;
    private String text;
    private String textKeys;
    /**
     * The object must be non-null, and missing keys become empty strings.
     */
    public TodayLuckyObject(JSONObject obj){
        has = obj.optString("has");
        icon = obj.optString("icon");
        status = obj.optString("status");
        statusForeColor = obj.optString("statusForeColor");
        text = obj.optString("text");

        // Each "|" becomes a newline, e.g. "a|b|c" gives three lines "a", "b" and "c". The
        // replacement runs once here, not in any accessor.
        textKeys = obj.optString("textKeys").replace("|","\n");
    }

    public String getHas() {
        return has;
    }

    public void setHas(String has) {
        this.has = has;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusForeColor() {
        return statusForeColor;
    }

    public void setStatusForeColor(String statusForeColor) {
        this.statusForeColor = statusForeColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
