package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.business.setting.bean.MyTags;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /setting/myTags and /setting/userInterests: the tags a user can pick for the profile,
 * and those the user has picked.
 */
public class TagsResponse extends BaseResponse implements Serializable {
    private List<MyTags> tagList;
    private List<MyTags> userTagList;

    public List<MyTags> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<MyTags> userTagList) {
        this.userTagList = userTagList;
    }

    public List<MyTags> getTagList() {
        return tagList;
    }

    public void setTagList(List<MyTags> tagList) {
        this.tagList = tagList;
    }
}
