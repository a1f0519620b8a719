package com.calrolin.garbage.bean.response;

/**
 * An exception a patroller recorded for an order (orderVO); its id is a string.
 */
public class ExBean {
    private String id;
    private OrderBean orderVO;

    public ExBean() {
    }

    public String getId() {
        return id;
    }

    public OrderBean getOrderVO() {
        return orderVO;
    }
}
