/*
 * Holds app-wide settings in public static fields that any code reads directly. setData overwrites
 * a subset of these fields from a server AppConfigResponse. The other fields keep their declared
 * defaults or whatever other code assigns to them. Nothing is locked, so a reader on another
 * thread can see old and new values mixed while setData runs.
 */
package com.yy.leopard.config;

import com.yy.leopard.business.user.response.AppConfigResponse;

import java.util.List;

/**
 * 功能：适用于app相关的一些配置
 **/
public class AppConfig {

    //充钻石地址
    public static String diamondUrl;
    //vip地址
    public static String memberUrl;
    //相机权限地址
    public static String cameraUrl;
    //麦克风权限地址
    public static String microphoneUrl;
    //存储权限地址
    public static String storageUrl;
    //定位权限地址
    public static String locationUrl;
    /**
     * Starts as null, and setData does not fill it.
     */
    public static List<String> unInterceptFid;
    //客服电话
    public static String customerServicePhone;
    //隐私政策
    public static String privateUrl;
    public static String regUrl;
    //设置隐私政策
    public static String settingPrivateUrl;
    public static String settingRegUrl;
    //男拦截开关号码
    public static int manPhoneIntercepter = 1;
    //支付客服电话
    public static String payCustomerTelephone = "";
    //头像拦截开关
    public static int avatarInterceptCode;
    //男是否需要手机标识
    public static int isManNeedPhoneMark = 1;
    //女是否需要手机标识
    public static int isWomanNeedPhoneMark = 1;

    //男输入消息拦截开关
    public static int inputingMsgMaleSwitch;

    //女输入消息拦截开关
    public static int inputingMsgFemaleSwitch;

    //隐私权限开关
    public static int isShowPrivatePermission;

    //是否开启注册协议选择框
    public static int registAgreementCheck = 1;

    //发布视频压缩总开关 1 开启 0 关闭
    public static int videoCompressSwitch = 1;

    //拉去离线消息游标值
    public static String pullOfflineMsgStep = "";

    /**
     * Copies only the diamond and member URLs, the phone-mark flags, the male phone interceptor,
     * the input-message switches, the video compress switch and the offline cursor. The
     * permission, privacy and registration URLs, the phone numbers and avatarInterceptCode are
     * left as they were. The response must be non-null, because every line dereferences it.
     */
    public static void setData(AppConfigResponse response) {
        diamondUrl = response.getDiamondUrl();
        memberUrl = response.getMemberUrl();
        // The defaults of 1 set at declaration last only until this point; from here on the server
        // values hold.
        isManNeedPhoneMark = response.getIsManNeedPhoneMark();
        isWomanNeedPhoneMark = response.getIsWomanNeedPhoneMark();
        manPhoneIntercepter = response.getManPhoneIntercepter();
        inputingMsgMaleSwitch = response.getInputingMsgMaleSwitch();
        inputingMsgFemaleSwitch = response.getInputingMsgFemaleSwitch();
        videoCompressSwitch = response.getVideoCompressSwitch();
        pullOfflineMsgStep = response.getPullOfflineMsgStep();
    }
}
