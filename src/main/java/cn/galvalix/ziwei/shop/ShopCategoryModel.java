/*
 * Builds a shop category from one JSON object, with its name, its Chinese name and a list of
 * ShopSubTypeModel entries, one per element of the subType array. The object is Serializable.
 */
package cn.galvalix.ziwei.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopCategoryModel  implements Serializable {

    /**
     * Starts as an empty list, so it stays non-null when the JSON is null or has no subType array,
     * unless setSubType replaces it.
     */
    private List<ShopSubTypeModel> subType = new ArrayList<>();
    private String name;
    private String nameCH;

    public ShopCategoryModel(JSONObject data){
        // A null object leaves both names null and subType empty.
        if(data == null){
            return;
        }
        // optString returns an empty string, not null, when the key is missing.
        name = data.optString("name");
        JSONArray array = data.optJSONArray("subType");
        if(array != null && array.length() > 0){
            int size = array.length();
            for(int i = 0 ; i < size ; i++){
                // Each array slot is handed to ShopSubTypeModel. A slot that is not a JSON object
                // arrives there as null from optJSONObject.
                subType.add(new ShopSubTypeModel(array.optJSONObject(i)));
            }
        }
        nameCH = data.optString("nameCH");
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ShopSubTypeModel> getSubType() {
        return subType;
    }

    public void setSubType(List<ShopSubTypeModel> subType) {
        this.subType = subType;
    }

    public String getNameCH() {
        return nameCH;
    }

    public void setNameCH(String nameCH) {
        this.nameCH = nameCH;
    }
}
