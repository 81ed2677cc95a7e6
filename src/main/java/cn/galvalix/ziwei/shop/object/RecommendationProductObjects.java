/*
 * Parses one recommended product: eight string fields through optString and two string arrays
 * through addStrings. The three position fields are never touched by the parser and start at 0, 0
 * and false. Until they are set, any code reading them sees those defaults. The class is
 * Serializable, so the types of its fields must stay Serializable too.
 */
package cn.galvalix.ziwei.shop.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One recommended product of a make-luck group, built from JSON. The positions are set by the
 * adapter that flattens the groups into one list.
 */
public class RecommendationProductObjects implements Serializable {
    private String gongweiStatus;//宫位状态
    private String gongweiStatusDesc;
    private String recommendationTips;
    private String productName;
    /**
     * Kept as the server's string, so it must be parsed before any arithmetic.
     */
    private String jiachiNum;//加持人数
    private String jiachiAdvice;
    private String galvalix_product_alias;
    private String youzan_product_alias;
    private List<String> productTags = new ArrayList<>();
    private List<String> recommendationPics = new ArrayList<>();
    private int parentPosition;
    private int currentPosition;
    private boolean lastPosition;

    public RecommendationProductObjects(JSONObject object) {
        // With null input every string stays null and both lists stay empty. A present object
        // instead gives empty strings for missing keys.
        if (object == null) return;
        gongweiStatus = object.optString("gongweiStatus");
        gongweiStatusDesc = object.optString("gongweiStatusDesc");
        recommendationTips = object.optString("recommendationTips");
        productName = object.optString("productName");
        jiachiNum = object.optString("jiachiNum");
        jiachiAdvice = object.optString("jiachiAdvice");
        // The JSON keys are camelCase while the fields use underscores, so galvalixProductAlias
        // fills galvalix_product_alias and youzanProductAlias fills youzan_product_alias.
        galvalix_product_alias = object.optString("galvalixProductAlias");
        youzan_product_alias = object.optString("youzanProductAlias");
        addStrings(object.optJSONArray("productTags"), productTags);
        addStrings(object.optJSONArray("recommendationPics"), recommendationPics);
    }

    /**
     * Appends each entry as a string in array order, with non-string entries turned into their
     * text. A null array adds nothing. Existing entries are kept, so calling it twice on the same
     * list duplicates them.
     */
    private static void addStrings(JSONArray array, List<String> into) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                into.add(array.optString(i));
            }
        }
    }

    public String getGongweiStatus() {
        return gongweiStatus;
    }

    public String getGongweiStatusDesc() {
        return gongweiStatusDesc;
    }

    public String getRecommendationTips() {
        return recommendationTips;
    }

    public String getProductName() {
        return productName;
    }

    public String getJiachiNum() {
        return jiachiNum;
    }

    public String getJiachiAdvice() {
        return jiachiAdvice;
    }

    public String getGalvalix_product_alias() {
        return galvalix_product_alias;
    }

    public String getYouzan_product_alias() {
        return youzan_product_alias;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public List<String> getRecommendationPics() {
        return recommendationPics;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }
}
