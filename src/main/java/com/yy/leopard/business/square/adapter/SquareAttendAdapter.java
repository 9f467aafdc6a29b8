/*
 * Binds a feed of three row kinds into a multi-type list adapter: type 1 is a full user post, type
 * 2 is a card with a close target and a body target, and type 4 is a card whose prompt depends on
 * the logged-in user's sex. For type 1, convert fills the avatar, name, counts, media, first
 * reply, corner tag and follow button. It then builds the post text as spans through
 * initDynamicContent and cuts it to three lines with a "全文" link through expandFullText, or
 * rebuilds it through setOfficialContent for official accounts. The context passed in must be an
 * Activity; it is used for image loads and to open detail, topic and profile screens. An optional
 * NormalDynamicShowListener is told about each type-1 row as it is bound.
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
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.AdapterViewHolder;
import com.renmevo.engine.core.adapter.MultiTypeAdapter;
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
import com.yy.leopard.business.square.bean.list.DynamicListLiaoBean;
import com.yy.leopard.business.square.response.SquareAttendListResponse;
import com.yy.leopard.comutils.ContentBuilder;
import com.yy.leopard.comutils.ImageUtils;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.widget.NoLineColorClickableSpan;
import com.yy.util.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareAttendAdapter extends MultiTypeAdapter<com.renmevo.engine.core.adapter.entity.MultiItemEntity, AdapterViewHolder> {


    /**
     * Same object as context, cast once in the constructor; the profile-opening click handlers use
     * it.
     */
    private Activity activiy;
    private Context context;

    public interface VoteAnimationListener {

        void startAnimation(TextView tv_list_choose, int status);
    }

    private SquareRecommendAdapter.VoteAnimationListener voteAnimationListener;

    public SquareRecommendAdapter.VoteAnimationListener getVoteAnimationListener() {
        return voteAnimationListener;
    }

    public void setVoteAnimationListener(SquareRecommendAdapter.VoteAnimationListener voteAnimationListener) {
        this.voteAnimationListener = voteAnimationListener;
    }


    /**
     * When set, convert calls it on every bind of a type-1 row, so it may be called again for the
     * same post when a row is re-bound while scrolling.
     */
    private SquareRecommendAdapter.NormalDynamicShowListener normalDynamicShowListener;

    public SquareRecommendAdapter.NormalDynamicShowListener getNormalDynamicShowListener() {
        return normalDynamicShowListener;
    }

    public void setNormalDynamicShowListener(SquareRecommendAdapter.NormalDynamicShowListener normalDynamicShowListener) {
        this.normalDynamicShowListener = normalDynamicShowListener;
    }

    /**
     * Only view types 1, 2 and 4 get a layout here, and convert handles exactly those three. The
     * cast on the next lines makes a non-Activity context fail with ClassCastException at
     * construction, not later in a click handler.
     */
    public SquareAttendAdapter(@Nullable List<com.renmevo.engine.core.adapter.entity.MultiItemEntity> data, Context context) {
        super(data);
        addItemType(1, R.layout.item_square_list);
        addItemType(2, R.layout.item_square_list_like);
        addItemType(4, R.layout.item_square_list_liao);
        activiy = (Activity) context;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

    }

    /**
     * Fills one recycled row. Ids passed to addOnClickListener only register child views for
     * clicks handled outside this method, while the anonymous listeners and click spans set here
     * act directly. Because views are recycled, every visible state is set on each bind, except
     * where a branch below leaves a view untouched.
     */
    @Override
    protected void convert(final AdapterViewHolder helper, final com.renmevo.engine.core.adapter.entity.MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Items bound as type 1 must be DynamicListBean, or this cast throws. The nested
                // getDynamicInfoView and getSimpleUserInfo results are used without null checks
                // all through this case.
                final SquareAttendListResponse.DynamicListBean dynamicData = (SquareAttendListResponse.DynamicListBean) item;
                helper.addOnClickListener(R.id.ll_square_list);
                ImageView imageView = helper.getView(R.id.iv_square_list_head);
                // The default picture passed for each sex is used while the icon loads and when
                // the user has no icon.
                ImageUtils.loadAvatar(dynamicData.getDynamicInfoView().getSimpleUserInfo().getSex(),
                        dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), context, imageView,
                        R.mipmap.icon_man_default,R.mipmap.icon_woman_default);
                helper.addOnClickListener(R.id.iv_square_list_head);
                helper.setText(R.id.tv_square_list_nickname,
                        dynamicData.getDynamicInfoView().getSimpleUserInfo().getNickName());
                // Overwrites the plain nickname set just above, so that text only shows until this
                // call tags it.
                BeautyUsersProvider.getInstance().setNickNameWithTag((TextView) helper.getView(R.id.tv_square_list_nickname),
                        dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserId(), dynamicData.getDynamicInfoView().getSimpleUserInfo().getNickName());
                helper.addOnClickListener(R.id.tv_square_list_nickname);
                // A VIP level above zero shows the badge; zero or a negative level hides it.
                if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getVipLevel() > 0) {
                    helper.getView(R.id.iv_isvip).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_square_list_nickname)).setTextColor(Color.parseColor("#323232"));
                } else {
                    helper.getView(R.id.iv_isvip).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_square_list_nickname)).setTextColor(Color.parseColor("#323232"));
                }

                helper.setText(R.id.tv_square_list_time,
                        dynamicData.getDynamicInfoView().getCreateTimeView());


                // Sex 0 loads the boy icon and 1 the girl icon; any other value loads nothing, so
                // the view keeps whatever image it had before.
                int sex = dynamicData.getDynamicInfoView().getSimpleUserInfo().getSex();
                ImageView iv_square_list_sex = helper.getView(R.id.iv_square_list_sex);
                if (sex == 0) {
                    ContextUtils.getInstance().loadResource(context, R.mipmap.iv_square_list_sex_boy2, iv_square_list_sex);
                } else if (sex == 1) {
                    ContextUtils.getInstance().loadResource(context, R.mipmap.iv_square_list_sex_girl2, iv_square_list_sex);
                }


                // The title block is hidden only when both topic name and content are empty; if
                // either is present the spans below are built.
                if (TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName())
                        && TextUtils.isEmpty(dynamicData.getDynamicInfoView().getContent())) {
                    helper.getView(R.id.rl_square_list_activitytitle).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_square_list_activitytitle).setVisibility(View.VISIBLE);

                    //创建一个 SpannableStringBuilder 对象
                    SpannableStringBuilder spannableString = initDynamicContent(dynamicData);

                    if (spannableString != null) {
                        TextView topicTextView = helper.getView(R.id.tv_square_list_activitytitle);
                        // Without LinkMovementMethod, the click spans inside the text would not
                        // receive taps.
                        topicTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        // 将 SpannableStringBuilder 设置到 TextView 中
                        helper.setText(R.id.tv_square_list_activitytitle, spannableString);
                        // Official posts are skipped here because setOfficialContent, further
                        // down, replaces this text anyway. If truncation throws, the full
                        // untruncated spans are shown instead.
                        try {
                            if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getOfficial() != 1) {
                                expandFullText(helper, dynamicData, spannableString, topicTextView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.setText(R.id.tv_square_list_activitytitle, spannableString);
                        }

                    }

                }

                // The three media layouts (one, two and three images) are chosen inside ImageUtils
                // from the file list and file type. Every image id is then registered for clicks
                // whichever layout is shown.
                ImageUtils.showMediaFiles(helper.getView(R.id.include_media),
                        helper.getView(R.id.rl_media_one),
                        helper.getView(R.id.iv_media_one),
                        helper.getView(R.id.iv_media_play),
                        helper.getView(R.id.rl_media_two),
                        helper.getView(R.id.iv_media_two_left),
                        helper.getView(R.id.iv_media_two_right),
                        helper.getView(R.id.rl_media_three),
                        helper.getView(R.id.iv_media_three_first),
                        helper.getView(R.id.iv_media_three_second),
                        helper.getView(R.id.iv_media_three_third),
                        dynamicData.getDynamicInfoView().getDynamicFileList(),
                        dynamicData.getDynamicInfoView().getFileType(),
                        context);
                helper.addOnClickListener(R.id.rl_media_one).addOnClickListener(R.id.iv_media_two_left)
                        .addOnClickListener(R.id.iv_media_two_right).addOnClickListener(R.id.iv_media_three_first)
                        .addOnClickListener(R.id.iv_media_three_second).addOnClickListener(R.id.iv_media_three_third);


                // Counts are shown as given up to 999; 1000 or more shows "999+" (1500 gives
                // "999+"), and zero or a negative count leaves the label empty.
                if (dynamicData.getDynamicInfoView().getCommentsNum() > 0) {
                    if (dynamicData.getDynamicInfoView().getCommentsNum() < 1000) {
                        helper.setText(R.id.tv_square_list_comment, "" + dynamicData.getDynamicInfoView().getCommentsNum());
                    } else {
                        helper.setText(R.id.tv_square_list_comment, "999+");
                    }
                } else {
                    helper.setText(R.id.tv_square_list_comment, "");
                }
                helper.addOnClickListener(R.id.rl_square_list_comment);

                // Status 0 shows the empty praise icon and 1 the filled one; other values leave
                // the icon as it was.
                if (dynamicData.getLikeStatus() == 0) {
                    ContextUtils.getInstance().loadResource(context, R.mipmap.iv_square_list_praise_no, (ImageView) helper.getView(R.id.iv_square_list_praise));
                } else if (dynamicData.getLikeStatus() == 1) {
                    ContextUtils.getInstance().loadResource(context, R.mipmap.iv_square_list_praise_yes, (ImageView) helper.getView(R.id.iv_square_list_praise));
                }

                // Same display rule as the comment count: 1 to 999 as given, 1000 or more as
                // "999+", otherwise empty.
                if (dynamicData.getDynamicInfoView().getLikeNum() > 0) {
                    if (dynamicData.getDynamicInfoView().getLikeNum() < 1000) {
                        helper.setText(R.id.tv_square_list_praise, "" + dynamicData.getDynamicInfoView().getLikeNum());
                    } else {
                        helper.setText(R.id.tv_square_list_praise, "999+");
                    }
                } else {
                    helper.setText(R.id.tv_square_list_praise, "");
                }
                helper.addOnClickListener(R.id.rl_square_list_praise);

                // Only the first reply is previewed, and getReplyList must be non-null. An empty
                // list hides the whole reply block.
                if (dynamicData.getReplyList().size() > 0) {
                    helper.getView(R.id.rl_square_list_reply).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_square_list_hostreply_time, dynamicData.getReplyList().get(0).getrCreateTimeView());
                    helper.setText(R.id.tv_square_list_hostreply_host_name, dynamicData.getReplyList().get(0).getrNickname());
                    // Tapping the reply author's name opens the user's own space when that author
                    // is the logged-in user, and another user's space, with source code 23,
                    // otherwise.
                    helper.getView(R.id.tv_square_list_hostreply_host_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dynamicData.getReplyList().get(0).getrUserId() == UserUtil.getUid()) {
                                MySpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getrUserId());
                            } else {
                                OtherSpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getrUserId(), 23);
                            }
                        }
                    });
                    // The image loaded here is the post author's icon; the reply author's sex only
                    // chooses which default picture is used.
                    switch (dynamicData.getReplyList().get(0).getrSex()) {
                        case 0:
                            ContextUtils.getInstance().loadImage(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(),
                                    (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_man_default, R.mipmap.icon_man_default);
                            break;
                        case 1:
                            ContextUtils.getInstance().loadImage(activiy, dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserIcon(),
                                    (ImageView) helper.getView(R.id.iv_head_host), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                            break;
                    }

                    // The name color follows the reply author's sex; other sex values keep the
                    // previous color.
                    switch (dynamicData.getReplyList().get(0).getrSex()) {
                        case 0:
                            ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#29BCF1"));
                            break;
                        case 1:
                            ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#FF8383"));
                            break;
                    }
                    // Only a male reply author with VIP level above zero shows the VIP badge, and
                    // that case also overrides the name color set just above.
                    if (dynamicData.getReplyList().get(0).getrVipLevel() > 0 && dynamicData.getReplyList().get(0).getrSex() == 0) {
                        helper.getView(R.id.iv_vip_host).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.tv_square_list_hostreply_host_name)).setTextColor(Color.parseColor("#FEA11E"));
                    } else {
                        helper.getView(R.id.iv_vip_host).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_square_list_hostreply_host_comment, dynamicData.getReplyList().get(0).getrContent());
                    ((TextView) helper.getView(R.id.tv_square_list_hostreply_other_name)).setMovementMethod(LinkMovementMethod.getInstance());
                    // The second reply line comes from initHuiLiaoOtherComment, whose nickname
                    // span needs the movement method set on the line above.
                    helper.setText(R.id.tv_square_list_hostreply_other_name, initHuiLiaoOtherComment(dynamicData));
                } else {
                    helper.getView(R.id.rl_square_list_reply).setVisibility(View.GONE);
                }

                // Sent on every bind, so one post may be counted several times as its row scrolls
                // back into view.
                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("contentid", "" + dynamicData.getDynamicInfoView().getId());
                attributeMap.put("themeid", "" + dynamicData.getDynamicInfoView().getThemeId());
                UmsAgentApiManager.sendEvent("xqFilrtContentView", attributeMap);

                if (normalDynamicShowListener != null) {
                    Log.e("TAG",
                          "normalDynamicShowListener" + (normalDynamicShowListener == null ? "为null" : "为有值"));
                    // Layout position plus one gives a one-based row index; the first row, at
                    // position 0, is reported as 1.
                    normalDynamicShowListener.judgeNormaDynamicCount(dynamicData.getDynamicInfoView().getId(), (helper.getLayoutPosition() + 1),
                                                                     dynamicData.getDynamicInfoView().getDyType(), dynamicData.getVoteStatus(),
                                                                     dynamicData.getDynamicInfoView().getUserId());
                }


                // The cast holds only while rl_time_comment_praise sits in a LinearLayout.
                LinearLayout.LayoutParams timeAndPraiseParam = (LinearLayout.LayoutParams) helper.getView(R.id.rl_time_comment_praise).getLayoutParams();


                // An empty corner text hides the tag and uses a 17dp top margin above the time
                // row; a present tag is shown with a 10dp margin.
                if (StringUtils.isEmpty(dynamicData.getRightConer())) {
//                    如果右上角的数据是空的话则隐藏右上角
                    helper.getView(R.id.layout_topic).setVisibility(View.GONE);
                    timeAndPraiseParam.setMargins(0, UIUtils.dp2px(17), 0, 0);
                } else {
                    helper.getView(R.id.layout_topic).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_topic, dynamicData.getRightConer());
                    timeAndPraiseParam.setMargins(0, UIUtils.dp2px(10), 0, 0);
                }

                // Setting the params back makes the view apply the changed margin.
                helper.getView(R.id.rl_time_comment_praise).setLayoutParams(timeAndPraiseParam);

                // The listener is attached even when the tag is hidden. Jump value 1 opens the
                // show screen and 2 opens the activity detail; each also logs its click, and any
                // other value does nothing.
                helper.getView(R.id.layout_topic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dynamicData.getRightJump() == 1) {
                            NewShowActivity.openActivity(context);
                            UmsAgentApiManager.clickActivitiesMark(1);
                        } else if (dynamicData.getRightJump() == 2) {//跳转活动页面
                            ActionDetailActivity.openActivity(context, dynamicData.getDynamicInfoView().getActivityId(),
                                    String.valueOf(dynamicData.getDynamicInfoView().getTopicId()), dynamicData.getRightConer(),
                                    dynamicData.getActivityTo());
                            UmsAgentApiManager.clickActivitiesMark(2);
                        }


                    }
                });

                // For official accounts the title text built earlier is replaced by
                // setOfficialContent. iv_top is hidden in both branches.
                if (dynamicData.getDynamicInfoView().getSimpleUserInfo().getOfficial() == 1) {
//                    显示官方认证标签并且显示 措置对应文字

                    helper.getView(R.id.iv_official).setVisibility(View.VISIBLE);
                    setOfficialContent(helper, dynamicData);
                    helper.getView(R.id.iv_top).setVisibility(View.GONE);

                } else {
                    helper.getView(R.id.iv_official).setVisibility(View.GONE);
                    helper.getView(R.id.iv_top).setVisibility(View.GONE);
                }

