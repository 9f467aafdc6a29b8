package com.yy.leopard.business.space.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yy.leopard.business.space.fragment.DynamicListFragment;

/**
 * The pages under a space's header: the user's posts. getItem always returns the same fragment,
 * so the page can hand it the user and ask it to load before it is shown.
 */
public class SpaceTabAdapter extends FragmentPagerAdapter {
    private final DynamicListFragment dynamicListFragment = new DynamicListFragment();

    public SpaceTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return dynamicListFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
