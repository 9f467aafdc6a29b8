// Part of the stand-in of the app's backend (stubs/server): the endpoints of the fast Q&A and
// one-to-one match jobs (helper "fastqa"): the boy's 1v1 Q&A sessions with a girl (rounds, labels,
// the gift that opens the chat), the match page, the free 1v1 sessions of a man who has not paid,
// and the girl's answer tasks with their review.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Parameters (JSON body members) and answers, by path; all are session routes.
 * <pre>
 * /drama1v1/drama1V1LimitInfo -> times: free 1v1 sessions left today (FREE_1V1 a day for a man
 *        who has not paid), imnageUrl
 * /dialog/intercept {type} -> isShow 1 for a man who has not paid; for type 0 (1v1) only once his
 *        free sessions of the day are used
 * /gameEnter/fastQaUser -> userId, userNickname, userIcon, userAge, temptationOfMindImg: a user of
 *        the other sex not yet given a gift in a 1v1, fewest sessions with me first (userId "" if none)
 * /setting/get1v1UserInfo {targetId} -> age, nickName, userIcon, showTimeUrl
 * /drama1v1/getUser1v1Drama {targetUserId, source[, requestId, dramaId]} -> a round: without
 *        requestId a new session starts at the first round; later rounds echo the session's
 *        requestId and name the dramaId an answer group leads to
 * /drama1v1/drama1v1Label {type 1|2, dramaId} -> labelList [{id, label}]
 * /drama1v1/chooseDrama1v1Label {type (its position), chooseLabel, targetUserId, labelId} -> the label
 *        is kept
 * /drama1v1/getOneGift {targetUserId} -> giftView: the dearest gift my coins cover
 * /drama1v1/user1v1MessageRecord {targetUserId, url, source, records} -> listChat, bindDramaContent:
 *        sends the drawn gift (her points grow), ends the session; -10001 when my coins don't cover it
 * /drama1v1/drama1V1End {targetUserId, type}, /drama1v1/drama1V1WindowShow {targetUserId, type}
 * /drama1v1/get1v1DramaMatchBarrage -> barrages: the latest matches (type 2) and 1v1 gifts (type 1)
 * /task/getTaskQaList, /task/getTaskDyQaList {taskId} -> taskQaList (questions not answered yet, or
 *        whose answer did not pass, with passed answers of others), complete, total, tips
 * /fastqa/answerQA {queId, ansType, ansInfo} -> the answer waits for review (ansStatus 0)
 * /fastqa/getQAList -> qaViews (my answers), failNum
 * </pre>
 */
public final class FastQaRoutes {
    /** Free 1v1 sessions a day of a man who has not paid. */
    public static final int FREE_1V1 = 3;
    /** Task ids of the Q&A task and the novice Q&A task. */
    public static final long TASK_QA = 1001;
    public static final long TASK_NOVICE_QA = 1002;
    static final int ANSWER_MIN = 2;
    static final int ANSWER_MAX = 100;

    /** A 1v1 Q&A session of a boy with a girl. */
    public static class Session {
        public final String requestId;
        public final long boy;
        public final long girl;
        public final long startTime = System.currentTimeMillis();
        public final List<String> rounds = new ArrayList<>();
        /** Labels picked, as "type:label". */
        public final List<String> labels = new ArrayList<>();
        public JSONArray records;
        public JSONObject gift;
        public boolean ended;
        public int endType;

        Session(String requestId, long boy, long girl) {
            this.requestId = requestId;
            this.boy = boy;
            this.girl = girl;
        }
    }

    /** A girl's answer to a question; status -1 not passed, 0 in review, 1 passed. */
    public static class Answer {
        public final long userId;
        public final String queId;
        public int ansType;
        public String ansInfo;
        public int status;
        public String reason = "";

        Answer(long userId, String queId) {
            this.userId = userId;
            this.queId = queId;
        }
    }

