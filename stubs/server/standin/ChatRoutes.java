// Part of the stand-in of the app's backend (stubs/server): the endpoints of the chat page and of
// reporting a user (helper "chat"): picture and voice messages, the profile card, the page's
// head data (role-play progress and mode, the match game's button, the anti-fraud lines), taking
// a received gift, and reports. Messages go out through SocketHub.deliver like any chat.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Parameters (JSON body members, or multipart fields) and answers, by path; all are session
 * routes.
 * <pre>
 * /send/msg/image (multipart "image", toUserId) -> url; the receiver gets type 10002, ext {url}
 * /send/msg/voice (multipart "voice", toUserId, voiceTime) -> url; type 10003, ext {url, time}
 * /zone/userIntroduce {targetUserId} -> simpleUserInfoView, userIntersts (the user's profile
 *        facts: city, job, height), ownDescribe (signature), interestDescribe, ugcViewList []
 * /roleplay/progress {userId} -> progress (messages exchanged, up to total 10), total, tips
 * /roleplay/mode -> modeType (my role mode), change (1: a woman may change it), rolePlayTip
 * /roleplay/changeMode -> modeType switched between 0 and 1, rolePlayTip
 * /mg/getBtnStatus {otherUserId} -> btnStatus 2 once the other user has written to me, else 1;
 *        topis says what to do
 * /feedback/sensitiveTipsWords -> tipsList
 * /gift/getGiftStatus {giftPackageRecordId} -> giftStatus 0 not taken, 1 taken, -1 no such gift
 *        of mine
 * /gift/getGiftReplyConfig {fromUserId, giftId, giftPackageRecordId} -> how to thank for it (by
 *        voice, mediaType 2, in role-play mode)
 * /gift/getUserGift {targetId, giftPackageRecordId, msg, mediaType} -> takes the gift: the thanks
 *        goes to the giver (text, or the voice uploaded under that id); integralCount = its points,
 *        listChat = my copy, roleModel = my role mode, giftRewardView (no extra reward); -90060
 *        when taken already, -90059 when no such gift of mine
 * /gift/getGiftAdditional -> ok
 * /feedback/reportContent -> reportContent (the reasons)
 * /feedback/reportStatus {targetId} -> reportStatus 0 reported already, 2 today's 3 reports used,
 *        else 1; reportMsg
 * /feedback/report {targetId, reportContent, source[, imageMongoIds]} -> reportStatus 0 and
 *        reportMsg; a second report of the same user or a fourth of the day is refused
 * /upload/uploadImage (multipart files) -> photoIds (ids of the stored files)
 * </pre>
 */
public final class ChatRoutes {
    public static final String TYPE_IMAGE = "10002";
    public static final String TYPE_VOICE = "10003";
    public static final String TYPE_TEXT = "10001";
    /** Reports one user may make in a day. */
    public static final int REPORTS_PER_DAY = 3;
    static final int PROGRESS_TOTAL = 10;
    static final String[] REPORT_REASONS = {"色情低俗", "广告骚扰", "诈骗钱财", "头像虚假", "言语辱骂", "其他"};

    /** A report of one user by another. */
    public static class Report {
        public final long from;
        public final long target;
        public final String content;
        public final String image;
        public final String day;

        Report(long from, long target, String content, String image, String day) {
            this.from = from;
            this.target = target;
            this.content = content;
            this.image = image;
            this.day = day;
        }
    }

    private static final Map<StandInServer, ChatRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;
    /** Reports, in the order made. */
    public final List<Report> reports = new ArrayList<>();
    /** Gift packages already taken. */
    public final Set<String> takenGifts = new HashSet<>();

