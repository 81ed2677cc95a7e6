// Stand-in for com.amap.api.services.district.DistrictResult (AMap search SDK): the districts found and the code.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class DistrictResult {
    private final List<DistrictItem> district;
    private final AMapException exception;

    public DistrictResult(List<DistrictItem> district, AMapException exception) {
        this.district = district == null ? new ArrayList<DistrictItem>() : district;
        this.exception = exception;
    }

    public List<DistrictItem> getDistrict() {
        return district;
    }

    public AMapException getAMapException() {
        return exception;
    }
}
