package com.yy.leopard.socketio.utils;

/**
 * Ids of the system accounts that write to users, and the banner types shown even where an
 * activity blocks banners.
 */
public class ChatUtils {
    /**
     * The matchmaker account: its conversation opens in AdminChatActivity.
     */
    public static final String ADMIN_USER_ID = "10000";
    /**
     * The account that sends card notices; its inbox rows open nothing.
     */
    public static final String CARD_NOTICE_USER_ID = "10001";
    /**
     * Banner type of a scene invitation.
     */
    public static final String MSG_TYPE_SCENE_INVITE = "-10000";

    public static boolean isAdminUser(String userId) {
        return ADMIN_USER_ID.equals(userId);
    }

    public static boolean isCardNoticeUser(String userId) {
        return CARD_NOTICE_USER_ID.equals(userId);
    }

    /**
     * True for banner types that an activity's banner block does not hold back: scene invitations
     * expire after their countdown, so they show at once.
     */
    public static boolean isIgnoreIntercept(String msgType) {
        return MSG_TYPE_SCENE_INVITE.equals(msgType);
    }
}
