/*
 * Base RecyclerView holder for chat message rows: it inflates a row layout, binds it with data
 * binding and leaves the drawing to subclasses through refreshView. A caller should set the inbox
 * bean and the activity listener before setData, because setData calls refreshView right away, and
 * the portrait and send-failure code reads mMessageInboxBean and getActivity. Shared helpers draw
 * either the own user's or the other user's portrait, badge and relation label, turn text into
 * emoji spans, and show a send-state icon. On failure that icon leads either to the VIP purchase
 * page or to a confirm-and-resend dialog.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyup.common.utils.ContextHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.chat.input.SmileyParser;
import com.yy.leopard.business.msg.chat.inter.GetActivityListener;
import com.yy.leopard.business.msg.chat.inter.SendMsgListener;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.repository.TabMeRepository;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.databinding.ChatItemBasePortraitBinding;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.widget.MTextView;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

public abstract class ChatBaseHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected T mBinding;
    /**
     * Info on the other user in the conversation, used for the portrait, VIP frame, relation label
     * and pay page; many helpers fall back quietly when it is null.
     */
    protected MessageInboxBean mMessageInboxBean;
    /**
     * Supplies the host activity; getActivity returns null until it is set.
     */
    private GetActivityListener getActivityListener;

    /**
     * Inflates layoutId through UIUtils and hands the view to the private constructor, which binds
     * it.
     */
    public ChatBaseHolder(int layoutId) {
        this(UIUtils.inflate(layoutId));
    }

    private ChatBaseHolder(View itemView) {
        super(itemView);
        // Rows span the full list width and take the height of their content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout must be a data-binding layout whose binding class is T, or the binding can't
        // be used by subclasses.
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setMessageInboxBean(MessageInboxBean messageInboxBean) {
        mMessageInboxBean = messageInboxBean;
    }

    public abstract void refreshView();

    /**
     * Empty hook that subclasses can override to release resources.
     */
    public void recycle() {
    }

    /**
     * 设置自己或者对方的头像
     *
     * @param binding ChatItemBasePortraitBinding
     */
    protected void setPortrait(ChatItemBasePortraitBinding binding) {
        // Needs setData to have been called first; the message's sender decides which portrait is
        // drawn.
        if (getData().isSendFromSelf()) {
            setMyPortrait(binding);
        } else {
            String sendId = getData().getSendId();
            setOtherPortrait(binding, sendId);
        }
    }

    /**
     * 设置自己头像
     *
     * @param binding
     */
    protected void setMyPortrait(ChatItemBasePortraitBinding binding) {
        // Uses a gender-matched default image both as the placeholder and for load errors.
        ContextUtils.getInstance().loadImage(UIUtils.getContext(), getUserHeadIcon(), binding.ivPortraitChatBase,
                UserUtil.isMan() ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default,
                UserUtil.isMan() ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default);

        // Shows the official badge if the own uid is a known user, and the VIP frame if the own
        // user is VIP; each view is set both ways so a reused row doesn't keep stale state.
        if (UserUtil.isKnownUser(UserUtil.getUid())) {
            binding.ivPortraitOfficialChatBase.setVisibility(View.VISIBLE);
        } else {
            binding.ivPortraitOfficialChatBase.setVisibility(View.GONE);
        }
        if (UserUtil.isVip()) {
            binding.ivPortraitChatBaseBg.setVisibility(View.VISIBLE);
        } else {
            binding.ivPortraitChatBaseBg.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from the head icon cached in UserUtil and switches to the user-center URL only when
     * that response exists and its icon status equals 1; otherwise the cached URL is kept.
     */
    private String getUserHeadIcon() {
        MutableLiveData<UserCenterResponse> userCenterResponseLiveData = TabMeRepository.getInstance().getUserCenterMutableLiveData();
        String userIconUrl = UserUtil.getUserHeadIcon();
        if (userCenterResponseLiveData != null) {
            UserCenterResponse userCenter = userCenterResponseLiveData.getValue();
            if (userCenter != null && userCenter.getUserIconStatus() == 1) {
                userIconUrl = userCenter.getUserIconUrl();
            }
        }
        return userIconUrl;
    }

    /**
     * 设置对方头像等信息
     *
     * @param binding
     */
    protected void setOtherPortrait(ChatItemBasePortraitBinding binding, final String uid) {
        // Without inbox info nothing is drawn, so the portrait views keep whatever they last
        // showed.
        if (mMessageInboxBean == null) {
            return;
        }
        String otherIcon = mMessageInboxBean.getReceiveIcon();
        // Both image arguments pick the opposite gender's default: for a male user both are the
        // woman default, for a female user both are the man default.
        ContextUtils.getInstance().loadImage(UIUtils.getContext(), otherIcon, binding.ivPortraitChatBase,
                UserUtil.isMan() ? R.mipmap.icon_woman_default : R.mipmap.icon_man_default,
                !UserUtil.isMan() ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default);

        binding.ivPortraitChatBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid must be a decimal number string; Long.parseLong throws otherwise, both here
                // on click and below.
                openSpaceActivity(Long.parseLong(uid));
            }
        });
        if (otherIsVip()) {
            binding.ivPortraitChatBaseBg.setVisibility(View.VISIBLE);
        } else {
            binding.ivPortraitChatBaseBg.setVisibility(View.GONE);
        }

        // Known users get the official badge and no relation label; only other users get a label.
        if (UserUtil.isKnownUser(Long.parseLong(uid))) {
            binding.ivPortraitOfficialChatBase.setVisibility(View.VISIBLE);
        } else {
            binding.ivPortraitOfficialChatBase.setVisibility(View.GONE);
            String relationTag = mMessageInboxBean.getRelationTag();
            if (!TextUtils.isEmpty(relationTag)) {
                binding.tvLabelChatBase.setVisibility(View.VISIBLE);
                binding.tvLabelChatBase.setText(relationTag);

                int labelLevel = mMessageInboxBean.getRelationLevel();
                // Builds the drawable name from the level, e.g. level 3 gives
                // icon_friend_user_label_level_3; getIdentifier returns 0 when no such drawable
                // exists. It needs a non-null activity, so the listener must be set.
                int resId = getActivity().getResources().getIdentifier("icon_friend_user_label_level_" + labelLevel, "drawable", getActivity().getPackageName());
                //找不到对应资源时，使用默认背景icon_friend_user_label_level_10
                if (resId <= 0) {
                    resId = R.drawable.icon_friend_user_label_level_10;
                }
                binding.tvLabelChatBase.setBackgroundResource(resId);
            } else {
                // INVISIBLE rather than GONE, so the label keeps its space in the layout.
                binding.tvLabelChatBase.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Known users never open a space page; the own uid opens MySpace, and anyone else opens
     * OtherSpace with the fixed argument 7.
     */
    public void openSpaceActivity(long uid) {
        if (UserUtil.isKnownUser(uid)) {
            return;
        }
        if (uid == UserUtil.getUid()) {
            MySpaceActivity.openActivity(getActivity(), uid);
        } else {
            //进入他人空间
            OtherSpaceActivity.openActivity(getActivity(), uid, 7);
        }
    }

    /**
     * Returns null when no listener has been set.
     */
    public FragmentActivity getActivity() {
        if (getActivityListener != null) {
            return getActivityListener.getActivity();
        } else {
            return null;
        }
    }

    /**
     * Message drawn by this row; set only through setData.
     */
    private MessageBean data;

    public MessageBean getData() {
        return data;
    }

    /**
     * Stores the message and redraws at once, so the inbox bean and the activity listener should
     * already be set.
     */
    public void setData(MessageBean data) {
        this.data = data;
        refreshView();
    }

    /**
     * Position stored for callers; nothing in this class reads it.
     */
    private int itemPosition;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Null or empty content clears the text, so a reused row doesn't keep the old message; other
     * content is turned into emoji spans.
     */
    public void setContentText(TextView contentTv, String content) {
        if (contentTv != null && !TextUtils.isEmpty(content)) {
            contentTv.setText(SmileyParser.getInstance(ContextHolder.getContext()).addSmileySpansWithoutScal(content, false));
        } else if (contentTv != null) {
            contentTv.setText("");
        }
    }

    /**
     * Same as the TextView overload, for MTextView through setMText.
     */
    public void setContentText(MTextView contentTv, String content) {
        if (contentTv != null && !TextUtils.isEmpty(content)) {
            contentTv.setMText(SmileyParser.getInstance(ContextHolder.getContext()).addSmileySpansWithoutScal(content, false));
        } else if (contentTv != null) {
            contentTv.setMText("");
        }
    }

    /**
     * States other than 0, 1 and 3 leave the image unchanged; the click listener is always
     * replaced, but it only acts for state 3.
     */
    public void sendState(final int state, ImageView image) {
        // 0无需显示 1正在发送 3发送失败
        switch (state) {
            case 0:
                image.setImageResource(0);
                break;
            case 1:
                image.setImageResource(R.mipmap.icon_chat_send_loading);
                break;
            case 3:
                image.setImageResource(R.mipmap.icon_chat_send_error);
                break;
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 3) {
                    // Logs 2 for VIP users and 1 otherwise, together with the other party's id:
                    // the receiver if the message was sent by self, else the sender.
                    UmsAgentApiManager.privateLetterFailedMarkClick(UserUtil.isVip() ? 2 : 1, getData().isSendFromSelf() ? getData().getReceiveId() : getData().getSendId());
                    // Non-VIP men get a toast and the VIP page instead of a retry; the pay flag is
                    // set on ChatActivity before the page opens.
                    if (UserUtil.isMan() && !UserUtil.isVip()) {
                        ToolsUtil.showToast("升级尊贵会员，立刻心动畅聊！");
                        if (getActivity() instanceof ChatActivity) {
                            ((ChatActivity) getActivity()).setPayFlag(true);
                        }
                        PayInterceptH5Activity.openVIP(getActivity(), 4, mMessageInboxBean == null ? "" : mMessageInboxBean.getUserId());
                    } else {
                        // Everyone else is asked to confirm a resend; on confirm the activity, if
                        // it is a SendMsgListener, resends this message with the argument 0.
                        ContentTwoButtonDialog cancelOrConfirmDialog = ContentTwoButtonDialog
                                .newInstance(ContentTwoButtonDialog.createBundle("确定", "取消", "确定重新发送消息？"));
                        cancelOrConfirmDialog.setListener(new CommonDialogListener() {
                            @Override
                            public void onCancel(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }

                            @Override
                            public void onConfirm(DialogFragment dialogFragment) {
                                if (getActivity() instanceof SendMsgListener) {
                                    ((SendMsgListener) getActivity()).sendFailureMsg(getData(), 0);
                                }
                                dialogFragment.dismiss();
                            }
                        });
                        // Needs a non-null activity, since the dialog is shown through its
                        // fragment manager.
                        cancelOrConfirmDialog.show(getActivity().getSupportFragmentManager());
                    }
                }
            }
        });
    }

    public void setGetActivityListener(GetActivityListener listener) {
        this.getActivityListener = listener;
    }

    /**
     * Returns "" when no inbox info is set.
     */
    public String getOtherUid() {
        return (mMessageInboxBean == null) ? "" : mMessageInboxBean.getUserId();
    }

    /**
     * The other user counts as VIP only when the inbox info exists and its VIP level is above 0.
     */
    public boolean otherIsVip() {
        return (mMessageInboxBean != null && mMessageInboxBean.getVipLevel() > 0);
    }

}
