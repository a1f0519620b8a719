package com.calrolin.garbage.bean.response;

/**
 * One tab of the order list: an order type id (0 for all orders) and its title.
 */
public class OrderTypeBean {
    private int orderTypeId;
    private String orderTypeName;

    public OrderTypeBean() {
    }

    public OrderTypeBean(int orderTypeId, String orderTypeName) {
        this.orderTypeId = orderTypeId;
        this.orderTypeName = orderTypeName;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }
}
