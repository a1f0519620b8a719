package com.calrolin.garbage.bean.response;

/**
 * An item found by the classification API: its name and category.
 */
public class ResultBean {
    private String itemName;
    private String itemCategory;

    public ResultBean() {
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemCategory() {
        return itemCategory;
    }
}
