// Part of the stand-in of the app's backend (stubs/server): the in-memory data of the server:
// accounts, sessions (tokens), verification codes, uploaded files, configuration, chat messages.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All server state. StandInServer runs every handler while holding this object's lock, so the
 * fields need no further synchronisation.
 */
public class Store {

    /** One account: the user entity the app keeps (com.yy.leopard.entities.User) and its profile. */
    public static class Account {
        public long userId;
        public String token;
        public String password;
        public String mobileNo = "";
        public String nickName;
        /** 0 man, 1 woman (UserUtil.isMan: sex 0). */
        public int sex;
        /** "yyyy-MM-dd" as the birthday picker gives it. */
        public String birthday;
        public String userIcon = "";
        /** -1 no avatar, 0 under review, 1 passed, -2 failed. */
        public int iconStatus = -1;
        /** 0: not a paying member. The stand-in sells nothing, so nobody becomes VIP. */
        public int vipLevel;
        public int roleMode;
        public String signature = "";
        public int height;
        public int weight;
        public String income = "";
        public String profession = "";
        public int objective;
        public int emotionalState;
        public String provinceName = "";
        public String cityName = "";
        public String location = "";
        /** 1 while the birthday may still be changed (once), then 0. */
        public int changeBirthday = 1;
        public int changeArea = 1;
        public long createTime;
        /** Push client id the app reported by /system/arrival. */
        public String pushClientId = "";
        /** Time of the last heartbeat (socket ack or /system/heartbeat), 0 if none. */
        public long lastSeen;
        /** "front" or "back" as the app last reported by /system/heartbeat. */
        public String appState = "";
        /** Ids of the profile tags and of the interests the user picked (AccountRoutes.TAGS, INTERESTS). */
        public final List<Integer> tagIds = new ArrayList<>();
        public final List<Integer> interestIds = new ArrayList<>();
        /** The user's answers to the about-me questions (AccountRoutes.ABOUT_ME), by question. */
        public final Map<String, String> aboutMe = new HashMap<>();

        public int age() {
            int[] ymd = ymd(birthday);
            if (ymd == null) {
                return 0;
            }
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - ymd[0];
            int month = now.get(Calendar.MONTH) + 1;
            if (month < ymd[1] || month == ymd[1] && now.get(Calendar.DAY_OF_MONTH) < ymd[2]) {
                age--;
            }
            return Math.max(age, 0);
        }

        public String constellation() {
            int[] ymd = ymd(birthday);
            if (ymd == null) {
                return "";
            }
            // Sign starting on each month's cut day; before the cut it is the previous sign.
            String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                    "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            int[] cut = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            return ymd[2] < cut[ymd[1] - 1] ? signs[ymd[1] - 1] : signs[ymd[1]];
        }

        /** Share of the editable profile that is filled in, 0..100. */
        public int completePercent() {
            Object[] fields = {nickName, birthday, userIcon, signature, height, weight, income,
                    profession, objective, emotionalState, cityName, tagIds, interestIds};
            int filled = 0;
            for (Object f : fields) {
                if (f instanceof List ? !((List<?>) f).isEmpty()
                        : f instanceof String ? !((String) f).isEmpty() : f != null && ((Integer) f) != 0) {
                    filled++;
                }
            }
            return filled * 100 / fields.length;
        }

        /** The account in the shape of the app's User entity. */
        public JSONObject toUser() {
            JSONObject u = new JSONObject(true);
            u.put("userId", userId);
            u.put("token", token);
            u.put("password", password);
            u.put("mobileNo", mobileNo);
            u.put("nickName", nickName);
            u.put("sex", sex);
            u.put("birthday", birthday);
            u.put("age", age());
            u.put("userIcon", userIcon);
            u.put("iconStatus", iconStatus);
            u.put("vipLevel", vipLevel);
            u.put("roleMode", roleMode);
            u.put("location", location);
            return u;
        }
    }

