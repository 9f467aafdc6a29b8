// Part of the stand-in of the app's backend (stubs/server): the endpoints of the IM, inbox and favor
// jobs (helper "im"): scoring cards and the likes they bring, beckonings, follows, gifts and the
// first-gift tip, and the chat helper's opening lines. Messages they produce go out through
// SocketHub.deliver like any chat.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Parameters (JSON body members) and answers, by path; all are session routes.
 * <pre>
 * /grade/gradeList {lastDataTime[, userId, isGetData]} -> userList: up to 10 users of the other sex
 *        I have not scored, registered after lastDataTime, oldest first (createTime is the cursor)
 * /grade/recordGrade {toUserId, score (or choose) 1..5[, dynamicId]} -> chatList: a score of 4
 *        or 5 from a user with an avatar tells the other user by a message (my copy is returned);
 *        from a user without one it is a "secret like" of the other user. 3 or less tells nobody.
 * /grade/getMyGradeList {lastDataTime, pageSize} -> userList (users I scored, newest first;
 *        createTime = time of the score), hasNext
 * /grade/gradeDetail -> noDealNum (secret likes not yet asked for an avatar), historyDeal (count
 *        already asked, "" for none), accessTime
 * /grade/askUserIcon {accessTime} -> asks each secret liker up to accessTime, by a message, to
 *        upload an avatar
 * /heart/hasHeart -> hasHeartTips (4-5 star scores from users with an avatar not seen yet)
 * /heart/heartUserList -> userList of those scores, newest first; marks them seen
 * /relationship/follow {toUserId, source}, /relationship/unFollow {toUserId}: a new follower is
 *        told by a follow notice (type 20003) on the socket
 * /relationship/followStatus {toUserId} -> followStatus 1/0
 * /relationship/meFollow, /relationship/followMe -> userList
 * /gift/giftListAll -> giftList, balance (my coins; nothing sells coins, so 0 unless a test sets it)
 * /gift/sendGift {toUserId, giftId, source} -> chatList, balance: -1 when the coins don't cover
 *        the price; the receiver gets the gift message (type 10004, ext: GiftMsgBean's
 *        giftPackageRecordId, giftId, giftName, giftImg, price, giftSendCount, giftStatus 0,
 *        statusTips, plus giftPackageId and integral) and the gift's points
 * /login/tipWindow -> withdrawContent1/2 from my received gifts and points
 * /assistant/getChatAssistant {toUserId} -> contentList: opening lines from the user's profile
 * /user/info [{userId}] -> the user's (default: my) iconStatus, age, nickName, userIcon, sex
 * </pre>
 */
public final class ImRoutes {
    /** Message type of a received gift (view style 600), added to the server's ConfigMessage. */
    public static final String TYPE_GIFT = "10004";
    public static final String TYPE_TEXT = "10001";
    public static final String TYPE_FOLLOW_NOTICE = "20003";
    static final int PAGE = 10;

    /** A score given by one user to another. */
    public static class Grade {
        public final long from;
        public final long to;
        public int score;
        public long time;
        /** For a secret like: asked to upload an avatar. */
        public boolean asked;

        Grade(long from, long to) {
            this.from = from;
            this.to = to;
        }
    }

    private static final Map<StandInServer, ImRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    /** Scores, in the order given. */
    public final List<Grade> grades = new ArrayList<>();
    /** follower -> (followed -> time). */
    public final Map<Long, Map<Long, Long>> follows = new HashMap<>();
    /** Coins of each user (the stand-in sells none). */
    public final Map<Long, Integer> coins = new HashMap<>();
    /** Points each user got from received gifts. */
    public final Map<Long, Integer> points = new HashMap<>();
    /** Gifts each user received, in order (the gift's JSON). */
    public final Map<Long, List<JSONObject>> receivedGifts = new HashMap<>();
    /** Time up to which each user has seen the beckoning list. */
    private final Map<Long, Long> heartSeen = new HashMap<>();
    private final List<JSONObject> giftCatalog = new ArrayList<>();
    private long lastTime;

