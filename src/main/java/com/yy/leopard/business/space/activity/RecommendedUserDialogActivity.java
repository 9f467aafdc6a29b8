/*
 * Shows the recommended users as a dialog-styled screen that the back key and outside taps cannot
 * close. The close icon starts invisible and appears once the selection becomes empty. Both close
 * and a delivered send result leave through a 400 ms decelerating exit transition. A send tap
 * passes the selected ids to NewUserRecommendModel; when the result arrives, each returned chat is
 * stored as a local message.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.cose.response.RecommendedUserResponse;
import com.yy.leopard.business.cose.utils.EasyTransition;
import com.yy.leopard.business.space.adapter.RecommendedUserAdapter;
import com.yy.leopard.business.space.bean.NewUserRecommendSendBean;
import com.yy.leopard.business.space.inter.RecommendedSizeListener;
import com.yy.leopard.business.space.model.NewUserRecommendModel;
import com.yy.leopard.databinding.ActivityUserDialogBinding;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserDialogActivity extends BaseActivity<ActivityUserDialogBinding> implements RecommendedSizeListener {
    private List<RecommendedUserResponse.SimpleUserInfoViewListBean> userList = new ArrayList<>();
    private RecommendedUserAdapter adapter;
    private NewUserRecommendModel newUserRecommendModel;

    /**
     * The response travels as the serializable "bean" extra that initViews reads back.
     */
    public static void openActivity(Activity context, RecommendedUserResponse response) {
        Intent intent = new Intent(context, RecommendedUserDialogActivity.class);
        intent.putExtra("bean", response);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_dialog;
    }

    @Override
    public void initViews() {
        setInterceptMsgInfo("", "-888888");
        // Outside taps don't close the screen. Together with onKeyDown, this leaves the close icon
        // and a delivered send result as the only ways out.
        setFinishOnTouchOutside(false);
        // Without the bean nothing is bound and the grid stays empty.
        RecommendedUserResponse response = (RecommendedUserResponse) getIntent().getSerializableExtra("bean");
        if (response == null) {
            return;

        }
        userList.addAll(response.getSimpleUserInfoViewList());
        // Uses the dialog item layout in a three-column grid. The exposure event is logged only
        // when a response was bound.
        adapter = new RecommendedUserAdapter(R.layout.item_recommended_user_dialog);
        adapter.addData(userList);
        adapter.setRecommendedSizeListener(this);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerView.setAdapter(adapter);
        UmsAgentApiManager.newRecommendationExposure();

    }

    @Override
    public void initEvents() {
        // Invisible until recommendedSizeListener sees an empty selection. Nothing in this screen
        // hides it again.
        mBinding.ivClose.setVisibility(View.INVISIBLE);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.clickNewRecommendationClose();
                exitFinish();
            }
        });

        mBinding.btnSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UIUtils.isFastClick returns false, the tap is dropped before the request.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                // No loading dialog is shown here. The screen stays open until the observer
                // receives the result.
                newUserRecommendModel.requestNewUserRecommendSendData(getUserIds());
                UmsAgentApiManager.clickNewRecommendationBtn();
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
                // Each returned chat is converted and inserted as a local message before the exit
                // transition starts.
                for (Chat chat : response.getListChat()) {
                    MessageBeanDaoUtil.insertMessage(MessageChatHandler.toMessageBean(chat), null);
                }
                exitFinish();
            }
        });
    }

    /**
     * Joins the ids of selected items in adapter order. For example, selected ids 7 and 9 give
     * "7,9" after the trailing comma is cut; no selection gives "". Each call also logs the
     * adapter size.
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
        // Clearing every selection disables send and shows the close icon. The icon stays visible
        // after a new selection.
        if (getUserIds().length() == 0) {
            mBinding.btnSayHello.setEnabled(false);
            mBinding.ivClose.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnSayHello.setEnabled(true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the screen stays open. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitFinish() {
        // Closes through EasyTransition with a 400 ms decelerating exit rather than a direct
        // finish.
        EasyTransition.exit(this, 400, new DecelerateInterpolator());
    }
}
