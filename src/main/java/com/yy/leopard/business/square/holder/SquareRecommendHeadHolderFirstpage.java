/*
 * Drives a ViewPager banner from the activity list of a BannerListResponse. refreshView copies the
 * list into activities, and the PagerAdapter builds one ImageView page per entry. While looping, a
 * handler-posted runnable advances the pager. initView must run before refreshView and before the
 * loop starts, because both use vpBanner. startLoop and stopLoop share the looping flag, and the
 * runnable reposts itself until stopLoop removes it.
 */
package com.yy.leopard.business.square.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.show.response.LuckyActivityList;
import com.yy.leopard.business.square.ActionDetailsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of the running square activities: one page per activity (its first picture), which
 * opens the activity; "all activities" opens their list. While looping the pages turn every
 * three seconds. Hidden when no activity runs.
 */
public class SquareRecommendHeadHolderFirstpage extends BaseHolder<BannerListResponse> {
    /**
     * Delay in milliseconds between page turns; it also applies before the first turn after
     * startLoop.
     */
    private static final long LOOP_DELAY = 3000;

    /**
     * Protected so the subclass can inflate its topic chips and open topic pages with it.
     */
    protected final Activity activity;
    private ViewPager vpBanner;
    /**
     * Backing list of the pager adapter. It is refilled in place, so the adapter always reads this
     * same list object.
     */
    private final List<LuckyActivityList> activities = new ArrayList<>();
    /**
     * Bound to the main looper so nextPage runs on the UI thread, where the ViewPager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards startLoop so a second call does not post nextPage again. Two chains of posts would
     * turn pages twice as often.
     */
    private boolean looping;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn, yet the runnable still reposts
            // itself below. The modulo wraps around: with 3 activities on page 2, (2 + 1) % 3 = 0
            // returns to the first page.
            if (activities.size() > 1) {
                vpBanner.setCurrentItem((vpBanner.getCurrentItem() + 1) % activities.size(), true);
            }
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public SquareRecommendHeadHolderFirstpage(Activity activity) {
        this.activity = activity;
    }

    /**
     * The subclass overrides this to inflate a larger layout.
     */
    protected int getLayoutId() {
        return R.layout.holder_square_banner;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        vpBanner = view.findViewById(R.id.vp_banner);
        vpBanner.setAdapter(new BannerAdapter());
        view.findViewById(R.id.tv_all_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionDetailsListActivity.openActivity(activity);
            }
        });
        // The banner starts hidden; refreshView shows it once at least one activity is present.
        view.findViewById(R.id.layout_banner).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refreshView() {
        // Clearing and refilling keeps the same list instance the adapter holds. A null response
        // or null activity list leaves the banner empty.
        activities.clear();
        if (getData() != null && getData().getLuckyActivityList() != null) {
            activities.addAll(getData().getLuckyActivityList());
        }
        // Combined with getItemPosition returning POSITION_NONE, this makes the pager rebuild
        // every page from the new list.
        vpBanner.getAdapter().notifyDataSetChanged();
        getRootView().findViewById(R.id.layout_banner).setVisibility(activities.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void startLoop() {
        if (!looping) {
            looping = true;
            handler.postDelayed(nextPage, LOOP_DELAY);
        }
    }

    /**
     * Removing the pending post breaks nextPage's self-repost chain. This can be called even when
     * not looping.
     */
    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    private void open(LuckyActivityList item) {
        List<LuckyActivityList.Pic> pics = item.getPics();
        // The third picture (index 2) is passed to the detail page as its header. With fewer than
        // three pictures, an empty string is passed.
        String head = pics != null && pics.size() > 2 ? pics.get(2).getPath() : "";
        ActionDetailActivity.openActivity(activity, item.getActivityId(), item.getTopicId(), item.getTitle(), item.getTopicName(), head);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so after notifyDataSetChanged old pages are
            // destroyed and re-created instead of showing outdated activities.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Captured as final so the click opens the activity this page was built for, whatever
            // the list holds later.
            final LuckyActivityList item = activities.get(position);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (item.getPics() != null && !item.getPics().isEmpty()) {
                ContextUtils.getInstance().loadImage(activity, item.getPics().get(0).getPath(), imageView);
            }
            imageView.setContentDescription(item.getTitle());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            // The page must be added to the container here, per the PagerAdapter contract, and the
            // same view is returned as its key.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
