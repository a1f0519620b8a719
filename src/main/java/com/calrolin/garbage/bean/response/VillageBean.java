package com.calrolin.garbage.bean.response;

/**
 * A residential area a server can serve; bind is above 0 when the server is bound to it and
 * distance is in km.
 */
public class VillageBean {
    private long id;
    private String address;
    private double distance;
    private int bind;

    public VillageBean() {
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public int getBind() {
        return bind;
    }
}