//                被阅读的次数
                helper.setText(R.id.tv_square_list_view, dynamicData.getDynamicInfoView().getReadNum() == 0?"":"" + dynamicData.getDynamicInfoView().getReadNum());


                // The follow button is hidden on the user's own posts. Follow status 0 shows the
                // follow style, 1 or 2 the followed style, and any other value keeps the recycled
                // view's text and colors.
                if(dynamicData.getDynamicInfoView().getSimpleUserInfo().getUserId() != UserUtil.getUid()){
                    helper.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_attention);
                    TextView followTextView = helper.getView(R.id.tv_attention);
                    switch (dynamicData.getDynamicInfoView().getFollowStatus()){

                        case 0:
                            helper.setText(R.id.tv_attention, "+关注");
                            followTextView.setTextColor(Color.parseColor("#ffffff"));
                            followTextView.setBackgroundResource(R.drawable.shape_btn_24dp_normal);

                            break;
                        case 1:
                        case 2:
                            helper.setText(R.id.tv_attention, "已关注");
                            followTextView.setTextColor(Color.parseColor("#CBD0D9"));
                            followTextView.setBackgroundResource(R.drawable.shape_bg_ecf0f7_12dp);

                            break;
                    }
                }else{
                    helper.getView(R.id.tv_attention).setVisibility(View.GONE);
                }


                break;
            // This card only needs its close and body ids registered; it shows no item data.
            case 2:
                helper.addOnClickListener(R.id.tv_list_like_close);

                helper.addOnClickListener(R.id.ll_square_list_like);

                break;
            // The prompt text depends on the logged-in user's sex, not on the item. For sex 0 or
            // 1, show-text status 0 and 1 give the same strings, and any other sex or status
            // leaves both labels empty.
            case 4:
                //热聊

                DynamicListLiaoBean listLiaoBean = (DynamicListLiaoBean) item;


                // Both builders start empty, so any case that matches no branch below sets empty
                // text on a recycled view.
                StringBuilder stringBuilderTitle = new StringBuilder();
                StringBuilder stringBuilderContent = new StringBuilder();
                if (UserUtil.getUserSex() == 0) {
//                    如果登陆者是男生，则显示正常内容
                    if (listLiaoBean.getShowTextStatus() == 0) {

                        stringBuilderTitle.append("遇到了喜欢的她？");
                        stringBuilderContent.append("点击头像，查看更多资料");

                    } else if (listLiaoBean.getShowTextStatus() == 1) {
                        stringBuilderTitle.append("遇到了喜欢的她？");
                        stringBuilderContent.append("点击头像，查看更多资料");
                    }

                } else if (UserUtil.getUserSex() == 1) {
//                    如果登陆者是女生，则显示相反内容
                    if (listLiaoBean.getShowTextStatus() == 0) {

                        stringBuilderTitle.append("遇到了喜欢的他？");
                        stringBuilderContent.append("点击头像，查看更多资料");

                    } else if (listLiaoBean.getShowTextStatus() == 1) {
                        stringBuilderTitle.append("遇到了喜欢的他？");
                        stringBuilderContent.append("点击头像，查看更多资料");
                    }
                }

                helper.setText(R.id.tv_list_like_title, stringBuilderTitle.toString());
                helper.setText(R.id.tv_list_like_content, stringBuilderContent.toString());

                helper.addOnClickListener(R.id.tv_list_liao_close);

                helper.addOnClickListener(R.id.ll_square_list_liao);

                break;
        }

    }

    private void setOfficialContent(AdapterViewHolder helper, SquareAttendListResponse.DynamicListBean dynamicData) {
        final TextView topicTextView = helper.getView(R.id.tv_square_list_activitytitle);
//        清空原内容
        topicTextView.setText("");
        topicTextView.setMovementMethod(LinkMovementMethod.getInstance());
//                    设置高亮色为透明
        topicTextView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
//                    如果话题的值不为空的话，则添加话题信息
        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName())) {
            // The topic click opens the topic only when the topic id is non-null; a non-numeric id
            // makes Integer.parseInt throw NumberFormatException at tap time.
            topicTextView.setText(new SpanUtils()
                                          .append(TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName()) ?
                                             "" : "#" + dynamicData.getDynamicInfoView()
                                               .getTopicName() + "#")
                                          .setClickSpan(new NoLineColorClickableSpan() {
                                              @Override
                                              public void onClick(@NonNull View widget) {
                                                  if (dynamicData.getDynamicInfoView().getTopicId() != null) {
                                                      TopicDetailsActivity.openActivity(context, Integer.parseInt(
                                                              dynamicData.getDynamicInfoView().getTopicId()),
                                                                                        dynamicData.getDynamicInfoView()
                                                            .getTopicName(), 1);
                                                  }
                                              }
                                          }).create());
        }
        // Content must be non-null here, since it is split on the next lines.
        String contents = dynamicData.getDynamicInfoView().getContent();
