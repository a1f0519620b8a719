/*
 * FrameLayout subclass that adds no behaviour; its constructors only pass through, the second one
 * allowing it to be created from XML layouts.
 */
package com.calrolin.garbage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomTabLayout extends FrameLayout {

    public BottomTabLayout(@NonNull Context context) {
        super(context);
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
