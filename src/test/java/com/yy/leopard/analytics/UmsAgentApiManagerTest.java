package com.yy.leopard.analytics;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.http.TinyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 35: usage events reach the server through UmsAgent and the HTTP layer.
 */
@RunWith(RobolectricTestRunner.class)
public class UmsAgentApiManagerTest {
    private TinyServer server;

    @Before
    public void setUp() throws Exception {
        server = new TinyServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventIsPostedToTheServer() {
        UmsAgentApiManager.clickSex(2);
        JSONObject event = JSON.parseObject(server.awaitCall("/ums/event").body);
        assertEquals("xqClickSex", event.getString("event"));
        assertEquals("2", event.getJSONObject("params").getString("sex"));
    }
}
