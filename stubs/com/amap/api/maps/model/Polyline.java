// Stand-in for com.amap.api.maps.model.Polyline (AMap map SDK): a line on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
