package standin;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The rules the chat and report jobs rest on, at the stand-in server: a gift is taken once and
 * only by its receiver, a user is reported once, and one user makes at most three reports a day.
 */
public class ChatRoutesTest {
    private StandInServer server;
    private final OkHttpClient http = new OkHttpClient();
    private Store.Account him;
    private Store.Account her;

    @Before
    public void setUp() {
        server = StandInServer.start();
        synchronized (server.store()) {
            him = account(0, "阿明");
            her = account(1, "小雨");
            ImRoutes.of(server).coins.put(him.userId, 100);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void giftIsTakenOnceAndOnlyByItsReceiver() throws Exception {
        JSONObject sent = post(him, "/gift/sendGift", "{\"toUserId\":" + her.userId + ",\"giftId\":2}");
        String pack = JSON.parseObject(sent.getJSONArray("chatList").getJSONObject(0).getString("ext")).getString("giftPackageRecordId");
        String take = "{\"targetId\":" + him.userId + ",\"giftPackageRecordId\":\"" + pack + "\",\"msg\":\"谢谢\",\"mediaType\":0}";

        assertEquals(-1, post(him, "/gift/getGiftStatus", "{\"giftPackageRecordId\":\"" + pack + "\"}").getIntValue("giftStatus"));
        assertEquals(-90059, post(him, "/gift/getUserGift", take).getIntValue("status"));
        assertEquals(0, post(her, "/gift/getGiftStatus", "{\"giftPackageRecordId\":\"" + pack + "\"}").getIntValue("giftStatus"));

        JSONObject taken = post(her, "/gift/getUserGift", take);
        assertEquals(0, taken.getIntValue("status"));
        assertEquals(5, taken.getIntValue("integralCount"));
        assertEquals("谢谢", taken.getJSONArray("listChat").getJSONObject(0).getString("msg"));
        assertEquals(1, post(her, "/gift/getGiftStatus", "{\"giftPackageRecordId\":\"" + pack + "\"}").getIntValue("giftStatus"));
        assertEquals(-90060, post(her, "/gift/getUserGift", take).getIntValue("status"));
    }

    @Test
    public void aUserIsReportedOnceAndThreeReportsADayAtMost() throws Exception {
        Store.Account[] others = new Store.Account[4];
        synchronized (server.store()) {
            for (int i = 0; i < others.length; i++) {
                others[i] = account(1, "用户" + i);
            }
        }
        assertEquals(1, status(others[0]));
        assertEquals(0, report(others[0]).getIntValue("reportStatus"));
        assertEquals(0, status(others[0]));
        assertEquals(-1, report(others[0]).getIntValue("status"));

        report(others[1]);
        report(others[2]);
        assertEquals(2, status(others[3]));
        assertEquals(-1, report(others[3]).getIntValue("status"));
        assertEquals(3, ChatRoutes.of(server).reports.size());
    }

    private int status(Store.Account target) throws Exception {
        return post(him, "/feedback/reportStatus", "{\"targetId\":" + target.userId + "}").getIntValue("reportStatus");
    }

    private JSONObject report(Store.Account target) throws Exception {
        return post(him, "/feedback/report", "{\"targetId\":" + target.userId + ",\"reportContent\":\"广告骚扰- \",\"source\":0}");
    }

    private Store.Account account(int sex, String name) {
        Store.Account a = server.store().createAccount(sex, "1995-06-01", name);
        server.store().issueToken(a);
        return a;
    }

    private JSONObject post(Store.Account as, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path + "?token=" + as.token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = http.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
