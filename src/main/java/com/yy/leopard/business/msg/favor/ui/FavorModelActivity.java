/*
 * Lists the users the viewer has scored, with pull-to-refresh and paging in pages of 30, under a
 * header that summarizes the secret likes. requestData only sends the request. The results come
 * back through the model's LiveData to updateData, which replaces the list when lastDataTime is 0
 * and appends otherwise. The header is built again from noDealNum, historyDeal and accessTime each
 * time the count arrives and after an ask-photo request succeeds. When the screen is destroyed it
 * posts RefreshFavorCountEvent so FavorActivity fetches its count again.
 */
package com.yy.leopard.business.msg.favor.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.friends.FriendsModel;
import com.yy.leopard.business.friends.response.GradeDetailResponse;
import com.yy.leopard.business.msg.favor.FavorGetBean;
import com.yy.leopard.business.msg.favor.FavorGetModel;
import com.yy.leopard.business.msg.favor.RefreshFavorCountEvent;
import com.yy.leopard.business.msg.favor.adapter.FavorGetAdapter;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.databinding.ActivitySeeFavorBinding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.util.util.StringUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的喜欢界面
 */
public class FavorModelActivity extends BaseActivity<ActivitySeeFavorBinding>
        implements SwipeRefreshLayout.OnRefreshListener, FavorGetAdapter.OnFavorGetListener {
    /**
     * Paging cursor. A value of 0 marks a first-page request, so updateData replaces the list
     * instead of appending to it.
     */
    private long lastDataTime = 0;
    /**
     * The number of rows asked for in each page request.
     */
    private static final int pageSize = 30;
    private FavorGetModel model;
    private FavorGetAdapter adapter;
    private FriendsModel friendsModel;
    /**
     * Header state from the count response: the number of likes not yet handled.
     */
    private int noDealNum;
    /**
     * Text of the earlier like count. After asking for photos it takes the current count as text,
     * for example "120+".
     */
    private String historyDeal;
    /**
     * Sent back with requestAskPhotoData.
     */
    private long accessTime;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FavorModelActivity.class));
    }

    public static Intent generalIntent(String packageName) {
        Intent intent = new Intent();
        ComponentName componentName =
                new ComponentName(packageName, FavorModelActivity.class.getName());
        intent.setComponent(componentName);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_see_favor;
    }

    @Override
    public void initViews() {
        setInterceptMsgInfo("", "-10004");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FavorGetAdapter();
        adapter.setmListener(this);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.ivEmpty.setImageResource(R.mipmap.icon_gift_empty);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        // Scrolling to the end asks for the next page with the current cursor.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, mBinding.recyclerView);
        // The first header is built before any count arrives, so it shows the empty-history case
        // until requestFavorCount rebuilds it.
        adapter.addHeaderView(getHeaderView());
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

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, FavorGetModel.class);
        friendsModel = ViewModelProviderHelper.getViewModel(this, FriendsModel.class);
        model.getmFavorMyData().observe(this, new Observer<FavorGetBean>() {
            @Override
            public void onChanged(@Nullable FavorGetBean favorMyBeans) {
                updateData(favorMyBeans);
            }
        });
        // An error stops the refresh spinner or marks the load-more footer failed; the list is left as is.
        model.getErrorStatData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
        // Loads the first page and the count independently. Either callback may arrive first.
        onRefresh();
        requestFavorCount();
    }

    /**
     * Inflates a new header each call and picks one of three cases. If the count is 0 and there is
     * no history, it shows the empty text. If the count is 0 and historyDeal is "5", it shows 5
     * with the invite notice. If the count is above 0, it shows the count with "+" above 99 (150
     * becomes "150+") and the ask-photo button. A negative count matches no case and keeps the
     * layout defaults.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.layout_secret_like, null);
        ImageView ivSecret = view.findViewById(R.id.icon_secret);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvPrompt = view.findViewById(R.id.tv_prompt);
        TextView tvPromptHistory = view.findViewById(R.id.tv_prompt_history);
        RelativeLayout layoutAskPhoto = view.findViewById(R.id.layout_ask_photo);
        Button btnAskPhoto = view.findViewById(R.id.btn_ask_photo);
        TextView tvFavorRed = view.findViewById(R.id.tv_favor_red);
        if (noDealNum == 0 && StringUtils.isEmpty(historyDeal)) {
            ivSecret.setImageResource(R.mipmap.icon_secret_history_like);
            tvNumber.setText("");
            tvContent.setText("目前还没有收获偷偷喜欢哦");
            tvPrompt.setText(UserUtil.isMan() ? "偷偷喜欢是为你打了高分但没有头像的女生" : "偷偷喜欢是为你打了高分但没有头像的男生");
        } else if (noDealNum == 0 && !StringUtils.isEmpty(historyDeal)) {
            ivSecret.setImageResource(R.mipmap.icon_secret_history_like);
            tvNumber.setText(historyDeal);
            tvContent.setText(UserUtil.isMan() ? "个神秘女生偷偷喜欢你" : "个神秘男生偷偷喜欢你");
            tvPrompt.setText(UserUtil.isMan() ? "偷偷喜欢是为你打了高分但没有头像的女生" : "偷偷喜欢是为你打了高分但没有头像的男生");
            tvPromptHistory.setVisibility(View.VISIBLE);
            tvPromptHistory.setText(
                    UserUtil.isMan() ? "已邀请上传头像，女生上传后马上通知你哦" : "已邀请上传头像，男生上传后马上通知你哦");
        } else if (noDealNum > 0) {
            ivSecret.setImageResource(R.mipmap.icon_secret_like);
            layoutAskPhoto.setVisibility(View.VISIBLE);
            if (noDealNum > 99) {
                tvNumber.setText(String.valueOf(noDealNum) + "+");
            } else {
                tvNumber.setText(String.valueOf(noDealNum));
            }
            tvContent.setText(UserUtil.isMan() ? "个神秘女生偷偷喜欢你" : "个神秘男生偷偷喜欢你");
            tvPrompt.setText(UserUtil.isMan() ? "她们还没有头像，快邀请她们上传吧" : "他们还没有头像，快邀请他们上传吧");
            tvFavorRed.setVisibility(noDealNum > 0 ? View.VISIBLE : View.GONE);
            btnAskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continues only when UIUtils.isFastClick() returns true.
                    if (!UIUtils.isFastClick()) {
                        return;
                    }
                    UmsAgentApiManager.clickAskIconButton();
                    // On any response, even null, the current count moves into historyDeal and
                    // noDealNum becomes 0, so the rebuilt header falls into the history case.
                    model.requestAskPhotoData(accessTime).observe(FavorModelActivity.this, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(@Nullable BaseResponse baseResponse) {
                            if (noDealNum > 99) {
                                historyDeal = String.valueOf(noDealNum) + "+";
                            } else {
                                historyDeal = String.valueOf(noDealNum);
                            }
                            noDealNum = 0;
                            // Replaces the old header with a newly inflated view that reflects the
                            // updated fields.
                            adapter.setHeaderView(getHeaderView());
                        }
                    });
                }
            });
            // The exposure event is logged each time a header with a positive count is built.
            UmsAgentApiManager.showAskIconButton();
        }
        return view;
    }

    private void requestData() {
        mBinding.tvEmpty.setText("你还没有打过分，快去打分吧~");

        // Nothing is returned here. Data or an error arrives through the observers set up in
        // initDataObserver.
        model.requestFavorMyData(lastDataTime, pageSize);
    }

    public void requestFavorCount() {
        friendsModel.requestFavorCount().observe(this, new Observer<GradeDetailResponse>() {
            @Override
            public void onChanged(@Nullable GradeDetailResponse gradeDetailResponse) {
                noDealNum = gradeDetailResponse.getNoDealNum();
                historyDeal = gradeDetailResponse.getHistoryDeal();
                accessTime = gradeDetailResponse.getAccessTime();
                adapter.setHeaderView(getHeaderView());
            }
        });
    }

    private void updateData(@Nullable FavorGetBean favorMyBeans) {
        // A refresh and a load-more both end here, so each indicator is settled before the new
        // data is applied.
        if (mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        }

        // Turns load-more back on after onRefresh switched it off.
        adapter.setEnableLoadMore(true);
        adapter.loadMoreComplete();

        if (lastDataTime == 0) {
            adapter.setNewData(favorMyBeans.getUserList());
        } else {
            adapter.addData(favorMyBeans.getUserList());
        }

        // If hasNext is 0, the footer shows that the end was reached and the cursor stays put.
        // Otherwise the cursor moves to the last row's createTime, unless the page is empty.
        if (favorMyBeans.getHasNext() == 0) {
            adapter.loadMoreEnd();
        } else {
            if (!CollectionUtils.isEmpty(favorMyBeans.getUserList())) {
                lastDataTime =
                        favorMyBeans.getUserList().get(favorMyBeans.getUserList().size() - 1)
                                .getCreateTime();
            }
        }

        // The empty view depends on the adapter's total rows across all pages, not only this page.
        mBinding.layoutEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so FavorActivity refreshes its like count, since asking
        // for photos here may have changed it.
        EventBus.getDefault().post(new RefreshFavorCountEvent());
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Returns until initDataObserver has set model. The refresh listener is attached in
        // initViews.
        if (null == model) {
            return;
        }
        lastDataTime = 0;
        // Switched off so load-more cannot fire while the first page is pending. updateData
        // switches it back on.
        adapter.setEnableLoadMore(false);
        requestData();
    }

    @Override
    public void onClickHead(FavorGetBean.UserListBean menusBean) {
        OtherSpaceActivity.openActivity(this, menusBean.getUserId(), 25);
        Constant.scoreRange = "5-1";
    }
}
