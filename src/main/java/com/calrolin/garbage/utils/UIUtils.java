package com.calrolin.garbage.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Window helpers: status bar, soft keyboard and the dim behind popups.
 */
public class UIUtils {

    /**
     * Height of the system status bar in px, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideSoftInput(Context context, IBinder token) {
        if (token == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * True when the focus is in an EditText and the touch lands outside it, so the keyboard should
     * close.
     */
    public static boolean isShouldHideInput(View focus, MotionEvent event) {
        if (focus instanceof EditText) {
            int[] location = {0, 0};
            focus.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int right = left + focus.getWidth(), bottom = top + focus.getHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Draws the content under a transparent status bar; each screen puts its own status_bar view
     * in that space.
     */
    public static void settingCommonStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dims the activity's window while a popup is shown.
     */
    public static void popupWindowShowShadow(Activity activity) {
        setWindowAlpha(activity, 0.5f);
    }

    public static void popupWindowDismissShadow(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
