// Stand-in for com.angcyo.tablayout.DslTabLayout (DslTabLayout library, not served by the
// registry): a row whose child views are the tabs, each centred in an equal share of the width.
// Tapping a child selects it (child.setSelected) and reports the change through the
// ViewPagerDelegate; the pager's page changes select the matching child. Written from its
// callers; it draws no indicator.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DslTabLayout extends ViewGroup {
    private ViewPagerDelegate delegate;
    private int currentItem = -1;

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int slotSpec = MeasureSpec.makeMeasureSpec(slotWidth(width), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(slotSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int slot = slotWidth(r - l);
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + i * slot + (slot - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int slotWidth(int width) {
        return getChildCount() == 0 ? 0 : (width - getPaddingLeft() - getPaddingRight()) / getChildCount();
    }

    /** Selects the tab of the delegate's current page and reports later taps to the delegate. */
    public void setupViewPager(ViewPagerDelegate delegate) {
        this.delegate = delegate;
        setCurrentItem(delegate.onGetCurrentItem(), false);
    }

    /**
     * Selects the child at index; with notify, the delegate is told the old and the new index
     * (it decides whether the page follows).
     */
    public void setCurrentItem(int index, boolean notify) {
        if (index < 0 || index >= getChildCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify && delegate != null) {
            delegate.onSetCurrentItem(old, index);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No sliding indicator is drawn: the selected child shows the current tab.
    }

    public void onPageSelected(int position) {
        setCurrentItem(position, false);
    }

    public void onPageScrollStateChanged(int state) {
        // Nothing follows the drag state without an indicator.
    }
}
