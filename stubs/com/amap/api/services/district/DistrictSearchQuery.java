// Stand-in for com.amap.api.services.district.DistrictSearchQuery (AMap search SDK): which district to look up.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        // Kept but never read, so results carry no boundary lines.
        this.showBoundary = showBoundary;
    }
}
