/*
 * Shows each media item's first image as a thumbnail. Tapping the thumbnail opens a full-screen
 * video player with that item's file URL and image, then reports the click with the user id given
 * at construction.
 */
package com.yy.leopard.business.msg.chat.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.widget.FullScreenVideoAct;

import java.util.List;

public class UserTopCardVideoAdapter extends BaseQuickAdapter<MultiMediaBean, BaseViewHolder> {

    private Activity mActivity;
    private String mUserId;

    public UserTopCardVideoAdapter(int layoutResId, @Nullable List<MultiMediaBean> data, Activity activity, String userId) {
        super(layoutResId, data);
        mActivity = activity;
        mUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMediaBean item) {
        // Loads the thumbnail through the shared ContextUtils image loader with the adapter's
        // mContext.
        ContextUtils.getInstance().displayImage(mContext, item.getFirstImagePath(), (ImageView) helper.getView(R.id.iv_video));
        // A new listener replaces the old one on each bind, so a recycled view opens the item it
        // now shows.
        helper.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoAct.start(mActivity, item.getFileUrl(), item.getFirstImagePath());
                // Reports the tap for mUserId with the fixed value 2.
                UmsAgentApiManager.clickVideoInfoCard(mUserId, 2);
            }
        });
    }
}