    private ChatRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** The chat data of a running server. */
    public static ChatRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        ChatRoutes chat = new ChatRoutes(s);
        INSTANCES.put(s, chat);
        s.store().addMessageType(TYPE_IMAGE, "200");
        s.store().addMessageType(TYPE_VOICE, "300");
        s.route("/send/msg/image", true, req -> chat.sendMedia(req, "image", TYPE_IMAGE));
        s.route("/send/msg/voice", true, req -> chat.sendMedia(req, "voice", TYPE_VOICE));
        s.route("/zone/userIntroduce", true, chat::userIntroduce);
        s.route("/roleplay/progress", true, chat::progress);
        s.route("/roleplay/mode", true, req -> Json.ok("modeType", req.account.roleMode, "change", req.account.sex == 1 ? 1 : 0,
                "rolePlayTip", tip(req.account.roleMode)));
        s.route("/roleplay/changeMode", true, req -> {
            req.account.roleMode = req.account.roleMode == 1 ? 0 : 1;
            return Json.ok("modeType", req.account.roleMode, "rolePlayTip", tip(req.account.roleMode));
        });
        s.route("/mg/getBtnStatus", true, chat::mgBtnStatus);
        s.route("/feedback/sensitiveTipsWords", true, req -> Json.ok("tipsList", list(
                "不要轻信对方以任何理由索要钱财", "谨防以投资、理财、博彩为名的诈骗", "见面请选择人多的公共场所")));
        s.route("/gift/getGiftStatus", true, chat::giftStatus);
        s.route("/gift/getGiftReplyConfig", true, req -> Json.ok("tipTitle", "说句话谢谢TA吧",
                "tips2", "谢谢你的礼物，我很喜欢", "mediaType", req.account.roleMode == 1 ? 2 : 0, "voiceRandomTips", new JSONArray()));
        s.route("/gift/getUserGift", true, chat::takeGift);
        s.route("/gift/getGiftAdditional", true, req -> Json.ok());
        s.route("/feedback/reportContent", true, req -> Json.ok("reportContent", list((Object[]) REPORT_REASONS)));
        s.route("/feedback/reportStatus", true, req -> chat.reportStatus(req.account.userId, req.lng("targetId", -1)));
        s.route("/feedback/report", true, chat::report);
        s.route("/upload/uploadImage", true, chat::uploadImages);
    }

    private static JSONArray list(Object... items) {
        JSONArray array = new JSONArray();
        Collections.addAll(array, items);
        return array;
    }

    private static String tip(int roleMode) {
        return roleMode == 1 ? "当前为剧本聊天模式，切换后将回到普通聊天" : "切换到剧本聊天模式，和TA一起演绎故事";
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Store.Account account(Request req, String name) {
        return store.accounts.get(req.lng(name, -1));
    }

    // ---- messages ----

    private Object sendMedia(Request req, String field, String type) {
        Store.Account to = account(req, "toUserId");
        if (to == null) {
            return Json.fail(-1, "用户不存在");
        }
        Request.Upload file = null;
        for (Request.Upload f : req.files) {
            if (f.name.equals(field)) {
                file = f;
            }
        }
        if (file == null || file.bytes.length == 0) {
            return Json.fail(-1, "文件上传失败");
        }
        String url = server.baseUrl() + "/files/" + store.saveFile(file.contentType, file.bytes);
        JSONObject ext = Json.of("url", url);
        if (TYPE_VOICE.equals(type)) {
            ext.put("time", req.integer("voiceTime", 0));
        }
        Store.Account me = req.account;
        JSONObject chat = Json.of("msgId", store.nextMsgId(), "from", String.valueOf(me.userId),
                "toUser", String.valueOf(to.userId), "nickname", me.nickName, "icon", me.userIcon, "msg", "",
                "cTime", System.currentTimeMillis(), "type", type, "sex", me.sex, "ext", ext.toJSONString(), "pic", "");
        server.hub().deliver(chat);
        return Json.ok("url", url, "msgId", chat.getString("msgId"));
    }

    /** Messages between the two users, either way. */
    private int exchanged(long a, long b) {
        int n = 0;
        for (JSONObject m : store.messages) {
            String from = m.getString("from");
            String to = m.getString("toUser");
            if ((String.valueOf(a).equals(from) && String.valueOf(b).equals(to))
                    || (String.valueOf(b).equals(from) && String.valueOf(a).equals(to))) {
                n++;
            }
        }
        return n;
    }

    boolean wroteTo(long from, long to) {
        for (JSONObject m : store.messages) {
            if (String.valueOf(from).equals(m.getString("from")) && String.valueOf(to).equals(m.getString("toUser"))) {
                return true;
            }
        }
        return false;
    }

    // ---- the chat page's head ----

    private Object userIntroduce(Request req) {
        Store.Account a = account(req, "targetUserId");
        if (a == null) {
            return Json.fail(-1, "用户不存在");
        }
        JSONArray facts = new JSONArray();
        if (!a.cityName.isEmpty()) {
            facts.add(a.cityName);
        }
        if (!a.profession.isEmpty()) {
            facts.add(a.profession);
        }
        if (a.height > 0) {
            facts.add(a.height + "cm");
        }
        JSONObject user = Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex,
                "age", a.age(), "constellation", a.constellation().replace("座", ""), "vipLevel", a.vipLevel);
        return Json.ok("simpleUserInfoView", user, "userIntersts", facts, "ownDescribe", a.signature,
                "interestDescribe", facts.isEmpty() ? "" : "TA的资料", "showSwitch", 1, "ugcViewList", new JSONArray());
    }

    private Object progress(Request req) {
        Store.Account other = account(req, "userId");
        if (other == null) {
            return Json.fail(-1, "用户不存在");
        }
        int progress = Math.min(exchanged(req.account.userId, other.userId), PROGRESS_TOTAL);
        return Json.ok("progress", progress, "total", PROGRESS_TOTAL,
                "tips", progress >= PROGRESS_TOTAL ? "你们已经很熟悉了" : "再聊" + (PROGRESS_TOTAL - progress) + "句解锁更多");
    }

    private Object mgBtnStatus(Request req) {
        Store.Account other = account(req, "otherUserId");
        if (other == null) {
            return Json.fail(-1, "用户不存在");
        }
        boolean replied = wroteTo(other.userId, req.account.userId);
        return Json.ok("btnStatus", replied ? 2 : 1,
                "topis", replied ? "向TA发起奇遇问答吧" : "TA回复你之后就能发起奇遇问答");
    }

    // ---- gifts ----

    /** The gift message of this package sent to me, or null. */
    private JSONObject giftMessage(long me, String packageId) {
        if (packageId == null) {
            return null;
        }
        for (JSONObject m : store.messages) {
            if (!ImRoutes.TYPE_GIFT.equals(m.getString("type")) || !String.valueOf(me).equals(m.getString("toUser"))) {
                continue;
            }
            JSONObject ext = JSONObject.parseObject(m.getString("ext"));
            if (ext != null && (packageId.equals(ext.getString("giftPackageRecordId")) || packageId.equals(ext.getString("giftPackageId")))) {
                return m;
            }
        }
        return null;
    }

    private Object giftStatus(Request req) {
        String packageId = req.str("giftPackageRecordId");
        if (giftMessage(req.account.userId, packageId) == null) {
            return Json.ok("giftStatus", -1);
        }
        return Json.ok("giftStatus", takenGifts.contains(packageId) ? 1 : 0);
    }

    private Object takeGift(Request req) {
        String packageId = req.str("giftPackageRecordId");
        JSONObject gift = giftMessage(req.account.userId, packageId);
        if (gift == null) {
            return Json.fail(-90059, "礼物已过期");
        }
        if (takenGifts.contains(packageId)) {
            return Json.fail(-90060, "礼物已领取");
        }
        Store.Account giver = store.accounts.get(Long.parseLong(gift.getString("from")));
        String msg = req.str("msg");
        boolean voice = req.integer("mediaType", 0) == 2;
        if (!voice && (msg == null || msg.trim().isEmpty())) {
            return Json.fail(-1, "不能输入空内容");
        }
        takenGifts.add(packageId);
        Store.Account me = req.account;
        JSONObject chat = Json.of("msgId", store.nextMsgId(), "from", String.valueOf(me.userId),
                "toUser", String.valueOf(giver.userId), "nickname", me.nickName, "icon", me.userIcon,
                "msg", voice ? "" : msg, "cTime", System.currentTimeMillis(), "type", voice ? TYPE_VOICE : TYPE_TEXT,
                "sex", me.sex, "ext", voice ? Json.of("url", server.baseUrl() + "/files/" + msg).toJSONString() : "", "pic", "");
        server.hub().deliver(chat);
        JSONObject mine = new JSONObject(true);
        mine.putAll(chat);
        mine.remove("delivered");
        JSONArray listChat = new JSONArray();
        listChat.add(mine);
        // The gift's points (credited when it was sent), from the gifts this user received.
        int giftId = JSONObject.parseObject(gift.getString("ext")).getIntValue("giftId");
        int integral = 0;
        for (JSONObject g : ImRoutes.of(server).receivedGifts.getOrDefault(me.userId, Collections.<JSONObject>emptyList())) {
            if (g.getIntValue("giftId") == giftId) {
                integral = g.getIntValue("integral");
            }
        }
        // No extra reward for taking a gift in time is kept: the reward view names the gift's package
        // and carries none.
        return Json.ok("integralCount", integral, "listChat", listChat, "roleModel", me.roleMode, "matchPercent", 0,
                "dramaInfo", "", "additional", "", "giftRewardView", Json.of("rewardId", packageId,
                        "rewardIntegral", 0, "successGetReward", false));
    }

    // ---- reports ----

    private Object reportStatus(long me, long target) {
        int today = 0;
        for (Report r : reports) {
            if (r.from == me && r.target == target) {
                return Json.ok("reportStatus", 0, "reportMsg", "你已举报过TA，我们会尽快处理");
            }
            if (r.from == me && r.day.equals(today())) {
                today++;
            }
        }
        if (today >= REPORTS_PER_DAY) {
            return Json.ok("reportStatus", 2, "reportMsg", "今天的举报次数已用完");
        }
        return Json.ok("reportStatus", 1, "reportMsg", "");
    }

    private Object report(Request req) {
        Store.Account target = account(req, "targetId");
        if (target == null) {
            return Json.fail(-1, "用户不存在");
        }
        String content = req.str("reportContent");
        if (content == null || content.trim().isEmpty()) {
            return Json.fail(-1, "请选择举报原因");
        }
        JSONObject status = (JSONObject) reportStatus(req.account.userId, target.userId);
        if (status.getIntValue("reportStatus") != 1) {
            return Json.fail(-1, status.getString("reportMsg"));
        }
        reports.add(new Report(req.account.userId, target.userId, content.trim(), req.str("imageMongoIds"), today()));
        return Json.ok("reportStatus", 0, "reportMsg", "举报成功，我们会尽快处理");
    }

    private Object uploadImages(Request req) {
        if (req.files.isEmpty()) {
            return Json.fail(-1, "图片上传失败");
        }
        JSONArray ids = new JSONArray();
        for (Request.Upload f : req.files) {
            ids.add(store.saveFile(f.contentType, f.bytes));
        }
        return Json.ok("photoIds", ids);
    }
}
