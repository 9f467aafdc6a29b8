// Part of the stand-in of the app's backend (stubs/server): the endpoints of the IM, inbox and favor
// jobs (helper "im"): scoring cards and the likes they bring, beckonings, follows, gifts and the
// first-gift tip. Messages they produce go out through SocketHub.deliver like any chat.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImRoutes {
    /** Message type of a received gift (view style 600), added to the server's ConfigMessage. */
    public static final String TYPE_GIFT = "10004";
    static final String TYPE_TEXT = "10001";
    static final String NO_USER = "用户不存在";

    /** A score given by one user to another; a high one from a user without avatar is a secret like. */
    public static class Grade {
        public final long from;
        public final long to;
        public int score;
        public long time;
        public boolean asked;

        Grade(long from, long to) {
            this.from = from;
            this.to = to;
        }
    }

    private static final Map<StandInServer, ImRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    public final List<Grade> grades = new ArrayList<>();
    /** follower -> (followed -> time). */
    public final Map<Long, Map<Long, Long>> follows = new HashMap<>();
    /** Coins of each user; nothing sells them (payment answers unpaid). */
    public final Map<Long, Integer> coins = new HashMap<>();
    /** Points each user got from received gifts. */
    public final Map<Long, Integer> points = new HashMap<>();
    /** Gifts each user received, in order. */
    public final Map<Long, List<JSONObject>> receivedGifts = new HashMap<>();
    /** Time up to which each user has seen the beckoning list. */
    private final Map<Long, Long> heartSeen = new HashMap<>();
    private final List<JSONObject> giftCatalog = new ArrayList<>();
    /** Likes pages: no-avatar browse counts that bring the avatar prompt; cards between welcome cards. */
    public final List<Integer> popupNum = Arrays.asList(3, 10);
    public int touchNum = 5;
    private long lastTime;

    private ImRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        giftCatalog.add(gift(1, "小红花", 0, 1));
        giftCatalog.add(gift(2, "棒棒糖", 10, 5));
        giftCatalog.add(gift(3, "玫瑰", 52, 26));
        giftCatalog.add(gift(4, "钻戒", 520, 260));
    }

    private static JSONObject gift(int id, String name, int price, int integral) {
        return Json.of("giftId", id, "giftName", name, "giftImg", "", "price", price, "integral", integral);
    }

    /** The gifts on sale, cheapest first. */
    public List<JSONObject> giftCatalog() {
        return giftCatalog;
    }

    public static ImRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        ImRoutes im = new ImRoutes(s);
        INSTANCES.put(s, im);
        s.store().addMessageType(TYPE_GIFT, "600");
        s.route("/grade/gradeList", true, im::gradeList);
        s.route("/grade/recordGrade", true, im::recordGrade);
        s.route("/grade/getMyGradeList", true, im::myGradeList);
        s.route("/grade/gradeDetail", true, req -> {
            int asked = im.secretLikes(req.account.userId, true).size();
            return Json.ok("noDealNum", im.secretLikes(req.account.userId, false).size(),
                    "historyDeal", asked == 0 ? "" : String.valueOf(asked), "accessTime", im.nextTime());
        });
        s.route("/grade/askUserIcon", true, im::askUserIcon);
        s.route("/heart/hasHeart", true, req -> {
            long seen = im.heartSeen.getOrDefault(req.account.userId, 0L);
            return Json.ok("hasHeartTips", im.hearts(req.account.userId).stream().filter(g -> g.time > seen).count());
        });
        s.route("/heart/heartUserList", true, im::heartUserList);
        s.route("/relationship/follow", true, im::follow);
        s.route("/relationship/followStatus", true, req -> Json.ok("followStatus",
                im.isFollowing(req.account.userId, req.lng("toUserId", -1)) ? 1 : 0));
        s.route("/relationship/meFollow", true, req -> Json.ok("userList", im.followList(req.account.userId, true)));
        s.route("/relationship/followMe", true, req -> Json.ok("userList", im.followList(req.account.userId, false)));
        s.route("/gift/giftListAll", true, req -> Json.ok("giftList", new JSONArray(new ArrayList<>(im.giftCatalog)), "balance", im.coins(req.account.userId)));
        s.route("/gift/sendGift", true, im::sendGift);
        s.route("/login/tipWindow", true, im::tipWindow);
        s.route("/assistant/getChatAssistant", true, req -> {
            Store.Account to = im.account(req, "toUserId");
            return to == null ? Json.fail(-1, NO_USER) : Json.ok("contentList", JSONArray.parseArray(
                    "[\"你好" + to.nickName + "，很高兴认识你\",\"平时周末喜欢做什么？\"]"));
        });
        s.route("/user/info", true, req -> {
            Store.Account a = req.has("userId") ? im.account(req, "userId") : req.account;
            return a == null ? Json.fail(-1, NO_USER) : Json.ok("iconStatus", a.iconStatus, "age", a.age());
        });
        // {choose 1 welcome, 0 not now}: a welcome greets, by a message from me, each new user (of
        // the other sex, registered in the last day) I have not written to yet.
        s.route("/grade/dealNewUser", true, req -> {
            Store.Account me = req.account;
            if (req.integer("choose", 0) == 1) {
                for (Store.Account a : new ArrayList<>(im.store.accounts.values())) {
                    if (a.sex != me.sex && a.createTime > System.currentTimeMillis() - 24 * 3600 * 1000L
                            && !ChatRoutes.of(s).wroteTo(me.userId, a.userId)) {
                        im.message(me, a, TYPE_TEXT, "欢迎你，" + a.nickName + "！我是" + me.nickName + "，很高兴认识你", "", "", im.store.nextMsgId());
                    }
                }
            }
            return Json.ok();
        });
    }

    /** A time later than every one handed out before, so that cursors never tie. */
    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    public int coins(long userId) {
        return coins.getOrDefault(userId, 0);
    }

    public int points(long userId) {
        return points.getOrDefault(userId, 0);
    }

    public boolean isFollowing(long from, long to) {
        Map<Long, Long> m = follows.get(from);
        return m != null && m.containsKey(to);
    }

    private Store.Account account(Request req, String name) {
        return store.accounts.get(req.lng(name, -1));
    }

    private static boolean hasAvatar(Store.Account a) {
        return !a.userIcon.isEmpty();
    }

    private JSONObject user(long userId) {
        Store.Account a = store.accounts.get(userId);
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "age", a.age());
    }

    /**
     * {lastDataTime}: up to 10 users of the other sex I have not scored, registered after it,
     * oldest first; a page is never cut between users of the same createTime (the cursor). A user
     * who liked me is tagged type 7, one who visited my space type 6.
     */
    private Object gradeList(Request req) {
        Store.Account me = req.account;
        long after = req.lng("lastDataTime", 0);
        Map<Long, Long> visitors = SpaceRoutes.of(server).user(me.userId).visitors;
        List<Store.Account> candidates = new ArrayList<>();
        for (Store.Account a : store.accounts.values()) {
            if (a.sex != me.sex && a.createTime > after && grade(me.userId, a.userId) == null) {
                candidates.add(a);
            }
        }
        candidates.sort(Comparator.comparingLong((Store.Account a) -> a.createTime).thenComparingLong(a -> a.userId));
        JSONArray page = new JSONArray();
        for (int i = 0; i < candidates.size(); i++) {
            Store.Account a = candidates.get(i);
            if (i >= 10 && a.createTime != candidates.get(i - 1).createTime) {
                break;
            }
            JSONObject card = user(a.userId);
            boolean liked = likes(a.userId, me.userId);
            boolean visited = visitors.containsKey(a.userId);
            card.putAll(Json.of("sex", a.sex, "constellation", a.constellation(), "source",
                    liked ? "喜欢了你" : visited ? "看过你" : "系统推荐", "type", liked ? "7" : visited ? "6" : "0",
                    "createTime", a.createTime));
            page.add(card);
            after = a.createTime;
        }
        return Json.ok("userList", page, "lastDataTime", after, "popupNum", popupNum, "isHasIcon", hasAvatar(me) ? 1 : 0,
                "touchNum", touchNum);
    }

    /** Whether the user liked the other: a like on the likes pages or 4 or 5 stars. */
    public boolean likes(long from, long to) {
        Grade g = grade(from, to);
        return g != null && g.score >= 4;
    }

    private Grade grade(long from, long to) {
        for (Grade g : grades) {
            if (g.from == from && g.to == to) {
                return g;
            }
        }
        return null;
    }

    /**
     * {toUserId, score 1..5} or, from the likes pages, {toUserId, choose}: 1 a like (kept as 5), 0 a
     * pass (kept as 0; the user is not shown again). A 4 or 5 from a user with an avatar tells the
     * other user by a message (my copy comes back in chatList); without an avatar it is a secret
     * like. A man's like of a woman brings her invitation to the 1v1 game her space offers (popupExt).
     */
    private Object recordGrade(Request req) {
        Store.Account to = account(req, "toUserId");
        int choose = req.integer("choose", -1);
        int score = req.has("score") ? req.integer("score", 0) : choose == 1 ? 5 : choose == 0 ? 0 : -1;
        if (to == null || score < (req.has("score") ? 1 : 0) || score > 5) {
            return Json.fail(-1, "打分无效");
        }
        Grade g = grade(req.account.userId, to.userId);
        if (g == null) {
            g = new Grade(req.account.userId, to.userId);
            grades.add(g);
        }
        g.score = score;
        g.time = nextTime();
        JSONArray chatList = new JSONArray();
        if (score >= 4 && hasAvatar(req.account)) {
            chatList.add(message(req.account, to, TYPE_TEXT, "我给你打了" + score + "星，很想认识你", "", "", store.nextMsgId()));
        }
        JSONObject popupExt = score >= 4 && req.account.sex == 0 && to.sex == 1 ? Json.of("userId", to.userId,
                "nickName", to.nickName, "userIcon", to.userIcon, "age", to.age(), "confirmBtn", "和她玩真心话", "closeTime", 10) : null;
        return Json.ok("chatList", chatList, "popupExt", popupExt);
    }

    /** {lastDataTime, pageSize}: users I scored, newest first; createTime is the time of the score. */
    private Object myGradeList(Request req) {
        long before = req.lng("lastDataTime", 0);
        int size = req.integer("pageSize", 30);
        List<Grade> mine = new ArrayList<>();
        for (Grade g : grades) {
            if (g.from == req.account.userId && (before == 0 || g.time < before)) {
                mine.add(g);
            }
        }
        mine.sort(Comparator.comparingLong((Grade g) -> g.time).reversed());
        JSONArray list = new JSONArray();
        for (Grade g : mine.subList(0, Math.min(size, mine.size()))) {
            JSONObject item = user(g.to);
            item.put("score", g.score);
            item.put("createTime", g.time);
            list.add(item);
        }
        return Json.ok("userList", list, "hasNext", mine.size() > size ? 1 : 0);
    }

    private List<Grade> secretLikes(long userId, boolean asked) {
        List<Grade> list = new ArrayList<>();
        for (Grade g : grades) {
            if (g.to == userId && g.score >= 4 && !hasAvatar(store.accounts.get(g.from)) && g.asked == asked) {
                list.add(g);
            }
        }
        return list;
    }

    /** {accessTime}: asks each secret liker up to that time, by a message, to upload an avatar. */
    private Object askUserIcon(Request req) {
        long accessTime = req.lng("accessTime", Long.MAX_VALUE);
        for (Grade g : secretLikes(req.account.userId, false)) {
            if (g.time <= accessTime) {
                g.asked = true;
                message(req.account, store.accounts.get(g.from), TYPE_TEXT, "谢谢你的喜欢，上传头像让我看看你吧", "", "", store.nextMsgId());
            }
        }
        return Json.ok();
    }

    /** High scores from users with an avatar, newest first. */
    private List<Grade> hearts(long userId) {
        List<Grade> list = new ArrayList<>();
        for (Grade g : grades) {
            if (g.to == userId && g.score >= 4 && hasAvatar(store.accounts.get(g.from))) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((Grade g) -> g.time).reversed());
        return list;
    }

    private Object heartUserList(Request req) {
        JSONArray list = new JSONArray();
        for (Grade g : hearts(req.account.userId)) {
            JSONObject item = user(g.from);
            item.put("score", g.score);
            list.add(item);
        }
        heartSeen.put(req.account.userId, nextTime());
        return Json.ok("userList", list);
    }

    /** {toUserId}: a new follower is told by a follow notice (type 20003) on the socket. */
    private Object follow(Request req) {
        Store.Account me = req.account;
        Store.Account to = account(req, "toUserId");
        if (to == null || to.userId == me.userId) {
            return Json.fail(-1, NO_USER);
        }
        Map<Long, Long> mine = follows.computeIfAbsent(me.userId, k -> new LinkedHashMap<>());
        if (mine.put(to.userId, nextTime()) == null) {
            server.hub().deliver(Json.of("msgId", store.nextMsgId(), "from", String.valueOf(me.userId),
                    "toUser", String.valueOf(to.userId), "nickname", me.nickName, "icon", me.userIcon,
                    "msg", me.nickName + "关注了你", "cTime", System.currentTimeMillis(), "type", "20003",
                    "sex", me.sex, "ext", "", "pic", ""));
            if (me.sex == 1 && to.sex == 0) {
                CardRoutes.of(server).sendLetter(me, to);
            }
        }
        return Json.ok();
    }

    private JSONArray followList(long userId, boolean mine) {
        List<long[]> rel = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Long>> e : follows.entrySet()) {
            for (Map.Entry<Long, Long> f : e.getValue().entrySet()) {
                if (mine ? e.getKey() == userId : f.getKey() == userId) {
                    rel.add(new long[]{mine ? f.getKey() : e.getKey(), f.getValue()});
                }
            }
        }
        rel.sort((a, b) -> Long.compare(b[1], a[1]));
        JSONArray list = new JSONArray();
        for (long[] r : rel) {
            list.add(user(r[0]));
        }
        return list;
    }

    /**
     * {toUserId, giftId}: refused when my coins don't cover the price; the receiver gets the gift
     * message (ext in GiftMsgBean's shape) and its points.
     */
    private Object sendGift(Request req) {
        Store.Account me = req.account;
        Store.Account to = account(req, "toUserId");
        JSONObject gift = null;
        for (JSONObject g : giftCatalog) {
            if (g.getIntValue("giftId") == req.integer("giftId", -1)) {
                gift = g;
            }
        }
        if (to == null || gift == null) {
            return Json.fail(-1, NO_USER);
        }
        int price = gift.getIntValue("price");
        if (price > coins(me.userId)) {
            return Json.fail(-1, "金币不足，请先充值");
        }
        give(me.userId, to.userId, gift);
        String msgId = store.nextMsgId();
        JSONObject ext = Json.of("giftPackageId", "gp" + msgId, "giftPackageRecordId", "gp" + msgId,
                "giftId", gift.getIntValue("giftId"), "giftName", gift.getString("giftName"),
                "giftImg", gift.getString("giftImg"), "price", price, "giftSendCount", 1, "giftStatus", 0);
        JSONArray chatList = new JSONArray();
        chatList.add(message(me, to, TYPE_GIFT, "送你一个" + gift.getString("giftName"), ext.toJSONString(), "", msgId));
        return Json.ok("chatList", chatList, "balance", coins(me.userId));
    }

    /** The giver pays the gift's price in coins; the receiver gets the gift and its points. */
    void give(long from, long to, JSONObject gift) {
        coins.put(from, coins(from) - gift.getIntValue("price"));
        points.put(to, points(to) + gift.getIntValue("integral"));
        receivedGifts.computeIfAbsent(to, k -> new ArrayList<>()).add(gift);
    }

    /** The first-gift tip: the first gift received and the points gifts brought. */
    private Object tipWindow(Request req) {
        long me = req.account.userId;
        List<JSONObject> got = receivedGifts.getOrDefault(me, Collections.emptyList());
        if (got.isEmpty()) {
            return Json.ok("withdrawContent1", "收到的礼物会折算成积分", "withdrawContent2", "积分可<font color='#F5568A'>提现</font>");
        }
        return Json.ok("withdrawContent1", "你收到了第一份礼物「" + got.get(0).getString("giftName") + "」",
                "withdrawContent2", "礼物已折算为<font color='#F5568A'>" + points(me) + "</font>积分，积分可提现");
    }

    /**
     * Sends a message: the receiver's copy (my name and avatar) goes through the socket; my copy,
     * returned, carries the other user's name and avatar, as the app's own sent messages do.
     */
    JSONObject message(Store.Account from, Store.Account to, String type, String msg, String ext, String pic, String msgId) {
        JSONObject delivered = Json.of("msgId", msgId, "from", String.valueOf(from.userId), "toUser",
                String.valueOf(to.userId), "nickname", from.nickName, "icon", from.userIcon, "msg", msg,
                "cTime", System.currentTimeMillis(), "type", type, "sex", from.sex, "ext", ext, "pic", pic);
        server.hub().deliver(delivered);
        JSONObject mine = new JSONObject(true);
        mine.putAll(delivered);
        mine.remove("delivered");
        mine.put("nickname", to.nickName);
        mine.put("icon", to.userIcon);
        return mine;
    }
}
