/*
 * Parses a make-luck group from JSON into scalar fields and a list of
 * RecommendationProductObjects, one per array entry and in order. The class is Serializable, so
 * every type it holds, the product objects included, must stay Serializable.
 */
package cn.galvalix.ziwei.shop.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One make-luck group from the server: its type (code, name, description, font colour) and the
 * products recommended for it, in the server's order.
 */
public class MakeLuckObject implements Serializable {
    private int makeLuckTypeCode;
    private String makeLuckType;
    private String makeLuckTypeDesc;
    private String makeLuckTypeFontColor;
    private List<RecommendationProductObjects> recommendationProducts = new ArrayList<>();

    public MakeLuckObject(JSONObject object) {
        // With null input the code stays 0, the strings stay null and the product list stays
        // empty.
        if (object == null) return;
        makeLuckTypeCode = object.optInt("makeLuckTypeCode");
        makeLuckType = object.optString("makeLuckType");
        makeLuckTypeDesc = object.optString("makeLuckTypeDesc");
        // Only an absent key gives the #333333 fallback; a present empty string is kept as it is.
        makeLuckTypeFontColor = object.optString("makeLuckTypeFontColor", "#333333");
        JSONArray products = object.optJSONArray("recommendationProducts");
        if (products != null) {
            for (int i = 0; i < products.length(); i++) {
                // Entries that are not objects still add a product, built from null and therefore
                // with null strings and empty lists.
                recommendationProducts.add(new RecommendationProductObjects(products.optJSONObject(i)));
            }
        }
    }

    public int getMakeLuckTypeCode() {
        return makeLuckTypeCode;
    }

    public String getMakeLuckType() {
        return makeLuckType;
    }

    public String getMakeLuckTypeDesc() {
        return makeLuckTypeDesc;
    }

    public String getMakeLuckTypeFontColor() {
        return makeLuckTypeFontColor;
    }

    public List<RecommendationProductObjects> getRecommendationProducts() {
        return recommendationProducts;
    }
}
