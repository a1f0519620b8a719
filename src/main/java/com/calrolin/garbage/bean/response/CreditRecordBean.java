/*
 * Holds one credit top-up record from the backend: its description, creation time and amount,
 * readable only through getters.
 */
package com.calrolin.garbage.bean.response;

/**
 * A credit top-up record.
 */
public class CreditRecordBean {
    private String rcdDesc;
    private long createTime;
    private double amount;

    public CreditRecordBean() {
    }

    public String getRcdDesc() {
        return rcdDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getAmount() {
        return amount;
    }
}
