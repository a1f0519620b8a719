package com.calrolin.garbage.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calrolin.garbage.http.HttpConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * Uploads pictures and videos to the app's Alibaba OSS bucket. The listener is called on the OSS
 * client's worker thread; onSuccess gets the local file's path and the object's public URL.
 */
public class UploadUtils {
    /** Endpoint of the bucket's region. */
    public static final String ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";
    /** The bucket the files go to. */
    public static final String BUCKET = "calrolin-garbage";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OSS oss;
    private static Context context;
    /** Where the client sends to: the endpoint, or the stand-in server that -Dgarbage.server names. */
    private static HttpUrl server;

    public static void init(Context context) {
        UploadUtils.context = context.getApplicationContext();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // With the stand-in server set (http/HttpConfig), the uploads go through it as the proxy.
        server = HttpConfig.route(HttpUrl.get(ENDPOINT));
        if (!server.host().equals(HttpUrl.get(ENDPOINT).host())) {
            conf.setProxyHost(server.host());
            conf.setProxyPort(server.port());
            conf.setHttpDnsEnable(false);
        }
        oss = new OSSClient(context.getApplicationContext(), ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
    }

    public static void uploadImage(File file, OnUploadListener listener) {
        upload("image", file, listener);
    }

    public static void uploadVideo(File file, OnUploadListener listener) {
        upload("video", file, listener);
    }

    /**
     * The object key is dir/yyyyMMdd/random name, keeping the file's extension, e.g.
     * image/20240105/3f2a….jpg.
     */
    private static void upload(String dir, File file, OnUploadListener listener) {
        // The setting is read at each use, as http/HttpConfig does.
        if (!HttpConfig.route(HttpUrl.get(ENDPOINT)).equals(server)) init(context);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = dir + "/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot) : "");
        PutObjectRequest request = new PutObjectRequest(BUCKET, key, file.getAbsolutePath());
        request.setProgressCallback((req, currentSize, totalSize) -> listener.onProgress(currentSize, totalSize));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                listener.onSuccess(file.getAbsolutePath(),
                        HttpConfig.route(HttpUrl.get(oss.presignPublicObjectURL(BUCKET, key))).toString());
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // A local or network failure has no service answer; it is handed on in the same form.
                if (serviceException == null) {
                    String message = clientException == null ? "upload failed" : clientException.getMessage();
                    serviceException = new ServiceException(-1, message, "ClientError", "", "", message);
                }
                LogUtils.e(serviceException);
                listener.onFailure(serviceException);
            }
        });
    }

    public interface OnUploadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String localFilePath, String url);

        void onFailure(ServiceException e);
    }
}
