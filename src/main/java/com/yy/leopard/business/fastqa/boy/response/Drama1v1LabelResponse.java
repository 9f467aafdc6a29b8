package com.yy.leopard.business.fastqa.boy.response;

import com.yy.leopard.business.fastqa.boy.bean.Drama1v1Label;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /drama1v1/drama1v1Label: the labels offered for a step of the 1v1 drama.
 */
public class Drama1v1LabelResponse extends BaseResponse {
    private List<Drama1v1Label> labelList;

    public List<Drama1v1Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Drama1v1Label> labelList) {
        this.labelList = labelList;
    }
}
