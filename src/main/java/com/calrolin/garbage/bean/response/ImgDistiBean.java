package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * The classification API's answer to an image query: per keyword recognised, the items found.
 */
public class ImgDistiBean {
    private List<ListResultBean> result;
    private String reason;

    public ImgDistiBean() {
    }

    public List<ListResultBean> getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public static class ListResultBean {
        private String keyword;
        private List<ResultBean> list;

        public ListResultBean() {
        }

        public String getKeyword() {
            return keyword;
        }

        public List<ResultBean> getList() {
            return list;
        }
    }
}
