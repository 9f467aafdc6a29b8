package com.yy.leopard.business.square.adapter;

import android.content.Context;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest posts of an activity or a topic, in the rows of the recommended square list (no
 * pinned posts).
 */
public class SquareRecommendNewAdapter extends SquareRecommendAdapter {

    public SquareRecommendNewAdapter(List<MultiItemEntity> data, Context context) {
        super(data, new ArrayList<MultiItemEntity>(), context);
    }
}