    /** A verification code sent to a phone. */
    public static class Code {
        public final String code;
        public final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A file uploaded by a user, served back under /files/{id}. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;
    private long nextFileId = 1;

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** What the speech stand-in hears in an audio, by the audio's bytes (Base64). */
    private final Map<String, String> speech = new HashMap<>();

    /** Digits of a verification code. */
    public int codeLength = 4;
    /** Seconds during which a sent code is not sent again. */
    public int codeCooldownSeconds = 60;
    /** Seconds a code stays valid. */
    public int codeValidSeconds = 600;

    /** Values of /app/config (AppConfigResponse). Tests may change them. */
    public final JSONObject appConfig = new JSONObject(true);
    /** Values of /userAgreement/getUserAgreement besides the page URLs. */
    public final JSONObject agreement = new JSONObject(true);
    /** Body of /resources/config/commonConfig.json. */
    public final JSONObject commonConfig = new JSONObject(true);
    /**
     * Configuration files listed by /system/setting: id -> {v: version, f: file name, content}.
     * Downloaded by the app from /resources/props/{f}.
     */
    public final Map<String, JSONObject> settingFiles = new LinkedHashMap<>();
    /** Static pages under /h5/static/: file name -> {title, text}. */
    public final Map<String, String[]> pages = new LinkedHashMap<>();
    /** Newest client release offered by /system/client/upgrade; null when there is none. */
    public JSONObject upgrade;
    /** The member offer shown to men who have not paid (/dialog/payWelfare); countDown in s. */
    public final JSONObject memberOffer = new JSONObject(true);
    /** 1: the app shows where users are and how far (/system/arrival locationSwitch). */
    public int locationSwitch;
    /** Device activations reported by /app/activation and /app/imeiActivation. */
    public final List<JSONObject> activations = new ArrayList<>();

    /** Usage events posted to /ums/event: {userId (0 before sign-in), event, params, time}. */
    public final List<JSONObject> events = new ArrayList<>();

    /** Chat messages, in order of sending. Each holds the Chat fields plus "delivered". */
    public final List<JSONObject> messages = new ArrayList<>();
    private long nextMsgId = 1;

    public Store() {
        appConfig.put("inputingMsgMaleSwitch", 1);
        appConfig.put("inputingMsgFemaleSwitch", 1);
        appConfig.put("manPhoneIntercepter", 0);
        appConfig.put("isManNeedPhoneMark", 0);
        appConfig.put("isWomanNeedPhoneMark", 0);
        appConfig.put("videoCompressSwitch", 1);
        appConfig.put("pullOfflineMsgStep", "0,10");
        appConfig.put("customerServicePhone", "400-000-0000");
        // Message types of the chats this server sends (ConfigMessageUtil's format); viewStyle
        // "100" is the text style.
        JSONObject text = new JSONObject(true);
        text.put("typeId", "10001");
        text.put("viewStyle", "100");
        text.put("isHide", 0);
        text.put("isHideForVip", 0);
        text.put("bottomState", 0);
        JSONObject configMessage = new JSONObject(true);
        configMessage.put("v", 1);
        configMessage.put("f", "ConfigMessage.json");
        configMessage.put("content", "{\"MessageType\":[" + text.toJSONString() + "]}");
        settingFiles.put("ConfigMessage", configMessage);
        memberOffer.put("originalPrice", "98");
        memberOffer.put("price", "30");
        memberOffer.put("dayPrice", "1");
        memberOffer.put("isSendPhoneBillTips", "");
        memberOffer.put("countDown", 600);
        agreement.put("showPopup", 0);
        agreement.put("isShowPrivatePermission", 0);
        agreement.put("registAgreementCheck", 1);
        agreement.put("customerTelephone", "400-000-0000");
        agreement.put("payCustomerTelephone", "400-000-0000");
        pages.put("userAgreement.html", new String[]{"用户协议", "注册即表示您同意本用户协议。"});
        pages.put("privacy.html", new String[]{"隐私政策", "我们仅为提供服务收集必要的信息。"});
        pages.put("camera.html", new String[]{"相机权限", "拍摄头像和动态照片时使用相机。"});
        pages.put("microphone.html", new String[]{"麦克风权限", "发送语音消息时使用麦克风。"});
        pages.put("storage.html", new String[]{"存储权限", "保存和选择图片时使用存储。"});
        pages.put("location.html", new String[]{"定位权限", "推荐附近的人时使用位置。"});
    }

