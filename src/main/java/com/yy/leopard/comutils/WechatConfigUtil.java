/*
 * Decides from local configuration whether withdrawal to WeChat is offered.
 */
package com.yy.leopard.comutils;

import android.text.TextUtils;

import com.yy.leopard.bizutils.ToolsUtil;

/**
 * 微信相关的本地配置
 */
public class WechatConfigUtil {

    /**
     * 配置了微信 AppId 才能提现到微信
     */
    public static boolean isShowWechatWithdraw() {
        // A null or empty ID from ToolsUtil.getWeixinId hides the option.
        return !TextUtils.isEmpty(ToolsUtil.getWeixinId());
    }
}
