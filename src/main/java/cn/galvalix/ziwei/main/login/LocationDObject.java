/*
 * Holds one city. With a null object the constructor skips the read, so getCity returns null; a
 * present object without the key gives an empty string.
 */
package cn.galvalix.ziwei.main.login;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a user signed in from ("locationDO" of a sign-in row); a missing object leaves it empty.
 */
public class LocationDObject implements Serializable {
    private String city;

    public LocationDObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            city = jsonObject.optString("city");
        }
    }

    public String getCity() {
        return city;
    }
}