    private ImRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        giftCatalog.add(gift(1, "小红花", 0, 1));
        giftCatalog.add(gift(2, "棒棒糖", 10, 5));
        giftCatalog.add(gift(3, "玫瑰", 52, 26));
        giftCatalog.add(gift(4, "钻戒", 520, 260));
    }

    /** The IM data of a running server. */
    public static ImRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        ImRoutes im = new ImRoutes(s);
        INSTANCES.put(s, im);
        im.addGiftMessageType();
        s.route("/grade/gradeList", true, im::gradeList);
        s.route("/grade/recordGrade", true, im::recordGrade);
        s.route("/grade/getMyGradeList", true, im::myGradeList);
        s.route("/grade/gradeDetail", true, im::gradeDetail);
        s.route("/grade/askUserIcon", true, im::askUserIcon);
        s.route("/heart/hasHeart", true, im::hasHeart);
        s.route("/heart/heartUserList", true, im::heartUserList);
        s.route("/relationship/follow", true, im::follow);
        s.route("/relationship/unFollow", true, im::unFollow);
        s.route("/relationship/followStatus", true, req -> Json.ok("followStatus",
                im.isFollowing(req.account.userId, req.lng("toUserId", -1)) ? 1 : 0));
        s.route("/relationship/meFollow", true, req -> Json.ok("userList", im.followList(req.account.userId, true)));
        s.route("/relationship/followMe", true, req -> Json.ok("userList", im.followList(req.account.userId, false)));
        s.route("/gift/giftListAll", true, req -> Json.ok("giftList", new JSONArray(new ArrayList<>(im.giftCatalog)),
                "balance", im.coins(req.account.userId)));
        s.route("/gift/sendGift", true, im::sendGift);
        s.route("/login/tipWindow", true, im::tipWindow);
        s.route("/assistant/getChatAssistant", true, im::chatAssistant);
        s.route("/user/info", true, im::userInfo);
    }

    /** The gift message type, so that the app stores gift messages (ConfigMessageUtil's format). */
    private void addGiftMessageType() {
        JSONObject configMessage = store.settingFiles.get("ConfigMessage");
        if (configMessage == null) {
            return;
        }
        JSONObject content = JSONObject.parseObject(configMessage.getString("content"));
        JSONArray types = content.getJSONArray("MessageType");
        JSONObject giftType = new JSONObject(true);
        giftType.put("typeId", TYPE_GIFT);
        giftType.put("viewStyle", "600");
        giftType.put("isHide", 0);
        giftType.put("isHideForVip", 0);
        giftType.put("bottomState", 0);
        types.add(giftType);
        configMessage.put("content", content.toJSONString());
    }

    private static JSONObject gift(int id, String name, int price, int integral) {
        return Json.of("giftId", id, "giftName", name, "giftImg", "", "price", price, "integral", integral);
    }

    /** A time later than every one handed out before, so that cursors never tie. */
    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** The gifts on sale, cheapest first. */
    public List<JSONObject> giftCatalog() {
        return giftCatalog;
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

    private static final String NO_USER = "用户不存在";

    private static boolean hasAvatar(Store.Account a) {
        return a.userIcon != null && !a.userIcon.isEmpty();
    }

    private Grade grade(long from, long to) {
        for (Grade g : grades) {
            if (g.from == from && g.to == to) {
                return g;
            }
        }
        return null;
    }

    private JSONObject card(Store.Account a) {
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex,
                "age", a.age(), "constellation", a.constellation(), "source", "系统推荐", "type", "0",
                "cardType", 0, "distance", "", "listTags", new JSONArray(), "tagColorList", new JSONArray(),
                "createTime", a.createTime);
    }

    private JSONObject userItem(Store.Account a) {
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "age", a.age());
    }

    // ---- scoring ----

    private Object gradeList(Request req) {
        Store.Account me = req.account;
        long after = req.lng("lastDataTime", 0);
        List<Store.Account> candidates = new ArrayList<>();
        for (Store.Account a : store.accounts.values()) {
            if (a.userId != me.userId && a.sex != me.sex && a.createTime > after && grade(me.userId, a.userId) == null) {
                candidates.add(a);
            }
        }
        candidates.sort(Comparator.comparingLong((Store.Account a) -> a.createTime).thenComparingLong(a -> a.userId));
        JSONArray page = new JSONArray();
        for (int i = 0; i < candidates.size(); i++) {
            // A page is never cut between users of the same createTime: the next page starts
            // after that time.
            if (i >= PAGE && candidates.get(i).createTime != candidates.get(i - 1).createTime) {
                break;
            }
            page.add(card(candidates.get(i)));
        }
        long last = page.isEmpty() ? after : page.getJSONObject(page.size() - 1).getLongValue("createTime");
        return Json.ok("userList", page, "lastDataTime", last);
    }

    private Object recordGrade(Request req) {
        Store.Account me = req.account;
        Store.Account to = account(req, "toUserId");
        if (to == null) {
            return Json.fail(-1, NO_USER);
        }
        int score = req.has("score") ? req.integer("score", 0) : req.integer("choose", 0);
        if (score < 1 || score > 5 || to.userId == me.userId) {
            return Json.fail(-1, "打分无效");
        }
        Grade g = grade(me.userId, to.userId);
        if (g == null) {
            g = new Grade(me.userId, to.userId);
            grades.add(g);
        }
        g.score = score;
        g.time = nextTime();
        g.asked = false;
        JSONArray chatList = new JSONArray();
        if (score >= 4 && hasAvatar(me)) {
            chatList.add(message(me, to, TYPE_TEXT, "我给你打了" + score + "星，很想认识你", "", ""));
        }
        return Json.ok("chatList", chatList);
    }

    private Object myGradeList(Request req) {
        long before = req.lng("lastDataTime", 0);
        int size = Math.max(1, req.integer("pageSize", 30));
        List<Grade> mine = new ArrayList<>();
        for (Grade g : grades) {
            if (g.from == req.account.userId && (before == 0 || g.time < before)) {
                mine.add(g);
            }
        }
        mine.sort(Comparator.comparingLong((Grade g) -> g.time).reversed());
        JSONArray list = new JSONArray();
        for (Grade g : mine.subList(0, Math.min(size, mine.size()))) {
            Store.Account a = store.accounts.get(g.to);
            JSONObject item = userItem(a);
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

    private Object gradeDetail(Request req) {
        int asked = secretLikes(req.account.userId, true).size();
        return Json.ok("noDealNum", secretLikes(req.account.userId, false).size(),
                "historyDeal", asked == 0 ? "" : String.valueOf(asked), "accessTime", nextTime());
    }

    private Object askUserIcon(Request req) {
        long accessTime = req.lng("accessTime", Long.MAX_VALUE);
        int n = 0;
        for (Grade g : secretLikes(req.account.userId, false)) {
            if (g.time <= accessTime) {
                g.asked = true;
                message(req.account, store.accounts.get(g.from), TYPE_TEXT, "谢谢你的喜欢，上传头像让我看看你吧", "", "");
                n++;
            }
        }
        return Json.ok("askNum", n);
    }

    // ---- beckonings ----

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

    private Object hasHeart(Request req) {
        long seen = heartSeen.getOrDefault(req.account.userId, 0L);
        int n = 0;
        for (Grade g : hearts(req.account.userId)) {
            if (g.time > seen) {
                n++;
            }
        }
        return Json.ok("hasHeartTips", n);
    }

    private Object heartUserList(Request req) {
        JSONArray list = new JSONArray();
        for (Grade g : hearts(req.account.userId)) {
            JSONObject item = userItem(store.accounts.get(g.from));
            item.put("score", g.score);
            list.add(item);
        }
        heartSeen.put(req.account.userId, nextTime());
        return Json.ok("userList", list);
    }

    // ---- follows ----

    private Object follow(Request req) {
        Store.Account me = req.account;
        Store.Account to = account(req, "toUserId");
        if (to == null) {
            return Json.fail(-1, NO_USER);
        }
        if (to.userId == me.userId) {
            return Json.fail(-1, "不能关注自己");
        }
        Map<Long, Long> mine = follows.computeIfAbsent(me.userId, k -> new LinkedHashMap<>());
        if (!mine.containsKey(to.userId)) {
            mine.put(to.userId, nextTime());
            JSONObject notice = Json.of("msgId", store.nextMsgId(), "from", String.valueOf(me.userId),
                    "toUser", String.valueOf(to.userId), "nickname", me.nickName, "icon", me.userIcon,
                    "msg", me.nickName + "关注了你", "cTime", System.currentTimeMillis(), "type", TYPE_FOLLOW_NOTICE,
                    "sex", me.sex, "ext", "", "pic", "");
            server.hub().deliver(notice);
        }
        return Json.ok();
    }

    private Object unFollow(Request req) {
        Map<Long, Long> mine = follows.get(req.account.userId);
        if (mine != null) {
            mine.remove(req.lng("toUserId", -1));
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
            list.add(userItem(store.accounts.get(r[0])));
        }
        return list;
    }

    // ---- gifts ----

    private Object sendGift(Request req) {
        Store.Account me = req.account;
        Store.Account to = account(req, "toUserId");
        if (to == null) {
            return Json.fail(-1, NO_USER);
        }
        JSONObject gift = null;
        for (JSONObject g : giftCatalog) {
            if (g.getIntValue("giftId") == req.integer("giftId", -1)) {
                gift = g;
            }
        }
        if (gift == null || to.userId == me.userId) {
            return Json.fail(-1, "礼物不存在");
        }
        int price = gift.getIntValue("price");
        if (price > coins(me.userId)) {
            return Json.fail(-1, "金币不足，请先充值");
        }
        coins.put(me.userId, coins(me.userId) - price);
        points.put(to.userId, points(to.userId) + gift.getIntValue("integral"));
        receivedGifts.computeIfAbsent(to.userId, k -> new ArrayList<>()).add(gift);
        String msgId = store.nextMsgId();
        JSONObject ext = Json.of("giftPackageId", "gp" + msgId, "giftPackageRecordId", "gp" + msgId, "giftId", gift.getIntValue("giftId"),
                "giftName", gift.getString("giftName"), "giftImg", gift.getString("giftImg"),
                "price", price, "giftSendCount", 1, "integral", gift.getIntValue("integral"),
                "giftStatus", 0, "statusTips", "");
        JSONObject mine = message(me, to, TYPE_GIFT, "送你一个" + gift.getString("giftName"), ext.toJSONString(),
                gift.getString("giftImg"), msgId);
        JSONArray chatList = new JSONArray();
        chatList.add(mine);
        return Json.ok("chatList", chatList, "balance", coins(me.userId));
    }

    private Object tipWindow(Request req) {
        long me = req.account.userId;
        List<JSONObject> gifts = receivedGifts.getOrDefault(me, Collections.emptyList());
        if (gifts.isEmpty()) {
            return Json.ok("withdrawContent1", "收到的礼物会折算成积分",
                    "withdrawContent2", "积分满额即可<font color='#F5568A'>提现</font>");
        }
        return Json.ok("withdrawContent1", "你收到了第一份礼物「" + gifts.get(0).getString("giftName") + "」",
                "withdrawContent2", "礼物已折算为<font color='#F5568A'>" + points(me) + "</font>积分，积分可提现");
    }

    // ---- chat helper ----

    private Object chatAssistant(Request req) {
        Store.Account to = account(req, "toUserId");
        if (to == null) {
            return Json.fail(-1, NO_USER);
        }
        JSONArray lines = new JSONArray();
        lines.add("你好" + to.nickName + "，很高兴认识你");
        if (!to.cityName.isEmpty()) {
            lines.add("看到你也在" + to.cityName + "，平时周末喜欢去哪儿玩？");
        }
        if (!to.profession.isEmpty()) {
            lines.add("做" + to.profession + "辛苦吗？");
        }
        if (!to.signature.isEmpty()) {
            lines.add("你的签名「" + to.signature + "」很有意思");
        }
        return Json.ok("contentList", lines);
    }

    private Object userInfo(Request req) {
        Store.Account a = req.has("userId") ? account(req, "userId") : req.account;
        if (a == null) {
            return Json.fail(-1, NO_USER);
        }
        return Json.ok("userId", a.userId, "iconStatus", a.iconStatus, "age", a.age(), "nickName", a.nickName,
                "userIcon", a.userIcon, "sex", a.sex);
    }

    // ---- messages ----

    private JSONObject message(Store.Account from, Store.Account to, String type, String msg, String ext, String pic) {
        return message(from, to, type, msg, ext, pic, store.nextMsgId());
    }

    /**
     * Sends a message: the receiver's copy (the sender's name and avatar) goes through the socket;
     * the sender's copy, returned, carries the other user's name and avatar, as the app's own sent
     * messages do.
     */
    private JSONObject message(Store.Account from, Store.Account to, String type, String msg, String ext, String pic,
                               String msgId) {
        long now = System.currentTimeMillis();
        JSONObject delivered = Json.of("msgId", msgId, "from", String.valueOf(from.userId), "toUser",
                String.valueOf(to.userId), "nickname", from.nickName, "icon", from.userIcon, "msg", msg,
                "cTime", now, "type", type, "sex", from.sex, "ext", ext, "pic", pic);
        server.hub().deliver(delivered);
        JSONObject mine = new JSONObject(true);
        mine.putAll(delivered);
        mine.remove("delivered");
        mine.put("nickname", to.nickName);
        mine.put("icon", to.userIcon);
        return mine;
    }
}
