package com.calrolin.garbage.bean.response;

/**
 * A home page banner: type 1 opens url, type 2 shows content as rich text.
 */
public class BannerBean {
    private String image;
    private int type;
    private String url;
    private String content;

    public BannerBean() {
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
