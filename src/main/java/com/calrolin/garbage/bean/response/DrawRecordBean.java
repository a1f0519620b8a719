/*
 * Withdrawal record holding a creation time, an amount, an order number, a status, a description,
 * channel id and info strings, and a nested CashChannelBean. Unlike the Parcelable beans here, it
 * has no Parcel support, only getters and setters.
 */
package com.calrolin.garbage.bean.response;

public class DrawRecordBean {

    /**
     * createTime : 1525346273000
     * credit : 0
     * descrb : string
     * drawChInfo : string
     * drawChannelId : string
     * drawNum : 0.65
     * drawOrderNum : string
     * drawStatus : 00
     * userId : string
     */

    private long createTime;
    private String descrb;
    private String drawChInfo;
    private String drawChannelId;
    /**
     * The amount is a double, so a value such as 0.65 is held as the nearest binary fraction.
     */
    private double drawNum;
    private String drawOrderNum;
    /**
     * Kept as a string, so a status such as 00 keeps its leading zero.
     */
    private String drawStatus;
    /**
     * Nested channel object with its own getter and setter; it stays null until set.
     */
    private CashChannelBean drawChannel;

    public CashChannelBean getDrawChannel() {
        return drawChannel;
    }

    public void setDrawChannel(CashChannelBean drawChannel) {
        this.drawChannel = drawChannel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getDescrb() {
        return descrb;
    }

    public void setDescrb(String descrb) {
        this.descrb = descrb;
    }


    public double getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(double drawNum) {
        this.drawNum = drawNum;
    }

    public String getDrawOrderNum() {
        return drawOrderNum;
    }

    public void setDrawOrderNum(String drawOrderNum) {
        this.drawOrderNum = drawOrderNum;
    }

    public String getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(String drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getDrawChannelId() {
        return drawChannelId;
    }

    public void setDrawChannelId(String drawChannelId) {
        this.drawChannelId = drawChannelId;
    }

    public String getDrawChInfo() {
        return drawChInfo;
    }

    public void setDrawChInfo(String drawChInfo) {
        this.drawChInfo = drawChInfo;
    }
}
