package com.yy.leopard.business.space.inter;

/**
 * Claims the reward of a finished task, by its user-task record id.
 */
public interface GetGiftListener {
    void setGetGiftListenerOnClick(String userTaskRecordId);
}
