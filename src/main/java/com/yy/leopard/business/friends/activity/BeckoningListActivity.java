/*
 * Shows the users returned by the beckoning list request, one row each with name, age, score and
 * avatar. initDataObserver subscribes to the view model's list LiveData before it fires the
 * request, so the answer reaches the observer. The observer fills HeartAdapter, toggles the empty
 * text and posts RefreshBeckoningEvent.
 */
package com.yy.leopard.business.friends.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.friends.event.RefreshBeckoningEvent;
import com.yy.leopard.business.friends.model.BeckoningListModel;
import com.yy.leopard.business.friends.response.BeckoningListResponse;
import com.yy.leopard.databinding.ActivityBeckoningListBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The beckoning list: users whose heart beat for me. Loading it marks them seen, so the inbox's red
 * dot is asked to refresh.
 */
public class BeckoningListActivity extends BaseActivity<ActivityBeckoningListBinding> {
    private BeckoningListModel model;
    private HeartAdapter adapter;

    /**
     * Started with a plain Intent and no extras, since the list request takes no parameters.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BeckoningListActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_beckoning_list;
    }

    @Override
    public void initViews() {
        mBinding.toolbar.setmCenterTitleText("心动列表");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty here; the observer in initDataObserver fills it once the answer
        // arrives.
        adapter = new HeartAdapter();
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, BeckoningListModel.class);
        // Bound to this activity's lifecycle, so updates stop once the activity is destroyed.
        model.getHeartUserListData().observe(this, new Observer<BeckoningListResponse>() {
            @Override
            public void onChanged(@Nullable BeckoningListResponse response) {
                // A null answer, a nonzero status or a missing list all fall back to an empty
                // list, so a failed load shows the empty text rather than old rows.
                if (response == null || response.getStatus() != 0 || response.getUserList() == null) {
                    adapter.setNewData(new ArrayList<BeckoningListResponse.HeartUser>());
                } else {
                    adapter.setNewData(response.getUserList());
                }
                // Checked on the adapter's data after it was replaced, so it covers both branches
                // above.
                mBinding.tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // Posted on every change, whether or not the load succeeded, so the inbox rechecks
                // its red dot after each load.
                EventBus.getDefault().post(new RefreshBeckoningEvent());
            }
        });
        // Fired after observe, so the value the model sets on answer reaches the observer above.
        model.requestHeartUserList();
    }

    @Override
    public void initEvents() {
        mBinding.toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; each image loads with its own ImageView's
     * context.
     */
    private static class HeartAdapter extends BaseQuickAdapter<BeckoningListResponse.HeartUser, BaseViewHolder> {
        HeartAdapter() {
            super(R.layout.item_im_user, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeckoningListResponse.HeartUser item) {
            helper.setText(R.id.tv_user_name, item.getNickName());
            // Age and score get a suffix, e.g. age 23 and score 4 give "23岁" and "4星".
            helper.setText(R.id.tv_user_age, item.getAge() + "岁");
            helper.setText(R.id.tv_user_extra, item.getScore() + "星");
            ImageView ivIcon = helper.getView(R.id.iv_user_icon);
            ContextUtils.getInstance().loadImage(ivIcon.getContext(), item.getUserIcon(), ivIcon);
        }
    }
}
