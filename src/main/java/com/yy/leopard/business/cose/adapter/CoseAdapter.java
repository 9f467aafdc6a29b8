/*
 * Binds a two-column grid of user cards and plays a muted video preview in one of them through a
 * single shared player view. setVisiblePosition records the visible range, stops playback and
 * rebinds the first card in that range whose media has type 3. convertCose then moves the player
 * into that card and starts it, keeping the card's video area transparent until onRenderingStart
 * makes it opaque. The isPlayVideo flag links the two steps so only one card per range change
 * claims the player.
 */
package com.yy.leopard.business.cose.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.flyup.common.utils.CollectionUtils;
import com.hym.hymvideoview.AliTextureVideoView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.renmevo.engine.core.adapter.AdapterViewHolder;
import com.renmevo.engine.core.adapter.MultiItemAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItem;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.cose.response.CoseBean;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.msg.favor.RefreshFavorCountEvent;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.square.holder.SquareRecommendHeadHolderFirstpage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CoseAdapter extends MultiItemAdapter<MultiItem, AdapterViewHolder> implements IPlayer.OnRenderingStartListener {

    private int previousPosition;
    /**
     * Both stay -1 until setVisiblePosition is called, so before that no card position of 0 or
     * more counts as in range.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    private String currentVideoUrl;
    /**
     * Starts true so no card claims the player until setVisiblePosition clears it; convertCose
     * sets it back as soon as one card takes the player.
     */
    private boolean isPlayVideo = true;
    private AliTextureVideoView mVideoPlayerView;
    private SquareRecommendHeadHolderFirstpage bannerView;
    /**
     * Every card gets a fixed size, 258dp tall and half the screen width after 10dp, e.g. a 1080px
     * screen at density 3 gives (1080 - 30) / 2 = 525px.
     */
    private int itemHeight = UIUtils.dp2px(258);
    private int itemWidth = (UIUtils.getScreenWidth() - UIUtils.dp2px(10)) / 2;

    /**
     * Must be called before any video can play; the player is muted, crops to fill its frame and
     * reports its first rendered frame to this adapter.
     */
    public void setVideoPlayerView(AliTextureVideoView playerView) {
        mVideoPlayerView = playerView;
        mVideoPlayerView.setMute(true);
        mVideoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mVideoPlayerView.setOnRenderingStartListener(this);
    }

    public CoseAdapter(List<MultiItem> data) {
        super(data);
        // Type 1 is a user card bound by convertCose; type 2 uses the action layout or the banner
        // view, and convert only resizes it.
        addItemType(1, R.layout.item_cose_fragment);
        addItemType(2, R.layout.item_cose_action_fragment);
    }

    @Override
    protected void convert(AdapterViewHolder helper, MultiItem item) {
        // Each bound item is forced to the fixed card size, whatever its type.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            helper.itemView.setLayoutParams(layoutParams);
        }
        switch (item.getItemType()) {
            case 1:
                convertCose(helper, (CoseBean) item);
                break;
        }
    }

    private void convertCose(AdapterViewHolder helper, CoseBean item) {
        if (item == null) {
            return;
        }
        // For non-male viewers only, binding the item whose index in the data equals a nonzero
        // Constant.visitCount posts a RefreshFavorCountEvent.
        if (!UserUtil.isMan()) {
            int i = getData().indexOf(item);
            if (Constant.visitCount != 0 && i == Constant.visitCount) {
                EventBus.getDefault().post(new RefreshFavorCountEvent());
            }
        }
        int position = helper.getAdapterPosition();
        // Inclusive check against the last range given to setVisiblePosition, e.g. first 2 and
        // last 5 accept positions 2 through 5.
        boolean isWithInRange = position < firstVisiblePosition || position > lastVisiblePosition ? false : true;
        MultiMediaBean multiMediaBean = item.getVideoUgcView();
        RelativeLayout rlVideoLayout = helper.getView(R.id.cose_item_ll_video);
        // A card takes the player only if its media is a video (type 3), it is in range and no
        // card has claimed the player since the last range change.
        if (multiMediaBean != null && multiMediaBean.getType() == 3 && isWithInRange && !isPlayVideo) {
            isPlayVideo = true;
            previousPosition = position;
            // The video area stays transparent until onRenderingStart, so nothing shows before the
            // first frame renders.
            rlVideoLayout.setAlpha(0);
            currentVideoUrl = multiMediaBean.getFileUrl();
            if (mVideoPlayerView != null) {
                // A view can have only one parent, so the player is detached from the card that
                // last held it before being added here.
                if (mVideoPlayerView.getParent() != null) {
                    ((ViewGroup) mVideoPlayerView.getParent()).removeView(mVideoPlayerView);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                rlVideoLayout.addView(mVideoPlayerView, layoutParams);
                mVideoPlayerView.startPlay(currentVideoUrl, true, true);

            }
        } else {
            // Cards that don't take the player keep their video area hidden, including a recycled
            // view that still holds the player.
            rlVideoLayout.setAlpha(0);
        }
        // Distance is cached per user id in SystemUserLocProvider: the item's own value is used
        // and stored only when nothing is cached yet, so later binds keep showing the first value.
        if (SystemUserLocProvider.getInstance().isShowDistance(item.getUserId())) {
            String distance = SystemUserLocProvider.getInstance().getUserDistance(item.getUserId());
            if (TextUtils.isEmpty(distance)) {
                distance = item.getDistance();
                SystemUserLocProvider.getInstance().putUserDistance(item.getUserId(), distance);
            }
            helper.setVisible(R.id.layout_cose_user_distance, true);
            helper.setText(R.id.tv_cose_user_distance, distance);
        } else {
            helper.setVisible(R.id.layout_cose_user_distance, false);
        }
        helper.setText(R.id.tv_user_name, item.getNickName());
        ContextUtils.getInstance().displayRoundImage(mContext, item.getUserIcon(), helper.getView(R.id.iv_user_icon), R.drawable.shape_corners_8dp_eaeaea,
                R.drawable.shape_corners_8dp_eaeaea, 8);
        helper.setVisible(R.id.iv_cose_vip, item.getVip() > 0);
        helper.setVisible(R.id.iv_cose_identity, item.getIdCard() > 0);
        if (multiMediaBean != null && multiMediaBean.getType() == 3) {
            helper.setVisible(R.id.iv_media, true);
        } else {
            helper.setVisible(R.id.iv_media, false);
        }
        // The status badge shows only for items with sex 1; its background is pink when the online
        // text is exactly 活跃 and green otherwise.
        helper.setVisible(R.id.tv_state, item.getSex() == 1 ? true : false);
        helper.setBackgroundRes(R.id.tv_state,
                item.getOnlineTime().equals("活跃") ?
                        R.mipmap.icon_cose_online_pink : R.mipmap.icon_cose_online_green);
        helper.setText(R.id.tv_state, item.getOnlineTime());
        // A user id that doesn't parse as a long falls back to 0 for the nickname tag lookup.
        Long uid = 0l;
        try {
            uid = Long.valueOf(item.getUserId());
        } catch (Exception e) {
        }
        BeautyUsersProvider.getInstance().setNickNameWithTag(helper.getView(R.id.tv_user_name),
                uid, item.getNickName());
        // Tags scroll in the marquee, switching every 2000 ms; with no tags the whole tag row is
        // hidden.
        if (!CollectionUtils.isEmpty(item.getTagList())) {
            List<String> list = new ArrayList<>();
            if (item.getTagList().size() == 1) {
                // 只有一个标签时重复一次以便滚动
                list.add(item.getTagList().get(0));
                list.add(item.getTagList().get(0));
                ((MarqueeView) helper.getView(R.id.tv_one_vs_one_title)).startWithList(list);
            } else {
                ((MarqueeView) helper.getView(R.id.tv_one_vs_one_title)).startWithList(item.getTagList());
            }

            ((MarqueeView) helper.getView(R.id.tv_one_vs_one_title)).setFlipInterval(2000);
            helper.getView(R.id.rl_one_vs_one_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_one_vs_one_title).setVisibility(View.GONE);
        }

    }

    public void setVisiblePosition(boolean isFirst, int first, int last) {
        // Unless isFirst is set (new data or a resume), a call with an unchanged first position
        // is ignored, so a scroll stop does not restart the playing video.
        if (!isFirst && firstVisiblePosition == first) {
            return;
        }
        // Any accepted call stops the current video and reopens the player for claiming, even when
        // no video card is in the new range.
        firstVisiblePosition = first;
        lastVisiblePosition = last;
        isPlayVideo = false;
        if (mVideoPlayerView != null) {
            mVideoPlayerView.stopPlay();
        }
        int count = getData().size();
        // Scans only positions that exist, e.g. first 3 and last 8 with 6 items checks 3 to 5; a
        // negative first ends the scan at once.
        for (int i = first;
             i <= last && i < count && i >= 0;
             i++) {
            MultiItem t = getData().get(i);
            if (t.getItemType() == 1) {
                CoseBean coseBean = (CoseBean) t;
                MultiMediaBean multiMediaBean = coseBean.getVideoUgcView();
                if (multiMediaBean != null && multiMediaBean.getType() == 3) {
                    // Only the first video card found is rebound, and its convertCose call is the
                    // one that takes the player.
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected AdapterViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 2 reuses the banner's root view when one is set, instead of inflating the layout
        // registered in the constructor.
        if (viewType == 2 && bannerView != null) {
            return createBaseViewHolder(bannerView.getRootView());
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onRenderingStart() {
        try {
            // The parent is the card's video area the player was added to in convertCose; it turns
            // opaque once the first frame renders, and any failure here, such as no parent, is
            // caught and printed.
            View layout = (View) mVideoPlayerView.getParent();
            mVideoPlayerView.setMute(true);
            layout.setAlpha(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerView(SquareRecommendHeadHolderFirstpage bannerView) {
        this.bannerView = bannerView;
    }

    public AliTextureVideoView getVideoPlayerView() {
        return mVideoPlayerView;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int positions, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
