package com.calrolin.garbage.bean.response;

/**
 * A garbage type a packing station takes, with its price per kg.
 */
public class TypesBean {
    private String typeName;
    private String typeIcon;
    private double price;

    public TypesBean() {
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public double getPrice() {
        return price;
    }
}
