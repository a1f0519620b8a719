package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * The classification API's answer to a text query.
 */
public class SearchBean {
    private List<ResultBean> result;
    private String reason;

    public SearchBean() {
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}
