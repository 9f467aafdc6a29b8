package com.yy.leopard.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * /resources/config/commonConfig.json 的返回，整份保存在 Constant.commonConfig。
 */
public class CommonConfigResponse extends BaseResponse {
}