    /** Rounds of the 1v1 drama: id, question ({name} {age} {city} are hers), answers, next id. */
    private static final String[][] DRAMAS = {
            {"d1", "你好，我是{name}，{age}岁，{city}。很高兴认识你，先聊聊你自己吧~", "很高兴认识你", "d2"},
            {"d2", "你理想中的另一半是什么样的呢？", "说说我的期待", "d3"},
            {"d3", "周末你一般喜欢怎么过？", "宅在家打游戏|出去运动|约朋友吃饭", "d4"},
            {"d4", "如果我们见面，你想带我去哪里？", "去看一场电影|去吃好吃的|去公园散步", ""}};
    private static final String[][] LABELS = {
            {"阳光开朗", "幽默风趣", "成熟稳重", "温柔体贴", "爱运动", "宅家达人"},
            {"温柔可爱", "独立自信", "善解人意", "活泼开朗", "知性优雅", "顾家"}};
    /** Questions: id, type (0 text, 4 choice), text, tip, choices. */
    private static final String[][] QUESTIONS = {
            {"q1", "0", "你理想中的约会是什么样的？", "说说时间、地点和想做的事", ""},
            {"q2", "4", "你更喜欢哪种类型的男生？", "", "阳光运动型|成熟稳重型|幽默风趣型"},
            {"q3", "0", "最近让你开心的一件事是什么？", "真实的小事最打动人", ""},
            {"q4", "0", "用三个词形容你自己", "", ""},
            {"q5", "0", "你最喜欢的一部电影是什么？为什么？", "", ""},
            {"q6", "2", "用语音和大家打个招呼吧", "说说你的名字和爱好", ""}};
    private static final Map<Long, String[]> TASKS = new LinkedHashMap<>();

    static {
        TASKS.put(TASK_QA, new String[]{"q1", "q2", "q3"});
        TASKS.put(TASK_NOVICE_QA, new String[]{"q4", "q5", "q6"});
    }

    private static final Map<StandInServer, FastQaRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    public final List<Session> sessions = new ArrayList<>();
    /** Invitation windows reported: {boy, girl, type (0 shown, 1 refused, 2 accepted)}. */
    public final List<JSONObject> windowShows = new ArrayList<>();
    public final List<Answer> answers = new ArrayList<>();
    private long nextRequest = 1;

