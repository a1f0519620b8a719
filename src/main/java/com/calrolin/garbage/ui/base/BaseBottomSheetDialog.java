/*
 * Wraps the Material bottom sheet dialog so that, once shown, its sheet has a transparent
 * background, opens fully expanded and dismisses the dialog as soon as it collapses. It also
 * offers two ways to size the sheet, a fixed height below a top offset or a height that follows
 * the content. show() and both sizing methods find the same sheet view by the library's
 * design_bottom_sheet id in the window's decor view.
 */
package com.calrolin.garbage.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹框
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {
    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, or this cast throws ClassCastException. The owner
        // activity stored here is where setMatchParent reads the display size from, and the other
        // two constructors do not set it.
        setOwnerActivity((Activity) context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
        View view = getWindow().getDecorView().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Clearing the container's background leaves only the content layout's own background and
        // shape visible.
        view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // A peek height of 0 together with hideable means there is no resting height between
        // expanded and gone, and the callback below catches a drop to collapsed.
        behavior.setPeekHeight(0);
        behavior.setHideable(true);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 收起即关闭弹框
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The sheet is set to HIDDEN first, and then cancel() is called rather than
                    // dismiss(), so any cancel listener is notified as well.
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    BaseBottomSheetDialog.this.cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 设置Dialog为全屏
     *
     * @param topOffset 距离顶部的距离
     */
    public void setMatchParent(int topOffset) {
        // The height comes from the display metrics minus topOffset. For example, a 1920 px
        // display with topOffset 200 gives a 1720 px sheet and window.
        DisplayMetrics dm = new DisplayMetrics();
        getOwnerActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        View viewById = getWindow().getDecorView().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.height = dm.heightPixels - topOffset; // topOffset为距离顶部的距离
        viewById.setLayoutParams(layoutParams);

        int width = dm.widthPixels;
        int height = dm.heightPixels - topOffset;

        // The sheet view and the window both get the reduced height. With gravity BOTTOM, the
        // topOffset gap is left at the top of the screen.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setLayout(width, height);
    }

    /**
     * Changes only the sheet view's height so that it follows its content; the window size set by
     * setMatchParent is left as it is.
     */
    public void setWrapContent() {
        View viewById = getWindow().getDecorView().findViewById(com.google.android.material.R.id.design_bottom_sheet);

        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewById.setLayoutParams(layoutParams);
    }

}
