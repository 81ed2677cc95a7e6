// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): a location with the place names around it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String country = "";
    private String province = "";
    private String city = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** 0 for a good fix, as every fix the stand-in reports is; anything else names why the fix failed. */
    public int getErrorCode() {
        return errorCode;
    }

}