    private FastQaRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    public static FastQaRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        FastQaRoutes q = new FastQaRoutes(s);
        INSTANCES.put(s, q);
        s.route("/drama1v1/drama1V1LimitInfo", true, req -> Json.ok("times", q.freeLeft(req.account), "imnageUrl", ""));
        s.route("/dialog/intercept", true, req -> Json.ok("isShow", AccountRoutes.unpaidMan(req.account)
                && (req.integer("type", -1) != 0 || q.freeLeft(req.account) == 0) ? 1 : 0));
        s.route("/gameEnter/fastQaUser", true, q::fastQaUser);
        s.route("/setting/get1v1UserInfo", true, q::userInfo);
        s.route("/drama1v1/getUser1v1Drama", true, q::drama);
        s.route("/drama1v1/drama1v1Label", true, q::labels);
        s.route("/drama1v1/chooseDrama1v1Label", true, q::chooseLabel);
        s.route("/drama1v1/getOneGift", true, q::oneGift);
        s.route("/drama1v1/user1v1MessageRecord", true, q::messageRecord);
        s.route("/drama1v1/drama1V1End", true, q::end);
        s.route("/drama1v1/drama1V1WindowShow", true, req -> {
            q.windowShows.add(Json.of("boy", req.account.userId, "girl", req.lng("targetUserId", -1),
                    "type", req.integer("type", -1)));
            return Json.ok();
        });
        s.route("/drama1v1/get1v1DramaMatchBarrage", true, q::barrages);
        s.route("/task/getTaskQaList", true, req -> q.taskQa(req, false));
        s.route("/task/getTaskDyQaList", true, req -> q.taskQa(req, true));
        s.route("/fastqa/answerQA", true, q::answerQA);
        s.route("/fastqa/getQAList", true, q::qaList);
    }

    private static JSONObject simpleUser(Store.Account a) {
        return Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex, "age", a.age());
    }

    private Store.Account account(Request req, String name) {
        return store.accounts.get(req.lng(name, -1));
    }

    // ---- 1v1 ----

    /** Free sessions left today; a member has no limit (-1 is never 0). */
    public int freeLeft(Store.Account me) {
        if (!AccountRoutes.unpaidMan(me)) {
            return -1;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        int today = 0;
        for (Session s : sessions) {
            if (s.boy == me.userId && s.startTime >= day.getTimeInMillis()) {
                today++;
            }
        }
        return Math.max(0, FREE_1V1 - today);
    }

    /** The latest session of the boy with the girl that has not ended, or null. */
    private Session open(long boy, long girl) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session s = sessions.get(i);
            if (s.boy == boy && s.girl == girl && !s.ended) {
                return s;
            }
        }
        return null;
    }

    private Object fastQaUser(Request req) {
        Store.Account me = req.account;
        Store.Account pick = null;
        int pickCount = Integer.MAX_VALUE;
        for (Store.Account a : store.accounts.values()) {
            if (a.sex == me.sex) {
                continue;
            }
            int count = 0;
            boolean gifted = false;
            for (Session s : sessions) {
                if (s.boy == me.userId && s.girl == a.userId) {
                    count++;
                    gifted |= s.gift != null;
                }
            }
            if (!gifted && count < pickCount) {
                pick = a;
                pickCount = count;
            }
        }
        if (pick == null) {
            return Json.ok("userId", "");
        }
        return Json.ok("userId", String.valueOf(pick.userId), "userNickname", pick.nickName, "userIcon", pick.userIcon,
                "userAge", pick.age(), "temptationOfMindImg", pick.userIcon);
    }

    private Object userInfo(Request req) {
        Store.Account her = account(req, "targetId");
        if (her == null) {
            return Json.fail(-1, "用户不存在");
        }
        return Json.ok("age", her.age(), "nickName", her.nickName, "userIcon", her.userIcon, "showTimeUrl", her.userIcon);
    }

    private Object drama(Request req) {
        Store.Account me = req.account;
        Store.Account her = account(req, "targetUserId");
        if (her == null) {
            return Json.fail(-1, "用户不存在");
        }
        String requestId = req.str("requestId");
        String dramaId = req.str("dramaId");
        Session session;
        if (requestId == null || requestId.isEmpty()) {
            if (AccountRoutes.unpaidMan(me) && freeLeft(me) == 0) {
                return Json.fail(-1, "今天的免费次数已用完，开通会员无限畅玩");
            }
            session = new Session("r" + (nextRequest++) + "-" + store.randomDigits(6), me.userId, her.userId);
            sessions.add(session);
            dramaId = DRAMAS[0][0];
        } else {
            session = null;
            for (Session s : sessions) {
                if (s.requestId.equals(requestId)) {
                    session = s;
                }
            }
            if (session == null || session.boy != me.userId || session.girl != her.userId || session.ended) {
                return Json.fail(-1, "本轮互动已结束");
            }
        }
        int index = dramaIndex(dramaId);
        if (index < 0) {
            return Json.fail(-1, "剧本不存在");
        }
        session.rounds.add(dramaId);
        String[] d = DRAMAS[index];
        String city = her.cityName.isEmpty() ? "在等一个有趣的人" : "住在" + her.cityName;
        JSONArray groups = new JSONArray();
        String[] answers = d[2].split("\\|");
        for (int i = 0; i < answers.length; i++) {
            JSONArray answerList = new JSONArray();
            answerList.add(Json.of("id", d[0] + "-a" + (i + 1), "content", answers[i], "fileType", 0));
            groups.add(Json.of("nextDramaId", d[3].isEmpty() ? null : d[3], "answerList", answerList));
        }
        JSONObject question = Json.of("questionId", d[0] + "-q", "questionContent", d[1].replace("{name}", her.nickName)
                .replace("{age}", String.valueOf(her.age())).replace("{city}", city), "answerGroups", groups);
        JSONArray questions = new JSONArray();
        questions.add(question);
        return Json.ok("id", d[0], "requestId", session.requestId, "isLast", d[3].isEmpty() ? 1 : 0, "queFor", 1,
                "baseQuestionList", questions);
    }

    private static int dramaIndex(String id) {
        for (int i = 0; i < DRAMAS.length; i++) {
            if (DRAMAS[i][0].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Object labels(Request req) {
        int type = req.integer("type", 0);
        if (type < 1 || type > LABELS.length || dramaIndex(req.str("dramaId")) < 0) {
            return Json.fail(-1, "没有可选的标签");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < LABELS[type - 1].length; i++) {
            list.add(Json.of("id", type + "-" + (i + 1), "label", LABELS[type - 1][i]));
        }
        return Json.ok("labelList", list);
    }

    private Object chooseLabel(Request req) {
        Session s = open(req.account.userId, req.lng("targetUserId", -1));
        String label = req.str("chooseLabel");
        String[] id = String.valueOf(req.str("labelId")).split("-");
        if (s == null) {
            return Json.fail(-1, "本轮互动已结束");
        }
        // labelId "step-n" names the label; type is the label's position in the list
        int step = id.length == 2 && id[0].matches("[12]") ? Integer.parseInt(id[0]) : 0;
        if (step == 0 || !Arrays.asList(LABELS[step - 1]).contains(label)) {
            return Json.fail(-1, "标签不存在");
        }
        s.labels.add(step + ":" + label);
        return Json.ok();
    }

    private Object oneGift(Request req) {
        Store.Account her = account(req, "targetUserId");
        Session s = her == null ? null : open(req.account.userId, her.userId);
        if (s == null) {
            return Json.fail(-1, "本轮互动已结束");
        }
        ImRoutes im = ImRoutes.of(server);
        JSONObject gift = im.giftCatalog().get(0);
        for (JSONObject g : im.giftCatalog()) {
            if (g.getIntValue("price") <= im.coins(req.account.userId) && g.getIntValue("price") > gift.getIntValue("price")) {
                gift = g;
            }
        }
        s.gift = gift;
        int price = gift.getIntValue("price");
        return Json.ok("giftView", gift, "sendGiftContent2", "送" + her.nickName + "一个" + gift.getString("giftName")
                + "，马上开启私聊", "sendGiftPanelButton", price == 0 ? "免费送出" : price + "金币送出");
    }

    private Object messageRecord(Request req) {
        Store.Account me = req.account;
        Store.Account her = account(req, "targetUserId");
        Session s = her == null ? null : open(me.userId, her.userId);
        if (s == null || s.gift == null) {
            return Json.fail(-1, "本轮互动已结束");
        }
        ImRoutes im = ImRoutes.of(server);
        JSONObject gift = s.gift;
        int price = gift.getIntValue("price");
        if (price > im.coins(me.userId)) {
            return Json.fail(-10001, "金币不足，请先充值");
        }
        im.give(me.userId, her.userId, gift);
        String records = req.str("records");
        s.records = records == null ? new JSONArray() : JSON.parseArray(records);
        s.ended = true;
        s.endType = 2;
        String msgId = store.nextMsgId();
        String ext = Json.of("giftPackageId", "gp" + msgId, "giftId", gift.getIntValue("giftId"), "giftName",
                gift.getString("giftName"), "giftImg", gift.getString("giftImg"), "integral", gift.getIntValue("integral"),
                "giftStatus", 0, "statusTips", "").toJSONString();
        JSONArray listChat = new JSONArray();
        listChat.add(im.message(me, her, ImRoutes.TYPE_GIFT, "送你一个" + gift.getString("giftName"), ext,
                gift.getString("giftImg"), msgId));
        return Json.ok("listChat", listChat, "bindDramaContent", "送你的" + gift.getString("giftName") + "喜欢吗？我们接着聊吧~");
    }

    private Object end(Request req) {
        Session s = open(req.account.userId, req.lng("targetUserId", -1));
        if (s != null) {
            s.ended = true;
            s.endType = req.integer("type", 0);
        }
        return Json.ok();
    }

    private Object barrages(Request req) {
        JSONArray list = new JSONArray();
        for (int i = sessions.size() - 1; i >= 0 && list.size() < 30; i--) {
            Session s = sessions.get(i);
            Store.Account boy = store.accounts.get(s.boy);
            Store.Account girl = store.accounts.get(s.girl);
            if (s.gift != null && s.ended) {
                list.add(Json.of("type", 1, "userIcon", boy.userIcon, "content", boy.nickName + " 送给 " + girl.nickName
                        + " 一个" + s.gift.getString("giftName"), "giftImg", s.gift.getString("giftImg")));
            }
            list.add(Json.of("type", 2, "userIcon", boy.userIcon, "content", boy.nickName + " 和 " + girl.nickName + " 匹配成功"));
        }
        return Json.ok("barrages", list);
    }

    // ---- the girl's answers ----

    private static String[] question(String queId) {
        for (String[] q : QUESTIONS) {
            if (q[0].equals(queId)) {
                return q;
            }
        }
        return null;
    }

    /** The user's answer to the question, or null. */
    private Answer answer(long userId, String queId) {
        for (Answer a : answers) {
            if (a.userId == userId && a.queId.equals(queId)) {
                return a;
            }
        }
        return null;
    }

    /** Whether the user has an answer, in review or passed, to each question of the task. */
    public boolean answeredAll(long userId, long taskId) {
        for (String queId : TASKS.get(taskId)) {
            Answer a = answer(userId, queId);
            if (a == null || a.status < 0) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject fastQa(String[] q) {
        JSONArray tips = new JSONArray();
        if (!q[3].isEmpty()) {
            tips.add(q[3]);
        }
        return Json.of("queId", q[0], "queType", Integer.parseInt(q[1]), "queInfo", q[2], "answerTips", tips,
                "queItemList", q[4].isEmpty() ? new JSONArray() : Arrays.asList(q[4].split("\\|")));
    }

    private Object taskQa(Request req, boolean novice) {
        String[] queIds = TASKS.get(req.lng("taskId", -1));
        if (queIds == null || novice != (req.lng("taskId", -1) == TASK_NOVICE_QA)) {
            return Json.fail(-1, "任务不存在");
        }
        long me = req.account.userId;
        JSONArray list = new JSONArray();
        int complete = 0;
        for (String queId : queIds) {
            String[] q = question(queId);
            Answer mine = answer(me, queId);
            if (mine != null && mine.status >= 0) {
                complete++;
                continue;
            }
            JSONArray good = new JSONArray();
            for (Answer a : answers) {
                Store.Account author = store.accounts.get(a.userId);
                if (a.queId.equals(queId) && a.status == 1 && a.userId != me && author != null) {
                    good.add(Json.of("simpleUserInfoView", simpleUser(author), "ansType", a.ansType, "ansInfo", a.ansInfo));
                }
            }
            JSONArray qaViews = new JSONArray();
            qaViews.add(Json.of("fastQA", fastQa(q)));
            list.add(Json.of("qaViews", qaViews, "goodAnsList", good,
                    "qaFailureTitle", mine == null ? "" : "你的回答未通过审核", "qaFailureReasons", mine == null ? "" : mine.reason));
        }
        JSONObject o = Json.ok("taskQaList", list, "complete", complete, "total", queIds.length,
                "tips", novice ? "完成全部答题即可领取新人红包" : "", "dynamicTipsPicUrl", "");
        if (novice) {
            o.put("dyQaFinishView", Json.of("title", "答题完成", "content", "回答通过审核后，红包将发放到你的账户", "btnText", "知道了"));
        }
        return o;
    }

    private Object answerQA(Request req) {
        String[] q = question(req.str("queId"));
        String info = req.str("ansInfo") == null ? "" : req.str("ansInfo").trim();
        int type = req.integer("ansType", -1);
        if (q == null) {
            return Json.fail(-1, "问题不存在");
        }
        if (Integer.parseInt(q[1]) == 4) {
            int choice = type == 4 && info.matches("\\d{1,2}") ? Integer.parseInt(info) : -1;
            if (choice < 0 || choice >= q[4].split("\\|").length) {
                return Json.fail(-1, "请选择一个答案");
            }
        } else if (type == 0 && (info.length() < ANSWER_MIN || info.length() > ANSWER_MAX)) {
            return Json.fail(-1, "回答需要" + ANSWER_MIN + "-" + ANSWER_MAX + "个字");
        } else if (type != 0 && (type < 1 || type > 3 || info.isEmpty())) {
            return Json.fail(-1, "回答内容不能为空");
        }
        Answer a = answer(req.account.userId, q[0]);
        if (a != null && a.status >= 0) {
            return Json.fail(-1, "这道题已经回答过了");
        }
        if (a == null) {
            a = new Answer(req.account.userId, q[0]);
            answers.add(a);
        }
        a.ansType = type;
        a.ansInfo = info;
        a.status = 0;
        a.reason = "";
        return Json.ok();
    }

    private Object qaList(Request req) {
        JSONArray views = new JSONArray();
        int failNum = 0;
        for (Answer a : answers) {
            if (a.userId != req.account.userId) {
                continue;
            }
            JSONObject fastQA = fastQa(question(a.queId));
            fastQA.put("ansType", a.ansType);
            fastQA.put("ansInfo", a.ansInfo);
            fastQA.put("ansStatus", a.status);
            views.add(Json.of("fastQA", fastQA));
            failNum += a.status == -1 ? 1 : 0;
        }
        return Json.ok("qaViews", views, "failNum", failNum);
    }

    /** The review of an answer: status 1 passed, -1 not passed (with the reason). */
    public void review(long userId, String queId, int status, String reason) {
        synchronized (store) {
            Answer a = answer(userId, queId);
            a.status = status;
            a.reason = reason == null ? "" : reason;
        }
    }
}
