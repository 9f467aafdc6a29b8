/*
 * Turns app events into analytics reports. Each public static method names one event, puts its
 * arguments into a String-to-String map under fixed keys and hands the map to
 * UmsAgent.onEventWithParams; when there is nothing to attach, it calls UmsAgent.onEvent with just
 * the name. Every report passes LeopardApp.getInstance() as its context, and numbers are turned
 * into text by concatenation or String.valueOf before they are put. The helper trackEvent builds a
 * map from alternating key/value strings for sendUserEvent and sendUserEventTo, which drop the
 * event when UserUtil has no uid string, and sendEvent forwards a map the caller built. Apart from
 * the logTag field the class keeps no state, so its methods need no call order.
 */
package com.yy.leopard.analytics;

import android.text.TextUtils;

import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.comutils.LogUtil;
import com.yy.util.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and callers use the class directly. New reporters follow one of two
 * shapes: a fresh map plus onEventWithParams, or onEvent with a bare name.
 */
public class UmsAgentApiManager {

    /**
     * Tag given to LogUtil.e by sendUserEvent and sendUserEventTo. It is package-visible and not
     * final, so code elsewhere in the package can change the tag used by later log lines.
     */
    static String logTag = "UmsAgentApiManager";

    /**
     * Reports eventName with a single userId parameter that holds the current uid. The uid is read
     * and the event name is logged before the empty check, so the log line appears even when
     * nothing is sent. The event name itself is not checked here, unlike in sendUserEventTo.
     */
    public static void sendUserEvent(String eventName) {
        String uid = UserUtil.getUidString();
        LogUtil.e(logTag, "userEvent ....  " + eventName);
        // Without a uid there is no value for userId, so the event is dropped instead of being
        // sent without it.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        // Two varargs make one key/value pair; a uid of "1001" gives the map {userId=1001}.
        trackEvent(eventName, "userId", uid);
    }

    /**
     * Builds the parameter map from moreParams, read as key, value, key, value, and reports strFun
     * with it. The array must hold an even count: with an odd count the last key has no partner,
     * and moreParams[i + 1] throws ArrayIndexOutOfBoundsException before anything is sent. A
     * repeated key keeps its last value, because HashMap.put replaces the earlier one.
     */
    public static void trackEvent(String strFun, String... moreParams) {
        // A call with no trailing arguments passes an empty array, not null, so it still reports
        // strFun with an empty map. Only an explicit null array skips the report.
        if (moreParams != null) {
            Map<String, String> params = new HashMap<>();
            // Steps by two so that i always sits on a key. For ("userId","7","toUserId","9"), i
            // takes 0 and then 2, which gives {userId=7, toUserId=9}, and the loop stops at 4.
            for (int i = 0; i < moreParams.length; i += 2) {
                params.put(moreParams[i], moreParams[i + 1]);
            }
            // The map is sent only after the whole array has been read, so a failing pair means no
            // partial report.
            UmsAgent.onEventWithParams(LeopardApp.getInstance(), strFun, params);
        }
    }

    /**
     * Works like sendUserEvent but also names the other user under toUserId, and it rejects an
     * empty event name before reading the uid. The log line is still written first, so an empty
     * name is logged and then dropped.
     */
    public static void sendUserEventTo(String eventName, String toId) {
        LogUtil.e(logTag, "userEvent ....  " + eventName);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        // The uid is read only after the name check, so an empty name never touches UserUtil.
        String uid = UserUtil.getUidString();
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        // Four varargs make two pairs, which meets trackEvent's even-count rule: {userId=<uid>,
        // toUserId=<toId>}. toId is not checked, so an empty or null value is put as it is.
        trackEvent(eventName, "userId", uid, "toUserId", toId);
    }


