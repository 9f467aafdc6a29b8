/*
 * Shared constants for the "me" tab list: item view types, plus string tags that name each entry
 * and are compared with the tags in server red-dot lists.
 */
package com.yy.leopard.business.space.inter;

public interface ITabMeItem {
    int ITEM_TYPE_NORMAL = 0;
    int ITEM_TYPE_RECYCLERVIEW = 1;
    int ITEM_TYPE_MEMBER_CENTER = 2;

    String ATTEND = "me_attend";//关注的人
    String WELFARE = "me_welfare";//福利中心
    String SIGNIN = "me_signin";
    String CERTIFICATION = "me_certification";//我的认证
    String QA = "QA";
    String TASK = "me_task";
    String POINT = "me_point";
    String GIFT = "me_gift";//礼物包裹
    String MEMBER = "me_member";//会员中心
    String PHONE_BILL = "me_phone_bill";//领取话费
    String SETTING = "me_setting";//设置
    String AVERT = "AVERT";//广告
}
