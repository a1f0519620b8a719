/*
 * Holds a success count and a total weight as plain fields with accessors; unlike the other beans
 * here, it is not Parcelable.
 */
package com.calrolin.garbage.bean.response;

public class StatisticInfoBean {
    private int succNum;
    private double totalWeight;

    public int getSuccNum() {
        return succNum;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
