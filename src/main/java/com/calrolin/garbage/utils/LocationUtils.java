package com.calrolin.garbage.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One AMap location client for the app. location() starts locating and hands every result to the
 * listener; the client stops once a location is fixed (error code 0).
 */
public class LocationUtils {
    private static volatile LocationUtils instance;

    private final AMapLocationClient client;
    private onLocationListener listener;

    private LocationUtils(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == 0) {
                client.stopLocation();
            }
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) instance = new LocationUtils(context);
            }
        }
        return instance;
    }

    /**
     * Locates again; the results go to this listener, which replaces the previous one.
     */
    public void location(onLocationListener listener) {
        this.listener = listener;
        client.stopLocation();
        client.startLocation();
    }

    public interface onLocationListener {
        void onLocationChanged(AMapLocation amapLocation);
    }
}
