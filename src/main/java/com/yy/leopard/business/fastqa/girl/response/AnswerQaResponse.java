package com.yy.leopard.business.fastqa.girl.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /fastqa/answerQA: the answer was taken for review.
 */
public class AnswerQaResponse extends BaseResponse {
}
