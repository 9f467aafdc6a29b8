/*
 * Names shared by the senders and receivers of in-app broadcasts; actions match only on the exact
 * string, so a value changed here must not be copied as literal text elsewhere.
 */
package com.yy.leopard.app;

/**
 * 应用内（LocalBroadcastManager）广播的 action 与 extra 名
 */
public class BroadcastConstant {
    /** 顶部横幅（如收到礼物） */
    public static final String ACTION_TOP_MSG = "com.yy.leopard.action.TOP_MSG";
    /** 全局横幅的显示与关闭 */
    public static final String ACTION_GLOBAL = "com.yy.leopard.action.GLOBAL";
    /** 限时好货弹窗 */
    public static final String ACTION_TIME_LIMITED_GOOD = "com.yy.leopard.action.TIME_LIMITED_GOOD";
    /** 首次收到礼物弹窗 */
    public static final String ACTION_FIRST_GET_GIFT = "com.yy.leopard.action.FIRST_GET_GIFT";

    /**
     * Keys of the extras put on these intents; a key read under a different name yields null
     * rather than an error.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_SHOW_TYPE = "extra_show_type";
    public static final String EXTRA_GIFT_AVATAR = "extra_gift_avatar";
    public static final String EXTRA_GIFT_NICK = "extra_gift_nick";
    public static final String EXTRA_GIFT_AUTH_PIC = "extra_gift_auth_pic";
    public static final String EXTRA_GIFT_CONTENT = "extra_gift_content";

    public static final String TYPE_SHOW_HEADER = "type_show_header";
    public static final String TYPE_CLOSE_HEADER = "type_close_header";
}
