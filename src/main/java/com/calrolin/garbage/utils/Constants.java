package com.calrolin.garbage.utils;

/**
 * Values shared between the app and its backend.
 */
public class Constants {
    /**
     * The ApiModel code (carried by ApiException) that the server answers when the token is
     * missing, expired or refused.
     */
    public static final int HTTP_CODE_TOKEN_ERROR = 401;
}
