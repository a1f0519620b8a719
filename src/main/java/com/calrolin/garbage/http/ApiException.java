package com.calrolin.garbage.http;

/**
 * A backend answer that failed: the server's message and its code.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
