package com.calrolin.garbage.http;

import okhttp3.HttpUrl;

public class HttpConfig {

    // 服务器地址
    static String BASE_URL = "http://api.recycle-app.example:80/";

    /**
     * A stand-in server on this machine (tests, the start): -Dgarbage.server=http://127.0.0.1:PORT/
     * points the API and every other address the app calls at it; unset, the addresses above stay.
     * Read at each use, so RetrofitUtils.changeApiBaseUrl() picks up a new value.
     */
    static String baseUrl() {
        return System.getProperty("garbage.server", BASE_URL);
    }

    public static HttpUrl route(HttpUrl url) {
        String standIn = System.getProperty("garbage.server");
        if (standIn == null) return url;
        HttpUrl to = HttpUrl.get(standIn);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

}
