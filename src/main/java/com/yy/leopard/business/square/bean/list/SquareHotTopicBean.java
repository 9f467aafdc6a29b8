package com.yy.leopard.business.square.bean.list;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /dynamic/getTopicHot: the topics with the most posts, most first. Shown as the
 * all-topics card inside the recommended list, and as the topic chips of the publish page.
 */
public class SquareHotTopicBean extends BaseResponse implements MultiItemEntity {
    private List<TopicBean> topicList;

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int getItemType() {
        // SquareRecommendAdapter.TYPE_LIST_ALLTOPIC
        return 6;
    }
}
