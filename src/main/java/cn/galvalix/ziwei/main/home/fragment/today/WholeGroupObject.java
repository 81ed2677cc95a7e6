/*
 * Reads a named group from a JSON object: a fore color plus an ordered list of column entries.
 * Each element of the cols array becomes a ColsObject.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WholeGroupObject implements Serializable {
    /**
     * This is an inner, non-static class, so each instance holds a reference to an enclosing
     * WholeGroupObject and is built from inside that object's constructor. Missing keys give empty
     * strings or 0.
     */
    public class ColsObject implements Serializable{
        public String color;
        public int index;
        public String text;
        public int value;

        public ColsObject(JSONObject obj){
            color = obj.optString("color");
            index = obj.optInt("index");
            text = obj.optString("text");
            value = obj.optInt("value");
        }
    }

    private String foreColor;
    private String name;
    /**
     * The list starts empty, so a missing cols array leaves an empty list rather than null.
     */
    private List<ColsObject> cols = new ArrayList<>();
   public WholeGroupObject(JSONObject obj){
       foreColor = obj.optString("foreColor");
       name = obj.optString("name");
       JSONArray array = obj.optJSONArray("cols");
       // Each array element must be an object. Elements are added in array order, so list index i
       // matches position i in the JSON.
       if(array!=null){
           int len = array.length();
           for (int i = 0; i < len; i++) {
               cols.add(new ColsObject(array.optJSONObject(i)));
           }
       }

   }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public List<ColsObject> getCols() {
        return cols;
    }

    public void setCols(List<ColsObject> cols) {
        this.cols = cols;
    }
}
