/*
 * Integer view types for chat message rows. Most kinds come in a LEFT and a RIGHT variant. The
 * negative INPUTING and SIGNAL_INTERCEPT values mark entries that are kept out of the list.
 */
package com.yy.leopard.business.msg.constants;

/**
 * Values are not in declaration order and skip numbers. FAST_QA_LIST is 19, placed after 23, while
 * the signal, notice, location, dynamic and gift types use odd values from 25 to 39 and
 * FASTQA_SEND_GIFT_TO_GIRL is 48. Every value shown is distinct, so a new constant should take an
 * unused number to stay distinguishable from the rest.
 */
public interface ViewType {

    /**
     * 文本-男
     */
    int TEXT_LEFT = 1;
    /**
     * 文本-女
     */
    int TEXT_RIGHT = 2;
    /**
     * 图片-男
     */
    int IMAGE_LEFT = 3;
    /**
     * 图片-女
     */
    int IMAGE_RIGHT = 4;
    /**
     * 语音-男
     */
    int VOICE_LEFT = 5;
    /**
     * 语音-女
     */
    int VOICE_RIGHT = 6;
    /**
     * 视频-男
     */
    int VIDEO_LEFT = 7;
    /**
     * 视频-女
     */
    int VIDEO_RIGHT = 8;
    /**
     * 系统消息
     */
    int SYSTEM = 9;
    /**
     * 男-送礼物
     */
    int GIFT_LEFT = 10;
    /**
     * 女-接收礼物
     */
    int GIFT_RIGHT = 11;
    /**
     * 男-查看卡片源
     */
    int SOURCE_CARD_LEFT = 12;
    /**
     * 女-推送卡片源
     */
    int SOURCE_CARD_RIGHT = 13;
    /**
     * 卡片打分消息
     */
    int FAVOR_GRADE_LEFT = 14;
    /**
     * 卡片打分消息
     */
    int FAVOR_GRADE_RIGHT = 15;
    /**
     * 扑克牌消息
     */
    int POKER_RIGHT = 16;
    /**
     * 扑克牌消息 左边
     */
    int POKER_LEFT = 17;
    /**
     * 速配问答
     */
    int FAST_QA = 18;
    /**
     * 红娘发送礼物
     */
    int ASSISTANT_GIFT = 20;
    /**
     * 是否已经联系
     */
    int ASSISTANT_CONTACT = 21;
    /**
     * 男生心动
     */
    int HEART_BOY = 22;
    /**
     * 女生心动
     */
    int HEART_GIRL = 23;
    /**
     * 速询问答消息
     */
    int FAST_QA_LIST = 19;
    /**
     * 信号文本
     */
    int SIGNAL_TEXT = 25;
    /**
     * 信号图片
     */
    int SIGNAL_IMAGE = 27;
    /**
     * 信号语音
     */
    int SIGNAL_AUDIO = 29;
    /**
     * 男性关注提示消息
     */
    int FOLLOW_LEFT = 31;
    /**
     * 1v1提示
     */
    int ONLINE_NOTICE_LEFT = 33;
    /**
     * 定位
     */
    int LOCATION_SHARE = 35;
    /**
     * 动态更新
     */
    int DYNAMIC_SHOW = 37;
    /**
     * 速配问答送礼物
     */
    int FASTQA_SEND_GIFT = 39;
    /**
     * 速配问答给女生送礼物
     */
    int FASTQA_SEND_GIFT_TO_GIRL = 48;

    /**
     * 公众号图文消息
     */
    int OFFCIAL_ACCOUNT_TEXT_PIC = 41;

    /**
     * 这里过滤输入ing文本消息，不出列表
     */
    int INPUTING = -8261337;

    /**
     * 信号点消息拦截，不出列表
     */
    int SIGNAL_INTERCEPT = -252729;

    /**
     * 信号点查看了用户资料，数据结构同WomanUserCardInfoBean
     */
    int WOMAN_USER_CARD_INFO = -252740;

    /**
     * 匹配go问题
     */
    int VIEW_TYPE_MATCHGO_QUESTION_LEFT = 43;
    /**
     * 匹配go问题
     */
    int VIEW_TYPE_MATCHGO_QUESTION_RIGHT = 44;
    /**
     * 匹配go回答
     */
    int VIEW_TYPE_MATCHGO_ANSWER_LEFT = 45;
    /**
     * 匹配go回答
     */
    int VIEW_TYPE_MATCHGO_ANSWER_RIGHT = 46;
    /**
     * “对方用户已经参与速配，邀请男生和你一起聊天”
     */
    int VIEW_TYPE_FAST_BLIND_DATE_INVITE = 47;

    /**
     * 女生主动问第一条问题
     */
    int GIRL_ASK_QA = 49;
}
