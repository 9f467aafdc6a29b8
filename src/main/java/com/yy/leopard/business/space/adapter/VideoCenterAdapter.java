/*
 * Binds video cards: the caption, the user's name, age and avatar, and a first-frame image resized
 * to screen width while keeping the frame's aspect ratio. The avatar and the space icon both open
 * the other user's space, with different source values. Items at positions 0 and 1 can show
 * one-time guides, controlled by per-user booleans in ShareUtil. View tags tie state to recycled
 * holders. The first-frame view's tag holds the bound media bean so late image callbacks for an
 * old item are dropped, and the space guide's tag holds its running animator so rebinding does not
 * start a second one.
 */
package com.yy.leopard.business.space.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hym.hymvideoview.DisplayUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.bean.VideoListBean;

import java.util.List;

public class VideoCenterAdapter extends BaseQuickAdapter<VideoListBean.VideoBean, BaseViewHolder> {


    public VideoCenterAdapter(int layoutResId, @Nullable List<VideoListBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideoBean item) {
        // The index is found by equals and captured by the click listeners, which look up the item
        // at that index when tapped.
        final int position = getData().indexOf(item);
        helper.setText(R.id.tv_dynamic, item.getContent());
        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_user_age, item.getAge() + "岁");
        ContextUtils.getInstance().displayAvatar(UIUtils.getContext(), item.getUserIcon(), (ImageView) helper.getView(R.id.iv_user_icon),
                (R.mipmap.icon_woman_default), (R.mipmap.icon_woman_default));

        // The play icon is hidden on every bind.
        helper.getView(R.id.iv_play).setVisibility(View.GONE);
        showVieoFirst(helper, item.getVideo());
        initAddListener(helper, position);
        initSpaceGuide(helper, position);
        initFirstGuide(helper, position);
    }

    private void initFirstGuide(BaseViewHolder helper, int position) {
        if (position == 0) {
            // The flag is saved in the same bind that shows the guide, so it appears once per
            // user. The view hides itself after 2500 ms, and later binds keep it gone.
            if (!ShareUtil.getUserBoolean("VIDEO_CENTER_FIRST_GUIDE", false)) {
                helper.getView(R.id.iv_guide).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_guide).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        helper.getView(R.id.iv_guide).setVisibility(View.GONE);
                    }
                }, 2500);
                ShareUtil.saveUserBoolean("VIDEO_CENTER_FIRST_GUIDE", true);
            } else {
                helper.getView(R.id.iv_guide).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_guide).setVisibility(View.GONE);
        }
    }

    private void initSpaceGuide(BaseViewHolder helper, int position) {
        if (position == 1) {
            if (!ShareUtil.getUserBoolean("VIDEO_CENTER_SPACE_GUIDE", false)) {
                TextView tv_space_guide = helper.getView(R.id.tv_space_guide);
                tv_space_guide.setVisibility(View.VISIBLE);
                // A stored animator means this view is already bouncing, so returning avoids
                // stacking a second infinite animation; the view has still been made visible
                // first.
                if (tv_space_guide.getTag(R.id.tv_space_guide) != null) {
                    return;
                }
                float distance = (float) tv_space_guide.getTranslationY();
                // The guide moves 20 px up from its current offset and back, 500 ms each way,
                // repeating forever in reverse mode.
                ObjectAnimator objAnimatorUp = ObjectAnimator.ofFloat(tv_space_guide, "translationY", distance, distance - 20);
                AnimatorSet animatorSet = new AnimatorSet();
                objAnimatorUp.setRepeatCount(ObjectAnimator.INFINITE);
                objAnimatorUp.setRepeatMode(ObjectAnimator.REVERSE);
                animatorSet.playTogether(objAnimatorUp);
                animatorSet.setDuration(500);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
                // The animator is stored under the view's own id as key; that is what the check
                // above reads.
                tv_space_guide.setTag(R.id.tv_space_guide, animatorSet);
            } else {
                helper.getView(R.id.tv_space_guide).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_space_guide).setVisibility(View.GONE);
        }
    }

    private void initAddListener(BaseViewHolder helper, int position) {
        helper.getView(R.id.iv_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners open the same space page for the item at the captured position,
                // pass different source values, and hide the space guide.
                OtherSpaceActivity.openActivity(mContext, getItem(position).getUserId(), 35);
                helper.getView(R.id.tv_space_guide).setVisibility(View.GONE);
            }
        });
        helper.getView(R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSpaceActivity.openActivity(mContext, getItem(position).getUserId(), 36);
                helper.getView(R.id.tv_space_guide).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取视频首帧图
     */
    private void showVieoFirst(BaseViewHolder helper, MultiMediaBean ugcBean) {
        // The layout params object is captured now and resized inside the image callback.
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_video_first_frame).getLayoutParams();
        ((ImageView) helper.getView(R.id.iv_video_first_frame)).setImageResource(R.color.transparent);
        helper.getView(R.id.iv_video_first_frame).setVisibility(View.VISIBLE);
        // The bean is stored by reference; the callback compares identity against it to detect a
        // holder rebound to another item.
        helper.getView(R.id.iv_video_first_frame).setTag(R.id.iv_video_first_frame, ugcBean);
        // With an empty path nothing is loaded, and the view stays visible but transparent.
        if (!TextUtils.isEmpty(ugcBean.getFirstImagePath())) {
            Glide.with(UIUtils.getContext()).asBitmap().load(ugcBean.getFirstImagePath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load finished after this holder was rebound to another bean, so its size
                    // and image are discarded.
                    if (helper.getView(R.id.iv_video_first_frame).getTag(R.id.iv_video_first_frame) != ugcBean) {
                        return;
                    }
                    int vw = resource.getWidth();
                    int vh = resource.getHeight();
                    ViewGroup.LayoutParams layoutParams = helper.getView(R.id.layout_video).getLayoutParams();
                    layoutParams.width = DisplayUtils.getScreenWidth(UIUtils.getContext());
                    // Integer arithmetic, multiplying before dividing. For example, a 1080 px
                    // screen and a 720x1280 frame give 1080 * 1280 / 720 = 1920.
                    layoutParams.height = layoutParams.width * vh / vw;
                    lp.width = DisplayUtils.getScreenWidth(UIUtils.getContext());
                    lp.height = layoutParams.height;
                    helper.getView(R.id.iv_video_first_frame).setLayoutParams(lp);
                    // A second load fills the resized view; the bitmap from the first request was
                    // only used to measure the frame.
                    Glide.with(UIUtils.getContext()).load(ugcBean.getFirstImagePath()).into((ImageView) helper.getView(R.id.iv_video_first_frame));
                }
            });
        }
    }
}
