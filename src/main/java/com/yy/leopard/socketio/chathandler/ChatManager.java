package com.yy.leopard.socketio.chathandler;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.yy.leopard.app.BroadcastConstant;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.msg.constants.ViewStyle;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.db.utils.ChatDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.ChatV2;
import com.yy.leopard.socketio.utils.StatisticsUtil;
import com.yy.util.util.UserPreference;

/**
 * Dispatches a message pushed over the socket: system notices (banners, square notices, visits) to
 * SystemNoticeHandler, everything else to MessageChatHandler, which stores it. The msgId is kept
 * so a repeat is dropped (IMConnect checks it before dispatching). A received gift is announced
 * to the foreground activity, and the first one opens the first-gift guide.
 */
public class ChatManager {

    public static void handleMessage(ChatV2 chat, StatisticsUtil.PushSource pushSource) {
        ChatDaoUtil.saveChat(chat);
        if (SystemNoticeHandler.isSystemNotice(chat.getType())) {
            new SystemNoticeHandler(chat).handle(pushSource);
            return;
        }
        IChatHandler handler = new MessageChatHandler(chat);
        handler.handleMessage(pushSource);
        onGiftReceived(chat);
    }

    /**
     * A gift (view style MSG_GIFT) from another user is announced to the foreground activity
     * (ACTION_TOP_MSG, "show_type_gift_received"). The first gift a user receives also asks it to
     * open the first-gift guide; ISSHOWING keeps a second gift from asking again while it is up.
     */
    static void onGiftReceived(Chat chat) {
        if (UserPreference.getUserId().equals(chat.getFrom())) {
            return;
        }
        ConfigMessage_MessageType messageType = ConfigMessageUtil.MessageType(chat.getType());
        if (!ViewStyle.MSG_GIFT.equals(messageType.getViewStyle())) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(LeopardApp.getInstance());
        Intent top = new Intent(BroadcastConstant.ACTION_TOP_MSG);
        top.putExtra(BroadcastConstant.EXTRA_SHOW_TYPE, "show_type_gift_received");
        top.putExtra("header_msg_type", chat.getType());
        top.putExtra(BroadcastConstant.EXTRA_GIFT_AVATAR, chat.getIcon());
        top.putExtra(BroadcastConstant.EXTRA_GIFT_NICK, chat.getNickname());
        top.putExtra(BroadcastConstant.EXTRA_GIFT_CONTENT, chat.getMsg());
        broadcastManager.sendBroadcast(top);
        if (ShareUtil.getUserBoolean(ShareUtil.HAS_SHOW_FIRST_GET_GIFT_DIALOG, false)
                || ShareUtil.getUserBoolean(ShareUtil.ISSHOWING_FIRST_GET_GIFT_DIALOG, false)) {
            return;
        }
        ShareUtil.saveUserBoolean(ShareUtil.ISSHOWING_FIRST_GET_GIFT_DIALOG, true);
        Intent guide = new Intent(BroadcastConstant.ACTION_FIRST_GET_GIFT);
        guide.putExtra(BroadcastConstant.EXTRA_TYPE, "ACTION_OPEN_FIRST_GET_GIFT_DIALOG");
        broadcastManager.sendBroadcast(guide);
    }
}
