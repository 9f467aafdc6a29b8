package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The rules the points, welfare, sign-in and space jobs rest on, at the stand-in server:
 * withdrawal checks and cash cards, task rewards, the sign-in streak and its doubling, the chat
 * button, switching spaces and the post list's pages.
 */
public class SpaceRoutesTest {
    private StandInServer server;
    private final OkHttpClient http = new OkHttpClient();
    private Store.Account him;
    private Store.Account her;
    private SpaceRoutes space;

    @Before
    public void setUp() {
        server = StandInServer.start();
        space = SpaceRoutes.of(server);
        synchronized (server.store()) {
            him = account(0, "阿明");
            her = account(1, "小雨");
        }
    }

    @After
    public void tearDown() {
        server.stop();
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

    private int status(Store.Account as, String path, String json) throws Exception {
        return post(as, path, json).getIntValue("status");
    }

    @Test
    public void idNumberMustCarryItsCheckDigit() {
        assertTrue(SpaceRoutes.validIdCard("11010519491231002X"));
        assertTrue(SpaceRoutes.validIdCard("11010519491231002x"));
        assertFalse(SpaceRoutes.validIdCard("110105194912310021"));
        assertFalse(SpaceRoutes.validIdCard("1101051949123100"));
        assertFalse(SpaceRoutes.validIdCard(null));
    }

    @Test
    public void withdrawalNeedsRealNameAgreementAmountAndPoints() throws Exception {
        String ali = "{\"money\":%s,\"aliAcc\":\"a@b.c\",\"aliAccName\":\"王\"%s}";
        synchronized (server.store()) {
            ImRoutes.of(server).points.put(her.userId, 3000);
        }
        assertEquals("请先完成实名认证", post(her, "/integral/integralWithdraw", String.format(ali, 10, "")).getString("toastMsg"));
        assertEquals(-1, status(her, "/integral/authentication", "{\"realName\":\"王\",\"idCard\":\"110105194912310021\"}"));
        assertEquals(0, status(her, "/integral/authentication", "{\"realName\":\"王\",\"idCard\":\"11010519491231002X\"}"));
        assertEquals("请先同意提现协议", post(her, "/integral/integralWithdraw", String.format(ali, 10, "")).getString("toastMsg"));
        assertEquals(0, status(her, "/integral/updateIsSignAgreement", "{}"));
        assertEquals(-1, status(her, "/integral/integralWithdraw", String.format(ali, 9, "")));
        assertEquals(-1, status(her, "/integral/integralWithdraw", String.format(ali, 31, "")));
        assertEquals(0, status(her, "/integral/integralWithdraw", String.format(ali, 10, "")));
        assertEquals(0, status(her, "/integral/integralWithdraw", String.format(ali, 10, "")));
        assertEquals(0, status(her, "/integral/integralWithdraw", String.format(ali, 10, "")));
        synchronized (server.store()) {
            ImRoutes.of(server).points.put(her.userId, 4000);
        }
        assertEquals("本周提现次数已达上限", post(her, "/integral/integralWithdraw", String.format(ali, 10, "")).getString("toastMsg"));
        JSONObject detail = post(her, "/integral/integralDetail", "{}");
        assertEquals(1000, detail.getIntValue("nowIntegralNum"));
        assertEquals(0, detail.getIntValue("remainWeekTimes"));
        assertEquals("1", detail.getString("isAuthentication"));
    }

    @Test
    public void cashCardNeedsAFirstWithdrawalAndItsOwnAmount() throws Exception {
        synchronized (server.store()) {
            ImRoutes.of(server).points.put(her.userId, 800);
            SpaceRoutes.UserState u = space.user(her.userId);
            u.realName = "王";
            u.signedAgreement = true;
            u.cards.add(JSONObject.parseObject("{\"id\":\"c1\",\"money\":5,\"num\":1,\"expireTime\":\"2099-01-01\"}"));
        }
        String card = "{\"money\":%d,\"cardId\":\"c1\"}";
        assertEquals("请先进行首次提现", post(her, "/integral/integralWithdrawWithWechat", String.format(card, 5)).getString("toastMsg"));
        synchronized (server.store()) {
            space.user(her.userId).withdrawals.add(JSONObject.parseObject("{\"money\":10,\"time\":0}"));
        }
        assertEquals(-1, status(her, "/integral/integralWithdrawWithWechat", String.format(card, 6)));
        assertEquals(0, status(her, "/integral/integralWithdrawWithWechat", String.format(card, 5)));
        assertEquals("锦鲤卡已失效", post(her, "/integral/integralWithdrawWithWechat", String.format(card, 5)).getString("toastMsg"));
        synchronized (server.store()) {
            assertEquals(300, space.points(her.userId));
        }
    }

    @Test
    public void taskRewardsArePaidOnceAndOnlyForDoneTasks() throws Exception {
        String task = "{\"userTaskRecordId\":\"" + her.userId + "-%d\"}";
        assertEquals("任务还没有完成", post(her, "/task/getReward", String.format(task, 3)).getString("toastMsg"));
        assertEquals(0, status(her, "/task/completeTask", "{\"businessType\":\"3\"}"));
        assertEquals(0, status(her, "/task/getReward", String.format(task, 3)));
        assertEquals("奖励已经领取过了", post(her, "/task/getReward", String.format(task, 3)).getString("toastMsg"));
        assertEquals("完成全部任务才可以领取奖励哦", post(her, "/task/getReward", String.format(task, space.groupId)).getString("toastMsg"));
        synchronized (server.store()) {
            assertEquals(20, space.points(her.userId));
            her.signature = "你好";
            her.height = 165;
            her.weight = 50;
            her.userIcon = "x";
            her.income = "5k";
            her.cityName = "杭州";
            SquareRoutes.of(server).addPost(her, "hi", 0);
        }
        assertEquals(0, status(her, "/task/completeRecommendTask", "{\"type\":7,\"userIds\":\"" + him.userId + "\"}"));
        assertEquals(0, status(her, "/task/getReward", String.format(task, space.groupId)));
        synchronized (server.store()) {
            assertEquals(1, space.user(her.userId).cards.size());
            assertTrue(ImRoutes.of(server).isFollowing(her.userId, him.userId));
        }
    }

    @Test
    public void signInOncePerDayStreakAndDoublingAfterAPost() throws Exception {
        synchronized (server.store()) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            space.user(her.userId).signDays.add(SpaceRoutes.day(yesterday.getTimeInMillis()));
        }
        assertEquals(20, post(her, "/signIn/signIn", "{}").getIntValue("rewardCount"));
        assertEquals("今天已经签到过了", post(her, "/signIn/signIn", "{}").getString("toastMsg"));
        assertEquals("今天发布动态后才能翻倍", post(her, "/signIn/doubleReward", "{}").getString("toastMsg"));
        JSONObject view = post(her, "/signIn/signInView", "{}");
        assertEquals("2", view.getString("signInDes"));
        assertEquals(2, view.getJSONArray("signInDayList").getJSONObject(1).getIntValue("signInStatus"));
        synchronized (server.store()) {
            SquareRoutes.of(server).addPost(her, "打卡", 0);
        }
        assertEquals(3, post(her, "/signIn/signInView", "{}").getJSONArray("signInDayList").getJSONObject(1).getIntValue("signInStatus"));
        assertEquals(20, post(her, "/signIn/doubleReward", "{}").getIntValue("rewardCount"));
        assertEquals(-1, status(her, "/signIn/doubleReward", "{}"));
        synchronized (server.store()) {
            assertEquals(40, space.points(her.userId));
        }
    }

