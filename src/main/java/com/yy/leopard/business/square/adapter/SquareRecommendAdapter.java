/*
 * Binds the square feed's mixed item list to recycler rows, one layout per registered view type.
 * convert dispatches on each row's view type. Normal dynamics (type 1) get avatar, nickname,
 * spannable topic and content text, media grid, counters, the first reply, a corner label,
 * official-account text and a follow button. Two prompt types only set texts and register
 * clickable ids, and advert rows go through convertAd. Text is built by initDynamicContent and may
 * be collapsed to three lines by expandFullText, which waits for a pre-draw pass and remembers
 * expansion in the item's hasShowAllText flag.
 */
package com.yy.leopard.business.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseMultiItemAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.show.NewShowActivity;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.business.square.bean.AdBean;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.bean.list.DynamicListLiaoBean;
import com.yy.leopard.comutils.ContentBuilder;
import com.yy.leopard.comutils.ImageUtils;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.widget.NoLineColorClickableSpan;
import com.yy.util.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base adapter picks a layout for each row from the item's entity type, using the
 * type-to-layout pairs registered in the constructor; clicks on ids passed to addOnClickListener
 * are dispatched through the base adapter's child-click mechanism rather than handled here.
 */
public class SquareRecommendAdapter extends BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys matched against each entity's type; TYPE_LIST_ALLTOPIC gets a layout but has
     * no case in convert, so such rows are inflated and left as the layout defines them.
     */
    public static final int TYPE_LIST_LIKE = 2;
    public static final int TYPE_LIST_COMMON = 1;
    public static final int TYPE_LIST_LIAO = 4;
    public static final int TYPE_LIST_ALLTOPIC = 6;
    public static final int TYPE_LIST_ADVERT = 7;
    /**
     * Same object as context, cast once in the constructor so space activities can be opened from
     * click handlers.
     */
    private Activity activiy;
    List<MultiItemEntity> topList;
    private Context context;

    /**
     * Optional; when set it is notified on every bind of a normal dynamic row, including rebinds
     * while scrolling.
     */
    private NormalDynamicShowListener normalDynamicShowListener;
    private VoteAnimationListener voteAnimationListener;

    /**
     * Registers one layout per view type before any row is bound; the context must be an Activity,
     * otherwise the cast below throws ClassCastException at construction.
     */
    public SquareRecommendAdapter(List<MultiItemEntity> data, List<MultiItemEntity> topList, Context context) {
        super(data);
        addItemType(TYPE_LIST_COMMON, R.layout.item_square_list);
        addItemType(TYPE_LIST_LIKE, R.layout.item_square_list_like);
        addItemType(TYPE_LIST_LIAO, R.layout.item_square_list_liao);
        addItemType(TYPE_LIST_ALLTOPIC, R.layout.item_square_alltopic);
        addItemType(TYPE_LIST_ADVERT, R.layout.item_square_advert);
        this.context = context;
        activiy = ((Activity) context);
        this.topList = topList;
    }

    /**
     * These four overrides only delegate to the base adapter and change no behavior.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Nullable
    @Override
    public MultiItemEntity getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type here is the one the base adapter resolved from the item, so each cast
        // below relies on items of that type being the matching bean class.
        switch (helper.getItemViewType()) {
            case TYPE_LIST_COMMON:
                // Type 1 entries must be DynamicList; dynamicData is final so the click listeners
                // created below can read it later.
                final DynamicList dynamicData = (DynamicList) item;
                helper.addOnClickListener(R.id.ll_square_list);
                // loadAvatar receives the poster's sex so it can choose between the man and woman
                // default images as placeholder.
                ImageView headImageView = (ImageView) helper.getView(R.id.iv_square_list_head);

                //设置头像
                ImageUtils.loadAvatar(dynamicData.getDynamicInfoView().getSimpleUserInfo().getSex(), dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), context, headImageView, R.mipmap.icon_man_default, R.mipmap.icon_woman_default);

                helper.addOnClickListener(R.id.iv_square_list_head);
                //设置昵称
                helper.setText(R.id.tv_square_list_nickname, dynamicData.getDynamicInfoView().getSimpleUserInfo().getNickName());
                BeautyUsersProvider.getInstance().setNickNameWithTag((TextView) helper.getView(R.id.tv_square_list_nickname), dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserId(), dynamicData.getDynamicInfoView().getSimpleUserInfo().getNickName());
                helper.addOnClickListener(R.id.tv_square_list_nickname);
                //处理vip

                if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getVipLevel() > 0) {
                    // The badge shows only for a positive vip level; the nickname color is set in
                    // both branches because recycled rows may carry a color from an earlier bind.
                    helper.getView(R.id.iv_isvip).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_square_list_nickname)).setTextColor(Color.parseColor("#323232"));
                } else {
                    helper.getView(R.id.iv_isvip).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_square_list_nickname)).setTextColor(Color.parseColor("#323232"));
                }

                //设置时间和性别
                helper.setText(R.id.tv_square_list_time, dynamicData.getDynamicInfoView().getCreateTimeView());
                // Sex 0 loads the boy icon and 1 the girl icon; any other value loads nothing, so
                // the view keeps whatever image a recycled row last had.
                int sex = dynamicData.getDynamicInfoView().getSimpleUserInfo().getSex();
                ImageView sexImageView = (ImageView) helper.getView(R.id.iv_square_list_sex);
                if (sex == 0) {
                    ContextUtils.getInstance().loadImageRes(context, R.mipmap.iv_square_list_sex_boy2, sexImageView);
                } else if (sex == 1) {
                    ContextUtils.getInstance().loadImageRes(context, R.mipmap.iv_square_list_sex_girl2, sexImageView);
                }
                // The title area is hidden only when topic name and content are both empty and
                // topType is 0; a top or hot badge alone is enough to show it.
                if (TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName()) && TextUtils.isEmpty(dynamicData.getDynamicInfoView().getContent()) && dynamicData.getDynamicInfoView().getTopType() == 0) {
                    helper.getView(R.id.rl_square_list_activitytitle).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_square_list_activitytitle).setVisibility(View.VISIBLE);

                    //话题开始设置
                    // 1.置顶 2话题名 3内容
                    SpannableStringBuilder topicContent = initDynamicContent(dynamicData);//内容
                    if (topicContent != null) {
                        TextView topicTextView = (TextView) helper.getView(R.id.tv_square_list_activitytitle);
                        // LinkMovementMethod is required for the ClickableSpans in the topic and
                        // content to receive taps.
                        topicTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        helper.setText(R.id.tv_square_list_activitytitle, topicContent);

                        //处理内容超过三行显示全部按钮功能
                        try {
                            //只有普通用户才有这个功能,官方用户没有
                            if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getOfficial() != 1) {
                                //只有内容段落超过三行才有这个功能
                                expandFullText(helper, dynamicData, topicContent, topicTextView);
                            }
                        } catch (Exception e) {
                            // If collapsing throws, the row falls back to the full, uncollapsed
                            // text.
                            e.printStackTrace();
                            helper.setText(R.id.tv_square_list_activitytitle, topicContent);
                        }
                    }


                }

                //处理上传图片模块
                ImageUtils.showMediaFiles(helper.getView(R.id.include_media), helper.getView(R.id.rl_media_one), helper.getView(R.id.iv_media_one), helper.getView(R.id.iv_media_play),
                        helper.getView(R.id.rl_media_two), helper.getView(R.id.iv_media_two_left), helper.getView(R.id.iv_media_two_right),
                        helper.getView(R.id.rl_media_three), helper.getView(R.id.iv_media_three_first), helper.getView(R.id.iv_media_three_second), helper.getView(R.id.iv_media_three_third),
                        dynamicData.getDynamicInfoView().getDynamicFileList(), dynamicData.getDynamicInfoView().getFileType(), context);

                // Registers every media cell so the owner can tell which image was tapped by its
                // view id.
                helper.addOnClickListener(R.id.rl_media_one)
                        .addOnClickListener(R.id.iv_media_two_left)
                        .addOnClickListener(R.id.iv_media_two_right)
                        .addOnClickListener(R.id.iv_media_three_first)
                        .addOnClickListener(R.id.iv_media_three_second)
                        .addOnClickListener(R.id.iv_media_three_third);

                //处理评论和赞模块
                if (dynamicData.getDynamicInfoView().getCommentsNum() > 0) {
                    // Counts 1 to 999 show as the number, 1000 and above show "999+", and 0 or
                    // less shows nothing; for example 1000 becomes "999+" and 12 becomes "12".
                    if (dynamicData.getDynamicInfoView().getCommentsNum() < 1000) {
                        helper.setText(R.id.tv_square_list_comment, dynamicData.getDynamicInfoView().getCommentsNum() + "");
                    } else {
                        helper.setText(R.id.tv_square_list_comment, "999+");
                    }
                } else {
                    helper.setText(R.id.tv_square_list_comment, "");
                }


                helper.addOnClickListener(R.id.rl_square_list_comment);

                // likeStatus 0 shows the not-praised icon and 1 the praised icon; other values
                // leave the recycled icon unchanged.
                if (dynamicData.getLikeStatus() == 0) {
                    ContextUtils.getInstance().loadImageRes(context, R.mipmap.iv_square_list_praise_no, (ImageView) helper.getView(R.id.iv_square_list_praise));
                } else if (dynamicData.getLikeStatus() == 1) {
                    ContextUtils.getInstance().loadImageRes(context, R.mipmap.iv_square_list_praise_yes, (ImageView) helper.getView(R.id.iv_square_list_praise));

                }
                // Same capping rule as the comment count: 1 to 999 literal, 1000 or more "999+",
                // otherwise empty.
                if (dynamicData.getDynamicInfoView().getLikeNum() > 0) {
                    if (dynamicData.getDynamicInfoView().getLikeNum() < 1000) {
                        helper.setText(R.id.tv_square_list_praise, dynamicData.getDynamicInfoView().getLikeNum() + "");
                    } else {
                        helper.setText(R.id.tv_square_list_praise, "999+");
                    }
                } else {
                    helper.setText(R.id.tv_square_list_praise, "");
                }


                helper.addOnClickListener(R.id.rl_square_list_praise);


                //处理汇聊内容
                if (dynamicData.getReplyList().size() > 0) {
                    if (dynamicData.getReplyList().size() > 0) {
                        // Only the first reply in the list is shown; getReplyList must not be
                        // null, since size() is called on it.
                        helper.getView(R.id.rl_square_list_reply).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_square_list_hostreply_time, dynamicData.getReplyList().get(0).getrCreateTimeView());
                        helper.setText(R.id.tv_square_list_hostreply_host_name, dynamicData.getReplyList().get(0).getrNickname());
                        //点击回复人名字跳转个人空间
                        helper.getView(R.id.tv_square_list_hostreply_host_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Replies by the current user open the own-space screen, anyone
                                // else opens the other-user space screen.
                                if (dynamicData.getReplyList().get(0).getrUserId() == UserUtil.getUid()) {
                                    MySpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getrUserId());
                                } else {
                                    OtherSpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getrUserId(), 23);
                                }

                            }
                        });
                        // The placeholder image is chosen by the replier's sex; sex values other
                        // than 0 or 1 load nothing.
                        switch (dynamicData.getReplyList().get(0).getrSex()) {
                            case 0:
                                ContextUtils.getInstance().loadImageWithPlaceholder(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_man_default, R.mipmap.icon_man_default);
                                break;
                            case 1:
                                ContextUtils.getInstance().loadImageWithPlaceholder(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                                break;
                        }
                        // Name color follows the replier's sex, one color for 0 and another for 1.
                        switch (dynamicData.getReplyList().get(0).getrSex()) {
                            case 0:
                                ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#29BCF1"));
                                break;
                            case 1:
                                ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#FF8383"));
                                break;
                        }

                        switch (dynamicData.getReplyList().get(0).getrSex()) {
                            case 0:
                                ContextUtils.getInstance().loadImageWithPlaceholder(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_man_default, R.mipmap.icon_man_default);
                                break;
                            case 1:
                                ContextUtils.getInstance().loadImageWithPlaceholder(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                                break;
                        }

                        // Runs after the sex-based color so that a male VIP replier's name color
                        // overrides it; the VIP badge is hidden in every other case.
                        if (dynamicData.getReplyList().get(0).getrVipLevel() > 0 && dynamicData.getReplyList().get(0).getrSex() == 0) {
                            helper.getView(R.id.iv_vip_host).setVisibility(View.VISIBLE);
                            ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#FEA11E"));
                        } else {
                            helper.getView(R.id.iv_vip_host).setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tv_square_list_hostreply_host_comment, dynamicData.getReplyList().get(0).getrContent());
                        //回复汇聊
                        ((TextView) helper.getView(R.id.tv_square_list_hostreply_other_name)).setMovementMethod(LinkMovementMethod.getInstance());
                        // Shows the other commenter's clickable name and content from
                        // initHuiLiaoOtherComment; the movement method set just before lets that
                        // name span react to taps.
                        helper.setText(R.id.tv_square_list_hostreply_other_name, initHuiLiaoOtherComment(dynamicData));


                    }
                } else {
                    // Hiding the block here keeps a recycled row from showing the previous item's
                    // reply.
                    helper.getView(R.id.rl_square_list_reply).setVisibility(View.GONE);
                }

                // Sends a view event with content id and theme id as strings each time the row
                // binds, so scrolling back to a row reports it again.
                Map<String, String> map = new HashMap<>();
                map.put("contentid", dynamicData.getDynamicInfoView().getId() + "");
                map.put("themeid", dynamicData.getDynamicInfoView().getThemeId() + "");
                UmsAgentApiManager.sendEvent("xqFilrtContentView", map);


                // Passes the row's layout position along with the dynamic's id, type, vote status
                // and user id.
                if (normalDynamicShowListener != null) {
                    normalDynamicShowListener.judgeNormaDynamicCount(dynamicData.getDynamicInfoView().getId(), helper.getLayoutPosition(), dynamicData.getDynamicInfoView().getDyType(), dynamicData.getVoteStatus(), dynamicData.getDynamicInfoView().getUserId());
                }


                // The cast assumes the counters row sits in a LinearLayout; its top margin is 17dp
                // without a corner label and 10dp with one.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.rl_time_comment_praise).getLayoutParams();
                if (StringUtils.isEmpty(dynamicData.getRightConer())) {
                    helper.getView(R.id.layout_topic).setVisibility(View.GONE);
                    layoutParams.setMargins(0, UIUtils.dpToPx(17), 0, 0);
                } else {
                    helper.getView(R.id.layout_topic).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_topic, dynamicData.getRightConer());
                    layoutParams.setMargins(0, UIUtils.dpToPx(10), 0, 0);
                }
                // Setting the params back is what applies the changed margin to the view.
                helper.getView(R.id.rl_time_comment_praise).setLayoutParams(layoutParams);
                helper.getView(R.id.layout_topic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // rightJump 1 opens NewShowActivity and 2 opens ActionDetailActivity, each
                        // with its own analytics mark; any other value makes the label inert.
                        if (dynamicData.getRightJump() == 1) {
                            NewShowActivity.openActivity(context);
                            UmsAgentApiManager.clickActivitiesMark(1);
                        } else if (dynamicData.getRightJump() == 2) {
                            ActionDetailActivity.openActivity(context, dynamicData.getDynamicInfoView().getActivityId(), String.valueOf(dynamicData.getDynamicInfoView().getTopicId()), dynamicData.getRightConer(), dynamicData.getActivityTo());
                            UmsAgentApiManager.clickActivitiesMark(2);
                        }

                    }
                });


                //处理官方帐号
                if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getOfficial() == 1) {
                    // Official posts have their title text rebuilt by setOfficialContent,
                    // replacing the text set earlier in this bind; expandFullText was skipped for
                    // them, so no collapse applies.
                    helper.getView(R.id.iv_official).setVisibility(View.VISIBLE);
                    //处理文字内容的内容
                    setOfficialContent(helper, dynamicData);

                    // The top icon is hidden for both official and normal posts.
                    helper.getView(R.id.iv_top).setVisibility(View.GONE);

                } else {
                    //隐藏左上角img
                    helper.getView(R.id.iv_official).setVisibility(View.GONE);
                    //隐藏置顶
                    helper.getView(R.id.iv_top).setVisibility(View.GONE);
                }
                // A read count of 0 is shown as empty text; otherwise the number is concatenated
                // into a string.
                helper.setText(R.id.tv_square_list_view, "" + (dynamicData.getDynamicInfoView().getReadNum() == 0 ? "" : dynamicData.getDynamicInfoView().getReadNum()));


                //设置是否是自己,决定是否显示关注关系
                if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserId() != UserUtil.getUid()) {
                    // The follow button exists only on other users' dynamics; followStatus 0 shows
                    // the follow style, 1 and 2 the followed style, and other values keep the
                    // previous text and style.
                    helper.getView(R.id.tv_attention).setVisibility(View.VISIBLE);

                    helper.addOnClickListener(R.id.tv_attention);
                    TextView textView = (TextView) helper.getView(R.id.tv_attention);
                    switch (dynamicData.getDynamicInfoView().getFollowStatus()) {
                        case 0:
                            helper.setText(R.id.tv_attention, "+关注");
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setBackgroundResource(R.drawable.shape_btn_24dp_normal);
                            break;
                        case 1:
                        case 2:
                            helper.setText(R.id.tv_attention, "已关注");
                            textView.setTextColor(Color.parseColor("#CBD0D9"));
                            textView.setBackgroundResource(R.drawable.shape_bg_ecf0f7_12dp);
                            break;
                    }
                } else {
                    //是自己,隐藏关注
                    helper.getView(R.id.tv_attention).setVisibility(View.GONE);
                }

                break;


            // The like prompt row has no data to bind; only its close button and body are made
            // clickable.
            case TYPE_LIST_LIKE:
                helper.addOnClickListener(R.id.tv_list_like_close);
                helper.addOnClickListener(R.id.ll_square_list_like);
                break;
            case TYPE_LIST_LIAO:
                DynamicListLiaoBean dynamicListLiao = (DynamicListLiaoBean) item;
                StringBuilder str = new StringBuilder();
                StringBuilder str1 = new StringBuilder();

                // Texts depend on the viewer's own sex; if that sex or showTextStatus is outside 0
                // and 1, both builders stay empty and both TextViews are cleared.
                if (UserUtil.getUserSex() == 0) {
                    if (dynamicListLiao.getShowTextStatus() == 0) {
                        str.append("遇到了喜欢的她？");
                        str1.append("点击头像，查看更多资料");
                    } else if (dynamicListLiao.getShowTextStatus() == 1) {
                        str.append("遇到了喜欢的她？");
                        str1.append("点击头像，查看更多资料");
                    }

                } else if (UserUtil.getUserSex() == 1) {
                    if (dynamicListLiao.getShowTextStatus() == 0) {
                        str.append("遇到了喜欢的他？");
                        str1.append("点击头像，查看更多资料");
                    } else if (dynamicListLiao.getShowTextStatus() == 1) {
                        str.append("遇到了喜欢的他？");
                        str1.append("点击头像，查看更多资料");
                    }

                }
                helper.setText(R.id.tv_list_like_title, str.toString());
                helper.setText(R.id.tv_list_like_content, str1.toString());
                helper.addOnClickListener(R.id.tv_list_liao_close);
                helper.addOnClickListener(R.id.ll_square_list_liao);
                break;

            // The cast to AdBean is checked inside convertAd.
            case TYPE_LIST_ADVERT:
                //广告
                convertAd(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化内容模块
     */
    private SpannableStringBuilder initDynamicContent(DynamicList dynamicData) {
        // Builds the text in a fixed order: optional badge, then clickable #topic#, then clickable
        // content; topType 1 adds the top icon and 2 the hot icon, each followed by a 4dp space.
        SpanUtils topicContent = new SpanUtils();
        switch (dynamicData.getDynamicInfoView().getTopType()) {
            //1置顶动态 2热门动态
            case 1:
                topicContent.appendImage(R.mipmap.iv_dynamic_top, 2).appendSpace(UIUtils.dpToPx(4));
                break;
            case 2:
                topicContent.appendImage(R.mipmap.iv_dynamic_hot, 2).appendSpace(UIUtils.dpToPx(4));
                break;
        }
        //设置#话题
        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName())) {
            // The topic is wrapped as "#name#"; the CharSequence cast selects SpanUtils'
            // CharSequence append so the click span applies to that segment.
            topicContent.append((CharSequence) ("#" + dynamicData.getDynamicInfoView().getTopicName() + "#")).setClickSpan(
                    new NoLineColorClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            TopicDetailsActivity.openActivity(context, dynamicData.getDynamicInfoView().getTopicId()
                                    , dynamicData.getDynamicInfoView().getTopicName(), 1);
                        }
                    });
        }

        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getContent())) {
            // Tapping the content opens the detail screen for this dynamic id and then sets
            // Constant.scoreRange; context is cast to Activity, which the constructor already
            // requires.
            topicContent.append((CharSequence) (dynamicData.getDynamicInfoView().getContent())).setClickSpan(
                    new NoLineColorClickableSpan(Color.parseColor("#6F7485")) {
                        @Override
                        public void onClick(View view) {
                            SquareDetailsActivity.openActivity((Activity) context, dynamicData.getDynamicInfoView().getId(), 2);
                            Constant.scoreRange = "2-2";
                        }
                    });
        }
        // A new builder is returned on each call, so expandFullText can edit its copy in place and
        // the expand handler can rebuild the full text from scratch.
        return topicContent.create();
    }

    /**
     * 汇聊部分处理
     */
    private SpannableStringBuilder initHuiLiaoOtherComment(DynamicList dynamicData) {
        // Uses only the first reply: the commenter's name plus ":" is clickable and colored by
        // cSex (0 gets one color, any other value the other), followed by the comment text or an
        // empty string when it is empty.
        return
                new SpanUtils().append((CharSequence) (dynamicData.getReplyList().get(0).getcNickname() + ":")).setClickSpan(new NoLineColorClickableSpan(Color.parseColor(dynamicData.getReplyList().get(0).getcSex() == 0 ? "#29BCF1" : "#FF8383")) {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Like the replier name in convert, the current user's own id opens
                        // MySpaceActivity and other ids open OtherSpaceActivity.
                        if (dynamicData.getReplyList().get(0).getcUserId() == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getcUserId());
                        } else {
                            OtherSpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getcUserId(), 23);
                        }
                    }
                }).append(TextUtils.isEmpty(dynamicData.getReplyList().get(0).getcContent()) ? "" : (CharSequence) (dynamicData.getReplyList().get(0).getcContent())).create();
    }

    /**
     * 内容超过3行时折叠,点击全文之后完全展示全部内容
     */
    private void expandFullText(final BaseViewHolder helper, final DynamicList dynamicData, final SpannableStringBuilder spannableString, final TextView textView) {
        // Line count is only known after layout, so the check waits for the next pre-draw; the
        // listener removes itself first so it runs once per bind.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Collapses only when the text exceeds three lines and the item was never
                // expanded; the flag lives on the data object, so an expanded item stays expanded
                // when rebound.
                if (textView.getLineCount() > 3 && !dynamicData.getDynamicInfoView().isHasShowAllText()) {
                    SpannableStringBuilder ssbTemp = spannableString;
                    // getLineEnd(2) is the character offset just past the third line; stepping
                    // back 4 leaves room for the 4-character "... ". For example, an end of 90
                    // gives index 86, keeping characters 0 to 85 plus "... " before "全文" is
                    // appended.
                    int lineEndIndex = textView.getLayout().getLineEnd(3 - 1); // 拿到第三行的结束位置
                    int index = lineEndIndex - 4;
                    // ssbTemp is the same builder as spannableString, so replace edits it in
                    // place; if index is out of range the whole text is replaced by "... ".
                    if (ssbTemp.length() > 4 && index > 0 && index < ssbTemp.length()) {
                        try {
                            ssbTemp.replace(index, ssbTemp.length(), "... ");
                        } catch (Exception e) {
                            helper.setText(R.id.tv_square_list_activitytitle, spannableString);
                        }
                    } else {
                        ssbTemp.replace(0, ssbTemp.length(), "... ");
                    }

                    // The truncated text is set first and the expand link appended afterward, so
                    // the link follows the ellipsis on the third line.
                    helper.setText(R.id.tv_square_list_activitytitle, ssbTemp);
                    //处理全文按钮
                    SpannableStringBuilder all = new SpanUtils().append((CharSequence) ("全文"))
                            .setForegroundColor(Color.parseColor("#f7736e")).setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#f7736e")) {

                        @Override
                        public void onClick(View widget) {
                            // Setting the flag before rebuilding makes later binds skip the
                            // collapse for this item.
                            dynamicData.getDynamicInfoView().setHasShowAllText(true);
                            SpannableStringBuilder allText = initDynamicContent(dynamicData);
                            helper.setText(R.id.tv_square_list_activitytitle, allText);

                        }
                    }).create();
                    (((TextView) helper.getView(R.id.tv_square_list_activitytitle))).append(all);
                }
                // Returning true lets the current draw pass continue.
                return true;
            }
        });

    }


    /**
     * 处理广告
     */
    private void convertAd(BaseViewHolder helper, MultiItemEntity item) {
        // Advert-type items that are not AdBean are left unbound.
        if (item instanceof AdBean) {
            AdBean ad = (AdBean) item;
            helper.setText(R.id.tv_ad, ad.getTitle());
            ContextUtils.getInstance().loadImage(context, ad.getPicUrl(), (ImageView) helper.getView(R.id.iv_ad));
            helper.addOnClickListener(R.id.cl_ad);
        }

    }

    /**
     * 设置广场官方动态
     */
    private void setOfficialContent(BaseViewHolder helper, DynamicList dynamicData) {
        // Clears the text first so the topic and the content built below start from empty; the
        // transparent highlight stops tapped spans from showing a background color.
        TextView dynamicContent = (TextView) helper.getView(R.id.tv_square_list_activitytitle);
        //首先清空textView
        dynamicContent.setText("");
        dynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
        //禁止响应ClickableSpan点击事件的背景色
        dynamicContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        //先设置话题
        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName())) {
            dynamicContent.setText(new SpanUtils().append(TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName()) ? ""
                    : (CharSequence) ("#" + dynamicData.getDynamicInfoView().getTopicName() + "#")).setClickSpan(
                    new NoLineColorClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            TopicDetailsActivity.openActivity(context, dynamicData.getDynamicInfoView().getTopicId()
                                    , dynamicData.getDynamicInfoView().getTopicName(), 1);
                        }
                    }).create());
        }
        //再处理其他的文本,<AT>标签内以@开头的是提及
        String[] temp = dynamicData.getDynamicInfoView().getContent() == null ? new String[0] : dynamicData.getDynamicInfoView().getContent().split("<AT>|</AT>");
        // Content is split on "<AT>" and "</AT>" tags and pieces starting with "@" become
        // mentions; for example "hi <AT>@tom</AT> ok" gives "hi ", "@tom" and " ok". Null content
        // yields no pieces, leaving only the topic.
        ContentBuilder builder = new ContentBuilder(context);
        for (String str : temp) {
            if (str.startsWith("@")) {
                builder.appendMention(str);
            } else {
                builder.appendText(str);
            }
        }
        // append keeps the topic span set above in front of the built content.
        dynamicContent.append(builder.build());
    }

    public VoteAnimationListener getVoteAnimationListener() {
        return voteAnimationListener;
    }

    public void setVoteAnimationListener(VoteAnimationListener voteAnimationListener) {
        this.voteAnimationListener = voteAnimationListener;
    }

    public NormalDynamicShowListener getNormalDynamicShowListener() {
        return normalDynamicShowListener;
    }

    /**
     * Set before rows bind to receive the per-bind callback; null disables it.
     */
    public void setNormalDynamicShowListener(NormalDynamicShowListener normalDynamicShowListener) {
        this.normalDynamicShowListener = normalDynamicShowListener;
    }

    public interface NormalDynamicShowListener {
        /**
         * Called from convert once per bind of a normal dynamic row, with the row's layout
         * position.
         */
        void judgeNormaDynamicCount(String id, int position, int dyType, int status, long userId);
    }

    public interface VoteAnimationListener {
        /**
         * Declared for callers that register a vote animation; the adapter only stores it and
         * returns it from its getter.
         */
        void startAnimation(TextView pointNumber, int position);
    }
}
