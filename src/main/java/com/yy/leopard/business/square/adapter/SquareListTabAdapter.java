/*
 * Supplies the two pages of the ViewPager as a fixed array of two fragment instances, built once
 * in the constructor, with titles at matching indices. getItem returns the same instance on every
 * call, so callers can test its type or cast it. Any position other than 0 or 1 throws
 * ArrayIndexOutOfBoundsException in getItem and getPageTitle.
 */
package com.yy.leopard.business.square.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.yy.leopard.business.cose.fragment.SquareAttentionFragment;
import com.yy.leopard.business.cose.fragment.SquareRecommendFragment;

public class SquareListTabAdapter extends FragmentPagerAdapter {
	private Fragment[] mFragment;
	private String[] mTitles;

	private RecyclerView.OnScrollListener mOnScrollListener;

	public SquareListTabAdapter(FragmentManager fm,  RecyclerView.OnScrollListener onScrollListener,OnRefreshListener listener) {
		super(fm);
		this.mOnScrollListener=onScrollListener;
		mFragment = new Fragment[]{new SquareRecommendFragment(), new SquareAttentionFragment()};
		mTitles = new String[]{"推荐", "关注"};
	}

	@Override
	public Fragment getItem(int position) {
		return mFragment[position];
	}

	@Override
	public int getCount() {
		return mFragment.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
