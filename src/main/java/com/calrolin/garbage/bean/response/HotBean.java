package com.calrolin.garbage.bean.response;

/**
 * The classification API's popular searches. Nothing reads its fields.
 */
public class HotBean {
    public HotBean() {
    }
}
