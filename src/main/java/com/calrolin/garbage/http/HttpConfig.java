package com.calrolin.garbage.http;

public class HttpConfig {

    // 服务器地址
    static String BASE_URL = "http://api.recycle-app.example:80/";

}
