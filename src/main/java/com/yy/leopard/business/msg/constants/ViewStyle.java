package com.yy.leopard.business.msg.constants;

/**
 * Description: 返回bean中的viewstyle包括左右和类型风格2个字段
 * <p>
 * 如果没有标识 表示文本左右
 */
public interface ViewStyle {

    //===============接收================

    /**
     * 正输入界面
     */
    String MSG_INPUTING = "-20190826";
    /**
     * 信号文本
     */
    String MSG_SIGNAL_TEXT = "101";
    /**
     * 男性关注提示消息
     */
    String MSG_FOLLOW = "102";
    /**
     * 1v1会话在线提醒消息
     */
    String MSG_ONLINE_NOTICE = "104";
    /**
     * 简单系统消息如：“对方不在线”这种消息
     */
    String MSG_TEXT_HEAD = "105";

    /**
     * 文本
     */
    String MSG_TEXT = "100";
    /**
     * 图片
     */
    String MSG_IMAGE = "200";
    /**
     * 语音
     */
    String MSG_AUDIO = "300";
    /**
     * 视频
     */
    String MSG_VIDEO = "400";
    /**
     * 系统消息
     */
    String MSG_SYSTEM = "500";

    /**
     * 定位
     */
    String MSG_LOCATION = "501";
    /**
     * 匹配go其他人的回答，
     */
    String MSG_MATCHGO_OTHER_ANSWER_TIPS = "503";
    /**
     * 信号图片
     */
    String MSG_SIGNAL_IMAGE = "201";
    /**
     * 信号语音
     */
    String MSG_SIGNAL_AUDIO = "301";
    /**
     * 接收礼物
     */
    String MSG_GIFT = "600";

    /**
     * 红娘发送礼物
     */
    String MSG_ASSISTANT_GIFT = "601";
    /**
     * 是否已经联系
     */
    String MSG_ASSISTANT_CONTACT = "602";
    /**
     * 男生心动
     */
    String MSG_BOY_HEART = "603";

    /**
     * 女生心动
     */
    String MSG_GIRL_HEART = "604";
    /**
     * 推送卡片消息
     */
    String MSG_SOURCE_CARD = "700";
    /**
     * 推送卡片消息打分，
     */
    String MSG_FAVOR_GRADE = "800";
    /**
     * 推送卡片消息互相打分，
     */
    String MSG_FAVOR_GRADE_EATH_OTHER = "801";
    /**
     * 推送卡片消息打分高分，
     */
    String MSG_FAVOR_GRADE_HIGH_MARKS = "802";
    /**
     * 扑克牌消息
     */
    String MSG_POKER = "900";
    /**
     * 速配
     */
    String MSG_FAST_BLIND_DATE_INVITE = "504";


    //匹配go的消息 Start------------------------------------------------------------------------------------

    /**
     * 匹配go问题
     */
    String MSG_MATCHGO_QUESTION = "1601";
    /**
     * 匹配go回答
     */
    String MSG_MATCHGO_ANSWER = "1602";

    /**
     * 匹配go系统问题，首次开启会话时的问题
     */
    String MSG_MATCHGO_SYSTEM_QUESTION = "1603";

    /**
     * 匹配go首次开启会话时的回答
     */
    String MSG_MATCHGO_SYSTEM_ANSWER = "1604";

    /**
     * 匹配go，补充信息信息
     */
    String MSG_MATCHGO_GIRL_ADDITIONAL = "1605";

    //匹配go相关消息 End------------------------------------------------------------------------------------

    /**
     * 动态更新
     */
    String MSG_DYNAMIC_UPDATE = "1000";


    //速配性质的问答 Start----------------------------------------------------------------------------------

    /**
     * 速配的问答
     */
    String MSG_FAST_QA = "901";
    /**
     * 速配的问答给女生送礼物
     */
    String MSG_FASTQA_SEND_GIFT_TO_GIRL = "1501";
    /**
     * 速配的问答送礼物
     */
    String MSG_FASTQA_SEND_GIFT = "1500";

    /**
     * 女生主动提问的消息
     */
    String MSG_GIRL_ASK_QA = "1700";
    //速配性质的问答 End------------------------------------------------------------------------------------

    /**
     * 公众号图文消息
     */
    String MSG_OFFCIAL_ACCOUNT_TEXT_PIC = "1600";


    /**
     * 信号点查看了用户资料，数据结构同WomanUserCardInfoBean
     */
    String MSG_WOMAN_USER_CARD_INFO = "-101201120";

    /**
     * 信号点前端消息最大、最小值。用于消息干涉删除，粗过滤
     */
    String MSG_SIGNAL_INTERCEPT = "-101201301";

}
