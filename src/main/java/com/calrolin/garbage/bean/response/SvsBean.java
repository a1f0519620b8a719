package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * An errand service; children are the services under a tab and the id is sent as svTypeId.
 */
public class SvsBean {
    private String id;
    private String typeName;
    private double suggestPrice;
    private List<SvsBean> children;

    public SvsBean() {
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public double getSuggestPrice() {
        return suggestPrice;
    }

    public List<SvsBean> getChildren() {
        return children;
    }
}
