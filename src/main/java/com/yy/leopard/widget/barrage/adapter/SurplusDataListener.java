package com.yy.leopard.widget.barrage.adapter;

/**
 * Told how many barrage items are still waiting each time one is taken for display, so the
 * caller can fetch more before the queue runs dry.
 */
public interface SurplusDataListener {
    void surplusData(int surplusData);
}
