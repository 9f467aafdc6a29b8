/*
 * Shows one user's posts as a paged list and keeps that list in step with like, comment and delete
 * events. userId comes from the launch intent. initEvents requests the first page with lastTime 0,
 * and it relies on initDataObserver having already set dynamicListModel. Each later page reuses
 * the lastTime that the observer stored from the previous response, and a lastTime of 0 ends
 * load-more. Item child clicks open the image browser, a full-screen video or the details screen,
 * or they send a like and post a ChangeRecommendListEvent. EventBus subscriptions, registered in
 * initViews and removed in onDestroy, apply like counts, comment counts and deletions to the list.
 */
package com.yy.leopard.business.space.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.space.RVItemDecoration;
import com.yy.leopard.business.space.adapter.DynamicListAdapter;
import com.yy.leopard.business.space.bean.DynamicChangeEvent;
import com.yy.leopard.business.space.bean.usercenter.DynamicList;
import com.yy.leopard.business.space.model.DynamicListModel;
import com.yy.leopard.business.space.response.DynamicListResponse;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.business.square.bean.ChangeRecommendListEvent;
import com.yy.leopard.databinding.ActivityDynamicListBinding;
import com.yy.leopard.event.MyCertificationStateEvent;
import com.yy.leopard.widget.FullScreenVideoAct;
import com.yy.leopard.widget.ScrollSpeedLinearLayoutManger2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListActivity extends BaseActivity<ActivityDynamicListBinding> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private LinearLayoutManager layoutManager;
    private ArrayList<DynamicList> dynamicLists;
    private DynamicListAdapter dynamicListAdapter;
    private long userId;
    private DynamicListModel dynamicListModel;

    // 下一页的起始时间
    private long lastTime;
    /**
     * Set to the item's position when a like is sent.
     */
    private int praisePosition;

    public static void openActivity(Context context, long userId) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_list;
    }

    @Override
    public void initViews() {
        // Registration is needed for the two Subscribe methods below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.userId = getIntent().getLongExtra("userId", 0);
        // A lastTime of 0 asks for the first page.
        lastTime = 0;
        layoutManager = new ScrollSpeedLinearLayoutManger2(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        dynamicLists = new ArrayList<>();
        dynamicListAdapter = new DynamicListAdapter(this, R.layout.item_dynamiclist_show, dynamicLists);
        mBinding.recyclerView.addItemDecoration(new RVItemDecoration(this));
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        dynamicListAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(dynamicListAdapter);
    }

    @Override
    protected void initDataObserver() {
        dynamicListModel = ViewModelProviderHelper.getViewModel(this, DynamicListModel.class);
        dynamicListModel.getDynamicListMutableLiveData().observe(this, new Observer<DynamicListResponse>() {
            @Override
            public void onChanged(@Nullable DynamicListResponse dynamicListResponse) {
                if (dynamicListResponse != null) {
                    // Status 0 is treated as success; the returned lastTime becomes the cursor for
                    // the next page.
                    if (dynamicListResponse.getStatus() == 0) {
                        DynamicListActivity.this.lastTime = dynamicListResponse.getLastTime();
                        // The response decides whether to replace the list or append to it.
                        if (dynamicListResponse.isClear()) {
                            dynamicLists.clear();
                        }
                        dynamicLists.addAll(dynamicListResponse.getDynamicList());
                        dynamicListAdapter.notifyDataSetChanged();
                        // When the returned lastTime is 0, load-more is ended and
                        // onLoadMoreRequested sends nothing more.
                        if (DynamicListActivity.this.lastTime != 0) {
                            dynamicListAdapter.loadMoreComplete();
                        } else {
                            dynamicListAdapter.loadMoreEnd();
                        }
                    } else {
                        // On a failed response, a list with no page yet (lastTime 0) is cleared;
                        // otherwise the items already shown stay and load-more stops. For example,
                        // a failure with lastTime 1000 keeps the current posts.
                        if (DynamicListActivity.this.lastTime == 0) {
                            dynamicLists.clear();
                        } else {
                            dynamicListAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.navi_left_btn);
        dynamicListModel.getDynamicList(userId, lastTime);
        dynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The first switch maps the tapped image to its index within the post's media: the
                // right of two is 1, the second of three is 1, the third is 2, and any other view
                // stays 0.
                int thisIndex = 0;
                switch (view.getId()){
                    case R.id.iv_media_two_right:
                        thisIndex = 1;
                        break;
                    case R.id.iv_media_three_second:
                        thisIndex = 1;
                        break;
                    case R.id.iv_media_three_third:
                        thisIndex = 2;
                        break;
                    case R.id.rl_square_list_praise: {
                        DynamicList dynamicList = dynamicLists.get(position);
                        // A post that is already liked (status 1) is ignored. Otherwise a like is
                        // sent and a type 2 event is posted, which this activity also receives, so
                        // changeRecommendListNum updates the local count and status.
                        if (dynamicList.getLikeStatus() != 1) {
                            //点赞时拿到当前的position，根据点赞状态进行判断
                            praisePosition = position;
                            dynamicListModel.normalDynamicPraise(dynamicList.getId(), 3);
                            EventBus.getDefault().post(new ChangeRecommendListEvent(2, dynamicList.getId(), dynamicList.getLikeNum() + 1));
                        }
                    }
                    break;
                }

                switch (view.getId()) {
                    case R.id.rl_media_one:
                        // Reads the post's first file: type 1 opens the image browser, type 3
                        // opens the video with its file URL and first image, and any other type
                        // does nothing.
                        if (dynamicLists.get(position).getDynamicFileList().get(0).getType() == 1) {
                            DynamicImageBrowseActivity.openActivity(DynamicListActivity.this, dynamicLists, dynamicLists.get(position).getId(), thisIndex, dynamicLists.get(position).getUserId());
                        } else if (dynamicLists.get(position).getDynamicFileList().get(0).getType() == 3) {
                            FullScreenVideoAct.openActivity(DynamicListActivity.this, dynamicLists.get(position).getDynamicFileList().get(0).getFileUrl(), dynamicLists.get(position).getDynamicFileList().get(0).getFirstImagePath());
                        }
                        break;
                    case R.id.iv_media_two_left:
                    case R.id.iv_media_two_right:
                    case R.id.iv_media_three_second:
                    case R.id.iv_media_three_first:
                    case R.id.iv_media_three_third:
                        DynamicImageBrowseActivity.openActivity(DynamicListActivity.this, dynamicLists, dynamicLists.get(position).getId(), thisIndex, dynamicLists.get(position).getUserId());
                        break;
                    case R.id.rl_mytab_show:
                        // Viewing one's own list passes 7 to the details screen; anyone else's
                        // list passes 5.
                        if (userId == UserUtil.getUid()) {
                            SquareDetailsActivity.openActivity(DynamicListActivity.this, dynamicLists.get(position).getId(), 7);
                        } else {
                            SquareDetailsActivity.openActivity(DynamicListActivity.this, dynamicLists.get(position).getId(), 5);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Once a response has set lastTime to 0, load-more requests stop here, which keeps paging
        // from restarting at the first page.
        if (lastTime != 0) {
            dynamicListModel.getDynamicList(userId, lastTime);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRecommendListNum(ChangeRecommendListEvent changeRecommendListEvent) {
        // For type 2, the count is raised by one locally rather than taken from the event. Type 1
        // copies the event's comment count. Every item with a matching id is updated.
        if (changeRecommendListEvent.getType() == 2) {
            if (!TextUtils.isEmpty(changeRecommendListEvent.getThisDynamicId())) {
                for (int i = 0; i < dynamicLists.size(); i++) {
                    DynamicList item = dynamicLists.get(i);
                    if (item.getId().equals(changeRecommendListEvent.getThisDynamicId())) {
                        //点赞的时候只能是自己赞，所以是LikeStatus设置为1
                        item.setLikeNum(item.getLikeNum() + 1);
                        item.setLikeStatus(1);
                        dynamicListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (changeRecommendListEvent.getType() == 1) {
            if (!TextUtils.isEmpty(changeRecommendListEvent.getThisDynamicId())) {
                for (int i = 0; i < dynamicLists.size(); i++) {
                    DynamicList item = dynamicLists.get(i);
                    if (item.getId().equals(changeRecommendListEvent.getThisDynamicId())) {
                        item.setCommentsNum(changeRecommendListEvent.getCommentCount());
                        dynamicListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDeleteItem(DynamicChangeEvent dynamicChangeEvent) {
        // Only the first post with a matching id is removed; a MyCertificationStateEvent(1) is
        // posted after the removal.
        for (int i = 0; i < dynamicLists.size(); i++) {
            DynamicList item = dynamicLists.get(i);
            if (item.getId().equals(dynamicChangeEvent.getDynamicId())) {
                dynamicLists.remove(dynamicLists.get(i));
                dynamicListAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MyCertificationStateEvent(1));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initViews.
        EventBus.getDefault().unregister(this);
    }

}
