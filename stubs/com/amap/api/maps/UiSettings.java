// Stand-in for com.amap.api.maps.UiSettings (AMap map SDK): the map's gesture and control switches.
package com.amap.api.maps;

public class UiSettings {
    /**
     * Stored only here; AMap's map obeys these switches.
     */
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;
    private boolean zoomControls = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
