/*
 * Supplies the four fleet list page titles by position, and passes the manager, behavior and
 * fragment list to FragmentAdapter.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 车队列表的分页：全部、在线、行驶、离线，顺序与车队列表的 tab 一致
 */
public class CarTeamFragmentAdapter extends FragmentAdapter {
    public static final String[] TITLES = {"全部", "在线", "行驶", "离线"};

    public CarTeamFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior, fragments);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the four titles get null, so a fragment list longer than TITLES gets no
        // title for the extra pages instead of throwing.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
