/*
 * Supplies a view pager with one order-list page per order type, each titled by the type's name.
 * The constructor copies the given types and builds one CommonOrderFragment per type in the same
 * order, so title, page and count all index the same list.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolin.garbage.bean.response.OrderTypeBean;
import com.calrolin.garbage.ui.userside.order.CommonOrderFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderListAdapter extends FragmentPagerAdapter {
    private final List<OrderTypeBean> data;
    private List<Fragment> mFragmentEntry = new CopyOnWriteArrayList<>();

    public OrderListAdapter(@NonNull FragmentManager fm, List<OrderTypeBean> list) {
        // Only the visible page is moved to the resumed state; the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = new CopyOnWriteArrayList<>(list);
        initFragments();
    }

    private void initFragments() {
        for (OrderTypeBean item : data) {
            mFragmentEntry.add(CommonOrderFragment.newInstance(item.getOrderTypeId()));
        }
    }


    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return data.get(position).getOrderTypeName();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Returns the instance built at construction, so the pager gets the same fragment each
        // time it asks for a position.
        return mFragmentEntry.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
