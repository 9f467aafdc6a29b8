/*
 * Binds a list of FavorCardLikeBean entries to swipeable cards. Each card is a welcome card, a
 * task card that shows only an image, or a user "like" card. convertView looks up the child views
 * once, caches them in a ViewHolder stored on the card view, and passes them to initView. initView
 * hides all three layouts, shows the one picked by the card type, then calls addListener to attach
 * click handlers that open the user's space page. The adapter keeps the list reference it was
 * given, so remove and the caller work on the same list.
 */
package com.yy.leopard.business.msg.favor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.msg.favor.swpie.SwipeBaseAdapter;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * 喜欢Adapter
 */
public class FavorLikeCardAdapter extends SwipeBaseAdapter {
    /**
     * The same list object the caller passed in, not a copy; remove edits it directly.
     */
    private List<FavorCardLikeBean> mData;
    private Activity activity;

    public FavorLikeCardAdapter(Activity context, List<FavorCardLikeBean> data) {
        this.mData = data;
        activity = context;
    }

    /**
     * A null or empty list is ignored. Otherwise the index must be in range, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void remove(int index) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        mData.remove(index);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range check here, so a valid position and a non-null list are assumed.
        return mData.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favor_card;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when an earlier card is removed.
        return position;
    }

    @Override
    public void convertView(int position, View convertView) {
        ViewHolder viewHolder;
        // The holder is stored under the R.id.swipe_vh key so it cannot clash with other tags on
        // the view. A missing tag means this view has not been prepared yet.
        if (convertView.getTag(R.id.swipe_vh) == null) {
            viewHolder = new ViewHolder();
            convertView.setTag(R.id.swipe_vh, viewHolder);

            viewHolder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tv_user_tag = (TextView) convertView.findViewById(R.id.tv_user_tag);
            viewHolder.iv_user_tag = (ImageView) convertView.findViewById(R.id.iv_user_tag);
            viewHolder.layou_age = (LinearLayout) convertView.findViewById(R.id.layou_age);
            viewHolder.iv_gender = (ImageView) convertView.findViewById(R.id.iv_gender);
            viewHolder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            viewHolder.tv_personality_tag_one = (TextView) convertView.findViewById(R.id.tv_personality_tag_one);
            viewHolder.tv_personality_tag_two = (TextView) convertView.findViewById(R.id.tv_personality_tag_two);
            viewHolder.tv_personality_tag_three = (TextView) convertView.findViewById(R.id.tv_personality_tag_three);
            viewHolder.iv_head_full_pic = (ImageView) convertView.findViewById(R.id.iv_head_full_pic);

            viewHolder.layout_favor = (ConstraintLayout) convertView.findViewById(R.id.layout_favor);
            viewHolder.layout_welcome = (ConstraintLayout) convertView.findViewById(R.id.layout_welcome);
            viewHolder.iv_welcome = (ImageView) convertView.findViewById(R.id.iv_welcome);
            viewHolder.tv_welcome = (TextView) convertView.findViewById(R.id.tv_welcome);
            viewHolder.iv_favor_next = (ImageView) convertView.findViewById(R.id.iv_favor_next);
            viewHolder.iv_favor_hi = (ImageView) convertView.findViewById(R.id.iv_favor_hi);
            viewHolder.iv_favor_like = (ImageView) convertView.findViewById(R.id.iv_favor_like);
            viewHolder.favor_card_layout = (LinearLayout) convertView.findViewById(R.id.favor_card_layout);
            viewHolder.layout_task = (ConstraintLayout) convertView.findViewById(R.id.layout_task);
            viewHolder.iv_task = (ImageView) convertView.findViewById(R.id.iv_task);
            viewHolder.iv_media = convertView.findViewById(R.id.iv_favor_like_media);
            viewHolder.llVideo = convertView.findViewById(R.id.favor_like_ll_video);
            viewHolder.mVideoPlayerView = (AliTextureVideoView) convertView.findViewById(R.id.favor_like_video);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tv_like_user_distance);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.swipe_vh);
        }
        // Runs for both new and reused views, so every field shown must be set again on each call.
        initView(position, viewHolder);
    }

    private void initView(int position, ViewHolder viewHolder) {
        final FavorCardLikeBean item = (FavorCardLikeBean) getItem(position);
        // mutate gives each view its own background state, so setting alpha 0 here clears only
        // this card's three button backgrounds. Doing it on every bind resets any alpha a reused
        // view carried over.
        viewHolder.iv_favor_next.getBackground().mutate().setAlpha(0);
        viewHolder.iv_favor_hi.getBackground().mutate().setAlpha(0);
        viewHolder.iv_favor_like.getBackground().mutate().setAlpha(0);
        // All three layouts are hidden first, so a reused view that last showed another card type
        // ends up with only the layout chosen below visible.
        viewHolder.layout_welcome.setVisibility(View.GONE);
        viewHolder.layout_favor.setVisibility(View.GONE);
        viewHolder.layout_task.setVisibility(View.GONE);
        int type = item.getCardType();
        // For example, type 3 goes to taskCardStyle, -1 goes to welcomeCardStyle, and 0 or any
        // value not listed, such as 7, goes to likeCardStyle.
        switch (type) {
            case CardType.HEAD_PORTRAIT://头像卡
            case CardType.PUBLIC_DYNAMIC://公开动态卡
            case CardType.FAST_QA://快速问答卡
            case CardType.SELECT_MOMENT://精选动态卡
                taskCardStyle(viewHolder, item);
                break;
            case CardType.WELCOM:
                welcomeCardStyle(viewHolder, item);
                break;
            case CardType.LIKE_YOU:
            default:
                likeCardStyle(position, viewHolder, item);
                break;
        }
        // Handlers are attached for every card type. Their views sit inside the like card layout,
        // which is hidden for task and welcome cards.
        addListener(viewHolder, item);
    }

    private void taskCardStyle(ViewHolder viewHolder, FavorCardLikeBean item) {
        viewHolder.layout_task.setVisibility(View.VISIBLE);
        // The whole task card is the single image at getCardUrl.
        ContextUtils.getInstance().loadImage(activity, item.getCardUrl(), viewHolder.iv_task);
    }

    /**
     * 默认欢迎页样式
     */
    private void welcomeCardStyle(ViewHolder viewHolder, FavorCardLikeBean item) {
        viewHolder.layout_welcome.setVisibility(View.VISIBLE);
        // The description is parsed as HTML, so markup in it renders as styled text.
        viewHolder.tv_welcome.setText(Html.fromHtml(item.getWelcomeDescribe()));
        ContextUtils.getInstance().loadResource(activity, R.mipmap.icon_welcome, viewHolder.iv_welcome);
        // This event fires on every bind of a welcome card, so rebinding the same card reports it
        // again.
        UmsAgentApiManager.showWelcomeCard();
    }

