/*
 * Holds one bag collection point as read from the backend: its address parts, its distance and its
 * coordinates. All of them are read-only.
 */
package com.calrolin.garbage.bean.response;

/**
 * A place where users collect recycling bags; distance is in km.
 */
public class BagPointBean {
    private String city;
    private String district;
    private String villageDetail;
    private String detail;
    /**
     * Kilometres, as the backend sends them; no unit conversion happens here.
     */
    private double distance;
    private double latitude;
    private double longitude;

    public BagPointBean() {
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getVillageDetail() {
        return villageDetail;
    }

    public String getDetail() {
        return detail;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
