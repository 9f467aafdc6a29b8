/*
 * Shows the recommended users from a serialized response in a three-column grid and sends a
 * greeting to the selected ones. The adapter reports selection changes through
 * RecommendedSizeListener, which keeps the send button enabled only while at least one user is
 * selected. A send tap passes the comma-joined ids to NewUserRecommendModel. When the result is
 * delivered, each returned chat is stored as a local message, a completeHelloEvent is posted and
 * the screen closes.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.cose.response.RecommendedUserResponse;
import com.yy.leopard.business.msg.favor.completeHelloEvent;
import com.yy.leopard.business.space.adapter.RecommendedUserAdapter;
import com.yy.leopard.business.space.bean.NewUserRecommendSendBean;
import com.yy.leopard.business.space.inter.RecommendedSizeListener;
import com.yy.leopard.business.space.model.NewUserRecommendModel;
import com.yy.leopard.databinding.ActivityRecommendedUserBinding;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserActivity extends BaseActivity<ActivityRecommendedUserBinding> implements RecommendedSizeListener {
    private List<RecommendedUserResponse.SimpleUserInfoViewListBean> userList = new ArrayList<>();
    private RecommendedUserAdapter adapter;
    private NewUserRecommendModel newUserRecommendModel;

    /**
     * Both entry points log the show event: 1 for a direct start and 2 for an intent built from a
     * package name.
     */
    public static void openActivity(Activity context, RecommendedUserResponse response) {
        UmsAgentApiManager.recommendFemaleShow(1);
        Intent intent = new Intent(context, RecommendedUserActivity.class);
        intent.putExtra("bean", response);
        context.startActivity(intent);
    }

    /**
     * Returns the intent unstarted. The response travels as the serializable "bean" extra, the
     * same as in openActivity.
     */
    public static Intent generalIntent(String pkgName, RecommendedUserResponse response) {
        UmsAgentApiManager.recommendFemaleShow(2);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, RecommendedUserActivity.class.getName()));
        intent.putExtra("bean", response);
        return intent;
    }


    @Override
    public void initViews() {
        // Without the bean nothing is bound and the grid stays empty.
        RecommendedUserResponse response = (RecommendedUserResponse) getIntent().getSerializableExtra("bean");
        if (response == null) {
            return;
        }
        userList.addAll(response.getSimpleUserInfoViewList());
        adapter = new RecommendedUserAdapter(R.layout.item_recommended_user);
        adapter.addData(userList);
        adapter.setRecommendedSizeListener(this);
        // Three users per row.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the close before finishing, so back navigation through the bar is counted.
                UmsAgentApiManager.clickRecommendClose();
                finish();
            }
        });

        mBinding.btnSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UIUtils.isFastClick returns false, the tap is dropped before any loading
                // dialog or request.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                // The observer dismisses this loading dialog when the send result arrives.
                LoadingDialogUitl.showLoading("", getSupportFragmentManager(), true);
                newUserRecommendModel.requestNewUserRecommendSendData(getUserIds());
                UmsAgentApiManager.clickRecommendBtn();
            }
        });
    }

    @Override
    protected void initDataObserver() {
        newUserRecommendModel = ViewModelProviderHelper.getViewModel(this, NewUserRecommendModel.class);

        newUserRecommendModel.getNewUserRecommendSendData().observe(this, new Observer<NewUserRecommendSendBean>() {
            @Override
            public void onChanged(@Nullable NewUserRecommendSendBean response) {
                LoadingDialogUitl.dismissLoading();
                // Each returned chat is converted and inserted before the event is posted, so the
                // messages exist locally by the time the screen closes.
                for (Chat chat : response.getListChat()) {
                    MessageBeanDaoUtil.insertMessage(MessageChatHandler.toMessageBean(chat), null);
                }
                EventBus.getDefault().post(new completeHelloEvent());
                finish();
            }
        });
    }

    /**
     * Joins the ids of selected items in adapter order. For example, selected ids 12 and 34 build
     * "12,34," and the trailing comma is cut to "12,34"; no selection gives "". Each call also
     * logs the adapter size.
     */
    public String getUserIds() {
        StringBuilder sb = new StringBuilder();
        for (RecommendedUserResponse.SimpleUserInfoViewListBean user : adapter.getData()) {
            if (user.isSelect()) {
                sb.append(user.getUserId()).append(",");
            }
        }
        String userIds = "";
        if (sb.length() != 0) {
            userIds = sb.substring(0, sb.length() - 1);
        }
        UmsAgentApiManager.sayHiFemale(adapter.getData().size());
        return userIds;
    }


    @Override
    public void recommendedSizeListener() {
        // An empty id string means nothing is selected, so the send button is disabled; any
        // selection enables it.
        if (getUserIds().length() == 0) {
            mBinding.btnSayHello.setEnabled(false);
        } else {
            mBinding.btnSayHello.setEnabled(true);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recommended_user;
    }
}
