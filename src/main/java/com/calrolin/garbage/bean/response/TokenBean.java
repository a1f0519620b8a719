package com.calrolin.garbage.bean.response;

/**
 * The OAuth2 token answer; the keys keep the protocol's snake_case names.
 */
public class TokenBean {
    private String access_token;
    private String refresh_token;

    public TokenBean() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
