/*
 * Shows the mall order screen: a view pager of pages from MallOrderFragmentAdapter, linked to a
 * tab layout through MainViewPagerDelegate.
 */
package com.calrolin.garbage.ui.userside.mall;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.MallOrderFragmentAdapter;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.main.MainViewPagerDelegate;

/**
 * @说明 商城订单
 */
public class MallOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    DslTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_mall_order;
    }

    @Override
    protected void init() {
        setTitle("商城订单", false);
        MallOrderFragmentAdapter adapter = new MallOrderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The callback gets the selected tab's index and moves the pager to that page with smooth
        // scrolling.
        tabLayout.setupViewPager(new MainViewPagerDelegate(viewPager, tabLayout, (tab, index) -> {
            viewPager.setCurrentItem(index, true);
        }));
    }
}
