/*
 * Holds one mall product as shown in the product list: id, title, main image and price, without
 * the description or sales of the detail.
 */
package com.calrolin.garbage.bean.response;

/**
 * A mall product in the product list.
 */
public class ProductListBean {
    private long id;
    private String title;
    private String mainImage;
    private double price;

    public ProductListBean() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImage() {
        return mainImage;
    }

    public double getPrice() {
        return price;
    }
}
