package com.yy.leopard.business.space.response;

import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * A user's wonderful moments: the pictures and videos shown on top of the space.
 */
public class GetShowTimeResponse extends BaseResponse {
    private List<MultiMediaBean> showFiles;

    public List<MultiMediaBean> getShowFiles() { return showFiles; }
    public void setShowFiles(List<MultiMediaBean> showFiles) { this.showFiles = showFiles; }
}
