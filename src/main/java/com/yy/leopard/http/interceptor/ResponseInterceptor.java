package com.yy.leopard.http.interceptor;

import com.alibaba.fastjson.JSON;
import com.yy.leopard.http.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches every answer: HTTP 401 means the session's token was refused, so a CommonInfoLoseEvent
 * carrying the server's answer is posted (SplashActivity then sends the user to login). The answer
 * itself goes on unchanged to the caller's failure path.
 */
public class ResponseInterceptor implements Interceptor {
    private static final int CODE_SESSION_LOST = 401;

    public static class CommonInfoLoseEvent {
        public final BaseResponse response;

        public CommonInfoLoseEvent(BaseResponse response) {
            this.response = response;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == CODE_SESSION_LOST) {
            BaseResponse lose = null;
            try {
                lose = JSON.parseObject(response.peekBody(64 * 1024).string(), BaseResponse.class);
            } catch (RuntimeException e) {
                // not a JSON answer: the status and message come from the HTTP line below
            }
            if (lose == null) {
                lose = new BaseResponse();
                lose.setStatus(-CODE_SESSION_LOST);
                lose.setToastMsg(response.message());
            }
            EventBus.getDefault().post(new CommonInfoLoseEvent(lose));
        }
        return response;
    }
}
