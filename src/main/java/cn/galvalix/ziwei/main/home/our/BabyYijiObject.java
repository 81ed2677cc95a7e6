/*
 * Holds one entry parsed from a JSON object as five strings, which the constructor reads and plain
 * getters and setters expose. It is marked Serializable so instances can go through Java
 * serialization.
 */
package cn.galvalix.ziwei.main.home.our;

import java.io.Serializable;

import org.json.JSONObject;

public class BabyYijiObject implements Serializable{
    /**
     * optString yields an empty string for a missing key, so every field is non-null after
     * construction. The object passed in must itself be non-null.
     */
    public BabyYijiObject(JSONObject obj){
        this.has = obj.optString("has");
        this.icon = obj.optString("icon");
        this.status = obj.optString("status");
        this.statusForeColor = obj.optString("statusForeColor");
        // Line breaks in the text are replaced by four spaces so it stays on one line; for example
        // "a\nb" becomes "a    b".
        this.text = obj.optString("text").replace("\n","    ");
    }

    private String has;
    private String icon;
    private String status;
    private String statusForeColor;
    private String text;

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
