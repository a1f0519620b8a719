// Stand-in for com.angcyo.tablayout.ViewPagerDelegate (DslTabLayout library, not served by the
// registry): the bridge between a DslTabLayout and the pager it drives. Written from its callers.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {

    /** The page the pager shows now. */
    int onGetCurrentItem();

    /** A tab was selected in the tab row: fromIndex was selected before, toIndex is selected now. */
    void onSetCurrentItem(int fromIndex, int toIndex);
}
