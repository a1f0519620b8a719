/*
 * Holds one welfare activity's details, its place fields, counters and the current user's sign-up
 * state, exposed only through getters. Nothing here assigns the fields, so they keep their Java
 * defaults (0 or null) unless filled from outside.
 */
package com.calrolin.garbage.bean.response;

/**
 * A welfare activity. enjoy is the current user's sign-up state and welwareStatus the
 * activity's state, both codes that the welfare screens switch on.
 */
public class WelfareBean {
    /**
     * The activity's own id. It is distinct from enjoyId, which identifies the user's sign-up.
     */
    private long id;
    private long createUser;
    private String title;
    private String content;
    private String descr;
    private String concatMobile;
    private String province;
    private String city;
    private String district;
    private String village;
    private String details;
    private String mainImage;
    private long startTime;
    private int needs;
    private int hadsNum;
    /**
     * enjoy and enjoyId belong together: enjoyId only matters for the sign-up that enjoy reports.
     */
    private int enjoy;
    private long enjoyId;
    /**
     * The field keeps this spelling, and its getter follows it.
     */
    private int welwareStatus;

    public WelfareBean() {
    }

    public long getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescr() {
        return descr;
    }

    public String getConcatMobile() {
        return concatMobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getVillage() {
        return village;
    }

    public String getDetails() {
        return details;
    }

    public String getMainImage() {
        return mainImage;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getNeeds() {
        return needs;
    }

    public int getHadsNum() {
        return hadsNum;
    }

    /** The id of the current user's sign-up (what cancelEnjoy takes). */
    public long getEnjoyId() {
        return enjoyId;
    }

    public int getEnjoy() {
        return enjoy;
    }

    public int getWelwareStatus() {
        return welwareStatus;
    }
}