    /**
     * The sex code goes in as text: "" + sex turns 1 into "1".
     */
    public static void clickSex(int sex) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("sex", "" + sex);
        // Sent with a one-entry map; the only field is the sex value.
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickSex", loginParams);
    }

    /**
     * Sends an empty map through onEventWithParams rather than calling UmsAgent.onEvent. Several
     * other reporters without arguments below do the same.
     */
    public static void showFollowList() {
        HashMap<String, String> map = new HashMap<>();
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFollowList", map);
    }

    /**
     * Same empty-map pattern as showFollowList, under its own event name.
     */
    public static void showBeFollowList() {
        HashMap<String, String> map = new HashMap<>();
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqBeFollowlist", map);

    }

    public static void clickUnfollow(String touserid, String username) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("source", touserid);
        loginParams.put("touserid", username);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickUnfollow", loginParams);
    }

    /**
     * number is put under the key souce as given, with no conversion. showMessageBoxZero reuses
     * this method with "0", so both share one key and event name.
     */
    public static void showMessageBox(String number) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("souce", number);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqMessageBox", loginParams);
    }

    /**
     * num is sent unchanged under typeid; a null String would be put as a null value.
     */
    public static void showNotice(String num) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("typeid", num);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNoticeShow", loginParams);
    }

    /**
     * Records a message-detail view with three fields; sex and helperType become text by
     * concatenation, for example 2 becomes "2". The capacity given to HashMap is only a sizing
     * hint, and the map grows to hold every entry put into it.
     */
    public static void showMessageDetail(String touserid, int sex, int helperType) {
        Map<String, String> loginParams = new HashMap<>(1);
        loginParams.put("touserid", touserid);
        loginParams.put("tousersex", sex + "");
        loginParams.put("helpertype", helperType + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqMessageDetail", loginParams);
    }

    /**
     * No parameters: the event name alone carries the meaning, sent with an empty map.
     */
    public static void clickPay() {
        HashMap<String, String> loginParams = new HashMap<>();
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickPay", loginParams);
    }

    /**
     * All three strings go in unchanged, so a null argument becomes a null value in the map. The +
     * "" style used by other methods would instead send the four-letter text "null".
     */
    public static void logLookedMsg(String fromUserid, String msgType, String msgId) {
        Map<String, String> loginParams = new HashMap<>(3);
        loginParams.put("senderid", fromUserid);
        loginParams.put("typeId", msgType);
        loginParams.put("msgid", msgId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqLookedMsg", loginParams);
    }

    /**
     * Takes the same three values as logLookedMsg but puts them under different keys (fromuserid,
     * msgtype, msgid) and sends a different event name.
     */
    public static void clickGetGift(String fromUserid, String msgType, String msgId) {
        Map<String, String> loginParams = new HashMap<>(3);
        loginParams.put("fromuserid", fromUserid);
        loginParams.put("msgtype", msgType);
        loginParams.put("msgid", msgId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickGetGift", loginParams);
    }

    /**
     * Reports whatever event name the caller passes, with an empty parameter map; the parameter
     * name does not limit it. showNoticeList goes through here.
     */
    public static void onEvent(String XqFirstPage) {
        HashMap<String, String> map = new HashMap<>();
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), XqFirstPage, map);
    }

    /**
     * source and userId are both put unchanged, so null stays null rather than becoming "null".
     */
    public static void clickFollow(String source, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("touserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickFollow", map);
    }

    /**
     * Both ids are ints sent as text: question 3 with answer 2 gives {questionid=3, answerid=2}.
     */
    public static void cardMaleAnswerReg(int questionid, int answerid) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("questionid", questionid + "");
        loginParams.put("answerid", answerid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqCardMaleAnswerReg", loginParams);
    }

    /**
     * The step number is the only field and is sent as text under type.
     */
    public static void cardAudioQuit(int step) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", step + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqCardAudioQuit", loginParams);
    }

    /**
     * source is an int turned into text; userid is sent as contentid, and its + "" turns a null
     * into the text "null".
     */
    public static void showDynamicDetail(int source, String userid) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("source", source + "");
        loginParams.put("contentid", userid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowDynamicDetail", loginParams);
    }

    /**
     * Unlike showDynamicDetail, userid goes in without concatenation, so a null stays a null
     * value.
     */
    public static void showDetailCommentCursor(String userid) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("contentid", userid);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowDetailCommentCursor", loginParams);
    }

    /**
     * source is the only field, sent as its decimal text.
     */
    public static void clickPublishDynamic(int source) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickPublishDynamic", loginParams);
    }

    /**
     * The int argument fills the source key of this event, converted to text.
     */
    public static void publishDynamicClick(int sex) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("source", sex + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPublishDynamicClick", loginParams);
    }

    /**
     * type becomes text, for example 1 becomes "1"; the method does not limit the range of values.
     */
    public static void clickNewOrHot(int type) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNewOrHotClick", loginParams);
    }

    /**
     * The single type field is sent as text.
     */
    public static void clickWantToChatIntercept(int type) {//聊天拦截-点击私聊拦截弹窗
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqWantToChatPagesInterceptBulletWindowClick", loginParams);
    }

    /**
     * The click string is sent under type unchanged.
     */
    public static void clickFilter(String click) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", click);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickFilrt", loginParams);

    }

    /**
     * The int argument is sent as text under source.
     */
    public static void topicFeedSource(int sex) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("source", sex + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqTopicFeedSource", loginParams);
    }

    /**
     * scene stays a String here, while gameOut takes scene as an int and converts it; phase and
     * option are ints turned to text.
     */
    public static void gameChoice(String scene, int phase, int option) {
        Map<String, String> params = new HashMap<>();
        params.put("scene", scene);
        params.put("phase", phase + "");
        params.put("option", option + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGameChoice", params);
    }

    /**
     * Shares the xqGameOut event name with gameOutWithSource, which sends a different set of keys.
     * Reports under this name can therefore carry either shape: scene, type and dramaid here.
     */
    public static void gameOut(int scene, String dramaid, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("scene", scene + "");
        params.put("type", type + "");
        params.put("dramaid", dramaid);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGameOut", params);
    }

    /**
     * A long id becomes text: 12345L gives "12345".
     */
    public static void showGameUserInfo(long userid) {
        Map<String, String> map = new HashMap<>();
        map.put("touserid", userid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGameShowUserInfo", map);
    }

    /**
     * The user id is sent under source, as text.
     */
    public static void clickFinishTask(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("source", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClicktoFinishTask", params);
    }

    /**
     * source is the only field, as text.
     */
    public static void clickSnackbar(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSnackbar", params);
    }

    /**
     * isSuccess is an int sent as text under type; any int value passes through without a check.
     */
    public static void bankCheckFormHandle(int isSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("type", isSuccess + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqBankCheckFormHandle", params);
    }

    /**
     * Same shape as bankCheckFormHandle, with its own event name.
     */
    public static void bankValidIdcardHandle(int isSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("type", isSuccess + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqBankValiIdcardHandle", params);
    }

    /**
     * The int argument goes under type, like the two bank reporters above.
     */
    public static void bankNotEnoughPointHandle(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqBankNotEnoughPointHandle", params);
    }

    /**
     * source is already a String, so the + "" only matters for null, which becomes "null".
     */
    public static void notiInstallClickSwitch(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNotiInstallClickSwitch", params);
    }

    /**
     * Sent under state; a null argument becomes the text "null".
     */
    public static void giftVoiceClick(String wei) {
        Map<String, String> params = new HashMap<>();
        params.put("state", wei + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGiftVoiceClick", params);
    }

    /**
     * The String argument goes under source, and null becomes "null".
     */
    public static void uploadPhotoClick(String shouchu) {
        Map<String, String> params = new HashMap<>();
        params.put("source", shouchu + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShangChuanPhotoClick", params);
    }

    /**
     * Same shape as uploadPhotoClick under a different event name.
     */
    public static void writeTextClick(String shouchu) {
        Map<String, String> params = new HashMap<>();
        params.put("source", shouchu + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqXieWenZiClick", params);
    }

    /**
     * leaveModule goes under step and qaCount under qanumber; (2, 15) gives {step=2, qanumber=15}.
     */
    public static void qaExitClick(int leaveModule, int qaCount) {
        Map<String, String> params = new HashMap<>(2);
        params.put("step", leaveModule + "");
        params.put("qanumber", qaCount + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAExitClick", params);
    }

    /**
     * type is the only field.
     */
    public static void qaAnswerMale(int type) {
        Map<String, String> params = new HashMap<>(1);
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAAnswerMale", params);
    }

    /**
     * The count goes under qanumber, the same key qaExitClick uses for its count.
     */
    public static void qaQuestionClick(int qaCount) {
        Map<String, String> params = new HashMap<>(1);
        params.put("qanumber", qaCount + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAQuestionClick", params);
    }

    /**
     * The argument is sent as questionid, with null turned into "null".
     */
    public static void qaAnswerClick(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("questionid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAAnswerClick", params);
    }

    /**
     * The String argument goes under qaavailable.
     */
    public static void qaListPageView(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("qaavailable", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAListPageView", params);
    }

    /**
     * source as text is the only field.
     */
    public static void clickResendCaptcha(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickResendCaptcha", params);
    }

    /**
     * Shares the xqClickSayHi event name with clickSayHiLink, which sends the name with no
     * parameters; here touserid is attached unchanged.
     */
    public static void clickSayHi(String userid) {
        Map<String, String> map = new HashMap<>();
        map.put("touserid", userid);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickSayHi", map);
    }

    /**
     * The int argument is sent under type.
     */
    public static void showOneVsOneRequire(int source) {
        Map<String, String> map = new HashMap<>();
        map.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowOneVsOneRequire", map);
    }

    /**
     * Shares xqClickPlayWithHer with clickPlayWithHerLink; this variant attaches touserid.
     */
    public static void clickPlayWithHer(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("touserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickPlayWithHer", map);
    }

    /**
     * type as text is the only field.
     */
    public static void publishMomentWinShow(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPublishMomentWinShow", map);
    }

    /**
     * source as text is the only field.
     */
    public static void clickSkip(int source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickSkip", map);
    }

    /**
     * The user flag is read from UserUtil.isVip() at call time: "1" when it returns true, "0"
     * otherwise. toUserSex becomes text by concatenation.
     */
    public static void clickChatHelper(String toUserId, int toUserSex) {
        Map<String, String> loginParams = new HashMap<>(1);
        loginParams.put("touserid", toUserId);
        loginParams.put("tousersex", "" + toUserSex);
        loginParams.put("user", UserUtil.isVip() ? "1" : "0");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickChatHelper", loginParams);
    }

    /**
     * source as text is the only field.
     */
    public static void clickFavorableRateEntrance(int source) {
        Map<String, String> loginParams = new HashMap<>(1);
        loginParams.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickFavorableRateEntrance", loginParams);
    }

    /**
     * The id is put under femaleuserid unchanged.
     */
    public static void qaTimeupPopupLeaveClick(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("femaleuserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QATimeupPopupLeaveClick", params);
    }

    /**
     * Sends status and touserid; the int becomes text, and a null userid becomes "null".
     */
    public static void privateLetterCursor(int number, String userid) {
        Map<String, String> params = new HashMap<>(2);
        params.put("status", number + "");
        params.put("touserid", userid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPrivateLetterCursor", params);
    }

    /**
     * Same two keys as privateLetterCursor under the send-click event name.
     */
    public static void privateLetterSendClick(int number, String userid) {
        Map<String, String> params = new HashMap<>(2);
        params.put("status", number + "");
        params.put("touserid", userid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPrivateLetterSendClick", params);
    }

    /**
     * Same two keys again, for the failed-mark click.
     */
    public static void privateLetterFailedMarkClick(int number, String userid) {
        Map<String, String> params = new HashMap<>(2);
        params.put("status", number + "");
        params.put("touserid", userid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPrivateLetterFailedMarkClick", params);
    }

    /**
     * type as text is the only field.
     */
    public static void kaiTiuSong(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqKaiTiuSong", params);
    }

    /**
     * recTime is a String and is put unchanged; source is converted from int.
     */
    public static void showRecommend1v1(String userId, String recTime, int source) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId);
        params.put("rectime", recTime);
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqRecommend1v1Show", params);
    }

    /**
     * The int id is sent as activityid text.
     */
    public static void seeActivity(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("activityid", id + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSeeHuoDongYe", params);
    }

    /**
     * status as text is the only field.
     */
    public static void qaVolumeClick(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAVolumeClick", params);
    }

    /**
     * source as text is the only field.
     */
    public static void mobileInterceptTime(int source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqMobileInterceptTime", map);
    }

    /**
     * Same one-field shape, under its own event name.
     */
    public static void homepageExposureMale(int source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqhomepageExposureMale", map);
    }

    /**
     * Builds a report in which most fields are optional: each String argument is sent only when it
     * has text, timeoutType only when it is zero or more, and pattern is always added from the
     * current user's role mode. The arguments map onto keys that differ from their names, for
     * example audioQuestion under recordingurl, audioState under content and from under title.
     */
    public static void reportFemaleReceiveGift(String userId, String topicId, String audioQuestion, String textContent,
                                               String audioContent, String audioDuration, String audioState, String from,
                                               String mode, int timeoutType) {
        // Starts empty so that only the present values become keys; the number of entries varies
        // per call.
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for null or zero-length text, so absent values leave their key
        // out instead of sending empty text.
        if (!TextUtils.isEmpty(userId)) {
            params.put("touserid", userId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            params.put("tipsinfo", topicId);
        }
        if (!TextUtils.isEmpty(audioQuestion)) {
            params.put("recordingurl", audioQuestion);
        }
        if (!TextUtils.isEmpty(textContent)) {
            params.put("msginfo", textContent);
        }
        if (!TextUtils.isEmpty(audioContent)) {
            params.put("recordingresult", audioContent);
        }
        if (!TextUtils.isEmpty(audioState)) {
            params.put("content", audioState);
        }
        // The + "" here cannot produce "null", because the empty check has already excluded null.
        if (!TextUtils.isEmpty(audioDuration)) {
            params.put("matchvalue", audioDuration + "");
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("title", from + "");
        }
        if (!TextUtils.isEmpty(mode)) {
            params.put("playid", mode + "");
        }
        // A negative timeoutType leaves giftscord out, while 0 and above are sent: -1 gives no key
        // and 0 gives giftscord=0.
        if (timeoutType >= 0) {
            params.put("giftscord", timeoutType + "");
        }
        // Requires UserUtil.getUser() to return a user, because getRoleMode is called on it here
        // with no check; the role mode is converted to text.
        params.put("pattern", UserUtil.getUser().getRoleMode() + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFemaleReceiveGiftInfo", params);
    }

    /**
     * giftId is put unchanged and the int goes under type.
     */
    public static void showBroadcast(String giftId, int source) {
        Map<String, String> params = new HashMap<>();
        params.put("giftid", giftId);
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqBroadcastShow", params);
    }

    /**
     * The int argument is sent under type.
     */
    public static void clickActivitiesMark(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickActivitiesMark", params);
    }

    /**
     * source as text is the only field.
     */
    public static void dailyTasksPage(int source) {
        Map<String, String> map = new HashMap<>();
        map.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqDailyTasksPage", map);
    }

    /**
     * staytime is a long turned into text, for example 3500 gives "3500". touserid uses + "", so
     * null becomes "null".
     */
    public static void reportStayTime(String touserid, long staytime) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", touserid + "");
        params.put("staytime", staytime + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqStayTime", params);
    }

    /**
     * touserid is the only field.
     */
    public static void showWithMe(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowWithMe", params);
    }

    /**
     * Same one-field shape as showWithMe.
     */
    public static void clickDynamicBtn(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickDynamicBtn", params);
    }

    /**
     * Same one-field shape under the forward-button event.
     */
    public static void clickForwardBtn(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickForwardBtn", params);
    }

    /**
     * Same one-field shape under the communicate-button event.
     */
    public static void clickCommunicateBtn(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickCommunicateBtn", params);
    }

    /**
     * source as text is the only field.
     */
    public static void loveSignalIntroduce(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqLoveSignalIntroduce", params);
    }

    /**
     * Both numbers are turned into text; the long toUserId keeps all of its digits.
     */
    public static void loveSignalMessageDetail(int source, long toUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        params.put("touserid", toUserId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqLoveSignalMessageDetail", params);
    }

    /**
     * The int argument is sent as text.
     */
    public static void start1v1Female(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("tpye", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1StartFemale", params);
    }

    /**
     * A long id as text; closing is reported separately by close1v1Pao with the same key.
     */
    public static void show1v1Pao(long touserid) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", touserid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1PaoShow", params);
    }

    /**
     * Pairs with show1v1Pao, using the same touserid key.
     */
    public static void close1v1Pao(long touserid) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", touserid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1PaoClose", params);
    }

    /**
     * source as text is the only field.
     */
    public static void giftModuleClose(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGiftModuleClose", params);
    }

    /**
     * Shares xq100QAExitPassive with onFastQaLeave, which sends touserid and step instead of type.
     */
    public static void qaExitPassive(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAExitPassive", params);
    }

    /**
     * phase as text is the only field.
     */
    public static void qaExitTimeout(int phase) {
        Map<String, String> params = new HashMap<>();
        params.put("phase", phase + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAExitTimeout", params);
    }

    /**
     * The int goes under type.
     */
    public static void recommendFemaleClick(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqRecommendFemaleClick", params);
    }

    /**
     * The int goes under num.
     */
    public static void recommendFemale(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("num", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqRecommendFemale", params);
    }

    /**
     * Same num shape as recommendFemale under its own event name.
     */
    public static void sayHiFemale(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("num", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSayhiFemale", params);
    }

    /**
     * The int goes under source.
     */
    public static void recommendFemaleShow(int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqRecommendFemaleShow", params);
    }

    /**
     * touserid is the only field, and null becomes "null".
     */
    public static void showAskIconMsg(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqAskIconMsgShow", params);
    }

    /**
     * Same shape for the button click.
     */
    public static void askIconMsgButtonClick(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqAskIconMsgButtonClick", params);
    }

    /**
     * touserid is put unchanged.
     */
    public static void showEvaluatePopup(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqEvaluatePopup", params);
    }

    /**
     * choice becomes text and userId stays as given.
     */
    public static void loveSignalChoice(String userId, int choice) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);
        params.put("choice", choice + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqLoveSignalChoice", params);
    }

    /**
     * pattern is the caller's int, unlike the report methods that read the role mode from
     * UserUtil.
     */
    public static void patternChange(String userId, int pattern) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);
        params.put("pattern", pattern + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPatternChange", params);
    }

    /**
     * clickIcon becomes text next to the unchanged userId.
     */
    public static void cosplayGiftBarClick(String userId, int clickIcon) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);
        params.put("clickicon", clickIcon + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqCosplayGiftBarClick", params);
    }

    /**
     * Same two-key shape as loveSignalChoice under another event name.
     */
    public static void patternChangeChoice(String userId, int choice) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);
        params.put("choice", choice + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPatternChangeChoice", params);
    }

    /**
     * touserid is put unchanged.
     */
    public static void showSelectedTime(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowSelectedTime", params);
    }

    /**
     * The choice value is sent under source.
     */
    public static void clickUploadSelectedTime(int choice) {
        Map<String, String> params = new HashMap<>(1);
        params.put("source", choice + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickUploadSelectedTime", params);
    }

    /**
     * num goes under source; spaceMoveDown uses the same key.
     */
    public static void spaceMoveUp(int num) {
        Map<String, String> params = new HashMap<>(1);
        params.put("source", num + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSpaceMoveUp", params);
    }

    /**
     * Mirror of spaceMoveUp under the move-down event.
     */
    public static void spaceMoveDown(int num) {
        Map<String, String> params = new HashMap<>(1);
        params.put("source", num + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSpaceMoveDown", params);
    }

    /**
     * A long id as text under touserid.
     */
    public static void whoVisitChatButtonClick(long touserid) {
        Map<String, String> loginParams = new HashMap<>(1);
        loginParams.put("touserid", touserid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqWhoVisitChatButtonClick", loginParams);
    }

    /**
     * Builds a report like reportFemaleReceiveGift but with a different event name and key
     * mapping: topicId goes under askid, tag under heartid, audioQuestion under title, textContent
     * under askcontent, audioContent under txtcontent, audioDuration under recordingurl and mode
     * under content. The String fields other than userId are optional.
     */
    public static void reportPeachSuccess(String userId, String topicId, String audioQuestion, String textContent,
                                          String audioContent, String audioDuration, String mode, int from,
                                          int timeoutType, String tag) {
        Map<String, String> params = new HashMap<>(10);
        // touserid is put unconditionally, unlike the optional strings, so a null or empty userId
        // is still sent as it is.
        params.put("touserid", userId);
        // Each optional string is added only when TextUtils.isEmpty is false, that is when it is
        // neither null nor zero length.
        if (!TextUtils.isEmpty(topicId)) {
            params.put("askid", topicId);
        }
        if (!TextUtils.isEmpty(tag)) {
            params.put("heartid", tag);
        }
        if (!TextUtils.isEmpty(audioQuestion)) {
            params.put("title", audioQuestion);
        }
        if (!TextUtils.isEmpty(textContent)) {
            params.put("askcontent", textContent);
        }
        if (!TextUtils.isEmpty(audioContent)) {
            params.put("txtcontent", audioContent);
        }
        if (!TextUtils.isEmpty(audioDuration)) {
            params.put("recordingurl", audioDuration);
        }
        if (!TextUtils.isEmpty(mode)) {
            params.put("content", mode);
        }
        // A negative timeoutType omits giftscord, and values from zero up are included.
        if (timeoutType >= 0) {
            params.put("giftscord", timeoutType + "");
        }
        // from is an int and is always sent, as matchvalue; 3 gives "3".
        params.put("matchvalue", from + "");
        // As in reportFemaleReceiveGift, UserUtil.getUser() must return a user, because
        // getRoleMode is called on it directly.
        params.put("pattern", UserUtil.getUser().getRoleMode() + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPeachSuccessInfo", params);
    }

    /**
     * The int goes under btn.
     */
    public static void showPeachTips(int source) {
        Map<String, String> params = new HashMap<>(1);
        params.put("btn", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowPeachTips", params);
    }

    /**
     * userId carries the current uid from UserUtil.getUid(), and the argument goes under
     * femaleuserid.
     */
    public static void clickPlayVoice(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("userId", UserUtil.getUid() + "");
        params.put("femaleuserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickPlayVoice", params);
    }

    /**
     * touserid is the only field.
     */
    public static void showChat1v1Enter(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChat1v1EnterShow", params);
    }

    /**
     * Reports only when UserUtil.isMan() returns true; otherwise nothing is built or sent.
     */
    public static void showXhnMan(int source) {
        if (UserUtil.isMan()) {
            Map<String, String> params = new HashMap<>(1);
            params.put("source", source + "");
            UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqXhnManShow", params);
        }
    }

    /**
     * Same isMan gate as showXhnMan, for the click event.
     */
    public static void clickXhnMan(int source) {
        if (UserUtil.isMan()) {
            Map<String, String> params = new HashMap<>(1);
            params.put("source", source + "");
            UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqXhnManClick", params);
        }
    }

    /**
     * 滑动切换Tab
     */
    public static void slideSwitchTab(int pos, int source) {
        // pos is sent as page and source as source, both as text.
        Map<String, String> params = new HashMap<>(1);
        params.put("page", pos + "");
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSlideSwitchTab", params);
    }

    /**
     * The argument fills touserid and null becomes "null".
     */
    public static void clickChat1v1Enter(String souce) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", souce + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChat1v1EnterClick", params);
    }

    /**
     * touserid is the only field.
     */
    public static void chatHelperPrompt(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChatHelperPrompt", params);
    }

    /**
     * Like chatHelperPrompt but adds source as text.
     */
    public static void clickChatHelperButton(String userId, int source) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId + "");
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChatHelperClick", params);
    }

    /**
     * Four String fields, each concatenated with "", so any null arrives as "null"; isShow goes
     * under title and mark under content.
     */
    public static void showChatHelperPopup(String userId, String number, String isShow, String mark) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId + "");
        params.put("number", number + "");
        params.put("title", isShow + "");
        params.put("content", mark + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChatHelperPopup", params);
    }

    /**
     * touserid is the only field.
     */
    public static void chatHelperUpdate(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqChatHelperUpdate", params);
    }

    /**
     * The three strings are put unchanged; userId and status are read from UserUtil at call time,
     * with status "1" for VIP and "0" otherwise.
     */
    public static void clickLoveTeachFeed(String VideoId, String VideoTitle, String source) {
        Map<String, String> params = new HashMap<>(1);
        params.put("VideoId", VideoId);
        params.put("VideoTitle", VideoTitle);
        params.put("source", source);
        params.put("userId", UserUtil.getUid() + "");
        params.put("status", UserUtil.isVip() ? "1" : "0");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickLoveTeachFeed", params);
    }

    /**
     * Sends only the current uid and VIP status.
     */
    public static void clickLoveTeachBtn() {
        Map<String, String> params = new HashMap<>(1);
        params.put("userId", UserUtil.getUid() + "");
        params.put("status", UserUtil.isVip() ? "1" : "0");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickLoveTeachBtn", params);
    }

    /**
     * Adds adTitle unchanged to the same uid and VIP fields.
     */
    public static void clickLoveTeachAd(String adTitle) {
        Map<String, String> params = new HashMap<>(1);
        params.put("userId", UserUtil.getUid() + "");
        params.put("status", UserUtil.isVip() ? "1" : "0");
        params.put("adTitle", adTitle);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickLoveTeachAD", params);
    }

    /**
     * femaleuserid is the only field.
     */
    public static void qaEmpty(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("femaleuserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAEmpty", params);
    }

    /**
     * Same shape as qaEmpty under the urge event.
     */
    public static void qaUrge(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("femaleuserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAUrge", params);
    }

    /**
     * String.valueOf on an int gives the same text as + "", for example 4 gives "4".
     */
    public static void showFlzxQdtodongtai(int source) {
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("source", String.valueOf(source));
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFlzxQdtodongtaiShow", loginParams);

    }

    /**
     * Click counterpart of showFlzxQdtodongtai, with the same key.
     */
    public static void clickFlzxQdtodongtai(int source) {
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("source", String.valueOf(source));
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFlzxQdtodongtaiClick", loginParams);
    }

    /**
     * source as text is the only field.
     */
    public static void showFlzxLjlydtc(int source) {
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("source", String.valueOf(source));
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFlzxLjlydtcShow", loginParams);
    }

    /**
     * Click counterpart of showFlzxLjlydtc.
     */
    public static void clickFlzxLjlydtc(int source) {
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("source", String.valueOf(source));
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFlzxLjlydtcClick", loginParams);
    }

    /**
     * The first argument goes under source and the second under num, both as text.
     */
    public static void wdmbSubmitClick(int sex, int number) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", sex + "");
        params.put("num", number + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqWdmbTijiaoClick", params);
    }

    /**
     * A long id as text plus the type.
     */
    public static void likePopoverExposure(long uid, int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", uid + "");
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqlikePopoverExposure", params);
    }

    /**
     * The int argument goes under type.
     */
    public static void qaMaleDone(int auido) {
        Map<String, String> params = new HashMap<>(1);
        params.put("type", auido + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAMaleDone", params);
    }

    /**
     * The argument is sent as questionid.
     */
    public static void qaQuestion(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("questionid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAQuestion", params);
    }

    /**
     * The id goes under the upper-case key ID; showTopicRecommendation uses the same key.
     */
    public static void clickTopicRecommendation(String id) {
        Map<String, String> params = new HashMap<>(1);
        params.put("ID", id + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqTopicRecommendationClick", params);
    }

    /**
     * Show counterpart of clickTopicRecommendation.
     */
    public static void showTopicRecommendation(String id) {
        Map<String, String> params = new HashMap<>(1);
        params.put("ID", id + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqTopicRecommendationShow", params);
    }

    /**
     * type is a String here, sent with null turned into "null".
     */
    public static void showProfileFillingEnter(String type) {
        Map<String, String> params = new HashMap<>(1);
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqProfileFillingEnterShow", params);
    }

    /**
     * Click counterpart of showProfileFillingEnter.
     */
    public static void clickProfileFillingEnter(String type) {
        Map<String, String> params = new HashMap<>(1);
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqProfileFillingEnterClick", params);
    }

    /**
     * touserid is put unchanged.
     */
    public static void showMGPopup(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqMGPopup", params);
    }

    /**
     * Adds the VIP flag from UserUtil.isVip(), "1" or "0", next to the caller's id and type.
     */
    public static void clickMG(String userId, int type) {
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", userId);
        params.put("type", type + "");
        params.put("user", UserUtil.isVip() ? "1" : "0");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqMGClick", params);
    }

    /**
     * entry is sent under source. onFastQaStepShow reaches this method, so both produce the same
     * event shape.
     */
    public static void qaFunnel(String userId, int step, int entry) {
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", userId);
        params.put("step", step + "");
        params.put("source", entry + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAFunnel", params);
    }

    /**
     * userId goes under toid rather than the touserid key most other reporters use.
     */
    public static void enter1v1(String userId, int pageType) {//"xq1v1In"
        Map<String, String> params = new HashMap<>(2);
        params.put("toid", userId);
        params.put("type", pageType + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1In", params);
    }

    /**
     * round and countdown are ints turned into text; content is put as given.
     */
    public static void show1v1Content(String senderId, String receiverId, int roundNumber, int time, String content) {//"xq1v1ContentShow"
        Map<String, String> params = new HashMap<>(5);
        params.put("sendid", senderId);//发起者id
        params.put("receiveid", receiverId);//接受者id
        params.put("round", roundNumber + "");//消息的轮数
        params.put("countdown", time + "");
        params.put("content", content);

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1ContentShow", params);
    }


    /**
     * No parameters; the event name alone is sent with an empty map.
     */
    public static void socketCheckThenReconnect() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSocketCheckThenReconnect", loginParams);

    }

    /**
     * source is put unchanged.
     */
    public static void showNoticePop (String source){
        Map<String, String> map = new HashMap<>(2);
        map.put("source", source);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowNoticePop", map);
    }

    /**
     * Click counterpart of showNoticePop.
     */
    public static void clickNoticePop (String source){
        Map<String, String> map = new HashMap<>(2);
        map.put("source", source);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickNoticePop", map);
    }

    /**
     * Empty map, name only.
     */
    public static void followFromFlirt(){
        HashMap<String,String> loginParams=new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(),"xqFollowFromFlirt",loginParams);
    }
    /**
     * type as text is the only field; showGuildPictureWall reports the show event without
     * parameters.
     */
    public static void clickGuildPictureWall(int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", type+"");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGuildtoPictureWallClick", params);
    }


    /**
     * Same isMan gate as clickXhnMan: nothing is sent unless UserUtil.isMan() returns true.
     */
    public static void clickXlMan(int source) {
        if (UserUtil.isMan()) {
            Map<String, String> params = new HashMap<>(1);
            params.put("source", source + "");
            UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqXlManClick", params);
        }
    }

    /**
     * The int goes under type.
     */
    public static void slideVideoZone(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqSlideVideoZone", params);
    }


    /**
     * Empty map, name only.
     */
    public static void clickVideoZoneEntrance (){
        HashMap<String,String> loginParams=new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(),"xqClickVideoZoneEntrance",loginParams);
    }

    /**
     * Empty map, name only.
     */
    public static void recallStartApp (){
        HashMap<String,String> loginParams=new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(),"xqRecallStartApp",loginParams);
    }

    /**
     * Empty map, name only.
     */
    public static void clickHomePageGuideOne(){
        HashMap<String,String> loginParams=new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(),"xqClickHomePageGuideOne",loginParams);
    }

    /**
     * The argument fills touserid, and null becomes "null".
     */
    public static void clickHelper(String souce) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", souce + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickHelper", params);
    }

    /**
     * The int argument is sent under source.
     */
    public static void showUploadAvatarsGuide(int uid) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", uid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowUploadAvatarsGuide", params);
    }


    /**
     * Click counterpart of showUploadAvatarsGuide; the close event is reported by
     * closeUploadAvatarsGuide without parameters.
     */
    public static void clickUploadAvatarsGuide(int uid) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", uid + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickUploadAvatarsGuide", params);
    }

    /**
     * choice goes under num. onFastQaExit shares this event name but sends step and type instead.
     */
    public static void nb1v1SignOut(String userId, int choice) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId + "");
        params.put("num", choice + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1SignOut", params);
    }

    /**
     * type becomes text; userId and text are put unchanged.
     */
    public static void clickNb1v1Label(String userId, int type, String text) {
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", userId);//用户id
        params.put("type", type + "");
        params.put("text", text);

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1LabelClick", params);
    }

    /**
     * Same two keys as clickNb1v1Label, without text.
     */
    public static void nb1v1Customize(String userId, int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);//用户id
        params.put("type", type + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1Customize", params);
    }

    /**
     * touserid is the only field.
     */
    public static void clickNb1v1CruelRefusal(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);//用户id

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1CruelRefusalClick", params);
    }

    /**
     * touserid is the only field.
     */
    public static void clickNb1v1GoOnChat(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);//用户id

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1GoOnChatClick", params);
    }

    /**
     * touserid is the only field.
     */
    public static void clickNb1v1SendGift(String userId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", userId);//用户id

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1SendGiftClick", params);
    }

    /**
     * type as text next to the unchanged userId.
     */
    public static void clickNewSimpleSpace(String userId, int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);//用户id
        params.put("type", type + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNewSimpleSpaceClick", params);
    }

    /**
     * Shares xqGameOut with gameOut; this shape carries touserid, the source value and type, while
     * gameOut carries scene, type and dramaid.
     */
    public static void gameOutWithSource(String userId, int source, int type) {
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", userId);//用户id
        params.put("souce", source + "");
        params.put("type", type + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGameOut", params);

    }

    /**
     * Shares xq1v1ContentShow with show1v1Content. This variant adds touserid and a String count
     * and has no countdown or content.
     */
    public static void show1v1ContentWithCount(String touserid, String sendUserId, String receiveUserId, int round, String count) {
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", touserid);
        params.put("sendid", sendUserId);
        params.put("receiveid", receiveUserId);
        params.put("round", round + "");
        params.put("count", count);

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq1v1ContentShow", params);

    }

    /**
     * switchStatus goes under switchtype as text.
     */
    public static void showPush(int switchStatus) {
        Map<String, String> params = new HashMap<>(1);
        params.put("switchtype", switchStatus + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqshowPush", params);
    }


    /**
     * Empty map, name only.
     */
    public static void showFfljs() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFfljShow", loginParams);
    }

    /**
     * toUserid is put unchanged.
     */
    public static void clickFfljs(String toUserid) {
        Map<String, String> params = new HashMap<>(1);
        params.put("touserid", toUserid);

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqFfljClicks", params);
    }

    /**
     * source as text; the click and close reporters below use the same key.
     */
    public static void showUnreadMessageHint(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqUnreadMessageHintShow", params);
    }

    /**
     * Click counterpart of showUnreadMessageHint.
     */
    public static void clickUnreadMessageHint(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqUnreadMessageHintClick", params);
    }

    /**
     * Close counterpart of showUnreadMessageHint.
     */
    public static void closeUnreadMessageHint(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");

        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqUnreadMessageHintClose", params);
    }

    /**
     * Empty map, name only; the click and close variants follow the same pattern.
     */
    public static void showRegistrationStationPopup() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowRegistrationStationPopup", loginParams);
    }

    /**
     * Empty map, name only.
     */
    public static void clickRegistrationStationPopup() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickRegistrationStationPopup", loginParams);
    }

    /**
     * Empty map, name only.
     */
    public static void closeRegistrationStationPopup() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqCloseRegistrationStationPopup", loginParams);
    }

    /**
     * Empty map, name only; the show event takes a source.
     */
    public static void clickRedEnvelope2yuanPopup() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClick2yuanRedEnvelopePopup", loginParams);
    }

    /**
     * source as text is the only field.
     */
    public static void show2yuanRedEnvelopePopup(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShow2yuanRedEnvelopePopup", params);
    }

    /**
     * source as text is the only field.
     */
    public static void enterNoviceTask(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqEnterNoviceTask", params);
    }

    /**
     * type as text is the only field.
     */
    public static void showNoviceTask(int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowNoviceTask", params);
    }

    /**
     * Empty map, name only.
     */
    public static void getPhonebill() {
        HashMap<String, String> loginParams = new HashMap<>(2);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGetPhonebill", loginParams);
    }

    /**
     * The int goes under button.
     */
    public static void showPhonebill(int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("button", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqShowPhonebill", params);
    }

    /**
     * type is put under tap unchanged.
     */
    public static void payChoose(String type) {
        Map<String, String> loginParams = new HashMap<>(2);
        loginParams.put("tap", type);
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPayChoose", loginParams);

    }

    /**
     * Both ints are turned into text.
     */
    public static void payWay(int way, int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("way", way + "");
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPayWay", params);
    }

    /**
     * time is a long sent as staytime text.
     */
    public static void payTime(long time) {
        Map<String, String> params = new HashMap<>(2);
        params.put("staytime", time + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqPayTime", params);
    }

    /**
     * source as text is the only field.
     */
    public static void clickTakePhoto(int source) {
        Map<String, String> params = new HashMap<>(2);
        params.put("source", source + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickTakePhoto", params);
    }

    /**
     * step and from are both ints turned into text.
     */
    public static void getVideoFrom(int step, int from) {
        Map<String, String> params = new HashMap<>(2);
        params.put("step", step + "");
        params.put("from", from + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqGetVideoFrom", params);
    }

    /**
     * type is converted from int and touserid uses + "", so null becomes "null".
     */
    public static void clickVideoInfoCard(String userId, int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", type+"");
        params.put("touserid", userId + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqVideoInfoCardClick", params);
    }

    /**
     * type as text is the only field.
     */
    public static void clickUploadAvatarsMiddlePage(int type) {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqClickUploadAvatarsMiddlePage", params);

    }

    /**
     * Goes through sendEvent with a map built here; 12 received messages give {offlinecount=12}.
     */
    public static void reportOfflineLetter(int receiveMsgCount) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("offlinecount", String.valueOf(receiveMsgCount));
        sendEvent("xqOfflineLetter", params);
    }

    /**
     * From here most reporters send only an event name through UmsAgent.onEvent, with no parameter
     * map at all.
     */
    public static void showNotiWin() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqNotiWinShow");
    }

    /**
     * Name only.
     */
    public static void clickGoInstallNoti() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGoInstallNoti");
    }

    /**
     * Name only; notiInstallClickSwitch reports a related event with a type.
     */
    public static void clickNotiInstall() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqNotiInstallClick");
    }

    /**
     * Name only.
     */
    public static void clickQaEntry() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QAEntryClick");
    }

    /**
     * Name only.
     */
    public static void clickQaRank() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QARankClick");
    }

    /**
     * Name only.
     */
    public static void clickQMyAnswer() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QMyAnswerClick");
    }

    /**
     * Name only.
     */
    public static void clickQaTips() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QATipsClick");
    }

    /**
     * Name only.
     */
    public static void showQaRankPage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QARankPageView");
    }

    /**
     * Name only.
     */
    public static void showQaTipsPage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QATipsPageView");
    }

    public static void clickQaInvitePopupClose() {//邀请回答页弹窗”X”点击数
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QAInvitePopupCloseClick");
    }

    public static void clickQaInvitePopupAnswer() {//邀请回答页弹窗“马上回答”点击数
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QAInvitePopupAnswerClick");
    }

    public static void clickQaBonusCheck() {//红包查看
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QABonusCheckClick");
    }

    /**
     * Name only.
     */
    public static void showQaBonusPopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QABonusPopupView");
    }

    public static void clickQaBonusPopupAnswerCheck() {//回答页弹窗“去查看”点击数
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QABonusPopupAnswerCheckClick");
    }

    public static void clickQaBonusPopupClose() {//回答页弹窗“X”点击数
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QABonusPopupCloseClick");
    }

    public static void clickMomPublNotiClose() {//动态发布成功banner“关闭”点击数
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqMomPublNotiCloseClick");
    }

    /**
     * Shares xqClickSayHi with clickSayHi(String), which also sends touserid; this variant sends
     * the name alone.
     */
    public static void clickSayHiLink() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickSayHi");
    }

    /**
     * Shares xqClickPlayWithHer with clickPlayWithHer(String), which attaches touserid.
     */
    public static void clickPlayWithHerLink() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickPlayWithHer");
    }

    /**
     * Name only.
     */
    public static void clickConsider() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickConsider");
    }

    /**
     * Name only.
     */
    public static void openTimeMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqTimeMoneyOpen");
    }

    public static void clickTimeMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickTimeMoney");
    }

    public static void notGetTimeMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqNotGetTimeMoney");
    }

    public static void knowCanGetTimeMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqKnowCanGetTimeMoney");
    }

    public static void clickTomorrowTimeMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickTomorrowTimeMoney");
    }

    public static void clickKnowTomorrowMoney() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickKnowTomorrowMoney");
    }

    public static void showChooseLoginBenefit() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqChooseLoginBenefitShow");
    }

    /**
     * The path for maps the caller builds: reportOfflineLetter and the two-argument onEvent use
     * it. The map goes straight to UmsAgent.onEventWithParams, with no keys added or checked.
     */
    public static void sendEvent(String strFun, Map<String, String> params) {
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), strFun, params);
    }

    /**
     * Name only; showBroadcast reports the matching show event with giftid and type.
     */
    public static void clickBroadcast() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqBroadcastClick");
    }

    public static void clickLovePage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqLovePageClick");
    }

    /**
     * Name only.
     */
    public static void clickViewScore() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickViewScore");
    }

    public static void showActivityMiddlePage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqActivitymiddlePage");
    }

    public static void clickMiddlePageActive() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMiddlePageActive");
    }

    /**
     * Name only.
     */
    public static void showConfirmPushPopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqConfirmPushPopup");
    }

    /**
     * Name only.
     */
    public static void showPushPopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPushPopup");
    }

    public static void clickRecommendBtn() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickRecommendBtn");
    }

    public static void clickRecommendClose() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickRecommendClose");
    }

    /**
     * Name only; showAskIconMsg and askIconMsgButtonClick report related events with touserid.
     */
    public static void showAskIconButton() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqAskIconButtonShow");
    }

    public static void clickAskIconButton() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqAskIconButtonClick");
    }

    /**
     * Name only.
     */
    public static void showFollowPopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFollowPopup");
    }

    public static void clickFollowPopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickFollowPopup");
    }

    /**
     * Name only.
     */
    public static void showWelcomeCard() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWelcomeCardShow");
    }

    public static void clickLikeUCardPic() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqLikeUCardClickPic");
    }

    /**
     * Name only.
     */
    public static void showMainLinePage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqMainLinePageShow");
    }

    public static void clickMainLinePage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqMainLinePageClick");
    }

    public static void slideGuidanceGestures() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqSlideGuidanceGestures");
    }

    /**
     * Name only.
     */
    public static void showGiftGuidePopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGiftGuidePopupShow");
    }

    public static void clickGiftGuidePopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGiftGuidePopupClick");
    }

    /**
     * Name only.
     */
    public static void showQAGuidePopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqQAGuidePopupShow");
    }

    public static void clickQAGuidePopup() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqQAGuidePopupClick");
    }

    /**
     * Name only.
     */
    public static void clickFlzxRkicon() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxRkiconClick");
    }

    public static void clickFlzxRedbag() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxRedbagClick");
    }

    public static void clickFlzxLoginRedbag() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxLoginRedbagClick");
    }

    public static void clickWodeyeWodejifen() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWodeyeWodejifenClick");
    }

    /**
     * Name only.
     */
    public static void clickPersonalHomePage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickPersonalHomePage");
    }

    public static void clickRecentVisitors() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickRecentVisitors");
    }

    public static void clickGiftPackage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGiftPackage");
    }

    public static void clickMemberCenter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMemberCenter");
    }

    public static void clickSetting() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickSetting");
    }

    public static void clickEditingPersonalData() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickEditingPersonalData");
    }

    /**
     * Name only.
     */
    public static void showInformation() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqShowInformation");
    }

    public static void clickModifyingHead() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickModifyingHead");
    }

    public static void clickModifyingNickname() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickModifyingNickname");
    }

    public static void clickBirthday() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickBirthday");
    }

    public static void clickRegion() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickRegion");
    }

    public static void clickWeight() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickWeight");
    }

    public static void clickHeight() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickHeight");
    }

    public static void clickSignature() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickSignature");
    }

    /**
     * Name only.
     */
    public static void clickMonthlyIncome() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMothlyIncome");
    }

    public static void clickInterest() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickInterest");
    }

    public static void clickOccupation() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickOccupation");
    }

    public static void clickLabel() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickLabel");
    }

    public static void clickReceivedFavorableRate() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickReceivedFavorableRate");
    }

    /**
     * Name only.
     */
    public static void showClockingInPublish() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClockingInPublishShow");
    }

    public static void clickClockingInPublish() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClockingInPublishClick");
    }

    /**
     * Name only.
     */
    public static void clickNewRecommendationBtn() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickNewRecommendationBtn");
    }

    public static void clickNewRecommendationClose() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickNewRecommendationClose");
    }

    /**
     * Name only.
     */
    public static void newRecommendationExposure() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqNewRecommendationExposure");
    }

    public static void clickActivityRecommend() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickActivityRecommend");
    }

    public static void clickActivityAttention() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickActivityAttention");
    }

    public static void clickGuideBtn() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGuideBtn");
    }

    /**
     * Name only.
     */
    public static void showMailGuide() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqShowMailGuide");
    }

    public static void clickMailGuideJump() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMailGuideJump");
    }

    public static void clickMailGuideClose() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMailGuideClose");
    }

    /**
     * Show counterpart of clickGuildPictureWall, sent without its type field.
     */
    public static void showGuildPictureWall() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGuildtoPictureWallShow");
    }

    /**
     * Name only; clickPush reports the click.
     */
    public static void arrivePush() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqArrivePush");
    }

    public static void clickPush() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickPush");
    }

    /**
     * Name only.
     */
    public static void showPipei() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPipeiShow");
    }

    public static void clickPipei() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPipeiClicks");
    }

    /**
     * Name only, while the show and click events for the same guide carry a source.
     */
    public static void closeUploadAvatarsGuide() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqCloseUploadAvatarsGuide");
    }

    /**
     * Name only.
     */
    public static void showDlFfydTc() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqDlFfydTcshow");
    }

    public static void clickDlFfydTc() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqDlFfydTcClick");
    }

    public static void clickDlFfydIcon() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqDlFfydiconClick");
    }

    /**
     * Name only; clickVideoInfoCard sends type and touserid for the click.
     */
    public static void showVideoInfoCard() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqVideoInfoCardShow");
    }

    /**
     * Name only; clickQAletter reports the click.
     */
    public static void showQAletter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqQAletterShow");
    }

    public static void clickWodeyeJinrijifen() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWodeyeJinrijifenClick");
    }

    public static void clickWodeyeQvtixian() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWodeyeQvtixianClick");
    }

    public static void clickWodeyeFlzx() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWodeyeFlzxClick");
    }

    /**
     * Name only.
     */
    public static void showFlzx() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxShow");
    }

    public static void clickFlzxQtx() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxQtxClick");
    }

    public static void clickFlzxDati() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxdatiClick");
    }

    public static void clickFlzxXdxh() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxXdxhClick");
    }

    public static void clickFlzxGuize() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlzxguizeClick");
    }

    /**
     * Name only.
     */
    public static void showTxydtc() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqTxydtcShow");
    }

    public static void clickTxydtc() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqTxydtcClick");
    }

    public static void clickLoveTeachBtnNoArg() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QASpaceGuideShow");
    }

    public static void clickQaSpaceGuide() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq100QASpaceGuideClick");
    }

    /**
     * Name only.
     */
    public static void showScmb() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqScmbShow");
    }

    public static void clickScmbShangchuan() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqScmbShangchuanClick");
    }

    public static void clickScmbQueding() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqScmbQuedingscClick");
    }

    /**
     * Name only; wdmbSubmitClick reports a submit with source and num.
     */
    public static void showWdmb() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqWdmbShow");
    }

    /**
     * Name only; clickNotLikeTo1v1 is the opposite choice.
     */
    public static void clickLikeTo1v1() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClicklikeTo1v1");
    }

    public static void clickNotLikeTo1v1() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickNotLikeTo1v1");
    }

    public static void clickAvatarUploadFresherGuild() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqAvatarUploadFromFresherGuild");
    }

    /**
     * Name only.
     */
    public static void showPretendingLovers() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPretendingLoversShow");
    }

    public static void clickPretendingLovers() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPretendingLoversClick");
    }

    public static void clickBenefitsCentersFresherGuild() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqBenefitsCentersFromFresherGuild");
    }

    public static void clickFresherGuild() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFresherGuildClick");
    }

    /**
     * Name only.
     */
    public static void open1v1() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq1v1Opening");
    }

    public static void show1v1MessageDetailChoice() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xq1v1MessageDetailChoiceShow");
    }

    /**
     * Delegates so that the key and the event name stay defined in one place, showMessageBox.
     */
    public static void showMessageBoxZero() {
        showMessageBox("0");
    }

    public static void clickQAletter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqQAletterClick");
    }

    /**
     * Name only.
     */
    public static void showMyCentre() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqMyCentre");
    }

    public static void clickNoticeSnackbar() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickNoticeSnackbar");
    }

    /**
     * Goes through onEvent(String), so unlike its neighbours that call UmsAgent.onEvent it sends
     * an empty parameter map.
     */
    public static void showNoticeList() {
        onEvent("xqNoticeList");
    }

    public static void showFlirtView() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqFlirtView");
    }

    // 今日活动log
    public static void pullTodayActivity() {
        // Name only.
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqPullTodayActivity");//下拉
    }

    public static void clickTodayActivityEnter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqTodayActivityEnterClick");
    }

    public static void showTodayActivityPage() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqTodayActivityPageView");//今日活动页面展示
    }

    /**
     * Name only; the game reporters below follow the same pattern.
     */
    public static void enterGame() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameEnter");
    }

    public static void clickGameGift() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameGift");
    }

    public static void clickGameAccept() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameClickAccept");
    }

    public static void clickGameNewEnter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameClickNewEnter");
    }

    public static void showGameNewEnter() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameShowNewEnter");
    }

    public static void clickGameRecord() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameClickRecord");
    }

    public static void showGameRecord() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqGameShowRecord");
    }

    public static void clickMomentPublishPrompt() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMomentPublishPrompt");
    }

    /**
     * Name only.
     */
    public static void clickMyAuthentication() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickMyAuthenication");
    }

    public static void clickGoMobileAuthentication() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGoMoblieAuthenication");
    }

    public static void clickGoIdentityAuthentication() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGoIdentityAuthenication");
    }

    /**
     * Name only; the click counterpart follows.
     */
    public static void showOtherPageOneToOneButton() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqOtherPageOneToOneButtonShow");
    }

    public static void clickOtherPageOneToOneButton() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqOtherPageOneToOneButtonClick");
    }

    public static void clickAgreePrivacyPolicy() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickAgreePrivacyPolicy");
    }

    /**
     * Name only.
     */
    public static void clickGetSystemGift() {
        UmsAgent.onEvent(LeopardApp.getInstance(), "xqClickGetSystemGift");
    }

    /** An event with the caller's parameters, sent as given. */
    public static void onEvent(String event, Map params) {
        // The Map parameter is raw, so whatever key and value types the caller put in reach
        // sendEvent without a compile-time check.
        sendEvent(event, params);
    }

    /** A step of the 1v1 Q&A came on screen. */
    public static void onFastQaStepShow(String userId, int step, int source) {
        // Reuses qaFunnel, so source is reported as source alongside touserid and step under
        // xq100QAFunnel.
        qaFunnel(userId, step, source);
    }

    /** The boy left the 1v1 Q&A at the step: type 1 by the exit dialog, 2 after the girl left. */
    public static void onFastQaExit(String userId, int step, int type) {
        // Sends under the xqNb1v1SignOut name that nb1v1SignOut also uses, but with step and type
        // keys instead of num; step and type become text.
        Map<String, String> params = new HashMap<>(3);
        params.put("touserid", userId);
        params.put("step", step + "");
        params.put("type", type + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xqNb1v1SignOut", params);
    }

    /** The 1v1 Q&A ended without the boy leaving (no data, or the girl left) at the step. */
    public static void onFastQaLeave(String userId, int step) {
        // Shares xq100QAExitPassive with qaExitPassive, which sends only type; this method sends
        // touserid and step.
        Map<String, String> params = new HashMap<>(2);
        params.put("touserid", userId);
        params.put("step", step + "");
        UmsAgent.onEventWithParams(LeopardApp.getInstance(), "xq100QAExitPassive", params);
    }

}
