/*
 * Reads title and des from one dream search result. optString gives an empty string for a missing
 * key, so neither getter returns null.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One dream interpretation found for the words a user typed: its title and its description.
 */
public class DreamJuheObject implements Serializable {
    private String title;
    private String des;

    public DreamJuheObject(JSONObject json) {
        title = json.optString("title");
        des = json.optString("des");
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
