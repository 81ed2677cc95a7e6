// Stand-in for com.amap.api.services.district.DistrictSearch (AMap search SDK): the district search service is
// its maker's and can't be reached here, so a search answers on the main thread from the place picker's cities
// (the server stand-in's table, server.RoutesAi.place): the city the keywords name, at its centre, or no district
// and the code for an invalid search.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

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
                String[] city = server.RoutesAi.place(query == null ? null : query.getKeywords());
                if (listener != null && city == null) {
                    listener.onDistrictSearched(new DistrictResult(null, new AMapException(
                            "no such district", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER)));
                } else if (listener != null) {
                    // The item has empty adcode and citycode and no sub-districts or boundary,
                    // where the SDK's search fills them from its service.
                    listener.onDistrictSearched(new DistrictResult(java.util.Collections.singletonList(new DistrictItem(city[0], "", "",
                            "city", new LatLonPoint(Double.parseDouble(city[1]), Double.parseDouble(city[2])))),
                            new AMapException("success", AMapException.CODE_AMAP_SUCCESS)));
                }
            }
        });
    }
}
