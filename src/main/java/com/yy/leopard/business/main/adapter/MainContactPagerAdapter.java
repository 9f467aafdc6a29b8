/*
 * Supplies four fixed fragments to a view pager in array order and records, per position, the
 * fragment instance the pager actually attached, so that callers can fetch it later by position.
 */
package com.yy.leopard.business.main.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.yy.leopard.business.cose.fragment.NewCoseFragment;
import com.yy.leopard.business.friends.FriendsFragment;
import com.yy.leopard.business.space.TabMeFragment;
import com.yy.leopard.business.square.SquareListFragment;

import java.util.HashMap;
import java.util.Map;

public class MainContactPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled only by instantiateItem, so it holds just the positions the pager has created;
     * getCurrentFragment returns null for any other position.
     */
    private Map<Integer, Fragment> map = new HashMap<>();

    /**
     * Created once with the adapter. getItem hands out these same instances, and their order fixes
     * each page's position.
     */
    Fragment[] fragments = {
            new NewCoseFragment(),
            new SquareListFragment(),
            new FriendsFragment(),
            new TabMeFragment()
    };

    public MainContactPagerAdapter(FragmentManager fm, int behavior) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }


    @Override
    public int getCount() {
        return fragments.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass can return a fragment it already finds in the FragmentManager instead of
        // the array entry, so the returned instance is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        map.put(position, fragment);
        return fragment;
    }

    public Fragment getCurrentFragment(int pos) {
        return map.get(pos);
    }
}
