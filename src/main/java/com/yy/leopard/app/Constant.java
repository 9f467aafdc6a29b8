/*
 * Process-wide mutable values held in static fields: they are lost when the process ends and come
 * back at their initial values, and nothing here locks them, so code on another thread must not
 * rely on seeing a write at once.
 */
package com.yy.leopard.app;

import com.yy.leopard.business.msg.chat.bean.InvitedPopupBean;
import com.yy.leopard.business.user.bean.FirstLoginTask;
import com.yy.leopard.response.CommonConfigResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内共享的状态与常量
 */
public class Constant {

    /** 聊天页关闭到第几次时提示开启通知 */
    public static final int retryInterval = 2;

    /** 推送接收模式：2 只收单号用户，3 只收双号用户，4 全不收，其他全收 */
    public static int pushReceiveMode;
    /** 个推下发的 cid */
    public static String lastSession;

    /**
     * These strings start empty rather than null, so methods can be called on them before any
     * assignment.
     */
    public static String cachedToken = "";
    /**
     * LocationUtils overwrites this with the newest location as "longitude,latitude", e.g.
     * "116.4,39.9".
     */
    public static String cachedName = "";
    public static String userId = "";
    public static String lastPageName = "";
    public static String scoreRange = "";
    public static String sortType = "";
    public static String giftImg = "";
    public static String giftModeTipHtml = "";
    public static String payInterceptGuide = "";
    public static String one2OnePayInterceptGuide = "";

    /**
     * No initializer: these ints are 0, and the booleans below false, until assigned.
     */
    public static int pageSize;
    public static int freeOne2OneCount;
    public static int visitCount;
    public static int maxListSize;
    public static int giftPoints;
    public static int versionNumber;
    public static int unreadMsgCount;
    public static int tabIndex;
    public static int pendingCount;
    public static int isGetFreeGift;
    public static int spaceEnterCount;
    public static int uploadHeadEnterCount;

    public static boolean isGuest;
    public static boolean isVip;
    public static boolean isUploadHeadOpen;

    /**
     * The object fields, tempList included, stay null until set, so readers must check for null.
     */
    public static FirstLoginTask registerTask;
    public static FirstLoginTask homePageTask;

    public static CommonConfigResponse commonConfig;
    /** The one-to-one invitation waiting to be shown. */
    public static InvitedPopupBean invitedPopup;

    public static List<String> tempList;
    /** 用户 id 到会员等级 */
    public static Map<String, Integer> countMap = new HashMap<>();
    /** 已知用户（红娘等）的 id */
    public static Map<Long, Long> timeMap = new HashMap<>();
    /** 发出图片的完整地址到服务器地址 */
    public static Map<String, String> extraParams = new HashMap<>();
}
