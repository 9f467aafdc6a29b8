package com.yy.leopard.business.square.bean.list;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * The "met someone you like? tap the avatar" guide card inserted into the square lists;
 * showTextStatus alternates between the guides inserted in one session.
 */
public class DynamicListLiaoBean implements MultiItemEntity {
    private int showTextStatus;

    public int getShowTextStatus() {
        return showTextStatus;
    }

    public void setShowTextStatus(int showTextStatus) {
        this.showTextStatus = showTextStatus;
    }

    @Override
    public int getItemType() {
        // SquareRecommendAdapter.TYPE_LIST_LIAO
        return 4;
    }
}