    @Test
    public void chatButtonSpacesSwitchingAndPostPages() throws Exception {
        String other = "{\"otherUserId\":%d}";
        assertEquals(1, post(him, "/zone/othersZoneBtnStatus", String.format(other, her.userId)).getIntValue("chatBtnStatus"));
        assertEquals(1, post(him, "/zone/othersZoneBtnStatus", String.format(other, her.userId)).getIntValue("one2oneBtnStatus"));
        assertEquals(2, post(her, "/zone/othersZoneBtnStatus", String.format(other, him.userId)).getIntValue("chatBtnStatus"));
        assertEquals(0, status(her, "/send/msg/text", "{\"toUserId\":" + him.userId + ",\"content\":\"hi\"}"));
        assertEquals(2, post(him, "/zone/othersZoneBtnStatus", String.format(other, her.userId)).getIntValue("chatBtnStatus"));

        Store.Account third;
        synchronized (server.store()) {
            third = account(1, "小雪");
        }
        assertEquals(0, status(him, "/zone/othersZone", String.format(other, her.userId)));
        assertEquals(third.userId, post(him, "/zone/cutZone", "{}").getLongValue("userId"));
        assertEquals(-1, status(him, "/zone/cutZone", "{}"));
        assertEquals(1, post(her, "/zone/accountCenter", "{}").getIntValue("latestAccessNum"));

        synchronized (server.store()) {
            for (int i = 1; i <= 12; i++) {
                SquareRoutes.of(server).addPost(her, "第" + i + "条", 0);
            }
        }
        JSONObject first = post(him, "/zone/findDynamicList", "{\"userId\":" + her.userId + ",\"lastTime\":0}");
        assertEquals(10, first.getJSONArray("dynamicList").size());
        assertEquals("第12条", first.getJSONArray("dynamicList").getJSONObject(0).getString("content"));
        JSONObject second = post(him, "/zone/findDynamicList", "{\"userId\":" + her.userId + ",\"lastTime\":" + first.getLongValue("lastTime") + "}");
        assertEquals(2, second.getJSONArray("dynamicList").size());
        assertEquals("第1条", second.getJSONArray("dynamicList").getJSONObject(1).getString("content"));
        assertEquals(0, second.getLongValue("lastTime"));
    }
}
