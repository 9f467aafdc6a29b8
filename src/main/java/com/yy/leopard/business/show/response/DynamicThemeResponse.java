package com.yy.leopard.business.show.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/getShowTheme (the current show theme of the square head).
 */
public class DynamicThemeResponse extends BaseResponse {
}
