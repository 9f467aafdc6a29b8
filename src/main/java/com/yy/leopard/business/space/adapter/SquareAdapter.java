/*
 * Binds DynamicList feed entries: avatar, nickname, a styled text line, a corner label, a like
 * count and one image or video. The text line can carry a pinned or hot marker, a topic tag and
 * the content. Official accounts get their text from setOfficialContent, which turns tagged
 * segments into mentions; all others go through initDynamicContent. Taps open the detail, topic,
 * activity, photo or full-screen video screens. A like tap updates the row at once, reports the
 * entry id to SquareItemListener, and writes the new status and count back into the data list so a
 * later rebind shows them.
 */
package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.show.NewShowActivity;
import com.yy.leopard.business.space.inter.SquareItemListener;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.business.square.SquareUtils;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.comutils.ContentBuilder;
import com.yy.leopard.comutils.ImageUtils;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.widget.FullScreenVideoAct;
import com.yy.leopard.widget.NoLineColorClickableSpan;
import com.yy.util.util.StringUtils;

import java.util.List;

public class SquareAdapter extends BaseQuickAdapter<DynamicList, BaseViewHolder> {

    private Activity mActivity;

    public SquareItemListener getSquareItemListener() {
        return squareItemListener;
    }

    public void setSquareItemListener(SquareItemListener squareItemListener) {
        this.squareItemListener = squareItemListener;
    }

    /**
     * Like clicks call this listener with no null check, so it must be set before a user can tap
     * like.
     */
    private SquareItemListener squareItemListener;


    public SquareAdapter(int layoutResId, @Nullable List<DynamicList> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicList item) {
        ImageView ivSquareListHead = helper.getView(R.id.iv_square_list_head);
        ImageUtils.loadAvatar(item.getDynamicInfoView().getSimpleUserInfo().getSex(), item.getDynamicInfoView().getSimpleUserInfo().getUserIcon(), mActivity, ivSquareListHead, R.mipmap.icon_man_default, R.mipmap.icon_woman_default);

        helper.setText(R.id.tv_square_list_nickname, item.getDynamicInfoView().getSimpleUserInfo().getNickName());
        // The title line is hidden only when the topic and content are both empty and topType is
        // 0. A pinned or hot type keeps it visible even with no text.
        if (TextUtils.isEmpty(item.getDynamicInfoView().getTopicName())
                && TextUtils.isEmpty(item.getDynamicInfoView().getContent())
                && item.getDynamicInfoView().getTopType() == 0) {
            helper.getView(R.id.tv_square_list_activitytitle).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_square_list_activitytitle).setVisibility(View.VISIBLE);

            if (item.getDynamicInfoView().getSimpleUserInfo().getOfficial() == 1) {
                setOfficialContent(helper, item);
            } else {

                SpannableStringBuilder content = initDynamicContent(item);
                if (content != null) {
                    final TextView tvSquareListActivitytitle = (TextView) helper.getView(R.id.tv_square_list_activitytitle);
                    // LinkMovementMethod is what lets the click spans inside the content receive
                    // taps.
                    tvSquareListActivitytitle.setMovementMethod(LinkMovementMethod.getInstance());
                    helper.setText(R.id.tv_square_list_activitytitle, content);
                }
            }
        }
        initTopic(helper, item);
        initGiveLike(helper, item);
        addLitener(helper, item);

        initMeida(helper, item);

