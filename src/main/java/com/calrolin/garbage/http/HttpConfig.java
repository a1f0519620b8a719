package com.calrolin.garbage.http;

import okhttp3.HttpUrl;

public class HttpConfig {

    // 本机替身服务器（测试与启动时设置 -Dgarbage.server=http://127.0.0.1:PORT/）；未设置时使用下面的地址
    static final String STAND_IN = System.getProperty("garbage.server");

    // 服务器地址
    static String BASE_URL = STAND_IN != null ? STAND_IN : "http://api.recycle-app.example:80/";

    /** Points any address (juhe, AMap web API, websocket) at the stand-in server when it is set. */
    public static HttpUrl route(HttpUrl url) {
        if (STAND_IN == null) return url;
        HttpUrl to = HttpUrl.get(STAND_IN);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

}
