package com.yy.leopard.socketio.chathandler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.notice.bean.RefreshNoticeEvent;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.db.utils.VisitorDatabase;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.Visitor;
import com.yy.leopard.socketio.utils.HeaderBannerManager;
import com.yy.leopard.socketio.utils.HeaderBean;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.leopard.socketio.utils.StatisticsUtil;
import com.yy.util.util.UserPreference;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a message pushed by the system, over the socket or as a push SDK pass-through:
 * <ul>
 * <li>a negative type is a top banner (-10004 someone secretly likes you, -10001 points,
 * -10002 welfare...) that opens its page when tapped;</li>
 * <li>20001 like, 20002 reply (interaction) and 20003 follow are square notices, counted unread;</li>
 * <li>20004 records a visitor of my space;</li>
 * <li>any other type is a chat message: it is stored like a socket message, and a notification
 * opens the chat with its sender.</li>
 * </ul>
 */
public class SystemNoticeHandler {
    public static final String NOTICE_LIKE = "20001";
    public static final String NOTICE_REPLY = "20002";
    public static final String NOTICE_FOLLOW = "20003";
    public static final String NOTICE_VISIT = "20004";

    private static final String CHAT_ACTIVITY = "com.yy.leopard.business.msg.chat.ui.ChatActivity";
    private static final String MAIN_ACTIVITY = "com.yy.leopard.business.main.MainActivity";

    private final Chat chat;

    public SystemNoticeHandler(Chat chat) {
        this.chat = chat;
    }

    /**
     * True for the types this handler owns instead of MessageChatHandler.
     */
    public static boolean isSystemNotice(String type) {
        return type != null && (type.startsWith("-") || NOTICE_LIKE.equals(type) || NOTICE_REPLY.equals(type)
                || NOTICE_FOLLOW.equals(type) || NOTICE_VISIT.equals(type));
    }

    public void handle(StatisticsUtil.PushSource pushSource) {
        if (chat == null || chat.getType() == null) {
            return;
        }
        String type = chat.getType();
        if (type.startsWith("-")) {
            showBanner();
        } else if (NOTICE_LIKE.equals(type) || NOTICE_REPLY.equals(type)) {
            NoticeBeanDaoUtil.addNotice(type, NoticeBeanDaoUtil.TYPE_INTERACTION);
            EventBus.getDefault().post(new RefreshNoticeEvent());
        } else if (NOTICE_FOLLOW.equals(type)) {
            NoticeBeanDaoUtil.addNotice(type, NoticeBeanDaoUtil.TYPE_ATTEND);
            EventBus.getDefault().post(new RefreshNoticeEvent());
        } else if (NOTICE_VISIT.equals(type)) {
            Visitor visitor = new Visitor();
            visitor.setUserId(Long.parseLong(chat.getFrom()));
            visitor.setUserIconUrl(chat.getIcon());
            VisitorDatabase.saveVisitor(visitor);
        } else {
            new MessageChatHandler(chat).handleMessage(pushSource);
            if (!UserPreference.getUserId().equals(chat.getFrom())) {
                notifyChat();
            }
            return;
        }
        StatisticsUtil.reportMessageReceived(chat, pushSource);
    }

    private void showBanner() {
        HeaderBean bean = new HeaderBean();
        bean.setMsgType(chat.getType());
        bean.setFromUid(chat.getFrom());
        bean.setIcon(chat.getIcon());
        bean.setContent(chat.getMsg());
        bean.setIntent(bannerTarget(chat.getType()));
        HeaderBannerManager.getInstance().showHeader(bean);
    }

    /**
     * The page a banner of this type opens.
     */
    static Intent bannerTarget(String type) {
        String target;
        switch (type) {
            case "-10004":
                target = "com.yy.leopard.business.msg.favor.ui.FavorModelActivity";
                break;
            case "-10001":
                target = "com.yy.leopard.business.space.activity.PointActivity";
                break;
            case "-10002":
                target = "com.yy.leopard.business.space.activity.WelfareActivity";
                break;
            default:
                target = MAIN_ACTIVITY;
                break;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(LeopardApp.getInstance().getPackageName(), target));
        return intent;
    }

    private void notifyChat() {
        Context context = LeopardApp.getInstance();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), CHAT_ACTIVITY));
        intent.putExtra("MSG", new MessageInboxBean(chat.getFrom(), chat.getNickname(), chat.getIcon()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationUtil.showNotification(context, chat.getFrom().hashCode(), chat.getNickname(), chat.getMsg(), intent);
    }
}
