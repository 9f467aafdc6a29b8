/*
 * Stand-in for WeixinPayEvent of the maker's WeChat library (com.yy.weixinauth), which no registry
 * serves: the EventBus event posted when a WeChat payment succeeded. WeChat is not installed
 * here, so nothing posts it.
 */
package com.yy.weixinauth;

public class WeixinPayEvent {
}
