/*
 * Persists small app flags, counters, timestamps and strings in a single SharedPreferences file,
 * using the string constants below as storage keys. Plain save/get methods read and write a key as
 * given. The "User" variants first append the current uid to the key, so each account gets its own
 * entry. Those variants then delegate to the plain methods, and every path goes through
 * getPreferences. Writes become visible to reads in this process immediately, and only saveInt
 * waits for the disk write.
 */
package com.yy.leopard.bizutils;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * All members are static, so callers use the class directly and all state lives in the preferences
 * file, not in fields.
 */
public class ShareUtil {
    /**
     * The value of each constant, not its Java name, is the stored key, and it is case-sensitive.
     * Renaming a constant is harmless, but changing its string leaves existing saved values
     * unreachable under the old key.
     */
    public static final String FAVOR_FIRST_INTER = "FAVOR_FIRST_INTER";//聊天界面免费畅聊结束
    public static final String SQUARE_DYNAMIC_COUNT = "SQUARE_DYNAMIC_COUNT";//美眉广场看了几个动态
    public static final String SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED = "SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED";//聊天界面是否处理过广场弹窗的对话
    public static final String SQUARE_LIST_LIKE_COUNT = "SQUARE_LIST_LIKE_COUNT";//广场列表滑动超过8条
    public static final String SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED = "SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED";//广场列表弹点赞的动作是否忽略
    public static final String SQUARE_ACT_DYNAMIC_COUNT = "SQUARE_ACT_DYNAMIC_COUNT";//美眉广场看了几个动态
    public static final String SPACE_SEE_COUNT = "SPACE_SEE_COUNT";//主页停留超过15秒
    public static final String SPACE_HAS_CLICKCLOSE_OR_ATTENTION = "SPACE_HAS_CLICKCLOSE_OR_ATTENTION";//是否已经点击过关闭和关注
    public static final String ACT_DYNAMIC_SEE_COUNT = "ACT_DYNAMIC_SEE_COUNT";//动态详情看了两个及以上
    public static final String ACT_DYNAMIC_VOTE_HAS_CLICKCLOSE_OR_ATTENTION = "ACT_DYNAMIC_VOTE_HAS_CLICKCLOSE_OR_ATTENTION";//动态投票是否点击过ak
    public static final String TODAY_TOPIC_STORE = "TODAY_TOPIC_STORE";//今天话题显示上
    public static final String DATE_STORE = "DATE_STORE";//日期存储
    /**
     * These keys use lower-case string values unlike most others, so a lookup must use the
     * constant rather than a retyped upper-case name.
     */
    public static final String REMIND_CLICK_GO_COSE = "remind_click_go_cose";
    public static final String CHECK_USER_INFO = "check_user_info";
    public static final String DONE_CURRENT_HEADER_DOT = "done_current_header_dot";
    public static final String USER_ICON_STATUS = "user_icon_status";
    public static final String USER_DIALOG_PRIVACY = "USER_DIALOG_PRIVACY";//用户是否关闭私聊弹窗
    public static final String USER_IS_DYNAMIC = "USER_IS_DYNAMIC";
    public static final String USER_IS_CLICK_DYNAMIC = "USER_IS_CLICK_DYNAMIC";
    public static final String NOTICER_SWITCH = "NOTICER_SWITCH";//网络异常面中关闭按钮的实现
    public static final String GIFT_AUDIO_SWITCH = "GIFT_AUDIO_SWITCH";//礼物声音开关设置
    public static final String DIALOG_NOTICE_LAST_TIME = "DIALOG_NOTICE_LAST_TIME";// 弹窗消息时间缓存
    public static final String ENTER_PICTRUE_RECORDING_COUNT = "ENTER_PICTRUE_RECORDING_COUNT";//进美眉空间录音视频条数
    public static final String HAS_WATCH_ONEVONE_METHOD = "HAS_WATCH_ONEVONE_METHOD";//是否观看视频外呼教程
    public static final String USER_IS_FAST_QA = "USER_IS_FAST_QA";//用户是否首次进入快速问答
    public static final String USER_CLICK_GOOD_ANSWER = "user_click_good_answer";
    public static final String MAX_CLICK = "MAX_CLICK";//活动中的抽奖次数
    public static final String FID = "FID";
    public static final String HAS_ENTER_OTHER_SPACE = "has_enter_other_space";// 已经进入别人的空间
    public static final String RECEIVE_NOTICE_TASK = "RECEIVE_NOTICE_TASK";// 营销号任务短信
    public static final String COMPLETE_NOTICE_TASK = "COMPLETE_NOTICE_TASK";// 任务完成短信
    public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";// 上一次同步的数据
    public static final String ASSISTANT_WORD = "ASSISTANT_WORD";
    public static final String MAN_BE_CALLED_DIALOG_SHOW_DATE = "MAN_BE_CALLED_DIALOG_SHOW_DATE";// 男生被叫订阅消息用户信息选择dialog弹出显示过
    public static final String FAST_QA_MY_ANSWER_KEY = "fast_qa_my_answer_key";// 快速问答填写过的内容
    public static final String FAST_QA_IS_MUTE = "fast_qa_is_mute";//是否是静音
    public static final String FIRST_ENTER_MAIN = "FIRST_ENTER_MAIN";//首次进APP
    public static final String DELAY_SHOW_FAST_QA = "delay_show_fast_qa";//是否已经超过了显示的时间
    public static final String FIRST_NEW_USER_RECOMMEND = "FIRST_NEW_USER_RECOMMEND";// 首次新用户被推荐
    public static final String ASSISTANT_GIFT_HIDE = "ASSISTANT_GIFT_HIDE";//隐藏小助手
    public static final String ASSISTANT_GIFT_HIDE_WITH_MID = "ASSISTANT_GIFT_HIDE_WITH_MID";//隐藏小助手的mid
    public static final String ASSISTANT_GIFT_UIDS = "ASSISTANT_GIFT_UIDS";//收到礼物的列表
    public static final String ASSISTANT_CHAT_UIDS = "ASSISTANT_CHAT_UIDS";
    public static final String FIRST_FOCUS = "FIRST_FOCUS";// 首次关注
    public static final String FIRST_FOCUS_TIME = "FIRST_FOCUS_TIME";// 首次关注时间
    public static final String FIRST_SHOW_INTEGRAL_PANNEL = "FIRST_SHOW_INTEGRAL_PANNEL";// 首次第几次显示积分引导页
    public static final String IS_FIRST_ENTER_MEMEDA = "IS_FIRST_ENTER_MEMEDA";//第一次进入美打
    public static final String KISS_GAME_FIRST_ENTER = "kiss_game_first_enter";// 玩亲亲游戏第一次进入
    public static final String SHOW_PAIR_EXPLAIN = "SHOW_PAIR_EXPLAIN";//kvPair提示语
    public static final String VISITOR_LASTTIME = "visitor_lasttime";//上次云信通知的时间
    public static final String EXT_FORCE_POP = "ext_force_pop";
    public static final String IS_SHOW_ROLE_PLAYING = "IS_SHOW_ROLE_PLAYING";
    public static final String EVALUATE_CONTENT_IDS = "EVALUATE_CONTENT_IDS";
    public static final String EVALUATE_CONTENT_CLOSE_ONCE_IDS = "EVALUATE_CONTENT_CLOSE_ONCE_IDS";
    public static final String IS_FIRST_RECEIVE_GIFT = "IS_FIRST_RECEIVE_GIFT";
    public static final String FRAUD_TEXT_SHOW_STATE = "FRAUD_TEXT_SHOW_STATE";
    public static final String CHAT_QA_ENTER_IDS = "CHAT_QA_ENTER_IDS";
    public static final String HAS_SHOW_BECKONING_TIPS = "HAS_SHOW_BECKONING_TIPS";
    public static final String ENTER_BECKONING_LIST_COUNT = "ENTER_BECKONING_LIST_COUNT";
    public static final String FIRST_LOGIN_BY_EVERYDAY = "FIRST_LOGIN_BY_EVERYDAY";
    public static final String IMMERSION_SPACE_GUIDE = "IMMERSION_SPACE_GUIDE";
    public static final String OTHERSPACE_LOCATION = "OTHERSPACE_LOCATION";
    public static final String IS_SHOW_TIME_LIMITED_GOOD_DIALOG = "IS_SHOW_TIME_LIMITED_GOOD_DIALOG";
    public static final String ISSHOWING_FIRST_GET_GIFT_DIALOG = "ISSHOWING_FIRST_GET_GIFT_DIALOG";
    public static final String HAS_SHOW_FIRST_GET_GIFT_DIALOG = "HAS_SHOW_FIRST_GET_GIFT_DIALOG";
    public static final String SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT = "SHOW_FIRST_INTEGRAL_GUIDE_DIALOG_COUNT";
    public static final String IS_CLICK_WELFARE = "IS_CLICK_WELFARE";
    public static final String SHOW_GIFT_RECEIVED_DIALOG = "show_gift_received_dialog";
    public static final String SHOW_GIFT_RECEIVED_DIALOG_EXT = "SHOW_GIFT_RECEIVED_DIALOG_EXT";
    public static final String SHOW_FAST_QA_GUIDE = "show_fast_qa_guide";
    public static final String SHOW_GIFT_RECEIVED_DIALOG_SHOW = "show_gift_received_dialog_show";
    public static final String USER_IS_CLICK_SQUARE_NOTICE = "USER_IS_CLICK_SQUARE_NOTICE";
    public static final String TODAY_WELFARE_CENTER = "TODAY_WELFARE_CENTER";
    public static final String QUICK_TASK_USER_INFO = "QUICK_TASK_USER_INFO";
    public static final String QUICK_TASK_CERTIFICATION = "QUICK_TASK_CERTIFICATION";
    public static final String QUICK_TASK_LIKE = "QUICK_TASK_LIKE";
    public static final String FIRST_WELFARE_DIALOG = "FIRST_WELFARE_DIALOG";
    public static final String FIRST_SIGN_DIALOG = "FIRST_SIGN_DIALOG";
    public static final String IMMERSION_SPACE_ONE_TO_ONE_GUIDE = "IMMERSION_SPACE_ONE_TO_ONE_GUIDE";
    public static final String CHANGED_HOST = "CHANGED_HOST";
    public static final String BROWSE_LIKE_CARD_NUMBER = "BROWSE_LIKE_CARD_NUMBER";
    public static final String CLOSE_ASSISTANT_TIMES = "close_assistant_times";
    public static final String FAST_BLIND_DATE_LAST_QA = "FAST_BLIND_DATE_LAST_QA";
    public static final String FAST_BLIND_DATE_SUMDELAYTIME = "FAST_BLIND_DATE_SUMDELAYTIME";
    public static final String FAST_BLIND_DATE_ASSISTANT_TIPS = "FAST_BLIND_DATE_ASSISTANT_TIPS";
    public static final String FRIENDS_SHOW_COSE_VIEW = "FRIENDS_SHOW_COSE_VIEW";
    public static final String SHOW_REGISTER_ONE_VS_ONE = "SHOW_REGISTER_ONE_VS_ONE";
    public static final String COSE_APP_BAR_GUIDE = "COSE_APP_BAR_GUIDE";
    public static final String COSE_ITEM_GUIDE = "COSE_ITEM_GUIDE";
    public static final String MAN_LIKE_GUIDE = "MAN_LIKE_GUIDE";
    public static final String GO_H5_HISTORY = "GO_H5_HISTORY";
    public static final String MAN_COLSE_CHAT_NUMBER = "MAN_COLSE_CHAT_NUMBER";
    public static final String SCROLL_VIDEO_ID = "SCROLL_VIDEO_ID";
    public static final String VIDEO_CENTER_GUIDE = "VIDEO_CENTER_GUIDE";
    public static final String VIDEO_CENTER_FIRST_GUIDE = "VIDEO_CENTER_FIRST_GUIDE";
    public static final String VIDEO_CENTER_SPACE_GUIDE = "VIDEO_CENTER_SPACE_GUIDE";
    public static final String CHAT_ENTER_SPACE_GUIDE = "CHAT_ENTER_SPACE_GUIDE";
    public static final String SHOW_1V1_PAY_INTERCEPT_GUIDE = "SHOW_1V1_PAY_INTERCEPT_GUIDE";
    public static final String MG_PAY_INTERCEPT_GUIDE = "MG_PAY_INTERCEPT_GUIDE";
    public static final String IS_SHOW_SEND_GIFT_TOAST = "IS_SHOW_SEND_GIFT_TOAST";
    public static final String RECEIVE_GIFT_MAIN_TAB_TIPS = "RECEIVE_GIFT_MAIN_TAB_TIPS";
    public static final String MATCH_ONE_V_ONE_FINGER = "MATCH_ONE_V_ONE_FINGER";
    public static final String MATCH_ONE_V_ONE_COSE_RED_DOT = "MATCH_ONE_V_ONE_COSE_RED_DOT";
    public static final String IS_SHOW_AUTHORITY_DIALOG = "IS_SHOW_AUTHORITY_DIALOG";
    public static final String COLOR_EGG_PROVINCE_ID = "COLOR_EGG_PROVINCE_ID";
    public static final String HAS_CHOOSE_COLOR_EGG = "HAS_CHOOSE_COLOR_EGG";
    public static final String COLOR_EGG_CITY_ID = "COLOR_EGG_CITY_ID";
    public static final String HAS_SHOW_WELCOME_BACK_DIALOG = "HAS_SHOW_WELCOME_BACK_DIALOG";
    public static final String HAS_AUTO_SHOW_PAYWELFARE_DIALOG = "HAS_AUTO_SHOW_PAYWELFARE_DIALOG";
    public static final String DAY_SHOW_TAB_ME_UP_LOAD = "DAY_SHOW_TAB_ME_UP_LOAD";
    public static final String DAY_BROWSE_LIKE_NUMBER = "DAY_BROWSE_LIKE_NUMBER";
    public static final String GIRL_ASK_SHOW = "GIRL_ASK_SHOW";
    public static final String IS_ENTER_HER_SPACE = "IS_ENTER_HER_SPACE";
    public static final String IS_SHOW_REGISTERED_DIALOG = "IS_SHOW_REGISTERED_DIALOG";
    public static final String REPORT_USER_ID_INFO = "REPORT_USER_ID_INFO";
    public static final String REPORT_COUNT_LIMIT = "REPORT_COUNT_LIMIT";

