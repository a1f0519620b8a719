/*
 * Bottom dialog that opens a destination in one of two map apps, either as navigation or as a
 * route plan. A showDialog overload shows the window, records the destination and hides the option
 * that mapNameList does not offer. onClick then builds an app-specific URI from the stored
 * latitude, longitude and shopName and starts it. For the rl_dialog_baidu option the coordinates
 * are converted by gcj02_To_Bd09; the rl_dialog_gaode option uses them unchanged. When the
 * rl_dialog_gaode route-plan intent finds no activity, it falls back to that app's navigation URI.
 */
package com.calrolin.garbage.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.calrolin.garbage.R;

import java.util.ArrayList;

/**
 * 使用地图app导航，或者在百度地图中打开
 */
public class NaviChoiceDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    onItemChoiceListener mListener;
    /**
     * Scales the coordinates inside the sine and cosine terms of gcj02_To_Bd09.
     */
    public static double x_pi = 52.35987755982988;
    /**
     * Only the five-argument showDialog sets this, and nothing resets it, so a later call through
     * a shorter overload keeps the last value.
     */
    private boolean isNavi = false;//默认不是进入导航
    private RelativeLayout rl_dialog_baidu, rl_dialog_gaode, rl_dialog_dismiss;
    /**
     * Kept as strings and parsed only when the rl_dialog_baidu option is tapped. The one-argument
     * showDialog leaves them unchanged, which is null on a fresh dialog.
     */
    private String latitude, longitude;//商户经、纬度(即对应的是高德的)
    private String shopName;//商户名称

    public NaviChoiceDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public NaviChoiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navi_custom);
        // initView must run after setContentView, because it looks up the rows in the inflated
        // layout, and before initListener, which uses those rows.
        initView();
        initData();
        initListener();
    }

    private void initData() {

    }

    private void initView() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animation_updown);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics); //得到屏幕的宽高
        // On a 1080 by 1920 pixel screen this gives a window 576 pixels tall and 972 pixels wide,
        // anchored to the bottom.
        lp.height = (int) (metrics.heightPixels * 0.3);//设置dialog高度为屏幕的0.3
        lp.width = (int) (metrics.widthPixels * 0.9);//设置dialog宽度为屏幕的0.9
        lp.gravity = Gravity.BOTTOM;//设置dialog在屏幕底部的位置
        window.setAttributes(lp);
        rl_dialog_dismiss = findViewById(R.id.rl_dialog_dismiss);
        rl_dialog_baidu = findViewById(R.id.rl_dialog_baidu);
        rl_dialog_gaode = findViewById(R.id.rl_dialog_gaode);
    }

    public void showDialog(ArrayList<String> mapNameList) {
        // show() runs onCreate on first display, and onCreate finds the rows; touching
        // rl_dialog_gaode or rl_dialog_baidu before this call would find them null.
        super.show();
        // With exactly two names, both rows keep their current visibility. With any other size the
        // list must hold at least one entry, since its first entry is read. A row hidden here
        // stays hidden on later calls, because only setBaiduVisible or setGaodeVisible makes it
        // visible again.
        if (mapNameList.size() != 2) {
            // If the first name equals this literal, only rl_dialog_baidu stays visible; any other
            // first name leaves only rl_dialog_gaode.
            if (mapNameList.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the destination before showing, so a tap after display has coordinates to use; isNavi
     * is left unchanged.
     */
    public void showDialog(ArrayList<String> mapNameList, String latitude, String longitude, String shopName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        super.show();
        if (mapNameList.size() != 2) {
            if (mapNameList.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
            }
        }
    }
    public void showDialog(ArrayList<String> mapNameList, String latitude, String longitude, String shopName,boolean isNavi) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopName = shopName;
        // true makes both options start navigation URIs instead of route-planning ones.
        this.isNavi = isNavi;
        super.show();
        if (mapNameList.size() != 2) {
            if (mapNameList.get(0).equals("百度地图")) {
                rl_dialog_gaode.setVisibility(View.GONE);
            } else {
                rl_dialog_baidu.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 初始化监听
     */
    private void initListener() {
        rl_dialog_dismiss.setOnClickListener(this);
        rl_dialog_gaode.setOnClickListener(this);
        rl_dialog_baidu.setOnClickListener(this);
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. The rows exist only
     * after the dialog has been shown once.
     */
    public void setBaiduVisible(int visiable) {
        rl_dialog_baidu.setVisibility(visiable);
    }


    public void setGaodeVisible(int visiable) {
        rl_dialog_gaode.setVisibility(visiable);
    }


    /**
     * 高德地图经纬度转百度地图经纬度
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon) {
        // Worked case: for latitude 0 and longitude 0, z is 0 and theta is 0.000003, so the result
        // is {0.006, 0.0065}, which is just the fixed offsets.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Returned with latitude first and longitude second, the order in which onClick reads
        // them.
        return new double[]{bd_lat, bd_lon};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //百度地图
            case R.id.rl_dialog_baidu:
                // The dialog is dismissed before the intent is built, so it closes even if parsing
                // or starting the activity throws.
                dismiss();
                // Double.parseDouble needs latitude and longitude set through a longer showDialog
                // overload; null or non-numeric text throws here.
                double[] doubles = gcj02_To_Bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
                String BD_latitude = doubles[0] + "";
                String BD_longitude = doubles[1] + "";
                // Joined as "latitude,longitude" using the converted values.
                String LatLons = BD_latitude + "," + BD_longitude;
                if (isNavi) {
                    Intent intext = new Intent();
                    intext.setData(Uri
                            .parse("baidumap://map/navi?location="
                                    + LatLons));
                    mContext.startActivity(intext);
                } else {
                    Intent intext = new Intent();
                    // Route planning asks for driving mode and carries shopName as the destination
                    // label.
                    intext.setData(Uri
                            .parse("baidumap://map/direction?destination=name:"
                                    + shopName + "|latlng:" + LatLons
                                    + "&mode=driving"));
                    mContext.startActivity(intext);
                }
                break;
            //取消
            case R.id.rl_dialog_dismiss:
                dismiss();
                break;
            case R.id.rl_dialog_gaode:
                dismiss();
                //高德地图
                if (isNavi) {
                    // Uses the stored coordinates as given, with no conversion. setPackage below
                    // limits the intent to that single app package.
                    Intent naivIntent = new Intent(
                            "android.intent.action.VIEW", android.net.Uri
                            .parse("androidamap://navi?sourceApplication="
                                    + mContext.getPackageName() + "&poiname="
                                    + shopName + "&lat=" + latitude + "&lon="
                                    + longitude + "&dev=1&style=2"));
                    naivIntent.setPackage("com.autonavi.minimap");
                    mContext.startActivity(naivIntent);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri
                            .parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2" +
                                    "&dlat=" + latitude +
                                    "&dlon=" + longitude +
                                    "&dname=" + shopName +
                                    "&dev=0&t=0"));
                    intent.setPackage("com.autonavi.minimap");

                    // Only this route-plan start is guarded; when no activity handles it,
                    // startGaoDeMapError retries with the navigation URI.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startGaoDeMapError();
                    }
                }
                break;
        }

    }

    /**
     * 当高德地图无法导航到指定位置的时候，则跳转到高德地图的导航界面
     */
    private void startGaoDeMapError() {
        Intent naivIntent = new Intent(
                "android.intent.action.VIEW", android.net.Uri
                .parse("androidamap://navi?sourceApplication="
                        + mContext.getPackageName() + "&poiname="
                        + shopName + "&lat=" + latitude + "&lon="
                        + longitude + "&dev=1&style=2"));
        naivIntent.setPackage("com.autonavi.minimap");
        try {
            // A second failure is caught and dropped, so the tap ends with no app opened and no
            // message shown.
            mContext.startActivity(naivIntent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    public void addOnItemChoiceListener(onItemChoiceListener mListener) {
        this.mListener = mListener;
    }

    public interface onItemChoiceListener {
        void onItemChoice(int position);
    }
}
