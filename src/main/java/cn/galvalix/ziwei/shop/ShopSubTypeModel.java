/*
 * Serializable wrapper for a sub type's name. It is read with optString, so a present object
 * without a name gives an empty string rather than null.
 */
package cn.galvalix.ziwei.shop;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One sub type of a shop category; its name is the module type a product list asks for.
 */
public class ShopSubTypeModel implements Serializable {

    private String name;

    public ShopSubTypeModel(JSONObject data) {
        // With null data the name stays null.
        if (data == null) {
            return;
        }
        name = data.optString("name");
    }

    public String getName() {
        return name;
    }
}