    /** Adds a message type, so that the app stores messages of it (ConfigMessageUtil's format). */
    public void addMessageType(String typeId, String viewStyle) {
        JSONObject configMessage = settingFiles.get("ConfigMessage");
        if (configMessage == null) {
            return;
        }
        JSONObject content = JSONObject.parseObject(configMessage.getString("content"));
        JSONArray types = content.getJSONArray("MessageType");
        types.add(Json.of("typeId", typeId, "viewStyle", viewStyle, "isHide", 0, "isHideForVip", 0, "bottomState", 0));
        configMessage.put("content", content.toJSONString());
    }

    // ---- accounts and sessions ----

    public Account createAccount(int sex, String birthday, String nickName) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.sex = sex;
        a.birthday = birthday;
        a.nickName = nickName == null || nickName.isEmpty() ? "用户" + a.userId : nickName;
        a.password = randomDigits(8);
        a.createTime = System.currentTimeMillis();
        accounts.put(a.userId, a);
        return a;
    }

    /** Gives the account a new token; the old one stops working. */
    public String issueToken(Account a) {
        if (a.token != null) {
            byToken.remove(a.token);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        a.token = sb.toString();
        byToken.put(a.token, a);
        return a.token;
    }

    public Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public Account byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public void bindPhone(Account a, String phone) {
        if (a.mobileNo != null && !a.mobileNo.isEmpty()) {
            byPhone.remove(a.mobileNo);
        }
        a.mobileNo = phone;
        byPhone.put(phone, a);
    }

    // ---- verification codes ----

    /** A new random code for the phone, or null while the last one is in its cooldown. */
    public String sendCode(String phone) {
        Code last = codes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < codeCooldownSeconds * 1000L) {
            return null;
        }
        String code = randomDigits(codeLength);
        codes.put(phone, new Code(code, now));
        return code;
    }

    /** The code last sent to the phone (what the user reads from the SMS), or null. */
    public String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** True if the code is the one sent to the phone and still valid; a good code is used up. */
    public boolean checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || code == null || !c.code.equals(code)
                || System.currentTimeMillis() - c.sentAt > codeValidSeconds * 1000L) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ---- files ----

    public String saveFile(String contentType, byte[] bytes) {
        String id = (nextFileId++) + "-" + randomDigits(6);
        files.put(id, new StoredFile(contentType, bytes));
        return id;
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    /** Tells the speech stand-in what is said in this audio, as a test or the start knows it. */
    public void registerSpeech(byte[] audio, String text) {
        speech.put(Base64.getEncoder().encodeToString(audio), text);
    }

    /** What is said in the audio, or null when nobody registered it. */
    public String recognize(byte[] audio) {
        return speech.get(Base64.getEncoder().encodeToString(audio));
    }

    // ---- messages ----

    public String nextMsgId() {
        return System.currentTimeMillis() + "" + (nextMsgId++);
    }

    public List<JSONObject> undelivered(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : messages) {
            if (String.valueOf(userId).equals(m.getString("toUser")) && !m.getBooleanValue("delivered")) {
                list.add(m);
            }
        }
        return list;
    }

    public JSONObject message(String msgId) {
        for (JSONObject m : messages) {
            if (m.getString("msgId").equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** {year, month, day} of "yyyy-M-d", or null. */
    static int[] ymd(String date) {
        if (date == null) {
            return null;
        }
        String[] p = date.trim().split("-");
        try {
            int[] r = {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
            return r[1] >= 1 && r[1] <= 12 ? r : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
