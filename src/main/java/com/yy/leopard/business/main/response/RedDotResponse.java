package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;
import com.yy.leopard.business.main.bean.RedDot;

import java.util.List;

/**
 * Answer of /task/getTagRedList: the red-dot counts of the tagged entries.
 */
public class RedDotResponse extends BaseResponse implements Serializable {
    private List<RedDot> tagList;

    public List<RedDot> getTagList() {
        return tagList;
    }

    public void setTagList(List<RedDot> tagList) {
        this.tagList = tagList;
    }
}
