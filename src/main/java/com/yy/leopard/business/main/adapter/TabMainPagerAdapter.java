/*
 * Builds the main tab pages once, in the constructor. It picks a three-page set when
 * UserUtil.isMan() is true and a two-page set otherwise, and keeps a title array that runs
 * parallel to it. getItem, getCount and getPageTitle all index these arrays by position.
 * instantiateItem also records the fragment the pager actually attaches at each position.
 */
package com.yy.leopard.business.main.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.fragment.CoseFragment;
import com.yy.leopard.business.cose.fragment.CoseShellFragment;
import com.yy.leopard.business.main.LikeYouBoyFragment;
import com.yy.leopard.business.main.LikeYouGirlFragment;
import com.yy.leopard.business.match1v1.MatchOneVOneFragment;

import java.util.HashMap;
import java.util.Map;

public class TabMainPagerAdapter extends FragmentPagerAdapter {


    /**
     * Position to attached fragment, filled as the pager instantiates pages.
     */
    private Map<Integer, Fragment> map = new HashMap<>();

    Fragment[] fragments;

    /**
     * Same length and order as fragments, so getPageTitle(i) labels getItem(i). For example, in
     * the three-page set position 1 is CoseShellFragment with title 想聊.
     */
    private String[] mTitles;

    public TabMainPagerAdapter(FragmentManager fm) {
        super(fm);
        // Decided once at construction, so a later change in UserUtil.isMan() does not change this
        // adapter's pages or count.
        if (UserUtil.isMan()) {
            fragments = new Fragment[]{new MatchOneVOneFragment(), new CoseShellFragment(), new LikeYouBoyFragment()};
            mTitles = new String[]{"匹配", "想聊", "喜欢"};
        } else {
            fragments = new Fragment[]{new CoseFragment(), new LikeYouGirlFragment()};
            mTitles = new String[]{"想聊", "喜欢"};
        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        map.put(position, fragment);
        return fragment;
    }


    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
