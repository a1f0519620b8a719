/*
 * Supplies the main screen's pages from MainUtils. A title list sets the page order and count, and
 * a title-to-fragment map gives the fragment for each title. Only the current page is resumed.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolin.garbage.utils.MainUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    private Map<String, Fragment> mFragmentEntry = new ConcurrentHashMap<>();
    private List<String> mTitles = MainUtils.getTitles();

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // This replaces the empty map set at the field, so every page lookup uses the map from
        // MainUtils.
        mFragmentEntry = MainUtils.getFragments();
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return Objects.requireNonNull(mFragmentEntry.get(mTitles.get(position)));
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hash code, so it stays the same for a given fragment instance.
        // A title with no mapped fragment throws NullPointerException here and in getItem.
        return Objects.requireNonNull(mFragmentEntry.get(mTitles.get(position))).hashCode();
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
