package com.calrolin.garbage.utils;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.common.EmptyFragment;
import com.calrolin.garbage.ui.packerside.home.PackerHomePageFragment;
import com.calrolin.garbage.ui.packerside.mine.PackerMineFragment;
import com.calrolin.garbage.ui.patrollerside.home.PatrollerHomePageFragment;
import com.calrolin.garbage.ui.patrollerside.mine.PatrollerMineFragment;
import com.calrolin.garbage.ui.serverside.home.ServerHomePageFragment;
import com.calrolin.garbage.ui.userside.home.UserHomePageFragment;
import com.calrolin.garbage.ui.userside.mall.MallFragment;
import com.calrolin.garbage.ui.userside.mine.UserMineFragment;
import com.calrolin.garbage.ui.userside.packstation.PackingStationFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's pages for the current role (UserHelper.getUserType()): titles in tab order,
 * a new fragment per title, and the tab bar layout with one tab per page. A page that MainActivity
 * turns into a button (user index 2: quick recycle, server index 2: order taking, patroller
 * index 1: scan) holds an EmptyFragment.
 */
public class MainUtils {

    private static UserType currentType() {
        // No type (never set) shows the user side, as when logged out.
        UserType type = UserHelper.getUserType();
        return type == null ? UserType.user_person : type;
    }

    public static List<String> getTitles() {
        return new ArrayList<>(getFragments().keySet());
    }

    /**
     * New fragments on every call, keyed by their unique titles, in tab order.
     */
    public static Map<String, Fragment> getFragments() {
        Map<String, Fragment> fragments = new LinkedHashMap<>();
        switch (currentType()) {
            case server:
                fragments.put("首页", ServerHomePageFragment.newInstance());
                fragments.put("我的", UserMineFragment.newInstance());
                fragments.put("接单", EmptyFragment.newInstance());
                break;
            case packer_manage:
            case packer:
                fragments.put("首页", PackerHomePageFragment.newInstance());
                fragments.put("我的", PackerMineFragment.newInstance());
                break;
            case patroller:
                fragments.put("首页", PatrollerHomePageFragment.newInstance());
                fragments.put("扫码", EmptyFragment.newInstance());
                fragments.put("我的", PatrollerMineFragment.newInstance());
                break;
            case user_person:
            case user_enterprise:
            case welfare:
            default:
                fragments.put("首页", UserHomePageFragment.newInstance());
                fragments.put("打包站", PackingStationFragment.newInstance());
                fragments.put("回收", EmptyFragment.newInstance());
                fragments.put("商城", MallFragment.newInstance());
                fragments.put("我的", UserMineFragment.newInstance());
                break;
        }
        return fragments;
    }

    @LayoutRes
    public static int getTabLayout() {
        switch (currentType()) {
            case server:
                return R.layout.tab_server;
            case packer_manage:
            case packer:
                return R.layout.tab_packer;
            case patroller:
                return R.layout.tab_patroller;
            default:
                return R.layout.tab_user;
        }
    }
}
