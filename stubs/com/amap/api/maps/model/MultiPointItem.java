// Stand-in for com.amap.api.maps.model.MultiPointItem (AMap map SDK): one point of a point overlay.
package com.amap.api.maps.model;

public class MultiPointItem {
    private final LatLng latLng;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

}
