// Stand-in for com.amap.api.maps.model.MultiPointOverlay (AMap map SDK): many points drawn with one picture.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {
    private final MultiPointOverlayOptions options;
    private final List<MultiPointItem> items = new ArrayList<>();
    private boolean enabled = true;

    public MultiPointOverlay(MultiPointOverlayOptions options) {
        this.options = options;
    }

    public void setItems(List<MultiPointItem> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Only stored here; AMap shows or hides the points by it.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }
}