    /**
     * Name of the preferences file every method reads and writes; changing it starts from an empty
     * store and abandons all previously saved flags.
     */
    private static final String SP_NAME = "sp_yy_fly";

    private static final String IS_FIRST_ENTER_FAST_QA = "IS_FIRST_ENTER_FAST_QA";

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a
     * following getBoolean2 already sees the new value.
     */
    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Logs the key name at error level under tag "TAG" before writing; the value itself is not
     * logged. A null value is passed straight to putString.
     */
    public static void saveString(String key, String value) {
        Log.e("TAG", "key:" + key);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // Always commit your edits
        editor.apply();
    }

    /**
     * Unlike the other writers this uses commit, which blocks the calling thread until the disk
     * write finishes. Its boolean success result is ignored, so a failed write goes unreported.
     */
    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        // Always commit your edits
        editor.commit();
    }

    /**
     * Stored with apply like saveBoolean; read it back with getLong2 or getUserLong, which return
     * 0 when the key is absent.
     */
    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        // Always commit your edits
        editor.apply();
    }

    /**
     * Reads the per-user long, for example key "LAST_SYNC_TIME" with uid 42 reads entry
     * "LAST_SYNC_TIME42". It inherits getLong2's fixed default of 0, so an unset value and a
     * stored 0 look the same.
     */
    public static long getUserLong(String key) {
        key = key + getUserId();
        return getLong2(key);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The instance is fetched on every call rather than cached,
     * and the framework returns the same shared object for the same file name.
     */
    private static SharedPreferences getPreferences() {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, 0);
    }


    /**
     * Appends the uid with no separator and delegates to getString2, returning def when that user
     * has no entry.
     */
    public static String getUserString(String key, String def) {
        key = key + getUserId();
        return getString2(key,def);
    }

    /**
     * Writes through saveInt, so this per-user write is also synchronous via commit.
     */
    public static void saveUserInt(String key, int value) {
        key = key + getUserId();
        saveInt(key, value);
    }

    /**
     * The suffix is taken from the uid at call time; after switching accounts the same key maps to
     * a different entry, and the old user's value stays in the file.
     */
    public static void saveUserLong(String key, long value) {
        key = key + getUserId();
        saveLong(key, value);
    }

    /**
     * For example getUserBoolean("FIRST_FOCUS", false) with uid 7 reads "FIRST_FOCUS7" and returns
     * false until saveUserBoolean("FIRST_FOCUS", true) runs under the same uid.
     */
    public static boolean getUserBoolean(String key, boolean def) {
        key = key + getUserId();
        return getBoolean2(key, def);
    }
    /**
     * Has no default parameter; an absent key yields 0. As with the other getters, reading a key
     * that was saved with a different type throws ClassCastException.
     */
    public static long getLong2(String key) {
        return getPreferences().getLong(key, 0);
    }

    /**
     * Returns def, which may be null, when the key is absent.
     */
    public static String getString2(String key, String def) {
        return getPreferences().getString(key, def);
    }

    /**
     * Plain-key read; it does not add the uid, so it will not find values written by
     * saveUserBoolean.
     */
    public static boolean getBoolean2(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    /**
     * Per-user counterpart of getInt2. The key must have been written with saveUserInt, since the
     * plain saveInt stores it without the uid suffix.
     */
    public static int getUserInt(String key, int def) {
        key = key + getUserId();
        return getInt2(key, def);
    }

    /**
     * Goes through saveString, so the logged key already includes the uid suffix.
     */
    public static void saveUserString(String key, String value) {
        key = key + getUserId();
        saveString(key, value);
    }

    /**
     * Per-user flag write; pair it with getUserBoolean using the same constant so both build the
     * identical suffixed key.
     */
    public static void saveUserBoolean(String key, boolean value) {
        key = key + getUserId();
        saveBoolean(key, value);
    }
    /**
     * Returns def when absent; a key stored by saveLong must be read with getLong2 instead, or the
     * type mismatch throws.
     */
    public static int getInt2(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    /**
     * Builds the suffix used by every "User" method by concatenating the uid onto an empty string.
     */
    public static String getUserId() {
        return "" + UserUtil.getUid();
    }



}
