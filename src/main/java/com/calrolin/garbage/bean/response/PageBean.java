package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * One page of a paged list; pages are numbered from 1.
 */
public class PageBean<T> {
    private List<T> records;

    public PageBean() {
    }

    public List<T> getRecords() {
        return records;
    }
}
