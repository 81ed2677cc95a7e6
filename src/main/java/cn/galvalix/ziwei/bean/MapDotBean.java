/*
 * Carries the map reply: desc text plus a list of Geos points, each with lat and lon as doubles
 * that stay 0.0 when absent.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * The luck map's dots: a description and the places (geos).
 */
public class MapDotBean {

    private String desc;
    private List<Geos> geos;

    public String getDesc() {
        return desc;
    }

    public List<Geos> getGeos() {
        return geos;
    }

    public static class Geos {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
