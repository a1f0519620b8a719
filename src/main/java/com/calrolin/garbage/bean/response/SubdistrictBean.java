package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * AMap's district answer: the district asked for, with its sub-districts one level down.
 */
public class SubdistrictBean {
    private List<DistrictsBeanX> districts;

    public SubdistrictBean() {
    }

    public List<DistrictsBeanX> getDistricts() {
        return districts;
    }

    public static class DistrictsBeanX {
        private String name;
        private List<DistrictsBean> districts;

        public DistrictsBeanX() {
        }

        public String getName() {
            return name;
        }

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        public static class DistrictsBean {
            private String name;

            public DistrictsBean() {
            }

            public String getName() {
                return name;
            }

            /**
             * The wheel picker shows an item by its text, so this is the name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
