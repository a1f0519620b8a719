/*
 * Connects a ViewPager and a DslTabLayout in both directions. Scroll and selection events from the
 * pager are forwarded to the tab layout. Tab changes the layout requests reach the caller's
 * BiConsumer as a (from, to) index pair. The constructor registers this object as the pager's
 * page-change listener, so no separate attach call is needed.
 */
package com.calrolin.garbage.ui.main;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.calrolin.garbage.utils.LogUtils;

import io.reactivex.functions.BiConsumer;

public class MainViewPagerDelegate implements ViewPagerDelegate, ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;
    private final BiConsumer<Integer, Integer> onSetCurrentItem;

    public MainViewPagerDelegate(ViewPager viewPager, DslTabLayout dslTabLayout, BiConsumer<Integer, Integer> onSetCurrentItem) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        this.onSetCurrentItem = onSetCurrentItem;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int onGetCurrentItem() {
        // The tab layout reads the shown page from the pager itself, so the two stay in step after
        // swipes.
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex) {
        try {
            onSetCurrentItem.accept(fromIndex,toIndex);
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        dslTabLayout.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        dslTabLayout.onPageScrollStateChanged(state);
    }
}
