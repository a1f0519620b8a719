/*
 * Holds one buyable membership level from the backend: its number, display name and price, read
 * only through getters.
 */
package com.calrolin.garbage.bean.response;

/**
 * A membership level a server can buy.
 */
public class LevelListBean {
    private int level;
    private String levelName;
    private double price;

    public LevelListBean() {
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getPrice() {
        return price;
    }
}
