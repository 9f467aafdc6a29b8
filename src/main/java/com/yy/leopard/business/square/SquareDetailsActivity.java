/*
 * Requests the post and the first comment page as soon as events are set up. Each model answer
 * arrives through an observer registered in initDataObserver, which updates the fields and redraws
 * either the header or the comment list. The post is drawn in a header view above the comments,
 * and the dynamic field holds it once an answer is accepted; until then it is null and header
 * clicks do nothing. Follow changes reach the page over the event bus, which is registered in
 * initViews and unregistered in onDestroy.
 */
package com.yy.leopard.business.square;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.DynamicChangeEvent;
import com.yy.leopard.business.square.adapter.SquareCommentAdapter;
import com.yy.leopard.business.square.bean.ChangeRecommendListEvent;
import com.yy.leopard.business.square.bean.CommentBean;
import com.yy.leopard.business.square.bean.list.DynamicInfoView;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.square.model.SquareRecommendDetailsModel;
import com.yy.leopard.business.square.response.CommentListResponse;
import com.yy.leopard.business.square.response.CommentPublishResponse;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.DynamicInfoResponse;
import com.yy.leopard.comutils.ImageUtils;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.ActivitySquareDetailsBinding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.NoLineColorClickableSpan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's detail page: the post with its author (follow), text, pictures or video, likes and
 * comment count, then its comments. The post can be liked once, commented on, and a comment
 * replied to by tapping it. Likes and comments made here are told to the lists showing the post
 * (ChangeRecommendListEvent). Opened with source 3 (from a comment button) the comment box takes
 * the focus; opened with source 7 (one's own post) it offers to delete the post, which the lists
 * showing it are told of (DynamicChangeEvent).
 */
public class SquareDetailsActivity extends BaseActivity<ActivitySquareDetailsBinding> implements View.OnClickListener {
    /**
     * These are values of the source extra. Any other value, or a missing extra (read as 0), gives
     * neither the focused comment box nor the delete button.
     */
    public static final int SOURCE_COMMENT = 3;
    public static final int SOURCE_MINE = 7;
    private static final String EXTRA_ID = "dynamicId";
    private static final String EXTRA_SOURCE = "source";

    private String dynamicId;
    private DynamicList dynamic;
    private SquareRecommendDetailsModel model;
    private FollowedModel followedModel;
    private SquareCommentAdapter adapter;
    private final List<CommentBean> comments = new ArrayList<>();
    /**
     * The cursor for the next comment page. A value of 0 both requests the first page and makes
     * the comment observer replace the list instead of appending to it.
     */
    private long lastCommentTime;
    /**
     * The comment tapped last. Its id is sent with the next comment as the one being replied to,
     * and it is reset to null only after a comment is accepted.
     */
    private CommentBean replyTo;
    private View header;

    public static void openActivity(Context context, String dynamicId, int source) {
        Intent intent = new Intent(context, SquareDetailsActivity.class);
        intent.putExtra(EXTRA_ID, dynamicId);
        intent.putExtra(EXTRA_SOURCE, source);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application; without it the start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_square_details;
    }

    @Override
    public void initViews() {
        dynamicId = getIntent().getStringExtra(EXTRA_ID);
        EventBus.getDefault().register(this);
        adapter = new SquareCommentAdapter(comments);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // The header is inflated with the RecyclerView as parent but not attached (false), so its
        // layout params suit the list; the adapter places it above the comments.
        header = LayoutInflater.from(this).inflate(R.layout.item_square_details_head, mBinding.recyclerView, false);
        // The header stays hidden until showDynamic has a post to draw, so a failed post load
        // leaves only the comments on screen.
        header.setVisibility(View.GONE);
        adapter.addHeaderView(header);
        if (getIntent().getIntExtra(EXTRA_SOURCE, 0) == SOURCE_COMMENT) {
            // When opened from a comment button, the box takes the focus and the keyboard is
            // requested. SHOW_IMPLICIT marks the request as implicit rather than forced.
            mBinding.etComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mBinding.etComment, InputMethodManager.SHOW_IMPLICIT);
        }
        mBinding.tvDelete.setVisibility(getIntent().getIntExtra(EXTRA_SOURCE, 0) == SOURCE_MINE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.iv_back, R.id.tv_send, R.id.tv_delete);
        // The header's views are not part of the binding, so they are wired by id. Every id here
        // must exist in item_square_details_head, or findViewById returns null and
        // setOnClickListener throws.
        addHeaderClicks(R.id.iv_head, R.id.tv_nickname, R.id.tv_attention, R.id.ll_praise,
                R.id.rl_media_one, R.id.iv_media_two_left, R.id.iv_media_two_right,
                R.id.iv_media_three_first, R.id.iv_media_three_second, R.id.iv_media_three_third);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Tapping a comment makes it the reply target and puts its nickname in the hint.
                // Any text already typed in the box is kept.
                replyTo = comments.get(position);
                mBinding.etComment.setHint("回复 " + replyTo.getNickName() + ":");
                mBinding.etComment.requestFocus();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // A click on any child view of a comment row opens that commenter's space.
                openSpace(comments.get(position).getUserId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after lastCommentTime. The answer goes to the same comment
                // observer as the first page.
                model.requestComments(dynamicId, lastCommentTime);
            }
        }, mBinding.recyclerView);
        // model is set in initDataObserver, so that method must have run before this point. The
        // post and the comments load at the same time, and the comments may arrive first.
        model.requestDynamicInfo(dynamicId);
        model.requestComments(dynamicId, 0);
    }

    private void addHeaderClicks(int... ids) {
        for (int id : ids) {
            header.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, SquareRecommendDetailsModel.class);
        followedModel = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        model.getDynamicInfoData().observe(this, new Observer<DynamicInfoResponse>() {
            @Override
            public void onChanged(@Nullable DynamicInfoResponse response) {
                // A failure, including an answer with no post, only shows a toast, and dynamic
                // keeps its value (null on the first load), so the header stays hidden. The
                // fallback text is used when there is no answer or the answer carries no message.
                if (response == null || response.getStatus() != 0 || response.getSquareDynamicView() == null) {
                    ToolsUtil.showToast(response == null || TextUtils.isEmpty(response.getToastMsg())
                            ? "获取动态失败" : response.getToastMsg());
                    return;
                }
                dynamic = response.getSquareDynamicView();
                showDynamic();
            }
        });
        model.getCommentListData().observe(this, new Observer<CommentListResponse>() {
            @Override
            public void onChanged(@Nullable CommentListResponse response) {
                if (response == null || response.getStatus() != 0) {
                    // A failed page only marks load-more as failed. The cursor does not change, so
                    // the retry asks for the same page.
                    adapter.loadMoreFail();
                    return;
                }
                // lastCommentTime is still the cursor this page was requested with. When it is 0
                // the list is replaced; otherwise the page is appended. Example: the first page
                // (cursor 0) clears and fills the list, and its getLastTime() becomes the cursor
                // for the next request.
                if (lastCommentTime == 0) {
                    comments.clear();
                }
                if (response.getCommentList() != null) {
                    comments.addAll(response.getCommentList());
                }
                lastCommentTime = response.getLastTime();
                adapter.notifyDataSetChanged();
                // getHasNext() 0 stops further load-more requests; any other value lets the next
                // scroll ask again.
                if (response.getHasNext() == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
        model.getPraiseData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse response) {
                if (response == null || response.getStatus() != 0) {
                    ToolsUtil.showToast(response == null ? "点赞失败" : response.getToastMsg());
                    return;
                }
                // The like count is raised locally rather than by reloading the post. For example,
                // 12 likes become 13, likeStatus becomes 1 so later taps on ll_praise send
                // nothing, and the lists receive (2, dynamicId, 13).
                DynamicInfoView info = dynamic.getDynamicInfoView();
                info.setLikeNum(info.getLikeNum() + 1);
                dynamic.setLikeStatus(1);
                showPraise();
                EventBus.getDefault().post(new ChangeRecommendListEvent(2, dynamicId, info.getLikeNum()));
            }
        });
        model.getCommentData().observe(this, new Observer<CommentPublishResponse>() {
            @Override
            public void onChanged(@Nullable CommentPublishResponse response) {
                if (response == null || response.getStatus() != 0 || response.getComment() == null) {
                    ToolsUtil.showToast(response == null ? "评论失败" : response.getToastMsg());
                    return;
                }
                // The new comment goes to the top of the list. The box and hint are reset and
                // replyTo is cleared, so the next comment is made on the post itself. The count is
                // taken from the server's answer, not computed by adding one.
                comments.add(0, response.getComment());
                adapter.notifyDataSetChanged();
                mBinding.etComment.setText("");
                mBinding.etComment.setHint(R.string.square_comment_hint);
                replyTo = null;
                // This check is needed because sendComment does not require the post to be loaded,
                // so a comment can be accepted while dynamic is still null.
                if (dynamic != null) {
                    dynamic.getDynamicInfoView().setCommentsNum(response.getCommentsNum());
                    showCommentNum();
                }
                EventBus.getDefault().post(new ChangeRecommendListEvent(1, dynamicId, response.getCommentsNum()));
            }
        });
        model.getDeleteData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse response) {
                if (response == null || response.getStatus() != 0) {
                    ToolsUtil.showToast(response == null ? "删除失败" : response.getToastMsg());
                    return;
                }
                // The lists showing the post are told its id before the page closes. A refused
                // delete keeps the page open and shows a toast.
                EventBus.getDefault().post(new DynamicChangeEvent(dynamicId));
                finish();
            }
        });
    }

    private void showDynamic() {
        header.setVisibility(View.VISIBLE);
        // info is final because the topic's click span uses it.
        final DynamicInfoView info = dynamic.getDynamicInfoView();
        // The author's sex is passed together with both default pictures, the man's and the
        // woman's.
        ImageUtils.loadAvatar(info.getSimpleUserInfo().getSex(), info.getSimpleUserInfo().getUserIcon(), this,
                (ImageView) header.findViewById(R.id.iv_head), R.mipmap.icon_man_default, R.mipmap.icon_woman_default);
        ((TextView) header.findViewById(R.id.tv_nickname)).setText(info.getSimpleUserInfo().getNickName());
        ((TextView) header.findViewById(R.id.tv_time)).setText(info.getCreateTimeView());
        SpanUtils content = new SpanUtils();
        // If there is a topic, it is placed first as a clickable grey #name# that opens the topic
        // page, and the post's text follows it.
        if (!TextUtils.isEmpty(info.getTopicName())) {
            content.append("#" + info.getTopicName() + "#").setClickSpan(new NoLineColorClickableSpan(Color.parseColor("#6F7485")) {
                @Override
                public void onClick(@NonNull View widget) {
                    TopicDetailsActivity.openActivity(SquareDetailsActivity.this, info.getTopicId(), info.getTopicName(),
                            TopicDetailsActivity.SOURCE_SQUARE_CARD);
                }
            });
        }
        if (!TextUtils.isEmpty(info.getContent())) {
            content.append(info.getContent());
        }
        TextView tvContent = header.findViewById(R.id.tv_content);
        // Without LinkMovementMethod the topic's click span would be drawn but would not receive
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content.create());
        // All three media layouts (one, two and three pictures) are passed together with the file
        // list and its file type.
        ImageUtils.showMediaFiles(header.findViewById(R.id.include_media), header.findViewById(R.id.rl_media_one),
                (ImageView) header.findViewById(R.id.iv_media_one), header.findViewById(R.id.iv_media_play),
                header.findViewById(R.id.rl_media_two), (ImageView) header.findViewById(R.id.iv_media_two_left),
                (ImageView) header.findViewById(R.id.iv_media_two_right), header.findViewById(R.id.rl_media_three),
                (ImageView) header.findViewById(R.id.iv_media_three_first), (ImageView) header.findViewById(R.id.iv_media_three_second),
                (ImageView) header.findViewById(R.id.iv_media_three_third), info.getDynamicFileList(), info.getFileType(), this);
        // These read dynamic, so they must run after it is set; the praise, comment and follow
        // observers call them again later.
        showPraise();
        showCommentNum();
        showFollow();
    }

    private void showPraise() {
        // likeStatus 1 shows the liked icon; any other value shows the unliked one.
        ContextUtils.getInstance().loadImageRes(this, dynamic.getLikeStatus() == 1
                ? R.mipmap.iv_square_list_praise_yes : R.mipmap.iv_square_list_praise_no, (ImageView) header.findViewById(R.id.iv_praise));
        ((TextView) header.findViewById(R.id.tv_praise_num)).setText(String.valueOf(dynamic.getDynamicInfoView().getLikeNum()));
    }

    private void showCommentNum() {
        ((TextView) header.findViewById(R.id.tv_comment_num)).setText("评论 " + dynamic.getDynamicInfoView().getCommentsNum());
    }

    /** Hidden on one's own post; "已关注" once followed. */
    private void showFollow() {
        TextView tvAttention = header.findViewById(R.id.tv_attention);
        DynamicInfoView info = dynamic.getDynamicInfoView();
        if (info.getSimpleUserInfo().getUserId() == UserUtil.getUid()) {
            tvAttention.setVisibility(View.GONE);
            return;
        }
        tvAttention.setVisibility(View.VISIBLE);
        // Status 1 or 2 counts as followed. Any other status shows "+关注", but onClick sends a
        // follow only for status 0 or 3.
        boolean followed = info.getFollowStatus() == 1 || info.getFollowStatus() == 2;
        tvAttention.setText(followed ? "已关注" : "+关注");
        tvAttention.setBackgroundResource(followed ? R.drawable.shape_bg_ecf0f7_12dp : R.drawable.shape_btn_24dp_normal);
        tvAttention.setTextColor(Color.parseColor(followed ? "#CBD0D9" : "#ffffff"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }
        if (id == R.id.tv_send) {
            sendComment();
            return;
        }
        if (id == R.id.tv_delete) {
            model.delete(dynamicId);
            return;
        }
        // Back, send and delete work without a loaded post. Every other click needs dynamic and
        // does nothing while it is null.
        if (dynamic == null) {
            return;
        }
        DynamicInfoView info = dynamic.getDynamicInfoView();
        // The author's id as a string, used for the follow request and passed to the photo viewer.
        String uid = String.valueOf(info.getSimpleUserInfo().getUserId());
        if (id == R.id.iv_head || id == R.id.tv_nickname) {
            openSpace(info.getSimpleUserInfo().getUserId());
        } else if (id == R.id.tv_attention) {
            if (info.getFollowStatus() == 0 || info.getFollowStatus() == 3) {
                // Only a refusal is shown, as a toast. The button changes only when a
                // RefreshAttentionStateEvent for this author arrives, in refreshAttention.
                followedModel.follow(uid, 5).observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse response) {
                        if (response != null && response.getStatus() != 0) {
                            ToolsUtil.showToast(response.getToastMsg());
                        }
                    }
                });
            }
        } else if (id == R.id.ll_praise) {
            // Only a post with likeStatus 0 sends a like; after one is accepted, the praise
            // observer sets the status to 1.
            if (dynamic.getLikeStatus() == 0) {
                model.praise(dynamicId);
            }
        } else if (id == R.id.rl_media_one || id == R.id.iv_media_two_left || id == R.id.iv_media_three_first) {
            // Each thumbnail opens the viewer at its index in the file list: the first at 0, the
            // second at 1 and the third at 2. The single-media layout opens at 0.
            SquareUtils.showBigPhoto(this, info.getDynamicFileList(), 0, uid);
        } else if (id == R.id.iv_media_two_right || id == R.id.iv_media_three_second) {
            SquareUtils.showBigPhoto(this, info.getDynamicFileList(), 1, uid);
        } else if (id == R.id.iv_media_three_third) {
            SquareUtils.showBigPhoto(this, info.getDynamicFileList(), 2, uid);
        }
    }

    private void sendComment() {
        // The text is trimmed first, so a box holding only spaces counts as empty.
        String text = mBinding.etComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToolsUtil.showToast("请输入评论内容");
            return;
        }
        // The reply id is null for a comment on the post itself, and the tapped comment's id when
        // replying to a comment.
        model.comment(dynamicId, text, replyTo == null ? null : replyTo.getCommentId());
    }

    private void openSpace(long userId) {
        // The user's own id opens MySpaceActivity; any other id opens OtherSpaceActivity with 5 as
        // the third argument.
        if (userId == UserUtil.getUid()) {
            MySpaceActivity.openActivity(this, userId);
        } else {
            OtherSpaceActivity.openActivity(this, userId, 5);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttention(RefreshAttentionStateEvent event) {
        // The event is delivered on the main thread. Only an event for this post's author changes
        // the follow status; events for other authors, or any event before the post has loaded,
        // are ignored.
        if (dynamic != null && dynamic.getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId()) {
            dynamic.getDynamicInfoView().setFollowStatus(event.getFollowStatus());
            showFollow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters what initViews registered, so the event bus no longer holds a reference to
        // the closed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
