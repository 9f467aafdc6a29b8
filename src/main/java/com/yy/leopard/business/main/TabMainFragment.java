package com.yy.leopard.business.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.main.adapter.TabMainPagerAdapter;
import com.yy.leopard.business.msg.favor.ShowCoseEvent;
import com.yy.leopard.business.space.fragment.TaskQuickFragment;
import com.yy.leopard.databinding.FragmentTabMainBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home tab of the main screen: its pages under a tab strip and the quick tasks, for men
 * match, chat and likes, for women chat and likes (TabMainPagerAdapter). ShowCoseEvent switches to
 * a page by its TAB_* value.
 */
public class TabMainFragment extends BaseFragment<FragmentTabMainBinding> {
    public static final int TAB_MATCH = 0;
    public static final int TAB_COSE = 1;
    public static final int TAB_LIKE_YOU = 2;

    private TabMainPagerAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tab_main;
    }

    @Override
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new TabMainPagerAdapter(getChildFragmentManager());
        mBinding.viewPager.setOffscreenPageLimit(adapter.getCount());
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabStrip.setViewPager(mBinding.viewPager);
        // The quick tasks (TaskQuickFragment) sit above the pages.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_quick_task, TaskQuickFragment.newInstance()).commit();
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestWaitData();
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The pager position of a TAB_* value; women have no match page. */
    public static int positionOf(int tab) {
        return UserUtil.isMan() ? tab : Math.max(tab - 1, 0);
    }

    public void showTab(int tab) {
        if (mBinding != null) {
            mBinding.viewPager.setCurrentItem(positionOf(tab));
        }
    }

    /** The likes page, when shown, loads the cards it deferred while the home tab was hidden. */
    public void requestWaitData() {
        if (adapter == null || mBinding == null) {
            return;
        }
        Fragment fragment = adapter.getItem(mBinding.viewPager.getCurrentItem());
        if (fragment instanceof LikeYouBoyFragment) {
            ((LikeYouBoyFragment) fragment).requestWaitFavorListData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowCoseEvent event) {
        showTab(event.getTab());
    }
}
