/*
 * Shows one user's posts and pages them with a time cursor. The page sets the user, welcome line
 * and join date, then calls getNetData. The model's LiveData delivers each page to one observer,
 * which replaces or appends posts, stores the cursor, sets the load-more state and rebuilds the
 * footer. An early getNetData is deferred until the model exists. Child clicks like a post or open
 * its media or details, and an EventBus event removes a deleted post.
 */
package com.yy.leopard.business.space.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.space.activity.DynamicImageBrowseActivity;
import com.yy.leopard.business.space.adapter.DynamicListAdapter;
import com.yy.leopard.business.space.bean.DynamicChangeEvent;
import com.yy.leopard.business.space.bean.usercenter.DynamicList;
import com.yy.leopard.business.space.model.DynamicListModel;
import com.yy.leopard.business.space.response.DynamicListResponse;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.databinding.FMytabBinding;
import com.yy.leopard.event.MyCertificationStateEvent;
import com.yy.leopard.widget.FullScreenVideoAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The posts of the user whose space is shown, paged as the list scrolls, with the space's
 * welcome line and join date under them. The page sets the user and asks for the list; a request
 * made before the fragment is created runs once it is. A deleted post (DynamicChangeEvent) leaves
 * the list.
 */
public class DynamicListFragment extends BaseFragment<FMytabBinding> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The adapter renders this same list, and it is also handed to the image browser, so every
     * change needs an adapter notify.
     */
    private final List<DynamicList> posts = new ArrayList<>();
    private DynamicListAdapter adapter;
    private DynamicListModel model;
    private TextView tvFooter;
    private RecyclerView.OnScrollListener onScrollListener;
    private long userId;
    /**
     * Paging cursor from the last answer; 0 means there are no more pages. The first request sends
     * 0 instead.
     */
    private long lastTime;
    /**
     * Set when getNetData runs before the model exists; initDataObserver clears it and replays the
     * request.
     */
    private boolean pendingLoad;
    /**
     * The footer texts are read only in showFooter, so setting them after a page has arrived
     * changes nothing until the next page or deletion.
     */
    private String welComeContent;
    private long createTime;
    private String createTimeView;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWelComeContent(String welComeContent) {
        this.welComeContent = welComeContent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeView(String createTimeView) {
        this.createTimeView = createTimeView;
    }

    /** Replaces the listener told of the list's scrolling. */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Before the view exists only the field is replaced, and initViews attaches it later.
        // Afterwards, the old listener is removed first so two are never attached at once.
        if (mBinding != null && onScrollListener != null) {
            mBinding.recyclerView.removeOnScrollListener(onScrollListener);
        }
        onScrollListener = listener;
        if (mBinding != null) {
            mBinding.recyclerView.addOnScrollListener(listener);
        }
    }

    /** Loads the first page of the user's posts. */
    public void getNetData() {
        // model is null until initDataObserver runs, so the request is remembered instead of
        // dropped.
        if (model == null) {
            pendingLoad = true;
            return;
        }
        // Cursor 0 asks for the first page; the observer drops old posts only when the answer says
        // isClear.
        model.getDynamicList(userId, 0);
    }

    public void scrollToTop() {
        if (mBinding != null) {
            mBinding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.f_mytab;
    }

    @Override
    public void initViews() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicListAdapter(getActivity(), R.layout.item_dynamiclist_show, posts);
        tvFooter = new TextView(getActivity());
        tvFooter.setGravity(Gravity.CENTER);
        tvFooter.setPadding(0, 40, 0, 40);
        adapter.addFooterView(tvFooter);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
        if (onScrollListener != null) {
            mBinding.recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.of(this, DynamicListModel.class);
        model.getDynamicListMutableLiveData().observe(this, new Observer<DynamicListResponse>() {
            @Override
            public void onChanged(@Nullable DynamicListResponse response) {
                // A missing or failed answer ends load-more, so no further pages are asked for;
                // the posts already shown stay.
                if (response == null || response.getStatus() != 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                if (response.isClear()) {
                    posts.clear();
                }
                posts.addAll(response.getDynamicList());
                // Example: an answer with lastTime 1700 makes onLoadMoreRequested send 1700 as the
                // next cursor; lastTime 0 stops paging.
                lastTime = response.getLastTime();
                adapter.notifyDataSetChanged();
                if (lastTime == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                showFooter();
            }
        });
        // Replays a getNetData call made before the model existed. The flag is cleared first, and
        // getNetData, now finding the model, sends the request once.
        if (pendingLoad) {
            pendingLoad = false;
            getNetData();
        }
    }

    @Override
    public void initEvents() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // position counts from the first post, without header rows, so it indexes posts
                // directly; the notify below adds the header count back.
                DynamicList post = posts.get(position);
                switch (view.getId()) {
                    case R.id.rl_square_list_praise:
                        // Only a post not yet liked is liked. Its count and status rise locally
                        // without waiting for the answer. Example: likeNum 4 and likeStatus 0
                        // become 5 and 1.
                        if (post.getLikeStatus() != 1) {
                            model.normalDynamicPraise(post.getId(), 3);
                            post.setLikeStatus(1);
                            post.setLikeNum(post.getLikeNum() + 1);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        }
                        break;
                    case R.id.rl_media_one:
                        // A single file of type 3 is a video and plays full screen; any other
                        // single file opens the image browser at index 0.
                        if (post.getDynamicFileList().get(0).getType() == 3) {
                            FullScreenVideoAct.openActivity(getActivity(), post.getDynamicFileList().get(0).getFileUrl(),
                                    post.getDynamicFileList().get(0).getFirstImagePath());
                        } else {
                            DynamicImageBrowseActivity.openActivity(getActivity(), posts, post.getId(), 0, post.getUserId());
                        }
                        break;
                    case R.id.iv_media_two_left:
                    case R.id.iv_media_three_first:
                    case R.id.iv_media_two_right:
                    case R.id.iv_media_three_second:
                    case R.id.iv_media_three_third:
                        // Maps the tapped cell to an image index: the third of three gives 2; the
                        // right of two or the second of three gives 1; the rest give 0.
                        int index = view.getId() == R.id.iv_media_three_third ? 2
                                : view.getId() == R.id.iv_media_two_right || view.getId() == R.id.iv_media_three_second ? 1 : 0;
                        DynamicImageBrowseActivity.openActivity(getActivity(), posts, post.getId(), index, post.getUserId());
                        break;
                    default:
                        // Any other child view opens the post's details, with source 7 on my own
                        // space and 5 on someone else's.
                        SquareDetailsActivity.openActivity(getActivity(), post.getId(), userId == UserUtil.getUid() ? 7 : 5);
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (lastTime != 0) {
            model.getDynamicList(userId, lastTime);
        }
    }

    /** Removes the deleted post; the space then reloads its header (MyCertificationStateEvent). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDeleteItem(DynamicChangeEvent dynamicChangeEvent) {
        // Stops at the first match; removing inside the for-each works only because the loop
        // breaks right after the removal.
        for (DynamicList post : posts) {
            if (post.getId().equals(dynamicChangeEvent.getDynamicId())) {
                posts.remove(post);
                adapter.notifyDataSetChanged();
                showFooter();
                EventBus.getDefault().post(new MyCertificationStateEvent(1));
                break;
            }
        }
    }

    private void showFooter() {
        // Builds up to three lines, each added only when present and separated by newlines: the
        // empty-list notice, the welcome line and the join date. Example: with no posts, a welcome
        // line and only createTime set, all three lines appear.
        StringBuilder text = new StringBuilder(posts.isEmpty() ? "还没有发布动态" : "");
        if (!TextUtils.isEmpty(welComeContent)) {
            text.append(text.length() > 0 ? "\n" : "").append(welComeContent);
        }
        // createTimeView wins when present. Otherwise a positive createTime in milliseconds is
        // formatted as a date with a suffix; otherwise no date line is added.
        String joined = !TextUtils.isEmpty(createTimeView) ? createTimeView
                : createTime > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(createTime)) + " 加入" : "";
        if (!joined.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(joined);
        }
        tvFooter.setText(text);
    }
}
