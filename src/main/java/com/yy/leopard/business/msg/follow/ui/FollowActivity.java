/*
 * Shows one of two follow lists at a time in a single RecyclerView. The ATTENT_COUNT extra picks
 * the starting list, and each tab click calls showList. showList recolours the tabs, drops the
 * observer of the previous request and observes a fresh LiveData from FollowedModel. Each answer
 * replaces the adapter's whole data set, and the empty hint follows the size of the resulting
 * list.
 */
package com.yy.leopard.business.msg.follow.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.msg.follow.response.FollowListResponse;
import com.yy.leopard.databinding.ActivityFollowBinding;
import com.yy.leopard.http.HttpConstantUrl;

import java.util.ArrayList;

/**
 * My follows: two lists, the users I follow and the users who follow me. New followers
 * (attentCount > 0) open the followers list first.
 */
public class FollowActivity extends BaseActivity<ActivityFollowBinding> implements View.OnClickListener {
    /**
     * Intent extra holding the count passed to openActivity; a missing extra reads as 0.
     */
    private static final String KEY_ATTENT_COUNT = "ATTENT_COUNT";

    private FollowedModel model;
    private UserAdapter adapter;
    /**
     * LiveData of the list now shown, kept so its observer can be removed when another tab is
     * picked.
     */
    private LiveData<FollowListResponse> followListData;

    public static void openActivity(Fragment fragment, int attentCount) {
        Intent intent = new Intent(fragment.getContext(), FollowActivity.class);
        intent.putExtra(KEY_ATTENT_COUNT, attentCount);
        fragment.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initViews() {
        mBinding.toolbar.setmCenterTitleText("我的关注");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        // A count above 0 opens MY_FOLLOW (the tvTabFollowMe tab) first, otherwise FOLLOW_MY.
        // showList needs the model, so this call must come after the model is fetched.
        showList(getIntent().getIntExtra(KEY_ATTENT_COUNT, 0) > 0 ? HttpConstantUrl.Follow.MY_FOLLOW : HttpConstantUrl.Follow.FOLLOW_MY);
    }

    @Override
    public void initEvents() {
        mBinding.toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvTabMyFollow.setOnClickListener(this);
        mBinding.tvTabFollowMe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to one path: tvTabMyFollow to FOLLOW_MY and tvTabFollowMe to MY_FOLLOW.
        // Other ids do nothing.
        if (v.getId() == R.id.tv_tab_my_follow) {
            showList(HttpConstantUrl.Follow.FOLLOW_MY);
        } else if (v.getId() == R.id.tv_tab_follow_me) {
            showList(HttpConstantUrl.Follow.MY_FOLLOW);
        }
    }

    private void showList(String path) {
        // Only FOLLOW_MY counts as the tvTabMyFollow tab; any other path highlights tvTabFollowMe.
        boolean mine = HttpConstantUrl.Follow.FOLLOW_MY.equals(path);
        mBinding.tvTabMyFollow.setTextColor(mine ? Color.parseColor("#F5568A") : Color.parseColor("#8c909d"));
        mBinding.tvTabFollowMe.setTextColor(mine ? Color.parseColor("#8c909d") : Color.parseColor("#F5568A"));
        // Without this, a slow answer for the tab left behind could still arrive and overwrite the
        // list of the tab now shown.
        if (followListData != null) {
            followListData.removeObservers(this);
        }
        // Every call starts a new request, so switching back to a tab reloads it instead of
        // reusing its earlier answer.
        followListData = model.requestFollowList(path);
        followListData.observe(this, new Observer<FollowListResponse>() {
            @Override
            public void onChanged(@Nullable FollowListResponse response) {
                // A null answer, a non-zero status or a missing list all show as an empty list, so
                // the empty hint appears instead of stale rows.
                if (response == null || response.getStatus() != 0 || response.getUserList() == null) {
                    adapter.setNewData(new ArrayList<FollowListResponse.FollowUser>());
                } else {
                    adapter.setNewData(response.getUserList());
                }
                mBinding.tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Binds each FollowUser to the item_im_user row; its rows come only from setNewData in
     * showList.
     */
    private static class UserAdapter extends BaseQuickAdapter<FollowListResponse.FollowUser, BaseViewHolder> {
        UserAdapter() {
            super(R.layout.item_im_user, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, FollowListResponse.FollowUser item) {
            helper.setText(R.id.tv_user_name, item.getNickName());
            // The age gets the 岁 suffix, for example 25 is shown as "25岁".
            helper.setText(R.id.tv_user_age, item.getAge() + "岁");
            ImageView ivIcon = helper.getView(R.id.iv_user_icon);
            ContextUtils.getInstance().loadImage(ivIcon.getContext(), item.getUserIcon(), ivIcon);
        }
    }
}
