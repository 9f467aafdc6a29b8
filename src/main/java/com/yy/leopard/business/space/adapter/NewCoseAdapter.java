/*
 * Binds CoseBean rows for a list of users: name, avatar, VIP badge, online state for male viewers,
 * distance, a like button and a muted autoplay video. A single AliTextureVideoView is shared and
 * moved into whichever row is chosen. setVisiblePosition stops the player and finds the first
 * video row in the visible range. It then asks for that row to be rebound, and initVideo attaches
 * the player there and starts it. The row's video container stays transparent until
 * onRenderingStart reports the first frame. Row clicks open the user's space, and like taps are
 * reported through CoseItemListener.
 */
package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.response.CoseBean;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.inter.CoseItemListener;

import java.util.List;

public class NewCoseAdapter extends BaseQuickAdapter<CoseBean, BaseViewHolder> implements IPlayer.OnRenderingStartListener {
    /**
     * The visible range is held in adapter positions and stays -1 until setVisiblePosition sets
     * it. initVideo starts playback only for rows inside this range.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    private AliTextureVideoView mVideoPlayerView;
    /**
     * Starts as true, so no row takes the player until setVisiblePosition clears it. initVideo
     * sets it back to true on the first matching row, so only one row per visible range starts
     * playback.
     */
    private boolean isPlayVideo = true;

    private CoseItemListener coseItemListener;
    private Activity mActivity;

