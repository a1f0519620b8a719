/*
 * Clickable text span that runs a given Runnable when tapped and draws its text in one fixed
 * colour with no underline.
 */
package com.calrolin.garbage.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class ClickSpan extends ClickableSpan {

    @ColorInt
    private int colorInt;
    private Runnable clickRun;

    public ClickSpan(@ColorInt int colorInt, Runnable clickRun) {
        this.colorInt = colorInt;
        this.clickRun = clickRun;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // clickRun must not be null, or a tap throws.
        clickRun.run();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass applies the default link colour and underline first; the next two calls
        // override both.
        super.updateDrawState(ds);
        ds.setColor(colorInt);
        ds.setUnderlineText(false);
    }
}
