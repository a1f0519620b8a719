/*
 * Holds one balance record as read from the backend: its description, creation time, amount and
 * amount type. The values can only be read through getters, with no setters.
 */
package com.calrolin.garbage.bean.response;

/**
 * A balance record; amountType 1 is income, any other value spending.
 */
public class AccountRecordBean {
    private String rcdDesc;
    private long createTime;
    private double amount;
    private int amountType;

    public AccountRecordBean() {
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

    public int getAmountType() {
        return amountType;
    }
}
