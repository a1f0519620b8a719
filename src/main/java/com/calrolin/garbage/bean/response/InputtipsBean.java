package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * AMap's input tips answer: the places whose names match the keywords.
 */
public class InputtipsBean {
    private List<TipsBean> tips;

    public InputtipsBean() {
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public static class TipsBean {
        private String name;
        /**
         * "longitude,latitude"
         */
        private String location;

        public TipsBean() {
        }

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }
    }
}
