/*
 * Supplies a list of fragments to a ViewPager through FragmentStatePagerAdapter. The behavior flag
 * is passed straight to the base class.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem is never asked for a position in that case.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance at each index.
        return fragments.get(position);
    }
}
