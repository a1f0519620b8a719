package com.calrolin.garbage.bean.response;

/**
 * The envelope of every backend answer: {code, msg, data}. A code of 0 means success.
 */
public class ApiModel<T> {
    private int code;
    private String msg;
    private T data;

    public ApiModel() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
