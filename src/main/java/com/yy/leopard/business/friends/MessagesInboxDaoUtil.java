package com.yy.leopard.business.friends;

import android.text.TextUtils;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ThreadRequest;
import com.yy.leopard.bizutils.ThreadsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.dao.MessageInboxDao;
import com.yy.leopard.entities.MessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The inbox table: one row per conversation of the signed-in user, built from the messages that
 * are stored. Work runs through ThreadsUtil; callbacks come back on the main thread.
 */
public class MessagesInboxDaoUtil {

    private static MessageInboxDao dao() {
        return AppDatabase.getmInstance().messageInboxDao();
    }

    private static String ownerId() {
        return UserUtil.getUid() + "";
    }

    /**
     * Creates or updates the conversation the message belongs to. A message older than the
     * conversation's last one changes nothing. An incoming message newer than both the last one and
     * the last read time adds one unread; a stored message written again (same sendTime) does not.
     * Posts RefreshMessageInboxEvent when done.
     */
    public static void createConversationByNoticeBean(final MessageBean message) {
        if (message == null) {
            return;
        }
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                synchronized (MessagesInboxDaoUtil.class) {
                    boolean mine = message.isSendFromSelf();
                    String otherId = mine ? message.getReceiveId() : message.getSendId();
                    if (TextUtils.isEmpty(otherId)) {
                        return 0;
                    }
                    MessageInboxBean inbox = dao().getInbox(ownerId(), otherId);
                    if (inbox == null) {
                        inbox = new MessageInboxBean(otherId, message.getNickName(), message.getAvatar());
                        inbox.setOwnerId(ownerId());
                    } else if (message.getSendTime() < inbox.getSendTime()) {
                        return 0;
                    }
                    if (!mine) {
                        if (message.getSendTime() > inbox.getSendTime() && message.getSendTime() > inbox.getLastReadedTime()) {
                            inbox.setUreadCount(inbox.getUreadCount() + 1);
                        }
                        if (!TextUtils.isEmpty(message.getNickName())) {
                            inbox.setNickName(message.getNickName());
                        }
                        if (!TextUtils.isEmpty(message.getAvatar())) {
                            inbox.setReceiveIcon(message.getAvatar());
                        }
                    }
                    inbox.setFromUserId(message.getSendId());
                    inbox.setContent(boxText(message));
                    inbox.setTypeId(message.getTypeId());
                    inbox.setSendTime(message.getSendTime());
                    if (inbox.get_id() == 0) {
                        dao().insert(inbox);
                    } else {
                        dao().update(inbox);
                    }
                    return 1;
                }
            }
        }, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer changed) {
                if (changed != null && changed > 0) {
                    EventBus.getDefault().post(new RefreshMessageInboxEvent());
                }
            }
        });
    }

    /**
     * The line the inbox shows for a message: its boxText when set, a tag for media, else the text.
     */
    static String boxText(MessageBean message) {
        if (!TextUtils.isEmpty(message.boxText)) {
            return message.boxText;
        }
        ConfigMessage_MessageType type = ConfigMessageUtil.MessageType(message.getTypeId());
        String viewStyle = type == null ? null : type.getViewStyle();
        if (viewStyle != null && viewStyle.length() > 0) {
            switch (viewStyle.charAt(0)) {
                case '2':
                    return "[图片]";
                case '3':
                    return "[语音]";
                case '4':
                    return "[视频]";
                case '6':
                    return "[礼物]";
                default:
                    break;
            }
        }
        return message.getContent() == null ? "" : message.getContent();
    }

    /**
     * All conversations of the signed-in user, newest first.
     */
    public static void getAllMsgInbox(ResultCallBack<List<MessageInboxBean>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<MessageInboxBean>>() {
            @Override
            public List<MessageInboxBean> run() {
                return dao().getInboxes(ownerId());
            }
        }, back);
    }

    /**
     * The conversation of user conversationId with user uId, or null.
     */
    public static void getMsgInbox(final String conversationId, final String uId, ResultCallBack<MessageInboxBean> back) {
        ThreadsUtil.execute(new ThreadRequest<MessageInboxBean>() {
            @Override
            public MessageInboxBean run() {
                return dao().getInbox(conversationId, uId);
            }
        }, back);
    }

    /**
     * Writes the whole row back (found by its _id).
     */
    public static void update(final MessageInboxBean inbox, ResultCallBack<Integer> back) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return dao().update(inbox);
            }
        }, back);
    }

    /**
     * Sets the unread count of the conversation with inbox.getUserId() to inbox.getUreadCount().
     * The callback gets the number of rows changed (0 when there is no such conversation yet).
     */
    public static void updateUnReadCount(final MessageInboxBean inbox, ResultCallBack<Integer> back) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return dao().updateUnReadCount(ownerId(), inbox.getUserId(), inbox.getUreadCount());
            }
        }, back);
    }

    /**
     * Clears the unread count of the row with this _id.
     */
    public static void clearUnReadCount(final long id, ResultCallBack<Integer> back) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return dao().clearUnReadCountById(id);
            }
        }, back);
    }

    public static void updateLastReadTime(final MessageInboxBean inbox) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return dao().updateLastReadTime(ownerId(), inbox.getUserId(), inbox.getLastReadedTime());
            }
        }, null);
    }
}
