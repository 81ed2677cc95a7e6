/*
 * Parses a titled overview block from JSON into two lists, in array order: "maxAndMinText" entries
 * become MaxAndMinObject and "groups" entries become WholeGroupObject. When either key is missing
 * or is not an array, the matching list stays empty rather than null. The getters return the live
 * lists, so changes made by callers show up in this object.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWholeObject  implements Serializable{
    private String title;
    private List<MaxAndMinObject> maxAndMinTexts = new ArrayList<>();
    private List<WholeGroupObject> groups = new ArrayList<>();

    public HomeWholeObject(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        JSONArray maxAndMinArray = jsonObject.optJSONArray("maxAndMinText");
        if(maxAndMinArray!=null){
            for(int i=0;i<maxAndMinArray.length();i++){
                // A non-object element makes optJSONObject return null, and that null is passed on
                // to the constructor unchanged.
                maxAndMinTexts.add(new MaxAndMinObject(maxAndMinArray.optJSONObject(i)));
            }
        }
        JSONArray groupArray = jsonObject.optJSONArray("groups");
        if(groupArray!=null){
            for(int i=0;i<groupArray.length();i++){
                groups.add(new WholeGroupObject(groupArray.optJSONObject(i)));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MaxAndMinObject> getMaxAndMinTexts() {
        return maxAndMinTexts;
    }

    /**
     * Replacing the list here, including with null, drops the empty-list guarantee the constructor
     * gives.
     */
    public void setMaxAndMinTexts(List<MaxAndMinObject> maxAndMinTexts) {
        this.maxAndMinTexts = maxAndMinTexts;
    }

    public List<WholeGroupObject> getGroups() {
        return groups;
    }

    public void setGroups(List<WholeGroupObject> groups) {
        this.groups = groups;
    }


}
