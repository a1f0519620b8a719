/*
 * Write-only order request: callers fill it through setters and nothing here reads the values
 * back. Boxed fields stay null until they are set.
 */
package com.calrolin.garbage.bean.request;

public class OrderBody {

    private String bagNum; //垃圾袋ID

    private String gbgTypeIds;//垃圾类型

    private Integer quickOrder; //是否是快速下单 0否 1是

    private Long svStartTime;//服务开始时间

    private Long svEndTime;//服务结束时间

    private Long addrId;//服务地址ID；

    private String gbgImages;//垃圾照片；

    private String userRemarks;//备注

    /**
     * Defaults to -1.0 rather than null, so an order that never calls setEstimateWeight still
     * carries a value here.
     */
    private Double estimateWeight=-1.0;//预估垃圾重量(斤)

    private Double estimateMoney;//预估垃圾总值(元)

    /**
     * Stores the bag identifier in bagNum, so the setter's name and the field's name differ.
     */
    public void setBagId(String bagId) {
        this.bagNum = bagId;
    }

    public void setEstimateMoney(Double estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public void setEstimateWeight(Double estimateWeight) {
        this.estimateWeight = estimateWeight;
    }

    public void setUserRemarks(String userRemarks) {
        this.userRemarks = userRemarks;
    }

    public void setGbgImages(String gbgImages) {
        this.gbgImages = gbgImages;
    }

    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public void setSvEndTime(Long svEndTime) {
        this.svEndTime = svEndTime;
    }

    public void setSvStartTime(Long svStartTime) {
        this.svStartTime = svStartTime;
    }

    /**
     * Per the field note, 0 is a normal order and 1 a quick one; any other value is stored
     * unchanged.
     */
    public void setQuickOrder(Integer quickOrder) {
        this.quickOrder = quickOrder;
    }

    public void setGbgTypeIds(String gbgTypeIds) {
        this.gbgTypeIds = gbgTypeIds;
    }
}
