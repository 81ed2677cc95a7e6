// Stand-in for com.amap.api.maps.model.Marker (AMap map SDK): a marker on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
