// Part of the stand-in of the app's backend (stubs/server): the chat's interactive cards (helper
// "cards"): the match game's question a man asks, the question letter a woman sends a man she
// follows and his answer to it, audio uploads and the speech stand-in that hears them.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Parameters (JSON body members, or multipart fields) and answers, by path; all are session
 * routes.
 * <pre>
 * /mg/action {otherUserId, type 0} -> chatList (my copy of the question sent to her, type 16001),
 *        btnStatus {btnStatus 4 while questions are left, else 3; topis}; refused until she has
 *        written to me, or when every question was asked
 * /interactive/answerQa {id, answer} -> ok; the chosen answer goes to her as my text; a letter is
 *        answered once, with one of its answers
 * /upload/uploadAudio (multipart audio under any key, voiceTime) -> id, audioPath and url (where
 *        the stored audio is served), time
 * /system/speechRecognize {audioPath} -> recognitionResult: what Store.registerSpeech says the
 *        stored audio holds; refused when nothing was registered for it
 * </pre>
 * A woman's first follow of a man sends him a letter (type 17001): the first question the two have
 * not asked each other yet, with its answers to pick from.
 */
public final class CardRoutes {
    public static final String TYPE_MG_QUESTION = "16001";
    public static final String TYPE_GIRL_ASK_QA = "17001";
    /** Questions: text, then the answers offered in a letter. */
    static final String[][] QUESTIONS = {
            {"周末你一般喜欢怎么过？", "宅在家打游戏", "出去运动", "约朋友吃饭"},
            {"如果我们见面，你想带我去哪里？", "去看一场电影", "去吃好吃的", "去公园散步"},
            {"你更喜欢猫还是狗？", "猫", "狗", "都喜欢"}};

    private static final Map<StandInServer, CardRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final Store store;

    private CardRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    static CardRoutes of(StandInServer server) {
        return INSTANCES.get(server);
    }

    static void install(StandInServer s) {
        CardRoutes cards = new CardRoutes(s);
        INSTANCES.put(s, cards);
        s.store().addMessageType(TYPE_MG_QUESTION, "1601");
        s.store().addMessageType(TYPE_GIRL_ASK_QA, "1700");
        s.route("/mg/action", true, cards::mgAction);
        s.route("/interactive/answerQa", true, cards::answerQa);
        s.route("/upload/uploadAudio", true, cards::uploadAudio);
        s.route("/system/speechRecognize", true, cards::speechRecognize);
    }

    /** Texts of the messages of the type from one user to another, in order. */
    private List<String> sent(String type, long from, long to) {
        List<String> texts = new ArrayList<>();
        for (JSONObject m : store.messages) {
            if (type.equals(m.getString("type")) && String.valueOf(from).equals(m.getString("from"))
                    && String.valueOf(to).equals(m.getString("toUser"))) {
                texts.add(m.getString("msg"));
            }
        }
        return texts;
    }

    /**
     * The first question one user has not asked the other yet, or null: the match game's questions
     * and the letters go both ways, so neither repeats one the other asked.
     */
    private String[] nextQuestion(long from, long to) {
        List<String> asked = sent(TYPE_MG_QUESTION, from, to);
        asked.addAll(sent(TYPE_GIRL_ASK_QA, from, to));
        asked.addAll(sent(TYPE_MG_QUESTION, to, from));
        asked.addAll(sent(TYPE_GIRL_ASK_QA, to, from));
        for (String[] q : QUESTIONS) {
            if (!asked.contains(q[0])) {
                return q;
            }
        }
        return null;
    }

    private Object mgAction(Request req) {
        Store.Account me = req.account;
        Store.Account her = store.accounts.get(req.lng("otherUserId", -1));
        if (her == null) {
            return Json.fail(-1, ImRoutes.NO_USER);
        }
        if (!ChatRoutes.of(server).wroteTo(her.userId, me.userId)) {
            return Json.fail(-1, "TA回复你之后就能发起奇遇问答");
        }
        String[] q = nextQuestion(me.userId, her.userId);
        if (q == null) {
            return Json.fail(-1, "问题已经问完了，和TA聊聊吧");
        }
        JSONArray chatList = new JSONArray();
        chatList.add(ImRoutes.of(server).message(me, her, TYPE_MG_QUESTION, q[0], "", "", store.nextMsgId()));
        boolean left = nextQuestion(me.userId, her.userId) != null;
        return Json.ok("chatList", chatList, "btnStatus", Json.of("btnStatus", left ? 4 : 3,
                "topis", left ? "问题已发给TA，还可以继续提问" : "问题已经问完了，和TA聊聊吧"));
    }

    /** A woman's letter to a man she follows: her next question, with its answers. */
    void sendLetter(Store.Account her, Store.Account him) {
        String[] q = nextQuestion(her.userId, him.userId);
        if (q == null) {
            return;
        }
        String msgId = store.nextMsgId();
        String ext = Json.of("id", msgId, "url", "", "time", 0, "answer", Arrays.asList(q).subList(1, q.length),
                "chooseIndex", -1).toJSONString();
        ImRoutes.of(server).message(her, him, TYPE_GIRL_ASK_QA, q[0], ext, "", msgId);
    }

    private Object answerQa(Request req) {
        JSONObject letter = store.message(String.valueOf(req.str("id")));
        if (letter == null || !TYPE_GIRL_ASK_QA.equals(letter.getString("type"))
                || !String.valueOf(req.account.userId).equals(letter.getString("toUser"))) {
            return Json.fail(-1, "问题不存在");
        }
        JSONObject ext = JSONObject.parseObject(letter.getString("ext"));
        if (ext.getIntValue("chooseIndex") >= 0) {
            return Json.fail(-1, "已经回答过了");
        }
        int index = ext.getJSONArray("answer").indexOf(req.str("answer"));
        if (index < 0) {
            return Json.fail(-1, "请选择一个答案");
        }
        ext.put("chooseIndex", index);
        letter.put("ext", ext.toJSONString());
        ImRoutes.of(server).message(req.account, store.accounts.get(Long.parseLong(letter.getString("from"))),
                ChatRoutes.TYPE_TEXT, req.str("answer"), "", "", store.nextMsgId());
        return Json.ok();
    }

    private Object uploadAudio(Request req) {
        if (req.files.isEmpty() || req.files.get(0).bytes.length == 0) {
            return Json.fail(-1, "语音上传失败");
        }
        Request.Upload audio = req.files.get(0);
        String id = store.saveFile(audio.contentType, audio.bytes);
        String url = server.baseUrl() + "/files/" + id;
        return Json.ok("id", id, "audioPath", url, "url", url, "time", req.integer("voiceTime", 0));
    }

    private Object speechRecognize(Request req) {
        String path = String.valueOf(req.str("audioPath"));
        Store.StoredFile audio = store.file(path.substring(path.lastIndexOf('/') + 1));
        String text = audio == null ? null : store.recognize(audio.bytes);
        return text == null ? Json.fail(-1, "没有听清，请再说一遍") : Json.ok("recognitionResult", text);
    }
}