//                    匹配@用户的正则表达式
        String rull = "<AT>|</AT>";

        // The regex splits on both opening and closing AT tags, so "hi <AT>@Tom</AT> there"
        // becomes "hi ", "@Tom" and " there". Only pieces that start with "@" become mentions, so
        // an "@" in plain text outside the tags also becomes a mention.
        final String[] s = contents.split(rull);
//        添加活动动态内容
        ContentBuilder builder = new ContentBuilder(context);
        for (int i = 0; i < s.length; i++) {
            if (s[i].startsWith("@")) {
                builder.appendMention(s[i]);
            } else {
                builder.appendText(s[i]);
            }
        }


        // Appending rather than setting keeps any topic span added above in front of the content.
        topicTextView.append(builder.build());
    }

    /**
     * Builds the non-official post text as one span string in this order: an optional badge image,
     * "#topic#", then the content. Top type 1 adds the top badge and 2 the hot badge, each
     * followed by a 4dp space, and any other value adds no badge.
     */
    private SpannableStringBuilder initDynamicContent(SquareAttendListResponse.DynamicListBean dynamicData) {

        SpanUtils spannableString = new SpanUtils();

        switch (dynamicData.getDynamicInfoView().getTopType()) {
            case 1:
                //使用SpannableStringBuilder进行span拼接
                spannableString.appendImage(R.mipmap.iv_dynamic_top, 2)
                        .appendSpace(UIUtils.dp2px(4));
                break;
            case 2:
                spannableString.appendImage(R.mipmap.iv_dynamic_hot, 2)
                        .appendSpace(UIUtils.dp2px(4));
                break;
        }
        // Each click span follows the append it covers. The topic span parses the topic id with
        // Integer.parseInt, so tapping it throws if the id is null or not numeric. The content
        // span opens the post details with source 2 and sets Constant.scoreRange to "2-2".
        spannableString
                .append(TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName()) ? "" : "#" + dynamicData.getDynamicInfoView()
                        .getTopicName() + "#")
                .setClickSpan(new NoLineColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        TopicDetailsActivity.openActivity(context,
                                                          Integer.parseInt(dynamicData.getDynamicInfoView().getTopicId()),
                                                          dynamicData.getDynamicInfoView().getTopicName(), 1);
                    }
                }).append(TextUtils.isEmpty(dynamicData.getDynamicInfoView().getContent()) ? "" : ""
                        + dynamicData.getDynamicInfoView().getContent())
                .setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#6F7485")) {
                    @Override
                    public void onClick(View widget) {
                        SquareDetailsActivity.openActivity((Activity) context, dynamicData.getDynamicInfoView().getId(), 2);
                        Constant.scoreRange = "2-2";
                    }
                });


        // A fresh builder is made on every call; expandFullText depends on this to restore the
        // full text after cutting a builder in place.
        return spannableString.create();
    }

    /**
     * 展开全文
     */
    private void expandFullText(final AdapterViewHolder helper,
                                final SquareAttendListResponse.DynamicListBean dynamicData,
                                final SpannableStringBuilder spannableString, final TextView topicTextView) {
//                            先对控件进行监听，获取控件显示的高度
        topicTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Runs once after layout, when the line count is known; the listener removes itself
            // first so later redraws of the recycled view do not run it again.
            @Override
            public boolean onPreDraw() {
//                                这里的removeOnPreDrawListener就是上面我们初始化的监听器，防止重复对控件进行监听
                topicTextView.getViewTreeObserver().removeOnPreDrawListener(this);
//                    代表显示的行数
                if (topicTextView.getLineCount() > 3 && !dynamicData.getDynamicInfoView().isHasShowAllText()) {
//                                    创建一个变量接收一个和上面相同的SpannableStringBuilder对象，再对他进行拼接
                    SpannableStringBuilder endStringBuilder = spannableString;
//                                    对原内容添加...
                    int endPosition = topicTextView.getLayout().getLineEnd(2);
                    // The cut keeps the text up to four characters before the end of line three
                    // and replaces the rest with "... ". For example, length 200 with line three
                    // ending at 90 keeps 86 characters. If the position falls outside the text,
                    // the whole text becomes "... ".
                    if (endStringBuilder.length() > 4 && (endPosition - 4) > 0 && (endPosition - 4) < endStringBuilder
                            .length()) {
                        try {
                            // replace changes the builder passed in, which is the same builder
                            // convert already set on the view, rather than a copy.
                            endStringBuilder = endStringBuilder.replace(endPosition - 4, endStringBuilder.length(), "... ");
                        } catch (Exception e) {
                            helper.setText(R.id.tv_square_list_activitytitle, spannableString);
                        }
                    } else {
                        endStringBuilder = endStringBuilder.replace(0, endStringBuilder.length(), "... ");
                    }

                    // The "全文" link built below is appended after the shortened text and uses the
                    // same color for its text and its click span.
                    helper.setText(R.id.tv_square_list_activitytitle, endStringBuilder);
//                                    添加截断后的文字信息
                    SpannableStringBuilder builder = new SpanUtils()
                            .append("全文")
                            .setForegroundColor(Color.parseColor("#f7736e"))
                            .setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#f7736e")) {
                                @Override
                                public void onClick(View widget) {
//                                                    把截断的标志设置为已点击过
                                    dynamicData.getDynamicInfoView().setHasShowAllText(true);
                                    // A new builder is made here because the one passed in was cut
                                    // in place and no longer holds the full text.
                                    SpannableStringBuilder spannableStringBuilder = initDynamicContent(
                                            dynamicData);
                                    helper.setText(R.id.tv_square_list_activitytitle, spannableStringBuilder);
                                }
                            }).create();
                    ((TextView) helper.getView(R.id.tv_square_list_activitytitle)).append(builder);
                }


                // Returning true lets the pending draw go ahead with the updated text.
                return true;
            }
        });

    }

    /**
     * Builds the second reply line from the first reply entry as "nickname:" followed by its
     * content. The nickname color is one value for cSex 0 and another for any other value. Tapping
     * the name opens the user's own space when that user is the logged-in user, and another user's
     * space with source 23 otherwise. Empty or null content adds an empty string.
     */
    private SpannableStringBuilder initHuiLiaoOtherComment(SquareAttendListResponse.DynamicListBean dynamicData) {
        return new SpanUtils()
                .append(dynamicData.getReplyList().get(0).getcNickname() + ":")
                .setClickSpan(new NoLineColorClickableSpan(
                                                              Color.parseColor(dynamicData.getReplyList().get(0).getcSex() == 0 ?
                                                                               "#29BCF1" : "#FF8383")) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (dynamicData.getReplyList().get(0).getcUserId() == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getcUserId());
                        } else {
                            OtherSpaceActivity.openActivity(activiy, dynamicData.getReplyList().get(0).getcUserId(), 23);
                        }
                    }
                }).append(TextUtils.isEmpty(dynamicData.getReplyList().get(0).getcContent()) ? "" : dynamicData.getReplyList()
                        .get(0).getcContent()).create();
    }

}