    public NewCoseAdapter(int layoutResId, @Nullable List<CoseBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    /**
     * Must be called before playback can happen, because initVideo and setVisiblePosition skip the
     * player while it is null. Registering this adapter as the rendering listener is what lets the
     * row become visible on the first frame.
     */
    public void setVideoPlayerView(AliTextureVideoView mVideoPlayerView) {
        this.mVideoPlayerView = mVideoPlayerView;
        mVideoPlayerView.setMute(true);
        mVideoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mVideoPlayerView.setOnRenderingStartListener(this);
    }

    public void setCoseItemListener(CoseItemListener listener) {
        this.coseItemListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CoseBean item) {
        initVideo(helper, item);
        initLocation(helper, item);
        initLikeYou(helper, item);
        helper.setText(R.id.tv_user_name, item.getNickName());

        ContextUtils.getInstance().loadImage(mContext, item.getUserIcon(), (ImageView) helper.getView(R.id.iv_user_icon), R.drawable.shape_corners_8dp_eaeaea, R.drawable.shape_corners_8dp_eaeaea);
        // The badge shows for any positive vip value.
        helper.setVisible(R.id.iv_cose_vip, item.getVip() > 0);
        if (UserUtil.isMan()) {
            // Any online time other than this literal picks the other icon. A null online time
            // throws here.
            helper.setBackgroundRes(R.id.tv_state, item.getOnlineTime().equals("活跃") ? R.mipmap.icon_cose_online_huoyue : R.mipmap.icon_cose_online_zaixian);
            helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
        }
        addListener(helper, item);
    }

    private void addListener(final BaseViewHolder helper, final CoseBean item) {
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The userId is parsed as a long, so a non-numeric id throws NumberFormatException
                // when the row is clicked.
                OtherSpaceActivity.openActivity(mActivity, Long.parseLong(item.getUserId()), 18);
            }
        });
    }


    private void initLikeYou(final BaseViewHolder helper, final CoseBean item) {
        if (item.getIsLove() == 1) {
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_cose_like_already);
            helper.setText(R.id.tv_like, "已喜欢");
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_cose_like);
            helper.setText(R.id.tv_like, "喜欢");
        }
        helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an item that is not yet liked reacts, so further taps after a like do
                // nothing. The flag is stored in the data list before the listener is told.
                if (item.getIsLove() != 1) {
                    if (UserUtil.isMan()) {
                        // For male viewers the data index is one below the adapter position; for
                        // others the two are equal. For example, adapter position 3 writes to data
                        // index 2 when the viewer is a man.
                        getData().get(helper.getAdapterPosition() - 1).setIsLove(1);
                    } else {
                        getData().get(helper.getAdapterPosition()).setIsLove(1);
                    }
                    coseItemListener.setLikeYouOnClick(Long.parseLong(item.getUserId()));
                    helper.setImageResource(R.id.iv_like, R.mipmap.icon_cose_like_already);
                    helper.setText(R.id.tv_like, "已喜欢");
                }
            }

        });

    }

    private void initLocation(BaseViewHolder helper, CoseBean item) {
        //1 判断系统配置，是否展示位置
        if (SystemUserLocProvider.getInstance().isShowDistance(item.getUserId())) {
            //先取缓存
            String distance = SystemUserLocProvider.getInstance().getUserDistance(item.getUserId());
            // A null or empty cached value falls back to the item's distance, which is then
            // stored. Later binds for the same user therefore keep showing the first distance
            // stored.
            if (TextUtils.isEmpty(distance)) {
                //如果缓存为空，重新设置，并记入缓存
                distance = item.getDistance();
                SystemUserLocProvider.getInstance().putUserDistance(item.getUserId(), distance);
            }
            helper.setVisible(R.id.layout_cose_user_distance, true);
            helper.setText(R.id.tv_cose_user_distance, distance);
        } else {
            helper.setVisible(R.id.layout_cose_user_distance, false);
        }


    }

    private void initVideo(BaseViewHolder helper, CoseBean item) {
        int position = helper.getAdapterPosition();
        boolean isShow = false;
        // Both bounds are inclusive. While both are still -1, no valid adapter position matches.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            isShow = true;
        }
        //视频播放
        //自动播放
        final MultiMediaBean videoUgcView = item.getVideoUgcView();
        RelativeLayout layoutVideo = (RelativeLayout) helper.getView(R.id.layout_video);
        // Type 3 marks a video. All four conditions must hold, and the player is attached only
        // while isPlayVideo is still false.
        if (videoUgcView != null && videoUgcView.getType() == 3 && isShow && !isPlayVideo) {
            isPlayVideo = true;
            // The container stays invisible until onRenderingStart makes it opaque, so nothing
            // shows before the first decoded frame.
            layoutVideo.setAlpha(0);
            String fileUrl = videoUgcView.getFileUrl();
            if (mVideoPlayerView != null) {
                // A view can have only one parent, so the shared player must be removed from the
                // row it was in before it is added here.
                if (mVideoPlayerView.getParent() != null) {
                    ((ViewGroup) mVideoPlayerView.getParent()).removeView(mVideoPlayerView);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutVideo.addView(mVideoPlayerView, layoutParams);
                mVideoPlayerView.startPlay(fileUrl, true, true);
            }

        } else {
            layoutVideo.setAlpha(0);
        }

        // The media icon shows for every video row, whether or not that row is playing.
        if (videoUgcView != null && videoUgcView.getType() == 3) {
            helper.getView(R.id.iv_media).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_media).setVisibility(View.GONE);
        }

    }

    @Override
    public void onRenderingStart() {
        try {
            // The parent is the row container the player was added to. If the player has no parent
            // or was never set, the exception is caught and printed instead of being thrown.
            View parent = (View) mVideoPlayerView.getParent();
            mVideoPlayerView.setMute(true);
            parent.setAlpha(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFirst forces a refresh. Otherwise a call that repeats the current first position returns
     * at once. Each refresh stops playback and clears isPlayVideo before scanning.
     */
    public void setVisiblePosition(boolean isFirst, int firstVisiblePosition, int lastVisiblePosition) {
        //当第一条view数据已经超出屏幕不再显示时，第二条显示时，才进行刷新
        if (!isFirst && this.firstVisiblePosition == firstVisiblePosition) {
            return;
        }
        this.firstVisiblePosition = firstVisiblePosition;
        this.lastVisiblePosition = lastVisiblePosition;
        isPlayVideo = false;
        if (mVideoPlayerView != null) {
            mVideoPlayerView.stopPlay();
        }
        // Both values at -1 mean nothing is visible, so the player stays stopped and no row is
        // rebound.
        if (firstVisiblePosition == -1 && lastVisiblePosition == -1) {
            return;
        }
        int size = getData().size();
        // Scans data indices from first to last. For example, with first 2 and last 5, data 2 an
        // image and data 3 a video of item type 1, and one header, it calls notifyItemChanged(4).
        // That rebinds the row, so initVideo can attach the player.
        while (firstVisiblePosition <= lastVisiblePosition && firstVisiblePosition < size && firstVisiblePosition >= 0) {
            MultiItemEntity baseData = getData().get(firstVisiblePosition);
            if (baseData.getItemType() == 1) {
                CoseBean baseItem = (CoseBean) baseData;
                MultiMediaBean mediaBean = baseItem.getVideoUgcView();
                if (mediaBean != null && mediaBean.getType() == 3) {
                    //刷新当前这一条
                    if (getHeaderLayoutCount() != 0) {
                        // With a header present, the data index is shifted by the header count
                        // before notifying.
                        firstVisiblePosition += getHeaderLayoutCount();
                    }
                    notifyItemChanged(firstVisiblePosition);
                    // The scan stops at the first video row, so at most one row is rebound per
                    // call.
                    return;
                }
            }
            firstVisiblePosition++;
        }

    }
}
