package com.yy.leopard.business.dynamic.model;

/**
 * The posts of a square activity, hottest first (/lucky/downRefresh and /lucky/upSlide).
 */
public class ActionDetailsModel2 extends ActionDetailsModel {

    @Override
    protected int sortType() {
        return TYPE_HOT;
    }
}
