package com.yy.leopard.app;

/**
 * 日志 tag
 */
public class LogTags {
    /** 页面生命周期 */
    public static final String ACTIVITY_LIFE = "ActivityLife";
}
