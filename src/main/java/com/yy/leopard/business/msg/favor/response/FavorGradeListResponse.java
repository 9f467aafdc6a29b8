package com.yy.leopard.business.msg.favor.response;

import com.yy.leopard.business.msg.favor.FavorCardBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * One page of users to score (/grade/gradeList), oldest createTime first.
 */
public class FavorGradeListResponse extends BaseResponse {
    private List<FavorCardBean> userList;

    public List<FavorCardBean> getUserList() {
        return userList;
    }

    public void setUserList(List<FavorCardBean> userList) {
        this.userList = userList;
    }
}
