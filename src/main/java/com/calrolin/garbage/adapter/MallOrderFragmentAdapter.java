/*
 * Splits the mall order screen into three tabs: all orders, awaiting shipment and shipped. Each
 * tab's MallOrderFragment is created once at construction, with the tab's index, and stored under
 * its title. getItem looks it up by position through that title.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolin.garbage.ui.userside.mall.MallOrderFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class MallOrderFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles = new ArrayList<String>() {
        {
            add("全部订单");
            add("待发货");
            add("已发货");
        }
    };
    private Map<String, Fragment> mFragmentEntry = new ConcurrentHashMap<>();


    public MallOrderFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Field initializers run after the super call and before this line, so the title list
        // already exists when the fragments are built.
        initFragments();
    }

    private void initFragments() {
        // The index given to newInstance matches the tab position, from 0 to 2.
        mFragmentEntry.put(mTitles.get(0), MallOrderFragment.newInstance(0));
        mFragmentEntry.put(mTitles.get(1), MallOrderFragment.newInstance(1));
        mFragmentEntry.put(mTitles.get(2), MallOrderFragment.newInstance(2));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return Objects.requireNonNull(mFragmentEntry.get(mTitles.get(position)));
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
