package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * A packing station: its address, images, opening time and the garbage types it takes;
 * distance is in km.
 */
public class PackingStationBean {
    private long id;
    private String stationName;
    private double distance;
    private AddressBean addr;
    private List<String> images;
    private String servTimeStart;
    private List<TypesBean> types;

    public PackingStationBean() {
    }

    public long getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public double getDistance() {
        return distance;
    }

    public AddressBean getAddr() {
        return addr;
    }

    public List<String> getImages() {
        return images;
    }

    public String getServTimeStart() {
        return servTimeStart;
    }

    public List<TypesBean> getTypes() {
        return types;
    }
}