    private void likeCardStyle(int position, ViewHolder viewHolder, FavorCardLikeBean item) {
        viewHolder.layout_favor.setVisibility(View.VISIBLE);
        viewHolder.iv_head_full_pic.setVisibility(View.GONE);
        viewHolder.iv_head_full_pic.setVisibility(View.VISIBLE);
        viewHolder.tv_user_name.setText(item.getNickName());
        viewHolder.tv_user_tag.setText(item.getSource());
        viewHolder.iv_user_tag.setVisibility(View.VISIBLE);
        // Only the type strings "6" and "7" get a badge icon; every other value hides the badge.
        switch (item.getType()) {
            case "6":
                ContextUtils.getInstance().loadResource(activity, R.mipmap.iv_favor_tag_look, viewHolder.iv_user_tag);
                break;
            case "7":
                ContextUtils.getInstance().loadResource(activity, R.mipmap.iv_favor_tag_like, viewHolder.iv_user_tag);
                break;
            default:
                viewHolder.iv_user_tag.setVisibility(View.GONE);
                break;
        }
        // The cast assumes the age background is a GradientDrawable. mutate keeps the color change
        // on this view only.
        GradientDrawable drawable = (GradientDrawable) viewHolder.layou_age.getBackground().mutate();
        // Sex 0 gets the boy icon and blue. Any other value, not just 1, gets the girl icon and
        // pink.
        if (item.getSex() == 0) {
            ContextUtils.getInstance().loadResource(activity, R.mipmap.icon_favor_boy, viewHolder.iv_gender);
            drawable.setColor(Color.parseColor("#1DB8F1"));
        } else {
            ContextUtils.getInstance().loadResource(activity, R.mipmap.icon_favor_girl, viewHolder.iv_gender);
            drawable.setColor(Color.parseColor("#F5568A"));
        }
        // setBackground runs after the color change, so the view uses the colored drawable.
        viewHolder.layou_age.setBackground(drawable);
        // Appending "" turns the int into text. Passing the int itself to setText would be read as
        // a string resource id.
        viewHolder.tv_age.setText(item.getAge() + "");
        String uid = String.valueOf(item.getUserId());
        // Distance is shown only if the provider allows it for this uid. A cached distance takes
        // priority over the one in the card data.
        boolean canShow = SystemUserLocProvider.getInstance().isShowDistance(uid);
        if (canShow) {
            String distance = SystemUserLocProvider.getInstance().getUserDistance(uid);
            if (TextUtils.isEmpty(distance)) {
                //没有缓存的距离，使用卡片数据中的距离并缓存
                distance = item.getDistance();
                // The card's distance is cached, so later binds for this uid show this first value
                // even if newer card data differs.
                SystemUserLocProvider.getInstance().putUserDistance(uid, distance);
            }
            viewHolder.tvDistance.setVisibility(View.VISIBLE);
            viewHolder.tvDistance.setText(distance);
        } else {
            viewHolder.tvDistance.setVisibility(View.GONE);
        }
        // All three tag views are hidden first, so a card with fewer tags than the last binding
        // shows no leftovers.
        viewHolder.tv_personality_tag_one.setVisibility(View.GONE);
        viewHolder.tv_personality_tag_two.setVisibility(View.GONE);
        viewHolder.tv_personality_tag_three.setVisibility(View.GONE);
        // Only indexes 0 to 2 match a case, so tags past the third are skipped. A color is applied
        // only when the color list has an entry at that index. With three tags and two colors, the
        // third tag keeps whatever color its background had before. A string Color.parseColor
        // cannot read throws IllegalArgumentException.
        for (int i = 0; i < item.getListTags().size(); i++) {
            switch (i) {
                case 0:
                    viewHolder.tv_personality_tag_one.setVisibility(View.VISIBLE);
                    viewHolder.tv_personality_tag_one.setText(item.getListTags().get(i));
                    if (item.getTagColorList().size() > i) {
                        GradientDrawable drawable1 = (GradientDrawable) viewHolder.tv_personality_tag_one.getBackground().mutate();
                        drawable1.setColor(Color.parseColor(item.getTagColorList().get(i)));
                        viewHolder.tv_personality_tag_one.setBackground(drawable1);
                    }
                    break;
                case 1:
                    viewHolder.tv_personality_tag_two.setVisibility(View.VISIBLE);
                    viewHolder.tv_personality_tag_two.setText(item.getListTags().get(i));
                    if (item.getTagColorList().size() > i) {
                        GradientDrawable drawable1 = (GradientDrawable) viewHolder.tv_personality_tag_two.getBackground().mutate();
                        drawable1.setColor(Color.parseColor(item.getTagColorList().get(i)));
                        viewHolder.tv_personality_tag_two.setBackground(drawable1);
                    }
                    break;
                case 2:
                    viewHolder.tv_personality_tag_three.setVisibility(View.VISIBLE);
                    viewHolder.tv_personality_tag_three.setText(item.getListTags().get(i));
                    if (item.getTagColorList().size() > i) {
                        GradientDrawable drawable1 = (GradientDrawable) viewHolder.tv_personality_tag_three.getBackground().mutate();
                        drawable1.setColor(Color.parseColor(item.getTagColorList().get(i)));
                        viewHolder.tv_personality_tag_three.setBackground(drawable1);
                    }
                    break;
            }
        }
        // Runs after the plain setText above, so the provider's version of the name replaces it.
        BeautyUsersProvider.getInstance().setNickNameWithTag(viewHolder.tv_user_name, item.getUserId(), item.getNickName());

        // mediaType is 1 for a picture card and 2 when a video is attached, and it is passed to
        // the analytics call below.
        MultiMediaBean videoBean = item.getVideoUgcView();
        int mediaType = 1;
        // Only a media bean of type 3 counts as a video. Then the media marker is shown and the
        // video's first image replaces the user icon as the main picture.
        if (videoBean != null && videoBean.getType() == 3) {
            viewHolder.iv_media.setVisibility(View.VISIBLE);
            // The same light-gray color drawable is passed for both placeholder arguments.
            ContextUtils.getInstance().loadImageWithPlaceholder(activity, videoBean.getFirstImagePath(), viewHolder.iv_head_full_pic, R.drawable.color_eaeaea, R.drawable.color_eaeaea);
            mediaType = 2;
        } else {
            viewHolder.iv_media.setVisibility(View.GONE);
            ContextUtils.getInstance().loadImageWithPlaceholder(activity, item.getUserIcon(), viewHolder.iv_head_full_pic, R.drawable.color_eaeaea, R.drawable.color_eaeaea);
        }
        // Reported on every bind of a like card, one event per display.
        UmsAgentApiManager.showXhnMan(mediaType);
    }

