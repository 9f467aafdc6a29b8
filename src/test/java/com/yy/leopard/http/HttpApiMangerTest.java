/*
 * Runs HttpApiManger and APIUtil against a TinyServer that answers with a set HTTP code and body
 * and records each call's method, content type and body. URL building is checked for the base
 * domain and the token, oh, sid and release query parts. Requests are checked for which callback
 * method each kind of answer reaches, including the event a 401 posts. Uploads are checked for
 * multipart layout and progress. Callbacks append to results, and awaitResults polls until enough
 * entries exist.
 */
package com.yy.leopard.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.http.body.ProgressCallback;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.user.response.GetUserAgreementResponse;
import com.yy.leopard.http.callback.base.BaseRequestCallBack;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.interceptor.ResponseInterceptor;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.util.oh.OhUtil;
import com.yy.util.util.UserPreference;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HTTP layer's rules: the URL and query of a call, the body, and which callback path each kind
 * of answer reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiMangerTest {
    /**
     * One server per test, stopped in tearDown. One test stops it early to produce a connection
     * failure.
     */
    private TinyServer server;
    private String base;
    /**
     * Entries are strings from most callbacks, and Integer codes from failureRecorder.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TinyServer();
        // Every expected URL is built on this value, so the checks don't depend on which domain is
        // configured.
        base = com.yy.util.util.PreferenceUtil.getBaseDomainByHttps("none");
        // User id 7 with token T0K. The token and sid values in the expected URLs come from here.
        UserPreference.saveUser("7", "T0K");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void urlsCarryBaseDomainPathTokenOhSidAndRelease() {
        String oh = OhUtil.getOh();
        String release = ToolsUtil.getPublishTime();
        // For /a/b the query is appended in the order token, oh, release, for example base +
        // /a/b?token=T0K&oh=... plus the release.
        assertEquals(base + "/a/b?token=T0K&oh=" + oh + "&release=" + release, APIUtil.buildApiUrl("/a/b"));
        // a query already in the path continues with "&"
        assertEquals(base + "/a?x=1&token=T0K&oh=" + oh + "&release=" + release, APIUtil.buildApiUrl("/a?x=1"));
        // buildUrl joins prefix and id with no base domain and no release, and adds sid from the
        // saved user id 7. The null third argument adds nothing.
        assertEquals("/u/5?token=T0K&oh=" + oh + "&sid=7", APIUtil.buildUrl("/u/", "5", null));

        // With an empty token, the token parameter is dropped and the query starts with oh.
        UserPreference.saveUser("7", "");
        assertEquals(base + "/a/b?oh=" + oh + "&release=" + release, APIUtil.buildApiUrl("/a/b"));
    }

    @Test
    public void answersReachSuccessOrFailureByStatusHttpCodeAndBody() {
        // a non-zero status: failure for BaseRequestCallBack, still success for GeneralRequestCallBack
        server.answer(200, "{\"status\":-3,\"toastMsg\":\"no\"}");
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", "p");
        // For BaseRequestCallBack, a non-zero status in a 200 answer is a failure carrying that
        // status and the toastMsg: -3 and "no".
        HttpApiManger.getInstance().request("/base", params, new BaseRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                results.add("success");
            }

            @Override
            protected void onFailure(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        awaitResults(1);
        assertEquals("-3 no", results.get(0));
        // The POST body is the params as JSON, with a platformInfo key present beside the caller's
        // own keys.
        TinyServer.Call call = server.awaitCall("/base");
        assertEquals("POST", call.method);
        assertTrue(call.contentType.startsWith("application/json"));
        JSONObject body = JSON.parseObject(call.body);
        assertEquals("p", body.getString("packageName"));
        assertTrue(body.containsKey("platformInfo"));

        server.answer(200, "{\"status\":-3,\"settingRegUrl\":\"http://reg\"}");
        // GeneralRequestCallBack reaches onSuccess even with status -3 and gets the whole parsed
        // body, including settingRegUrl.
        HttpApiManger.getInstance().request("/general", new GeneralRequestCallBack<GetUserAgreementResponse>() {
            @Override
            protected void onSuccess(GetUserAgreementResponse data) {
                results.add(data.getStatus() + " " + data.getSettingRegUrl());
            }
        });
        awaitResults(2);
        assertEquals("-3 http://reg", results.get(1));

        // HTTP errors: the failure variant with the parsed body gets it; 401 also tells the app
        // that the session was lost
        SessionLost lost = new SessionLost();
        // Registered just before the 401 and unregistered after it, so it records the event
        // ResponseInterceptor posts for this answer.
        EventBus.getDefault().register(lost);
        server.answer(401, "{\"status\":-401,\"toastMsg\":\"登录已失效\"}");
        // On HTTP 401, the three-argument onFailure gets the HTTP code, the parsed body's status
        // and the toastMsg, giving "401 -401 ..." in results.
        HttpApiManger.getInstance().requestWithParams("/session", params, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                results.add("success");
            }

            @Override
            protected void onFailure(BaseResponse data, int code, String msg) {
                results.add(code + " " + data.getStatus() + " " + msg);
            }
        });
        awaitResults(3);
        assertEquals("401 -401 登录已失效", results.get(2));
        assertEquals("登录已失效", lost.toastMsg);
        EventBus.getDefault().unregister(lost);

        // an answer that is no JSON, then no server at all
        server.answer(200, "<html>");
        HttpApiManger.getInstance().requestNoParams("/garbled", failureRecorder());
        awaitResults(4);
        // A body that is not JSON ends in onFailure with code -2, stored as an Integer.
        assertEquals(-2, results.get(3));
        // With the server stopped, the next call cannot connect and ends with code -1.
        server.stop();
        HttpApiManger.getInstance().request("/down", failureRecorder());
        awaitResults(5);
        assertEquals(-1, results.get(4));
    }

    @Test
    public void uploadSendsFilePartAndFormFieldsAndReportsProgress() throws Exception {
        // 3000 zero bytes, so progress can be matched on exact byte counts.
        File file = File.createTempFile("voice", ".amr");
        Files.write(file.toPath(), new byte[3000]);
        HashMap<String, Object> params = new HashMap<>();
        params.put("voice", file.getPath());
        params.put("type", "30001");
        params.put("voiceTime", 2);
        final boolean[] done = new boolean[1];
        server.answer(200, "{\"status\":0,\"settingRegUrl\":\"http://file\"}");
        HttpApiManger.getInstance().uploadFile("voice", "/upload/uploadAudio", HttpMediaType.AUDIO, params, file,
                new ProgressCallback() {
                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean isDone) {
                        // Set only by a final report that has all 3000 of 3000 bytes written.
                        // Earlier partial reports leave it unchanged.
                        done[0] |= isDone && bytesWritten == 3000 && contentLength == 3000;
                    }
                }, new GeneralRequestCallBack<GetUserAgreementResponse>() {
                    @Override
                    protected void onSuccess(GetUserAgreementResponse data) {
                        results.add(data.getSettingRegUrl());
                    }
                });
        awaitResults(1);
        assertEquals("http://file", results.get(0));
        assertTrue(done[0]);
        // The upload is looked up by its path with the token query.
        TinyServer.Call call = server.awaitCall("/upload/uploadAudio?token=T0K");
        assertTrue(call.contentType.startsWith("multipart/form-data"));
        // the file part is named by the caller's key
        assertTrue(call.body.contains("name=\"voice\"; filename=\"" + file.getName() + "\""));
        assertTrue(call.body.contains("Content-Type: audio/*"));
        // Each form field is its own part with a Content-Length. "30001" is 5 bytes, and the
        // integer 2 is sent as "2", 1 byte.
        assertTrue(call.body.contains("name=\"type\"\r\nContent-Length: 5\r\n\r\n30001"));
        assertTrue(call.body.contains("name=\"voiceTime\"\r\nContent-Length: 1\r\n\r\n2"));
        // the params entry that names the local file is not sent as a field
        assertFalse(call.body.contains("name=\"voice\"\r\n"));
    }

    /**
     * Records only the failure code, boxed as Integer, so assertEquals against -2 or -1 compares
     * equal Integer objects.
     */
    private GeneralRequestCallBack<BaseResponse> failureRecorder() {
        return new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                results.add("success");
            }

            @Override
            protected void onFailure(int code, String msg) {
                results.add(code);
            }
        };
    }

    /**
     * Blocks the test until at least count callbacks have added their entries.
     */
    private void awaitResults(int count) {
        TinyServer.until(() -> results.size() >= count);
    }

    public static class SessionLost {
        volatile String toastMsg;

        @Subscribe
        public void onLost(ResponseInterceptor.CommonInfoLoseEvent event) {
            toastMsg = event.response.getToastMsg();
        }
    }
}
