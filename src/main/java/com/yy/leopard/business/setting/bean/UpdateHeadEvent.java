package com.yy.leopard.business.setting.bean;

/**
 * Posted when the user's avatar changed, so the pages showing it reload it.
 */
public class UpdateHeadEvent {
}
