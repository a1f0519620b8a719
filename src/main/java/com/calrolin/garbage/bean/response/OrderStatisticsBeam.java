package com.calrolin.garbage.bean.response;

/**
 * A packer's totals: weight in kg and commission in yuan.
 */
public class OrderStatisticsBeam {
    private double weight;
    private double commission;

    public OrderStatisticsBeam() {
    }

    public double getWeight() {
        return weight;
    }

    public double getCommission() {
        return commission;
    }
}
