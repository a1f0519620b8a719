package com.calrolin.garbage.bean.response;

/**
 * A user membership level: bought with integral points or money, with its free service count
 * (svTimes) and shop discount (0.9 is shown as 9折).
 */
public class VipListBean {
    private int level;
    private String levelName;
    private int integral;
    private double price;
    private int svTimes;
    private double shopDiscount;

    public VipListBean() {
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getIntegral() {
        return integral;
    }

    public double getPrice() {
        return price;
    }

    public int getSvTimes() {
        return svTimes;
    }

    public double getShopDiscount() {
        return shopDiscount;
    }
}