        // This runs after the plain nickname text was set, so whatever it writes to the nickname
        // view is what stays.
        BeautyUsersProvider.getInstance().setNickNameWithTag((TextView) helper.getView(R.id.tv_square_list_nickname), item.getDynamicInfoView().getSimpleUserInfo().getUserId(), item.getDynamicInfoView().getSimpleUserInfo().getNickName());

    }

    private void initGiveLike(BaseViewHolder helper, DynamicList dynamicData) {
        // A status other than 0 or 1 leaves whatever icon the recycled view last showed.
        if (dynamicData.getLikeStatus() == 0) {
            ContextUtils.getInstance().loadImage(mActivity, R.mipmap.iv_square_list_praise_no, (ImageView) helper.getView(R.id.iv_square_list_praise));
        } else if (dynamicData.getLikeStatus() == 1) {
            ContextUtils.getInstance().loadImage(mActivity, R.mipmap.iv_square_list_praise_yes, (ImageView) helper.getView(R.id.iv_square_list_praise));
        }
        // Counts from 1 to 999 show as they are, and 1000 or more shows "999+" (1500 gives
        // "999+"). Zero or a negative count clears the text.
        if (dynamicData.getDynamicInfoView().getLikeNum() > 0) {
            if (dynamicData.getDynamicInfoView().getLikeNum() < 1000) {
                helper.setText(R.id.tv_square_list_praise, dynamicData.getDynamicInfoView().getLikeNum() + "");
            } else {
                helper.setText(R.id.tv_square_list_praise, "999+");
            }
        } else {
            helper.setText(R.id.tv_square_list_praise, "");
        }

        helper.getView(R.id.rl_square_list_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unliked entry reacts. The text shows the count plus one without the 999+
                // cap: 12 gives "13", and 1200 gives "1201".
                if (dynamicData.getLikeStatus() == 0) {
                    ContextUtils.getInstance().loadImage(mActivity, R.mipmap.iv_square_list_praise_yes, (ImageView) helper.getView(R.id.iv_square_list_praise));
                    helper.setText(R.id.tv_square_list_praise, (dynamicData.getDynamicInfoView().getLikeNum() + 1) + "");
                    squareItemListener.setGiveLikeOnClick(dynamicData.getDynamicInfoView().getId());
                    // The status and count are written to the data entry at the adapter position,
                    // so the row still shows as liked after it scrolls away and is rebound.
                    getData().get(helper.getAdapterPosition()).setLikeStatus(1);
                    getData().get(helper.getAdapterPosition()).getDynamicInfoView().setLikeNum(dynamicData.getDynamicInfoView().getLikeNum() + 1);
                }
            }
        });
    }

    private void addLitener(BaseViewHolder helper, final DynamicList dynamicData) {
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareDetailsActivity.openActivity(mActivity, dynamicData.getDynamicInfoView().getId(), 2);
            }
        });
    }

    private void initTopic(BaseViewHolder helper, final DynamicList dynamicData) {
        // The click listener is attached even when the label is hidden.
        if (StringUtils.isEmpty(dynamicData.getRightConer())) {
            helper.getView(R.id.layout_topic).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.layout_topic).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_topic, dynamicData.getRightConer());
        }
        helper.getView(R.id.layout_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rightJump of 1 opens the show screen. A value of 2 opens the activity detail
                // with the activity id, the topic id as text, the corner label and activityTo.
                // Each branch logs a click mark with its own number, and any other value does
                // nothing.
                if (dynamicData.getRightJump() == 1) {
                    NewShowActivity.openActivity(mActivity);
                    UmsAgentApiManager.clickActivitiesMark(1);
                } else if (dynamicData.getRightJump() == 2) {
                    ActionDetailActivity.openActivity(mActivity, dynamicData.getDynamicInfoView().getActivityId(), String.valueOf(dynamicData.getDynamicInfoView().getTopicId()), dynamicData.getRightConer(), dynamicData.getActivityTo());
                    UmsAgentApiManager.clickActivitiesMark(2);
                }
            }
        });

    }

    private void initMeida(final BaseViewHolder helper, final DynamicList dynamicData) {
        // fileType 1 is an image and 3 a video. Any other type hides both views.
        if (dynamicData.getDynamicInfoView().getFileType() == 1) {//图片
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_video).setVisibility(View.GONE);
            // Only the first file is used, so for types 1 and 3 the file list must not be empty.
            ContextUtils.getInstance().loadImage(mContext, dynamicData.getDynamicInfoView().getDynamicFileList().get(0).getFileUrl(), (ImageView) helper.getView(R.id.iv_pic),
                    R.drawable.shape_image_unload_bg, R.drawable.shape_image_unload_bg, 1.0f);
            helper.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list is passed with start index 0, so the viewer opens on the
                    // first file.
                    SquareUtils.showBigPhoto(mActivity, dynamicData.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(dynamicData.getDynamicInfoView().getUserId()));
                }
            });
        } else if (dynamicData.getDynamicInfoView().getFileType() == 3) {//视频
            helper.getView(R.id.layout_video).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_pic).setVisibility(View.GONE
            );

            // The video row shows the first file's cover image, and a tap plays that file's URL
            // full screen with the same cover.
            ContextUtils.getInstance().loadCoverImage(mContext, dynamicData.getDynamicInfoView().getDynamicFileList().get(0).getFirstImagePath(), (ImageView) helper.getView(R.id.iv_video_pic),
                    R.drawable.shape_image_unload_bg, R.drawable.shape_image_unload_bg);

            helper.getView(R.id.layout_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoAct.openActivity(mActivity, dynamicData.getDynamicInfoView().getDynamicFileList().get(0).getFileUrl(), dynamicData.getDynamicInfoView().getDynamicFileList().get(0).getFirstImagePath());
                }
            });

        } else {
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
            helper.getView(R.id.layout_video).setVisibility(View.GONE);
        }
    }

    /**
     * 修饰动态文案
     *
     * @param dynamicData
     */

    private SpannableStringBuilder initDynamicContent(final DynamicList dynamicData) {

        SpanUtils spanUtils = new SpanUtils();
        // topType 1 adds the top icon and 2 the hot icon, each followed by a 4dp gap. Other values
        // add no marker.
        switch (dynamicData.getDynamicInfoView().getTopType()) {
            case 1:
                spanUtils.appendImage(R.mipmap.iv_dynamic_top, 2).appendSpace(UIUtils.dp2px(4));
                break;
            case 2:
                spanUtils.appendImage(R.mipmap.iv_dynamic_hot, 2).appendSpace(UIUtils.dp2px(4));
                break;
            default:
                break;
        }

        //动态文案
        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getTopicName())) {
            // The topic is wrapped in # signs and given a grey click span that opens the topic
            // detail.
            spanUtils
                    .append("#" + dynamicData.getDynamicInfoView().getTopicName() + "#")
                    .setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#6F7485")) {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TopicDetailsActivity.openActivity(mActivity, dynamicData.getDynamicInfoView().getTopicId(), dynamicData.getDynamicInfoView().getTopicName(), 1);
                        }
                    });
        }

        if (!TextUtils.isEmpty(dynamicData.getDynamicInfoView().getContent())) {
            // Tapping the content opens the same detail screen as a row click, and also sets
            // Constant.scoreRange to "2-2" after launching it.
            spanUtils.append(dynamicData.getDynamicInfoView().getContent())
                    .setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#262B3D")) {
                        @Override
                        public void onClick(View widget) {
                            SquareDetailsActivity.openActivity(mActivity, dynamicData.getDynamicInfoView().getId(), 2);
                            Constant.scoreRange = "2-2";
                        }
                    });
        }
        return spanUtils.create();
    }

    /**
     * 设置官方汇文案
     *
     * @param helper
     * @param item
     */
    private void setOfficialContent(BaseViewHolder helper, final DynamicList
            item) {
        TextView tvContent = helper.getView(R.id.tv_square_list_activitytitle);
        // The text is cleared first because a recycled view may still hold the previous entry's
        // text, and everything below appends to it.
        tvContent.setText("");

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped span from painting a background.
        tvContent.setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
        if (!TextUtils.isEmpty(item.getDynamicInfoView().getTopicName())) {
            tvContent.setText(new SpanUtils()
                    .append(TextUtils.isEmpty(item.getDynamicInfoView().getTopicName()) ? "" : "#" + item.getDynamicInfoView().getTopicName() + "#")
                    .setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#6F7485")) {

                        @Override
                        public void onClick(@NonNull View widget) {
                            TopicDetailsActivity.openActivity(mActivity, item.getDynamicInfoView().getTopicId(), item.getDynamicInfoView().getTopicName(), 1);
                        }
                    }).create());
        }

        // @-mentions are wrapped in <AT></AT> tags
        String[] content = item.getDynamicInfoView().getContent() == null ? new String[0] : item.getDynamicInfoView().getContent().split("<AT>|</AT>");
        ContentBuilder builder = new ContentBuilder(mActivity);
        for (String c : content) {
            // Only pieces that start with @ become mentions. Pieces between the tags without a
            // leading @ go in as plain text.
            if (c.startsWith("@")) {
                builder.appendMention(c);
            } else {
                builder.appendText(c);
            }
        }
        // The built content is appended after the topic tag, so the topic always comes first.
        tvContent.append(builder.build());

    }
}
