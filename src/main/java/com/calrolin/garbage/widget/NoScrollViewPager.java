/*
 * ViewPager whose swiping can be switched off and whose page changes never animate. When
 * scrollable is false, both touch handlers return false, so the pager neither intercepts nor
 * consumes touches and its children still receive them. Both setCurrentItem overloads force
 * smoothScroll to false.
 */
package com.calrolin.garbage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so the pager swipes normally until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Jumps straight to the page without animating.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means the pager's own touch handling is skipped entirely while
        // disabled.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views handle the touch themselves.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
