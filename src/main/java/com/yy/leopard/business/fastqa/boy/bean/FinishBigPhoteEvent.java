package com.yy.leopard.business.fastqa.boy.bean;

/**
 * Closes an open photo viewer.
 */
public class FinishBigPhoteEvent {
}
