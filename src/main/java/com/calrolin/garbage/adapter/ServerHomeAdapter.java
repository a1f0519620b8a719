/*
 * Supplies a three-page view pager for the server side, one ServerHomeItemFragment per fixed
 * title. The constructor creates each fragment once, keyed by its title. getItem looks the
 * fragment up through the title at that position, so titles and pages stay in step.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolin.garbage.ui.serverside.home.ServerHomeItemFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ServerHomeAdapter extends FragmentPagerAdapter {

    private List<String> mTitles = new ArrayList<String>() {{
        add("代劳服务");
        add("上门回收");
        add("待完成");
    }};

    private Map<String, Fragment> mFragmentEntry = new ConcurrentHashMap<>();

    public ServerHomeAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (String title : mTitles) {
            mFragmentEntry.put(title, ServerHomeItemFragment.newInstance(title));
        }
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // requireNonNull throws if a title has no fragment; the three titles are distinct, so each
        // one has its own entry.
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
