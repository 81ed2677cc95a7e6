// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK): there is no location device or
// service here, so a started client reports nothing, unless a test has set a location with setTestLocation; then
// it reports that one on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** For tests: the location every started client reports from now on; null for none. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only a test location is posted, and only once per start, even when the option asks for
     * repeated fixes at its interval; AMap's client keeps reporting each interval until it is
     * stopped.
     */
    public void startLocation() {
        started = true;
        final AMapLocation location = testLocation;
        if (location == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
                if (option.onceLocation) {
                    started = false;
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
