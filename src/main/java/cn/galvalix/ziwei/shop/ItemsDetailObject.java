/*
 * Holds one shop product's detail as read from a JSON object: names and aliases, price strings,
 * value info, favorite and discount flags, a favorite id, and lists of tags, pictures and recent
 * order messages. The constructor fills the fields from the JSON in one pass. The getters and
 * setters then read and replace those fields directly. The class implements Serializable.
 */
package cn.galvalix.ziwei.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemsDetailObject implements Serializable {
    private String gongweiStatusDesc;//会员可用
    private String youzanDetailUrl;//url 商品下单页面
    private String detailUrl;//详情截图url
    private String youzanProductAlias;//商品别名
    private String galvalixProductAlias;
    private String productName;//商品名称
    private String price;
    private String strNewPrice;//原价
    private String strPrice;//现价
    private String strVIPPrice;
    private String jiachiNum;//价值信息
    private String jiachiAdvice;//价值建议
    private boolean isFavored;//true已经收藏，false未收藏
    private boolean joinLevelDiscount;//true参加会员等级折扣，false 不参加
    private int favorId;
    /**
     * The lists start empty, so a missing or empty JSON array leaves an empty list rather than
     * null.
     */
    private List<String> productTags = new ArrayList<>();//商品标签
    private List<String> basePics = new ArrayList<>();//商品现在展示的图片列表
    private List<String> recommendationPics = new ArrayList<>();
    private List<OrderMsgObject> latestOrderMsg = new ArrayList<>();//最近的购买记录

    public ItemsDetailObject(JSONObject object) {
        // A null object leaves every string field null, both flags false, favorId 0 and the four
        // lists empty.
        if(object == null) return;
        // optString gives an empty string for a key that is missing, so an absent field reads as
        // empty text rather than null.
        gongweiStatusDesc = object.optString("gongweiStatusDesc");
        youzanDetailUrl = object.optString("youzanDetailUrl");
        detailUrl = object.optString("detailUrl");
        youzanProductAlias = object.optString("youzanProductAlias");
        galvalixProductAlias = object.optString("galvalixProductAlias");
        productName = object.optString("productName");
        price = object.optString("price");
        strPrice = object.optString("strPrice");
        jiachiNum = object.optString("jiachiNum");
        jiachiAdvice = object.optString("jiachiAdvice");
        // Only a favorite value of 1 counts as favored; 0, 2 or a missing key give false, and
        // because optInt also converts numeric strings, the string "1" counts too.
        isFavored = object.optInt("isFavored") == 1;
        // A missing favorId reads as 0.
        favorId = object.optInt("favorId");
        detailUrl = object.optString("detailUrl");

        detailUrl = object.optString("detailUrl");
        strNewPrice = object.optString("strNewPrice");
        strVIPPrice = object.optString("strVIPPrice");
        // Compared as text: both the number 1 and the string "1" become "1" and give true, while
        // "true", 0 or a missing key give false.
        joinLevelDiscount = object.optString("joinLevelDiscount").equals("1") ? true : false;

        // Each array is copied entry by entry in JSON order; a key that is missing or not an array
        // yields null from optJSONArray and is skipped, leaving the list empty.
        JSONArray productTagsJsonArray = object.optJSONArray("productTags");
        if(productTagsJsonArray != null && productTagsJsonArray.length() > 0) {
            for(int i = 0; i <productTagsJsonArray.length(); i++) {
                productTags.add(productTagsJsonArray.optString(i));
            }
        }

        JSONArray basePicsJsonArray = object.optJSONArray("basePics");
        if(basePicsJsonArray != null && basePicsJsonArray.length() > 0) {
            for(int i = 0; i <basePicsJsonArray.length(); i++) {
                basePics.add(basePicsJsonArray.optString(i));
            }
        }

        JSONArray latestOrderMsgJsonArray = object.optJSONArray("latestOrderMsg");
        if(latestOrderMsgJsonArray != null && latestOrderMsgJsonArray.length() > 0) {
            for(int i = 0; i <latestOrderMsgJsonArray.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, and OrderMsgObject
                // then receives that null.
                latestOrderMsg.add(new OrderMsgObject(latestOrderMsgJsonArray.optJSONObject(i)));
            }
        }

        JSONArray recommendationPicsArray = object.optJSONArray("recommendationPics");
        if(recommendationPicsArray != null && recommendationPicsArray.length() > 0) {
            for(int i = 0; i <recommendationPicsArray.length(); i++) {
                recommendationPics.add(recommendationPicsArray.optString(i));
            }
        }
    }

    public String getStrNewPrice() {
        return strNewPrice;
    }
    public void setStrNewPrice(String strNewPrice) {
        this.strNewPrice = strNewPrice;
    }

    public String getStrVIPPrice() {
        return strVIPPrice;
    }
    public void setStrVIPPrice(String strVIPPrice) {
        this.strVIPPrice = strVIPPrice;
    }

    public boolean getJoinLevelDiscount() {
        return joinLevelDiscount;
    }
    public void setJoinLevelDiscount(boolean joinLevelDiscount) {
        this.joinLevelDiscount = joinLevelDiscount;
    }

    public String getYouzanDetailUrl() {
        return youzanDetailUrl;
    }
    public void setYouzanDetailUrl(String youzanDetailUrl) {
        this.youzanDetailUrl = youzanDetailUrl;
    }

    public String getGongweiStatusDesc() {
        return gongweiStatusDesc;
    }
    public void setGongweiStatusDesc(String gongweiStatusDesc) {
        this.gongweiStatusDesc = gongweiStatusDesc;
    }

    /**
     * The list getters hand out the internal list itself, so a caller's changes show up in this
     * object; the list setters likewise store the caller's list as given.
     */
    public List<String> getBasePics() {
        return basePics;
    }
    public void setBasePics(List<String> basePics) {
        this.basePics = basePics;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getFavorId() {
        return favorId;
    }
    public void setFavorId(int favorId) {
        this.favorId = favorId;
    }

    public boolean getIsFavored() {
        return isFavored;
    }
    public void setIsFavored(boolean isFavored) {
        this.isFavored = isFavored;
    }

    public String getJiachiAdvice() {
        return jiachiAdvice;
    }
    public void setJiachiAdvice(String jiachiAdvice) {
        this.jiachiAdvice = jiachiAdvice;
    }

    public String getJiachiNum() {
        return jiachiNum;
    }
    public void setJiachiNum(String jiachiNum) {
        this.jiachiNum = jiachiNum;
    }

    public List<OrderMsgObject> getLatestOrderMsg() {
        return latestOrderMsg;
    }
    public void setLatestOrderMsg(List<OrderMsgObject> latestOrderMsg) {
        this.latestOrderMsg = latestOrderMsg;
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

    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getProductTags() {
        return productTags;
    }
    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public List<String> getRecommendationPics() {
        return recommendationPics;
    }
    public void setRecommendationPics(List<String> recommendationPics) {
        this.recommendationPics = recommendationPics;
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
}
