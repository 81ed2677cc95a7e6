// Stand-in for com.amap.api.services.district.DistrictSearch (AMap search SDK): the district search service is
// its maker's and can't be reached here, so a search answers on the main thread with no districts and the code
// for an unreachable service.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(new DistrictResult(null, new AMapException(
                            "search service unreachable", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION)));
                }
            }
        });
    }
}
