package com.yy.leopard.business.square.bean.list;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * The "like the posts you enjoy" guide card inserted into the square lists.
 */
public class DynamicListLikeBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        // SquareRecommendAdapter.TYPE_LIST_LIKE
        return 2;
    }
}