    /**
     * New listeners replace the ones from earlier binds, and each captures the current item, so a
     * reused view opens the profile of the card it now shows.
     */
    private void addListener(ViewHolder viewHolder, final FavorCardLikeBean item) {
        viewHolder.iv_head_full_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture click passes 32 while the name and card-area clicks pass 33, so the
                // target can tell which was tapped. Only the picture click also sends an analytics
                // event.
                OtherSpaceActivity.openActivity(activity, item.getUserId(), 32);
                UmsAgentApiManager.clickLikeUCardPic();
            }
        });
        viewHolder.tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSpaceActivity.openActivity(activity, item.getUserId(), 33);
            }
        });
        viewHolder.layout_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this handler checks for a positive user id; the name click opens the page
                // for any id.
                if (item.getUserId() > 0) {
                    OtherSpaceActivity.openActivity(activity, item.getUserId(), 33);
                }
            }
        });

    }

    /**
     * Holds the child views found once in convertView, so later binds skip findViewById.
     */
    private class ViewHolder {
        public ImageView iv_head_full_pic;
        public TextView tv_personality_tag_one;
        public TextView tv_personality_tag_two;
        public TextView tv_personality_tag_three;
        public TextView tv_user_name;
        public TextView tv_user_tag;
        public ImageView iv_user_tag;
        public LinearLayout layou_age;
        public TextView tv_age;
        public ImageView iv_gender;
        public TextView tv_welcome;
        public ImageView iv_welcome;
        public ImageView iv_favor_next;
        public ImageView iv_favor_hi;
        public ImageView iv_favor_like;
        public LinearLayout favor_card_layout;
        public ConstraintLayout layout_welcome;
        public ConstraintLayout layout_favor;
        public ConstraintLayout layout_task;
        public ImageView iv_task;
        public View iv_media;
        public AliTextureVideoView mVideoPlayerView;
        public View llVideo;
        public TextView tvDistance;
    }

    /**
     * Values of getCardType matched in initView.
     */
    public static class CardType {
        public static final int WELCOM = -1;//欢迎页
        /**
         * Any value not listed here is also drawn as a like card.
         */
        public static final int LIKE_YOU = 0;//喜欢你卡片一已及后期所有卡片
        public static final int HEAD_PORTRAIT = 1;//头像卡
        public static final int PUBLIC_DYNAMIC = 2;//公开动态卡
        public static final int FAST_QA = 3;//快速问答卡
        public static final int SELECT_MOMENT = 4;//精选动态卡
    }
}
