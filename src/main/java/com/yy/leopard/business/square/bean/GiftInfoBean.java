package com.yy.leopard.business.square.bean;

/**
 * A gift the user received, as listed on the space page header (MySpaceHeaderResponse).
 */
public class GiftInfoBean {
}
