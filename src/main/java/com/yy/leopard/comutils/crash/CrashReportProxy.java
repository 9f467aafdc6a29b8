/*
 * Wraps the CrashReport library. init sets the channel, version, scene tag and user id, then
 * starts reporting under either the release or the debug app id. Each report method wraps its
 * message in a typed exception and posts it through reportException. The message is the tag, a
 * marker holding the day-based publish time, then the error text, so every report names the build
 * it came from.
 */
package com.yy.leopard.comutils.crash;

import android.content.Context;

import com.flyup.common.utils.ContextUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;

/**
 * 腾讯崩溃收集服务中心
 */
public class CrashReportProxy {

    /**
     * 产品配置
     */
    public interface CrashProductConfig {
        String releaseAppId = "YOUR_BUGLY_RELEASE_APP_ID";         //(release渠道ID)
        String debugAppId = "YOUR_BUGLY_DEBUG_APP_ID";           // 测试APPID
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        String channel = "XXJ-HY_" + ToolsUtil.getChannel(context);
        // Both branches make the same calls. Debug builds differ only by the "[D]" prefix on
        // channel and version and by using debugAppId, which keeps debug reports apart from
        // release ones.
        if (!ToolsUtil.isDebug()) {
            strategy.setAppChannel(channel);    //设置渠道
            strategy.setAppVersion(ToolsUtil.getPublishTimeInDay());
            // 设置自定义的场景Id
            CrashReport.setUserSceneTag(ContextUtils.getContext(), 1);
            CrashReport.setUserId(UserUtil.getUidString());
            // The third argument passes the debug flag, which is false on this branch.
            CrashReport.initCrashReport(context, CrashProductConfig.releaseAppId, ToolsUtil.isDebug(), strategy);

        } else {
            strategy.setAppChannel("[D]" + channel);    //设置渠道
            strategy.setAppVersion("[D]" + ToolsUtil.getPublishTimeInDay());
            // 设置自定义的场景Id
            CrashReport.setUserSceneTag(ContextUtils.getContext(), 1);
            CrashReport.setUserId(UserUtil.getUidString());
            CrashReport.initCrashReport(context, CrashProductConfig.debugAppId, ToolsUtil.isDebug(), strategy);
        }
    }

    /**
     * 更新异常的用户信息
     */
    public static void updateUserId(String uid) {
        // 更新用户
        CrashReport.setUserId(uid);
    }

    /**
     * 上报聊天的异常
     */
    public static void reportChatException(String tag, String error) {
        // Shape of the message: tag, " >> ", the marker with the publish day in brackets, then
        // error with no separator. For example, tag "send" and error "timeout" give "send >>
        // 当前release版本:[day]timeout".
        reportException(new ChatException(tag + " >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]" + error));
    }

    /**
     * 上报消息信箱的异常
     */
    public static void reportMessageInboxException(String tag, String error) {
        reportException(new MessageInboxException(tag + " >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]" + error));

    }

    /**
     * socket 异常上报
     */
    public static void reportSocketSendException(String tag, String errorMsg) {
        reportException(new SocketSendException2(tag + " >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]" + errorMsg));
    }

    /**
     * 上报 http 回调异常
     */
    public static void reportHttpCallbackException(String url, String errorMsg) {
        reportException(new HttpCallbackException(url + " >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]" + errorMsg));
    }

    /**
     * 上报 http 回调异常
     */
    public static void reportHttpCallbackError(String url, String errorMsg) {
        // Uses the same wrapping and the same HttpCallbackException type as
        // reportHttpCallbackException, so reports from both methods group under one exception
        // type.
        reportException(new HttpCallbackException(url + " >> 当前release版本:[" + ToolsUtil.getPublishTimeInDay() + "]" + errorMsg));
    }

    /**
     * 不做任何上报
     */
    public static void reportDiscarded(String tag, String error) {
    }

    /**
     * 实际上报异常
     */
    public static void reportException(Exception exception) {
        // Records the exception as caught rather than as a crash; every report method above
        // funnels through here.
        CrashReport.postCatchedException(exception);
    }
}
