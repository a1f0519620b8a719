/*
 * Builds one shared Retrofit client on first use and caches one proxy per service interface, so
 * repeated create() calls for an interface return the same object. Every request passes through an
 * interceptor that rewrites its URL through HttpConfig.route. For a logged-in user calling the
 * base host, the interceptor also adds a bearer token from UserHelper. changeApiBaseUrl() drops
 * both the client and the cache, so the next create() rebuilds them from the current
 * HttpConfig.baseUrl().
 */
package com.calrolin.garbage.http;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description：retrofit 管理类， 缓存所有网络请求接口
 */

public class RetrofitUtils {

    /**
     * Maps each service interface to its Retrofit proxy. It is filled on the first create() for
     * each interface and emptied by changeApiBaseUrl().
     */
    private static Map<Class, Object> services = new ConcurrentHashMap<>();
    private static volatile Retrofit retrofit;

    private static Retrofit getInstance() {
        if (null == retrofit) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(addHeaderInterceptor());
            builder.connectTimeout(20, TimeUnit.SECONDS)//设置连接超时
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时
                    .retryOnConnectionFailure(true)
                    .writeTimeout(20, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(String.class, new StringTypeAdapter())
                            .create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    private static Interceptor addHeaderInterceptor() {

        return chain -> {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder;
            // The URL is routed before the token check, but that check compares the host of the
            // original URL, not the rewritten one.
            HttpUrl httpUrl = HttpConfig.route(originalRequest.url());
            requestBuilder = originalRequest.newBuilder()
                    .url(httpUrl);
            // A non-empty Authorization header already on the request takes precedence; the token
            // is added only when none is present.
            String auth = chain.request().headers().get("Authorization");
            // The login token goes to the app's own server only, not to the juhe or AMap hosts.
            if ((auth == null || auth.isEmpty()) && UserHelper.isLogin()
                    && originalRequest.url().host().equals(HttpUrl.get(HttpConfig.baseUrl()).host())) {
                requestBuilder.addHeader("Authorization", "Bearer " + UserHelper.getToken())
                        .addHeader("accept", " */*");
            }
            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
    }

    /**
     * Returns the cached proxy if there is one. Otherwise it asks Retrofit for a new proxy,
     * building the client first if needed, and caches it.
     */
    public static <T> T create(Class<T> service) {
        if (null == services.get(service)) {
            services.put(service, getInstance().create(service));
        }
        return (T) services.get(service);
    }

    /**
     * Proxies already returned to callers keep the old client and base URL; only later create()
     * calls get the new ones.
     */
    public static void changeApiBaseUrl() {
        retrofit = null;
        services.clear();
    }

    private static Interceptor addTokenInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            ApiModel apiModel = null;
            MediaType mediaType = response.body().contentType();
            // An OkHttp body can be read only once, so the text read here goes into a new body on
            // the returned copy. A JSON parse is tried only for HTTP 200, and any failure leaves
            // apiModel null.
            String content = response.body().string();
            try {
                if (response.code() == 200) {
                    apiModel = GsonUtils.fromJson(content, ApiModel.class);
                }
            } catch (Exception ignore) {

            }

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        };
    }
}
