/*
 * Parses one product JSON object into string and int fields with optString/optInt, and copies the
 * tags array into a list of strings; ShopItemAdapter reads the name, strPrice, cover picture and
 * tags.
 */
package cn.galvalix.ziwei.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopItemModel  implements Serializable {

    private String coverPic;
    private int favorId;
    private String favorTime;
    /**
     * Raw price field; the adapter shows strPrice instead.
     */
    private String price;
    private String strPrice;
    private String soldNum;
    /**
     * Starts empty so getTags is non-null; ShopItemAdapter calls size() on it, so setTags(null)
     * would break binding.
     */
    private List<String> tags = new ArrayList<>();
    private String galvalixProductAlias;
    private String youzanProductAlias;
    private String youzanProductName;

    /**
     * data must be non-null, since there is no null check. Missing keys give an empty string for
     * text fields and 0 for favorId.
     */
    public ShopItemModel(JSONObject data){
        coverPic  = data.optString("coverPic");
        favorId = data.optInt("favorId");
        favorTime = data.optString("favorTime");
        price = data.optString("price");
        strPrice = data.optString("strPrice");
        soldNum = data.optString("soldNum");
        galvalixProductAlias = data.optString("galvalixProductAlias");
        youzanProductAlias = data.optString("youzanProductAlias");
        youzanProductName = data.optString("youzanProductName");

        JSONArray tempArr = data.optJSONArray("tags");

        // A missing or empty tags array leaves tags empty. Non-string elements are converted to
        // strings by optString.
        if(tempArr != null && tempArr.length() > 0){
            int size = tempArr.length();
            for(int i = 0 ; i < size ; i++){
                tags.add(tempArr.optString(i));
            }
        }
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getFavorId() {
        return favorId;
    }

    public void setFavorId(int favorId) {
        this.favorId = favorId;
    }

    public String getFavorTime() {
        return favorTime;
    }

    public void setFavorTime(String favorTime) {
        this.favorTime = favorTime;
    }

    public String getStrPrice() {
        return strPrice;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getGalvalixProductAlias() {
        return galvalixProductAlias;
    }

    public void setGalvalixProductAlias(String galvalixProductAlias) {
        this.galvalixProductAlias = galvalixProductAlias;
    }

    public String getYouzanProductAlias() {
        return youzanProductAlias;
    }

    public void setYouzanProductAlias(String youzanProductAlias) {
        this.youzanProductAlias = youzanProductAlias;
    }

    public String getYouzanProductName() {
        return youzanProductName;
    }

    public void setYouzanProductName(String youzanProductName) {
        this.youzanProductName = youzanProductName;
    }
}
