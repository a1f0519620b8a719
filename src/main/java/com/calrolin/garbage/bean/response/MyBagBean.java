package com.calrolin.garbage.bean.response;

/**
 * A recycling bag the user holds, by its number.
 */
public class MyBagBean {
    private String bagNum;
    private long createTime;

    public MyBagBean() {
    }

    public String getBagNum() {
        return bagNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
