package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.business.setting.bean.MyTags;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /setting/myTags and /setting/userInterests: the tags a user can pick for the profile.
 */
public class TagsResponse extends BaseResponse implements Serializable {
    private List<MyTags> tagList;

    public List<MyTags> getTagList() {
        return tagList;
    }

    public void setTagList(List<MyTags> tagList) {
        this.tagList = tagList;
    }
}
