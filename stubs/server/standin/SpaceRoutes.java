// Part of the stand-in of the app's backend (stubs/server): the endpoints of the me-tab, space,
// points, welfare and tasks, sign-in, video-centre and recommended-users jobs (helper "space"):
// user summaries and space headers, visits, wonderful moments, the points ledger and withdrawals
// (nothing is ever paid out: a withdrawal stays "审核中"), cash cards, tasks and their rewards,
// the daily sign-in, the video feed (the video posts of SquareRoutes) and greetings.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Parameters (JSON body members) and answers, by path; all are session routes. Points: a user's
 * points are the points of the gifts received (ImRoutes) plus the ledger kept here (sign-ins,
 * task rewards) minus the points withdrawn; UNIT points make one yuan.
 * <pre>
 * /zone/userCenter -> my summary and userCoinInfo {integral, todayIntegral, currentMoney, integralStatus}
 * /zone/myZone {userId}, /zone/othersZone {otherUserId, source} -> a space header (the visit is
 *        recorded; the distance where both locations are known); /zone/cutZone -> the header of
 *        the next user of the other sex not visited yet
 * /zone/othersZoneBtnStatus {otherUserId} -> chatBtnStatus (1 a gift opens the chat, 2 chat),
 *        one2oneBtnStatus, btnContent, bubbleContent; /zone/getBubble {targetUserId} -> bubble
 * /zone/accountCenter -> latestAccessNum (visitors of the last 7 days), listIcon (their avatars);
 *        /zone/accessUserList -> userList of visitors, latest visit first
 * /zone/findDynamicList {userId, lastTime} -> a page of the user's posts, lastTime of the next (0: end)
 * /setting/getShowTime {userId} -> showFiles; /setting/updateShowTime {photoIds "a,b"} adds them (at
 *        most 6) -> completePercent; /setting/userAuthList -> authDetailViewList
 * /integral/integralDetail -> IntegralDetailResponse; /integral/authentication {realName, idCard}
 *        (checked by the ID number's check digit); /integral/updateIsSignAgreement
 * /integral/integralWithdraw {money, aliAcc, aliAccName, cardId}, /integral/integralWithdrawWithWechat
 *        {money, cardId}: a card withdraws its amount (after a first withdrawal) and is used up;
 *        without one the amount is MIN_YUAN..MAX_YUAN, WEEK_TIMES a week
 * /integral/integralWithdrawList -> withdrawList, newest first
 * /welfare/center -> integral, currentMoney, gapIntegral, randomWithdrawList, ruleUrl
 * /task/getAllUserTask -> taskInfoView (plain tasks, the Q&A tasks for women, done once each of
 *        their questions has an answer, and the novice group);
 *        /task/getReward {userTaskRecordId} -> popupView, userTaskInfo; /task/completeTask {businessType 3}
 * /task/getFastUserTaskEntry -> list (unfinished tasks not tapped yet); /task/clickRecord {taskId}
 * /task/getRecommendTask {type 6 greet, 7 follow} -> taskName, users;
 *        /task/completeRecommendTask {type, userIds}
 * /task/getTaskInfoByTaskId {taskId} -> desc; /task/userMsgCollect {type 1 photo ids / 3 video JSON,
 *        taskId, content}: the album task's photos join showFiles
 * /signIn/signInView -> the week; /signIn/signIn; /signIn/doubleReward (after posting today)
 * /videoArea/getVideoList {pageNum, lookId, scrollId, unReadId} -> video posts of the other sex
 * /cose/getRecommendUser -> simpleUserInfoViewList; /newUser/sayHello {userIds} -> listChat
 * /upload/uploadVideo (multipart: the video, then its first frame) -> videoData
 * /gift/myGiftList -> giftList: received gifts by kind
 * /login/loginActivity -> the day's welfare popup: isShow 1 for a woman not signed in today, with
 *        the reward today's sign-in brings (jump 0: the welfare centre, where she signs in)
 * /newUser/guide -> a man's guide step: newUserRecommend (up to 3 women to greet) while he has
 *        greeted nobody, else the 1v1 guide with one of them while he has had no 1v1 session
 *        (dialogBgUrl her avatar, dialogBtnUrl a plain placeholder image, dialogTitle); nothing else
 * </pre>
 */
public final class SpaceRoutes {
    public static final int UNIT = 100;
    public static final int MIN_YUAN = 10;
    public static final int MAX_YUAN = 200;
    public static final int WEEK_TIMES = 3;
    static final int PAGE = 10;
    static final int VIDEO_PAGE = 5;
    static final int MAX_SHOW_FILES = 6;
    static final int[] SIGN_REWARDS = {10, 20, 30, 40, 50, 60, 100};

    /** A task: businessType as the app's TaskAdapter.ButtonClickType, reward in points. */
    public static final class Task {
        public final long id;
        public final int businessType;
        public final String title;
        public final String desc;
        public final int reward;

        Task(long id, int businessType, String title, String desc, int reward) {
            this.id = id;
            this.businessType = businessType;
            this.title = title;
            this.desc = desc;
            this.reward = reward;
        }
    }

    /** One user's state kept here. */
    public static final class UserState {
        /** Ledger of points: {integral, desc, time}. */
        public final List<JSONObject> ledger = new ArrayList<>();
        public final List<JSONObject> withdrawals = new ArrayList<>();
        /** Cash cards: {id, money, num, expireTime}. */
        public final List<JSONObject> cards = new ArrayList<>();
        public final List<JSONObject> showFiles = new ArrayList<>();
        /** visitor -> time of the last visit. */
        public final Map<Long, Long> visitors = new LinkedHashMap<>();
        public final Set<Long> visited = new LinkedHashSet<>();
        public final Set<String> signDays = new LinkedHashSet<>();
        public final Set<String> doubledDays = new LinkedHashSet<>();
        /** Tasks done (by id) and claimed; business types done on the phone. */
        public final Set<Long> done = new LinkedHashSet<>();
        public final Set<Long> claimed = new LinkedHashSet<>();
        public final Set<Long> clicked = new LinkedHashSet<>();
        public final Set<Long> greeted = new LinkedHashSet<>();
        public final Map<Long, String> collected = new HashMap<>();
        public String realName = "";
        public boolean signedAgreement;
        public String aliAcc = "";
        public String aliAccName = "";
        public int withdrawAccountType = 1;
    }

    private static final Map<StandInServer, SpaceRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    private final Map<Long, UserState> users = new HashMap<>();
    public final List<Task> tasks = new ArrayList<>();
    /** The novice group: its tasks, and the cash card (yuan) its reward is. */
    public final long groupId = 100;
    public final List<Long> groupTasks = new ArrayList<>();
    public int groupCardYuan = 5;
    private long nextId = 1;
    /** The 1v1 guide's button: a plain placeholder image, as there is no art here. */
    private final String guideButton;

    private SpaceRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        tasks.add(new Task(1, 0, "完善个人资料", "资料完成度达到60%", 50));
        tasks.add(new Task(2, 1, "发布一条动态", "分享你的生活", 30));
        tasks.add(new Task(3, 3, "开启消息通知", "不错过任何消息", 20));
        tasks.add(new Task(4, 7, "关注推荐的人", "关注一位推荐的用户", 20));
        tasks.add(new Task(5, 12, "补充相册", "上传3张生活照", 60));
        tasks.add(new Task(6, 14, "上传认证视频", "上传一段本人视频", 80));
        tasks.add(new Task(7, 10, "完成一次提现", "积分满" + MIN_YUAN * UNIT + "即可提现", 100));
        tasks.add(new Task(FastQaRoutes.TASK_QA, 11, "趣味问答", "回答问题，让他更了解你", 50));
        tasks.add(new Task(8, 4, "首页开聊", "和首页推荐的人聊一聊", 20));
        tasks.add(new Task(FastQaRoutes.TASK_NOVICE_QA, 18, "新人答题", "回答新手问题，领取新人红包", 50));
        groupTasks.add(1L);
        groupTasks.add(2L);
        groupTasks.add(4L);
        guideButton = store.saveFile("image/png", SquareRoutes.png(240, 56, 0xF6647D));
        store.pages.put("jumpQueueRules.html", new String[]{"锦鲤卡使用规则",
                "完成首次提现后，锦鲤卡可直接提现卡面金额，不受最低提现金额限制；每张卡只能使用一次，过期作废。"});
        store.pages.put("withdrawAgreement.html", new String[]{"提现协议", "提现即表示您同意本提现协议。"
                + "<p><button onclick=\"window.match.close()\">同意并继续</button></p>"});
        store.pages.put("welfareRules.html", new String[]{"福利中心规则", "完成任务、每日签到可获得积分，"
                + UNIT + "积分可提现1元。"});
    }

    /** The space data of a running server. */
    public static SpaceRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    public UserState user(long userId) {
        return users.computeIfAbsent(userId, k -> new UserState());
    }

    static void install(StandInServer s) {
        SpaceRoutes sp = new SpaceRoutes(s);
        INSTANCES.put(s, sp);
        s.route("/zone/userCenter", true, sp::userCenter);
        s.route("/zone/myZone", true, req -> sp.header(req.account, req.account));
        s.route("/zone/othersZone", true, req -> sp.visit(req.account, sp.account(req.lng("otherUserId", -1))));
        s.route("/zone/cutZone", true, sp::cutZone);
        s.route("/zone/othersZoneBtnStatus", true, sp::btnStatus);
        s.route("/zone/getBubble", true, sp::bubble);
        s.route("/zone/accountCenter", true, sp::accountCenter);
        s.route("/zone/accessUserList", true, sp::accessUserList);
        s.route("/zone/findDynamicList", true, sp::dynamicList);
        s.route("/setting/getShowTime", true, req -> {
            Store.Account a = sp.account(req.lng("userId", req.account.userId));
            return a == null ? Json.fail(-1, "用户不存在") : Json.ok("showFiles", new JSONArray(new ArrayList<>(sp.user(a.userId).showFiles)));
        });
        s.route("/setting/updateShowTime", true, sp::updateShowTime);
        s.route("/setting/userAuthList", true, req -> Json.ok("authDetailViewList", sp.auths(req.account)));
        s.route("/integral/integralDetail", true, req -> sp.integralDetail(req.account));
        s.route("/integral/authentication", true, sp::authenticate);
        s.route("/integral/updateIsSignAgreement", true, req -> {
            sp.user(req.account.userId).signedAgreement = true;
            return Json.ok();
        });
        s.route("/integral/integralWithdraw", true, req -> sp.withdraw(req, 1));
        s.route("/integral/integralWithdrawWithWechat", true, req -> sp.withdraw(req, 2));
        s.route("/integral/integralWithdrawList", true, sp::withdrawList);
        s.route("/welfare/center", true, sp::welfareCenter);
        s.route("/task/getAllUserTask", true, sp::allTasks);
        s.route("/task/getReward", true, sp::reward);
        s.route("/task/completeTask", true, sp::completeTask);
        s.route("/task/getFastUserTaskEntry", true, sp::quickTasks);
        s.route("/task/clickRecord", true, req -> {
            sp.user(req.account.userId).clicked.add(req.lng("taskId", -1));
            return Json.ok();
        });
        s.route("/task/getRecommendTask", true, sp::recommendTask);
        s.route("/task/completeRecommendTask", true, sp::completeRecommendTask);
        s.route("/task/getTaskInfoByTaskId", true, sp::taskInfo);
        s.route("/task/userMsgCollect", true, sp::collect);
        s.route("/signIn/signInView", true, req -> sp.signInView(req.account));
        s.route("/signIn/signIn", true, sp::signIn);
        s.route("/signIn/doubleReward", true, sp::doubleReward);
        s.route("/videoArea/getVideoList", true, sp::videoList);
        s.route("/cose/getRecommendUser", true, sp::recommendUsers);
        s.route("/newUser/sayHello", true, sp::sayHello);
        s.route("/upload/uploadVideo", true, sp::uploadVideo);
        s.route("/gift/myGiftList", true, sp::myGifts);
        s.route("/login/loginActivity", true, sp::loginActivity);
        s.route("/newUser/guide", true, sp::newUserGuide);
    }

    // ---- helpers ----

    private Store.Account account(long userId) {
        return store.accounts.get(userId);
    }

    private ImRoutes im() {
        return ImRoutes.of(server);
    }

    private SquareRoutes square() {
        return SquareRoutes.of(server);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    static String timeView(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** Points I have now. */
    public int points(long userId) {
        int sum = im().points(userId);
        for (JSONObject e : user(userId).ledger) {
            sum += e.getIntValue("integral");
        }
        return sum;
    }

    /** Points added today (withdrawals not counted). */
    int todayPoints(long userId) {
        int sum = 0;
        for (JSONObject e : user(userId).ledger) {
            if (e.getIntValue("integral") > 0 && day(e.getLongValue("time")).equals(today())) {
                sum += e.getIntValue("integral");
            }
        }
        return sum;
    }

    public void addPoints(long userId, int integral, String desc) {
        user(userId).ledger.add(Json.of("integral", integral, "desc", desc, "time", System.currentTimeMillis()));
    }

    static String money(int points) {
        return String.format("%.2f", points / (float) UNIT);
    }

    private List<SquareRoutes.Post> postsOf(long userId) {
        List<SquareRoutes.Post> list = new ArrayList<>();
        for (SquareRoutes.Post p : square().posts) {
            if (p.userId == userId) {
                list.add(0, p);
            }
        }
        return list;
    }

    private boolean postedToday(long userId) {
        for (SquareRoutes.Post p : postsOf(userId)) {
            if (day(p.createTime).equals(today())) {
                return true;
            }
        }
        return false;
    }

    private JSONArray auths(Store.Account a) {
        JSONArray list = new JSONArray();
        list.add(Json.of("type", 1, "title", "手机认证", "status", a.mobileNo == null || a.mobileNo.isEmpty() ? "0" : "1"));
        list.add(Json.of("type", 2, "title", "真人认证", "status", "0"));
        return list;
    }

    // ---- summary and spaces ----

    private Object userCenter(Request req) {
        Store.Account a = req.account;
        int points = points(a.userId);
        JSONObject coin = Json.of("integral", String.valueOf(points), "todayIntegral", String.valueOf(todayPoints(a.userId)),
                "currentMoney", money(points), "integralStatus", points >= MIN_YUAN * UNIT ? 1 : 0);
        return Json.ok("userId", a.userId, "nickname", a.nickName, "sex", a.sex, "age", a.age(),
                "constellation", a.constellation().replace("座", ""), "userIconUrl", a.userIcon, "userIconStatus", a.iconStatus,
                "vipLevel", a.vipLevel, "signature", a.signature, "height", a.height, "weight", a.weight,
                "userTags", new JSONArray(), "userCoinInfo", coin);
    }

    /** The space header of who as seen by me. */
    JSONObject header(Store.Account me, Store.Account who) {
        boolean iFollow = im().isFollowing(me.userId, who.userId);
        boolean followsMe = im().isFollowing(who.userId, me.userId);
        int relationship = me.userId == who.userId ? -1 : iFollow ? (followsMe ? 2 : 1) : (followsMe ? 3 : 0);
        JSONArray tags = new JSONArray();
        tags.add(who.age() + "岁");
        if (!who.constellation().isEmpty()) {
            tags.add(who.constellation());
        }
        if (who.height > 0) {
            tags.add(who.height + "cm");
        }
        for (String s : new String[]{who.cityName, who.profession, who.income}) {
            if (s != null && !s.isEmpty()) {
                tags.add(s);
            }
        }
        List<JSONObject> gifts = im().receivedGifts.getOrDefault(who.userId, Collections.emptyList());
        return Json.ok("userId", who.userId, "nickname", who.nickName, "sex", who.sex, "age", who.age(),
                "relationship", relationship, "createTime", who.createTime, "createTimeView", day(who.createTime) + " 加入",
                "infoTags", tags, "signature", who.signature,
                "distance", me.userId == who.userId ? "" : AccountRoutes.distance(me, who), "welComeContent", "欢迎来到" + who.nickName + "的空间",
                "userIconUrl", who.userIcon, "userIconStatus", who.iconStatus, "vipLevel", who.vipLevel,
                "attentionTime", relationship == 0 || relationship == 3 ? (me.sex == 0 && who.sex == 1 ? 30000 : 0) : 0,
                "chatBtnStatus", chatBtnStatus(me, who), "authListView", Json.of("authDetailViewList", auths(who)),
                "totalDynamic", postsOf(who.userId).size(), "receiveGiftList", new JSONArray(new ArrayList<>(gifts)));
    }

    private Object visit(Store.Account me, Store.Account who) {
        if (who == null) {
            return Json.fail(-1, "该用户不存在");
        }
        if (who.userId != me.userId) {
            user(who.userId).visitors.remove(me.userId);
            user(who.userId).visitors.put(me.userId, System.currentTimeMillis());
            user(me.userId).visited.add(who.userId);
        }
        return header(me, who);
    }

    private Object cutZone(Request req) {
        UserState mine = user(req.account.userId);
        for (Store.Account a : store.accounts.values()) {
            if (a.sex != req.account.sex && !mine.visited.contains(a.userId)) {
                return visit(req.account, a);
            }
        }
        return Json.fail(-1, "附近的人都看过啦，晚点再来吧");
    }

    /** 0 no chat (my own space), 1 a man must send a gift first, 2 chat. */
    private int chatBtnStatus(Store.Account me, Store.Account who) {
        if (me.userId == who.userId) {
            return 0;
        }
        if (me.sex == 1 || me.vipLevel > 0) {
            return 2;
        }
        for (JSONObject m : store.messages) {
            String from = m.getString("from");
            String to = m.getString("toUser");
            if (from.equals(String.valueOf(me.userId)) && to.equals(String.valueOf(who.userId))
                    || from.equals(String.valueOf(who.userId)) && to.equals(String.valueOf(me.userId))) {
                return 2;
            }
        }
        return 1;
    }

    private Object btnStatus(Request req) {
        Store.Account who = account(req.lng("otherUserId", -1));
        if (who == null) {
            return Json.fail(-1, "该用户不存在");
        }
        Store.Account me = req.account;
        boolean game = me.sex == 0 && who.sex == 1;
        return Json.ok("chatBtnStatus", chatBtnStatus(me, who), "one2oneBtnStatus", game ? 1 : 0,
                "btnContent", game ? "和她玩真心话" : "", "temptationOfMindImg", "",
                "bubbleContent", game ? "和<font color='#F6647D'>" + who.nickName + "</font>玩真心话，更快了解彼此" : "",
                "hasNext", true);
    }

    private Object bubble(Request req) {
        Store.Account who = account(req.lng("targetUserId", -1));
        if (who == null) {
            return Json.fail(-1, "该用户不存在");
        }
        int visits = user(who.userId).visitors.size();
        return Json.ok("bubble", visits > 1 ? "已有" + visits + "人看过" + who.nickName + "，快和她聊聊吧" : who.nickName + "在等你打招呼");
    }

    private List<Long> recentVisitors(long userId) {
        List<Long> list = new ArrayList<>();
        long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        for (Map.Entry<Long, Long> e : user(userId).visitors.entrySet()) {
            if (e.getValue() >= since) {
                list.add(0, e.getKey());
            }
        }
        return list;
    }

    private Object accountCenter(Request req) {
        JSONArray icons = new JSONArray();
        List<Long> visitors = recentVisitors(req.account.userId);
        for (Long id : visitors) {
            if (icons.size() < 3) {
                icons.add(account(id).userIcon);
            }
        }
        return Json.ok("latestAccessNum", visitors.size(), "listIcon", icons);
    }

    private Object accessUserList(Request req) {
        JSONArray list = new JSONArray();
        Map<Long, Long> visitors = user(req.account.userId).visitors;
        for (Long id : recentVisitors(req.account.userId)) {
            Store.Account a = account(id);
            list.add(Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon,
                    "accessTimeView", timeView(visitors.get(id))));
        }
        return Json.ok("userList", list);
    }

    private Object dynamicList(Request req) {
        long userId = req.lng("userId", req.account.userId);
        long lastTime = req.lng("lastTime", 0);
        JSONArray page = new JSONArray();
        List<SquareRoutes.Post> posts = postsOf(userId);
        int i = 0;
        while (i < posts.size() && lastTime > 0 && posts.get(i).createTime >= lastTime) {
            i++;
        }
        for (; i < posts.size() && page.size() < PAGE; i++) {
            SquareRoutes.Post p = posts.get(i);
            page.add(Json.of("id", p.id, "userId", p.userId, "content", p.content, "createTimeView", timeView(p.createTime),
                    "likeNum", p.likes.size(), "likeStatus", p.likes.contains(req.account.userId) ? 1 : 0,
                    "commentsNum", p.comments.size(), "dynamicFileList", new JSONArray(new ArrayList<>(p.files))));
        }
        long next = i < posts.size() ? posts.get(i - 1).createTime : 0;
        return Json.ok("dynamicList", page, "lastTime", next);
    }

    private Object updateShowTime(Request req) {
        List<JSONObject> files = user(req.account.userId).showFiles;
        String ids = req.str("photoIds");
        if (ids == null || ids.trim().isEmpty()) {
            return Json.fail(-1, "请选择照片");
        }
        List<JSONObject> added = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (store.file(id.trim()) == null) {
                return Json.fail(-1, "照片已失效，请重新上传");
            }
            added.add(Json.of("type", 1, "fileUrl", server.baseUrl() + "/files/" + id.trim()));
        }
        if (files.size() + added.size() > MAX_SHOW_FILES) {
            return Json.fail(-1, "最多只能展示" + MAX_SHOW_FILES + "个精彩瞬间");
        }
        files.addAll(added);
        return Json.ok("completePercent", req.account.completePercent());
    }

    // ---- points and withdrawals ----

    private int withdrawalsThisWeek(UserState u) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int n = 0;
        for (JSONObject w : u.withdrawals) {
            if (w.getLongValue("time") >= c.getTimeInMillis()) {
                n++;
            }
        }
        return n;
    }

    private Object integralDetail(Store.Account a) {
        UserState u = user(a.userId);
        int points = points(a.userId);
        float money = points / (float) UNIT;
        float canWithdraw = Math.min(money, MAX_YUAN);
        JSONArray cards = new JSONArray(new ArrayList<>(u.cards));
        String base = server.baseUrl() + "/h5/static/withdrawAgreement.html";
        return Json.ok("nowIntegralNum", points, "unit", UNIT, "canWithdrawMoney", canWithdraw, "currentWithdrawMoney", canWithdraw,
                "minAmount", MIN_YUAN, "maxAmount", MAX_YUAN, "maxAmountHint", "单次最多可提现" + MAX_YUAN + "元",
                "remainWeekTimes", WEEK_TIMES - withdrawalsThisWeek(u), "nowIntegralTimes", u.withdrawals.size(),
                "isAuthentication", u.realName.isEmpty() ? "0" : "1", "isSignAgreement", u.signedAgreement ? "1" : "0",
                "alipaySignUrl", base, "wechatSignUrl", base, "signUrl", base, "aliAcc", u.aliAcc, "aliAccName", u.aliAccName,
                "integralDescribe", "当前积分" + points + "，" + UNIT + "积分=1元",
                "withdrawButton", "立即提现", "withdrawExplain", "满" + MIN_YUAN + "元可提现，每周最多" + WEEK_TIMES + "次",
                "withdrawHint", "", "wechatWithdraw", "1", "withdrawAccountType", String.valueOf(u.withdrawAccountType),
                "cutInCards", cards);
    }

    /** True for an 18-digit ID number whose last character is its ISO 7064 MOD 11-2 check digit. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object authenticate(Request req) {
        String name = req.str("realName");
        if (name == null || name.trim().isEmpty()) {
            return Json.fail(-1, "请填写真实姓名");
        }
        if (!validIdCard(req.str("idCard"))) {
            return Json.fail(-1, "身份证号码不正确");
        }
        user(req.account.userId).realName = name.trim();
        return Json.ok();
    }

    /** accountType 1 Alipay, 2 WeChat. */
    private Object withdraw(Request req, int accountType) {
        UserState u = user(req.account.userId);
        if (u.realName.isEmpty()) {
            return Json.fail(-1, "请先完成实名认证");
        }
        if (!u.signedAgreement) {
            return Json.fail(-1, "请先同意提现协议");
        }
        String account;
        if (accountType == 1) {
            String acc = req.str("aliAcc");
            String name = req.str("aliAccName");
            if (acc == null || acc.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                return Json.fail(-1, "请填写支付宝账号和实名姓名");
            }
            u.aliAcc = acc.trim();
            u.aliAccName = name.trim();
            account = "支付宝 " + u.aliAcc;
        } else {
            account = "微信零钱";
        }
        float yuan;
        try {
            yuan = Float.parseFloat(String.valueOf(req.params.get("money")));
        } catch (RuntimeException e) {
            return Json.fail(-1, "提现金额不正确");
        }
        int integral = Math.round(yuan * UNIT);
        String cardId = req.str("cardId");
        JSONObject card = null;
        if (cardId != null && !cardId.isEmpty()) {
            for (JSONObject c : u.cards) {
                if (c.getString("id").equals(cardId)) {
                    card = c;
                }
            }
            if (card == null) {
                return Json.fail(-1, "锦鲤卡已失效");
            }
            if (u.withdrawals.isEmpty()) {
                return Json.fail(-1, "请先进行首次提现");
            }
            if (card.getIntValue("money") * UNIT != integral) {
                return Json.fail(-1, "提现金额与锦鲤卡不符");
            }
        } else {
            if (yuan < MIN_YUAN || yuan > MAX_YUAN) {
                return Json.fail(-1, "提现金额需在" + MIN_YUAN + "-" + MAX_YUAN + "元之间");
            }
            if (withdrawalsThisWeek(u) >= WEEK_TIMES) {
                return Json.fail(-1, "本周提现次数已达上限");
            }
        }
        if (integral <= 0 || integral > points(req.account.userId)) {
            return Json.fail(-1, "积分不足");
        }
        if (card != null) {
            u.cards.remove(card);
        }
        u.withdrawAccountType = accountType;
        addPoints(req.account.userId, -integral, "提现");
        u.withdrawals.add(0, Json.of("money", yuan, "integral", integral, "account", account, "statusDesc", "审核中",
                "createTimeView", timeView(System.currentTimeMillis()), "time", System.currentTimeMillis(),
                "nickName", req.account.nickName));
        doneTask(req.account.userId, 10);
        return Json.ok();
    }

    private Object withdrawList(Request req) {
        return Json.ok("withdrawList", new JSONArray(new ArrayList<>(user(req.account.userId).withdrawals)));
    }

    private Object welfareCenter(Request req) {
        int points = points(req.account.userId);
        JSONArray recent = new JSONArray();
        for (Map.Entry<Long, UserState> e : users.entrySet()) {
            if (e.getKey() != req.account.userId) {
                for (JSONObject w : e.getValue().withdrawals) {
                    String name = w.getString("nickName");
                    recent.add((name.length() > 1 ? name.charAt(0) + "**" : name) + " 提现了" + w.getFloatValue("money") + "元");
                }
            }
        }
        if (recent.isEmpty()) {
            recent.add("满" + MIN_YUAN + "元即可提现");
        }
        return Json.ok("integral", points, "currentMoney", money(points), "gapIntegral", MIN_YUAN * UNIT - points,
                "randomWithdrawList", recent, "ruleUrl", server.baseUrl() + "/h5/static/welfareRules.html");
    }

    // ---- tasks ----

    private Task task(long id) {
        for (Task t : tasks) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Marks the tasks of a business type done. */
    public void doneTask(long userId, int businessType) {
        for (Task t : tasks) {
            if (t.businessType == businessType) {
                user(userId).done.add(t.id);
            }
        }
    }

    /** Whether the task is done: from the user's data, or as recorded. */
    private boolean isDone(Store.Account a, Task t) {
        switch (t.businessType) {
            case 0:
                return a.completePercent() >= 60;
            case 1:
                return !postsOf(a.userId).isEmpty();
            case 4:
                return store.messages.stream().anyMatch(m -> String.valueOf(a.userId).equals(m.getString("from")));
            case 11:
            case 18:
                return FastQaRoutes.of(server).answeredAll(a.userId, t.id);
            default:
                return user(a.userId).done.contains(t.id);
        }
    }

    /** The Q&A tasks (business types 11 and 18) are for women. */
    private static boolean forWomen(Task t) {
        return t.businessType == 11 || t.businessType == 18;
    }

    /** 0 to do, 1 reward to claim, 2 claimed. */
    private int status(Store.Account a, Task t) {
        return user(a.userId).claimed.contains(t.id) ? 2 : isDone(a, t) ? 1 : 0;
    }

    private static final String[] STATUS_DESC = {"去完成", "领取奖励", "已领取"};

    private JSONObject taskView(Store.Account a, Task t) {
        int status = status(a, t);
        return Json.of("taskId", t.id, "userTaskRecordId", a.userId + "-" + t.id, "title", t.title, "desc", t.desc,
                "redPacketCount", t.reward, "complete", status > 0 ? 1 : 0, "total", 1, "taskStatus", status,
                "taskStatusDesc", STATUS_DESC[status], "businessType", t.businessType);
    }

    private Object allTasks(Request req) {
        Store.Account a = req.account;
        JSONArray plain = new JSONArray();
        JSONArray group = new JSONArray();
        boolean groupDone = true;
        for (Task t : tasks) {
            if (forWomen(t) && a.sex != 1) {
                continue;
            }
            if (groupTasks.contains(t.id)) {
                group.add(taskView(a, t));
                groupDone &= isDone(a, t);
            } else {
                plain.add(taskView(a, t));
            }
        }
        int groupStatus = user(a.userId).claimed.contains(groupId) ? 2 : groupDone ? 1 : 0;
        JSONArray views = new JSONArray();
        views.add(Json.of("taskType", -1, "desc", "新手任务：全部完成额外得<font color='#F6647D'>" + groupCardYuan + "元锦鲤卡</font>",
                "taskList", group, "taskStatus", groupStatus, "userTaskRecordId", a.userId + "-" + groupId, "businessType", 19));
        views.add(Json.of("taskType", 0, "desc", "日常任务", "taskList", plain));
        return Json.ok("taskInfoView", views);
    }

    private Object reward(Request req) {
        Store.Account a = req.account;
        String record = req.str("userTaskRecordId");
        String prefix = a.userId + "-";
        if (record == null || !record.startsWith(prefix)) {
            return Json.fail(-1, "任务不存在");
        }
        long id = Long.parseLong(record.substring(prefix.length()));
        UserState u = user(a.userId);
        if (u.claimed.contains(id)) {
            return Json.fail(-1, "奖励已经领取过了");
        }
        if (id == groupId) {
            for (Long t : groupTasks) {
                if (!isDone(a, task(t))) {
                    return Json.fail(-1, "完成全部任务才可以领取奖励哦");
                }
            }
            u.claimed.add(id);
            Calendar expire = Calendar.getInstance();
            expire.add(Calendar.DAY_OF_MONTH, 30);
            u.cards.add(Json.of("id", "card" + (nextId++), "money", groupCardYuan, "num", 1, "expireTime", day(expire.getTimeInMillis())));
            return Json.ok("popupView", Json.of("type", -1), "userTaskInfo", Json.of("redPacketCount", 0));
        }
        Task t = task(id);
        if (t == null) {
            return Json.fail(-1, "任务不存在");
        }
        if (!isDone(a, t)) {
            return Json.fail(-1, "任务还没有完成");
        }
        u.claimed.add(id);
        addPoints(a.userId, t.reward, t.title);
        return Json.ok("popupView", Json.of("type", 0), "userTaskInfo", taskView(a, t));
    }

    private Object completeTask(Request req) {
        int type = req.integer("businessType", -1);
        if (type != 3) {
            return Json.fail(-1, "该任务不能这样完成");
        }
        doneTask(req.account.userId, type);
        return Json.ok();
    }

    private Object quickTasks(Request req) {
        JSONArray list = new JSONArray();
        UserState u = user(req.account.userId);
        for (Task t : tasks) {
            if (list.size() < 3 && (!forWomen(t) || req.account.sex == 1)
                    && status(req.account, t) == 0 && !u.clicked.contains(t.id)) {
                list.add(taskView(req.account, t));
            }
        }
        return Json.ok("list", list);
    }

    /** Users of the other sex with an avatar that I neither follow nor greeted. */
    private List<Store.Account> strangers(Store.Account me, int max) {
        List<Store.Account> list = new ArrayList<>();
        for (Store.Account a : store.accounts.values()) {
            if (list.size() < max && a.sex != me.sex && !a.userIcon.isEmpty() && !im().isFollowing(me.userId, a.userId)
                    && !user(me.userId).greeted.contains(a.userId)) {
                list.add(a);
            }
        }
        return list;
    }

    private static JSONObject simpleUser(Store.Account a) {
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex, "age", a.age());
    }

    private Object recommendTask(Request req) {
        int type = req.integer("type", 0);
        if (type != 6 && type != 7) {
            return Json.fail(-1, "任务不存在");
        }
        JSONArray users = new JSONArray();
        for (Store.Account a : strangers(req.account, 3)) {
            users.add(simpleUser(a));
        }
        return Json.ok("taskName", type == 6 ? "和她们打个招呼吧" : "关注你感兴趣的人", "users", users);
    }

    private List<Store.Account> accounts(String ids) {
        List<Store.Account> list = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            Store.Account a = id.trim().matches("\\d{1,18}") ? account(Long.parseLong(id.trim())) : null;
            if (a != null) {
                list.add(a);
            }
        }
        return list;
    }

    private Object completeRecommendTask(Request req) {
        int type = req.integer("type", 0);
        List<Store.Account> chosen = accounts(req.str("userIds"));
        if (chosen.isEmpty() || type != 6 && type != 7) {
            return Json.fail(-1, "请选择用户");
        }
        for (Store.Account a : chosen) {
            if (type == 7) {
                im().follows.computeIfAbsent(req.account.userId, k -> new LinkedHashMap<>()).putIfAbsent(a.userId, System.currentTimeMillis());
            } else {
                greet(req.account, a);
            }
        }
        doneTask(req.account.userId, type);
        return Json.ok();
    }

    /** Sends my greeting to a user; returns my copy of the message. */
    private JSONObject greet(Store.Account me, Store.Account to) {
        user(me.userId).greeted.add(to.userId);
        return im().message(me, to, ImRoutes.TYPE_TEXT, "你好，很高兴认识你~", "", "", store.nextMsgId());
    }

    private Object taskInfo(Request req) {
        Task t = task(req.lng("taskId", -1));
        if (t == null) {
            return Json.fail(-1, "任务不存在");
        }
        return Json.ok("desc", t.desc + "\\n审核通过后即可领取" + t.reward + "积分");
    }

    private Object collect(Request req) {
        Task t = task(req.lng("taskId", -1));
        int type = req.integer("type", 0);
        String content = req.str("content");
        if (t == null || content == null || content.isEmpty()) {
            return Json.fail(-1, "请先上传素材");
        }
        if (type == 1) {
            for (String id : content.split(",")) {
                if (store.file(id.trim()) == null) {
                    return Json.fail(-1, "照片已失效，请重新上传");
                }
            }
        } else {
            JSONObject video = JSON.parseObject(content);
            if (video == null || video.getString("vedioPath") == null) {
                return Json.fail(-1, "视频已失效，请重新上传");
            }
        }
        user(req.account.userId).collected.put(t.id, content);
        user(req.account.userId).done.add(t.id);
        List<JSONObject> show = user(req.account.userId).showFiles;
        if (type == 1 && t.businessType == 12) {
            for (String id : content.split(",")) {
                if (show.size() < MAX_SHOW_FILES) {
                    show.add(Json.of("type", 1, "fileUrl", server.baseUrl() + "/files/" + id.trim()));
                }
            }
        }
        return Json.ok();
    }

    // ---- sign-in ----

    /** Days signed in a row up to today (or yesterday when today is not signed yet). */
    int streak(UserState u) {
        Calendar c = Calendar.getInstance();
        if (!u.signDays.contains(today())) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (u.signDays.contains(day(c.getTimeInMillis()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    private Object signInView(Store.Account a) {
        UserState u = user(a.userId);
        int streak = streak(u);
        boolean signedToday = u.signDays.contains(today());
        int todayIndex = signedToday ? (streak - 1) % 7 : streak % 7;
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            int status;
            if (i < todayIndex) {
                status = 4;
            } else if (i == todayIndex) {
                status = !signedToday ? 1 : u.doubledDays.contains(today()) ? 4 : postedToday(a.userId) ? 3 : 2;
            } else {
                status = 0;
            }
            days.add(Json.of("dayDes", "第" + (i + 1) + "天", "rewardDes", "+" + SIGN_REWARDS[i], "signInStatus", status));
        }
        return Json.ok("signInDes", String.valueOf(streak), "bannerPic", "", "signInDayList", days);
    }

    private int todayReward(UserState u) {
        return SIGN_REWARDS[(streak(u) - 1) % 7];
    }

    private Object signIn(Request req) {
        UserState u = user(req.account.userId);
        if (u.signDays.contains(today())) {
            return Json.fail(-1, "今天已经签到过了");
        }
        u.signDays.add(today());
        int reward = todayReward(u);
        addPoints(req.account.userId, reward, "签到");
        return Json.ok("rewardCount", reward, "rewardContent", "签到成功，连续签到" + streak(u) + "天",
                "popupView", Json.of("type", 0));
    }

    private Object doubleReward(Request req) {
        UserState u = user(req.account.userId);
        if (!u.signDays.contains(today())) {
            return Json.fail(-1, "请先签到");
        }
        if (u.doubledDays.contains(today())) {
            return Json.fail(-1, "今天的奖励已经翻倍过了");
        }
        if (!postedToday(req.account.userId)) {
            return Json.fail(-1, "今天发布动态后才能翻倍");
        }
        u.doubledDays.add(today());
        int reward = todayReward(u);
        addPoints(req.account.userId, reward, "签到奖励翻倍");
        return Json.ok("rewardCount", reward, "rewardContent", "奖励翻倍成功", "popupView", Json.of("type", 0));
    }

    // ---- video centre, recommendations, uploads, gifts ----

    private Object videoList(Request req) {
        Store.Account me = req.account;
        boolean refresh = req.integer("pageNum", 1) <= 1 || req.str("scrollId") == null || req.str("scrollId").isEmpty();
        Set<String> seen = new LinkedHashSet<>();
        if (refresh && req.str("lookId") != null) {
            for (String id : req.str("lookId").split(",")) {
                seen.add(id.trim());
            }
        }
        long before = refresh ? Long.MAX_VALUE : Long.parseLong(req.str("scrollId"));
        List<SquareRoutes.Post> videos = new ArrayList<>();
        for (SquareRoutes.Post p : square().posts) {
            Store.Account author = account(p.userId);
            if (p.fileType == 3 && !p.files.isEmpty() && author != null && author.sex != me.sex) {
                videos.add(0, p);
            }
        }
        JSONArray list = new JSONArray();
        long last = 0;
        for (SquareRoutes.Post p : videos) {
            if (p.createTime < before && !seen.contains(p.id) && list.size() < VIDEO_PAGE) {
                Store.Account a = account(p.userId);
                JSONObject file = p.files.get(0);
                list.add(Json.of("id", p.id, "userId", a.userId, "nickName", a.nickName, "age", a.age(), "userIcon", a.userIcon,
                        "content", p.content, "video", Json.of("type", 3, "fileUrl", file.getString("fileUrl"),
                                "firstImagePath", file.getString("firstImagePath"))));
                last = p.createTime;
            }
        }
        int action = refresh && list.isEmpty() && !videos.isEmpty() ? 2 : 0;
        return Json.ok("action", action, "list", list, "scrollId", String.valueOf(last), "expireTime", 168,
                "pageNum", req.integer("pageNum", 1) + 1);
    }

    private Object recommendUsers(Request req) {
        JSONArray list = new JSONArray();
        for (Store.Account a : strangers(req.account, 9)) {
            list.add(Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "select", true));
        }
        return Json.ok("simpleUserInfoViewList", list);
    }

    private Object sayHello(Request req) {
        List<Store.Account> chosen = accounts(req.str("userIds"));
        if (chosen.isEmpty()) {
            return Json.fail(-1, "请选择要打招呼的人");
        }
        JSONArray chats = new JSONArray();
        for (Store.Account a : chosen) {
            if (a.userId != req.account.userId) {
                chats.add(greet(req.account, a));
            }
        }
        return Json.ok("listChat", chats);
    }

    private Object uploadVideo(Request req) throws Exception {
        if (req.files.size() != 2) {
            return Json.fail(-1, "视频上传失败");
        }
        JSONArray data = new JSONArray();
        for (Request.Upload f : req.files) {
            String id = store.saveFile(f.contentType, f.bytes);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(f.bytes)) {
                md5.append(String.format("%02x", b));
            }
            data.add(Json.of("guid", id, "relativePath", server.baseUrl() + "/files/" + id, "md5", md5.toString(),
                    "fileSize", f.bytes.length, "width", 0, "height", 0, "playTime", 0));
        }
        return Json.ok("videoData", data);
    }

    private Object myGifts(Request req) {
        Map<String, JSONObject> byName = new LinkedHashMap<>();
        for (JSONObject g : im().receivedGifts.getOrDefault(req.account.userId, Collections.emptyList())) {
            JSONObject kind = byName.computeIfAbsent(g.getString("giftName"), k -> Json.of("giftName", k,
                    "giftImg", g.getString("giftImg"), "count", 0, "integral", 0));
            kind.put("count", kind.getIntValue("count") + 1);
            kind.put("integral", kind.getIntValue("integral") + g.getIntValue("integral"));
        }
        return Json.ok("giftList", new JSONArray(new ArrayList<>(byName.values())));
    }

    private Object loginActivity(Request req) {
        UserState u = user(req.account.userId);
        boolean show = req.account.sex == 1 && !u.signDays.contains(today());
        return Json.ok("isShow", show ? 1 : 0, "isRegist", day(req.account.createTime).equals(today()) ? 1 : 0, "jump", 0,
                "title", "每日福利", "subtitle", "连续签到第" + (streak(u) + 1) + "天", "newReward", SIGN_REWARDS[streak(u) % 7] + "积分",
                "tips", "积分满" + MIN_YUAN * UNIT + "即可提现", "btnText", "去签到");
    }

    private Object newUserGuide(Request req) {
        List<Store.Account> women = req.account.sex == 0 ? strangers(req.account, 3) : Collections.emptyList();
        if (women.isEmpty()) {
            return Json.ok();
        }
        if (user(req.account.userId).greeted.isEmpty()) {
            JSONArray list = new JSONArray();
            for (Store.Account a : women) {
                list.add(Json.of("userId", a.userId, "userIcon", a.userIcon));
            }
            return Json.ok("newUserRecommend", Json.of("title", "她们在等你打招呼", "explain", "选中心动的她，打个招呼吧",
                    "simpleUserInfoViewList", list));
        }
        for (FastQaRoutes.Session session : FastQaRoutes.of(server).sessions) {
            if (session.boy == req.account.userId) {
                return Json.ok();
            }
        }
        return Json.ok("dialogBgUrl", women.get(0).userIcon, "dialogBtnUrl", server.baseUrl() + "/files/" + guideButton,
                "dialogTitle", women.get(0).nickName + "在等你来一场1v1");
    }
}
