package com.calrolin.garbage.bean.response;

/**
 * A withdrawal channel. No screen reads its fields.
 */
public class CashChannelBean {
    public CashChannelBean() {
    }
}
