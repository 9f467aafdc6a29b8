/*
 * Reads the interaction notices from the local database through a callback and shows the unread
 * like and reply counts. It then marks that notice type read and posts RefreshNoticeEvent so the
 * other tabs redraw their notice dots.
 */
package com.yy.leopard.business.msg.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.business.msg.notice.bean.RefreshNoticeEvent;
import com.yy.leopard.databinding.ActivityInteractionNoticeBinding;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.entities.NoticeBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Interaction notices of my posts: the unread likes and replies. Opening the page marks them read.
 */
public class InteractionNoticeActivity extends BaseActivity<ActivityInteractionNoticeBinding> {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InteractionNoticeActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_interaction_notice;
    }

    @Override
    public void initViews() {
        mBinding.toolbar.setmCenterTitleText("互动通知");
    }

    @Override
    protected void initDataObserver() {
        NoticeBeanDaoUtil.queryByType(NoticeBeanDaoUtil.TYPE_INTERACTION, new ResultCallBack<List<NoticeBean>>() {
            @Override
            public void result(List<NoticeBean> notices) {
                // Both counts stay 0 when no matching notice is stored.
                int likes = 0;
                int replies = 0;
                for (NoticeBean notice : notices) {
                    // The notice with id "20001" gives the like count and "20002" the reply count.
                    // Other ids are ignored, and if an id repeats, its last value wins.
                    if ("20001".equals(notice.getId())) {
                        likes = notice.getUnReadCount();
                    } else if ("20002".equals(notice.getId())) {
                        replies = notice.getUnReadCount();
                    }
                }
                mBinding.tvLikeCount.setText("收到的赞 " + likes);
                mBinding.tvReplyCount.setText("收到的回复 " + replies);
                // The counts are read from this list before marking read, so the page still shows
                // what was unread when it opened; the event afterwards tells listeners the counts
                // changed.
                NoticeBeanDaoUtil.setNoticeRead(NoticeBeanDaoUtil.TYPE_INTERACTION);
                EventBus.getDefault().post(new RefreshNoticeEvent());
            }
        });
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
}
