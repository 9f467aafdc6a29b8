// Part of the stand-in of the app's backend (stubs/server): the endpoints of the app's start and
// of the account jobs (config and settings, agreement, activation, phone codes, register, login,
// user settings info and its edits, avatar upload, and the main screen's start calls).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parameters (JSON body members) and answers, by path. "S" marks a session route (a missing or
 * unknown token gives HTTP 401).
 * <pre>
 * /system/setting                     -> gloablConf {id: {v, f}}; files at /resources/props/{f}
 * /resources/config/commonConfig.json -> the common config members
 * /app/config                         -> AppConfigResponse fields
 * /userAgreement/getUserAgreement     -> GetUserAgreementResponse fields (page URLs on this server)
 * /app/activation, /app/imeiActivation {imei}      -> recorded
 * /transformer/info                   -> status only
 * /ums/event {event, params}          -> recorded in Store.events (usage events)
 * S /system/heartbeat {type "front"/"back"} -> t (server time, ms); the app state is recorded
 * /mobile/sendSmsVerifyCode {mobile, type}  type 1 register, 2 login, 3 forgotten password:
 *                                        a new random code; -90052 while one was sent < 60 s ago
 * /register/signUp {sex, birthday[, nickName][, mobile, code]}  -> RegisterResponse: userInfo
 *                                        (the User entity incl. token, password), isGetFreeGift,
 *                                        firstRecommendSecond
 * /login/byMobile {mobile, code}, /login/byAccount {account (user id or phone), password},
 * /login/byToken {token}              -> LoginResponse: userInfo, isGetFreeGift, tagRedViewList
 * S /mobile/sendAuthCode {mobile}, S /setting/bindMobile {mobile, code}
 * S /setting/getUserSettingInfor      -> userInfo (SettingUserInfo fields)
 * S /setting/updateNickname {nickName}, updateSignature {signature}, updateIncome {income},
 *   updateProfession {profession}, updateObjective {objective}, updateEmotionalState
 *   {emotionalState}, updateInfo {height, weight, birthday, provinceName, cityName}
 *                                      -> completePercent
 * S /upload/userIcon (multipart "file") -> userIcon (URL under /files/), iconStatus
 * S /pay/vipLevel -> vipLevel; S /pay/getVipLevel {userIds "1,2"} -> vipInfo {id: level}
 * S /system/client/upgrade {productName} -> r (0: no newer release)
 * S /task/getTagRedList -> tagList; S /system/arrival {clientId} -> locationSwitch,
 *   isShowDeleteUserBtn; S /app/assistantConfig -> assistantConfig; S /app/emptyAudioConfig;
 *   S /global/sms/giftReceievd -> giftReceivedAudio; S /position/location {longitude, latitude}
 * S /dialog/payWelfare -> the member offer for a man who has not paid
 * S /setting/myTags, S /setting/userInterests -> tagList: the profile tags or interests to pick from,
 *   userTagList: those the user has picked
 * S /setting/setShowTags, S /setting/updateInterestTags {tagIds "1,2"} -> completePercent; the
 *   picks show in /setting/getUserSettingInfor's userTags and userInterests
 * S /zone/abouteMe {otherUserId} -> aboutMeViews: each about-me question with the user's answer
 * /findPassword/reset {mobile, code, password} -> the phone's account gets the new password
 * S /location/getDistance {userIds "1,2"} -> locationList: the city and distance of each user whose
 *   location, like mine, the server knows (/position/location)
 * </pre>
 */
final class AccountRoutes {
    static final int FROM_REGISTER = 1;
    static final int FROM_LOGIN = 2;
    static final int FROM_FORGET_PWD = 3;
    /** Tags and interests to pick for the profile; the id of each is its position + 1. */
    static final String[] TAGS = {"阳光开朗", "幽默风趣", "温柔体贴", "成熟稳重", "独立自信", "宅家达人", "运动达人", "吃货"};
    static final String[] INTERESTS = {"旅行", "电影", "音乐", "美食", "健身", "摄影", "读书", "游戏"};
    /** The about-me questions of a profile. */
    static final String[] ABOUT_ME = {"我的理想型", "周末的我", "最近的心愿"};

    private AccountRoutes() {
    }

    static void install(StandInServer s) {
        Store store = s.store();
        // ---- start: config and settings ----
        s.route("/system/setting", false, req -> {
            JSONObject conf = new JSONObject(true);
            for (Map.Entry<String, JSONObject> e : store.settingFiles.entrySet()) {
                conf.put(e.getKey(), Json.of("v", e.getValue().getIntValue("v"), "f", e.getValue().getString("f")));
            }
            return Json.ok("gloablConf", conf);
        });
        s.prefixRoute("/resources/props/", false, req -> {
            String name = req.path.substring("/resources/props/".length());
            for (JSONObject file : store.settingFiles.values()) {
                if (name.equals(file.getString("f"))) {
                    return new StandInServer.Raw("text/plain;charset=UTF-8",
                            file.getString("content").getBytes(StandardCharsets.UTF_8));
                }
            }
            throw new StandInServer.HttpError(404, "no such file: " + name);
        });
        s.route("/resources/config/commonConfig.json", false, req -> {
            JSONObject o = Json.ok();
            o.putAll(store.commonConfig);
            return o;
        });
        s.route("/app/config", false, req -> {
            JSONObject o = Json.ok();
            o.putAll(store.appConfig);
            return o;
        });
        s.route("/userAgreement/getUserAgreement", false, req -> {
            String pages = req.server.baseUrl() + "/h5/static/";
            JSONObject o = Json.ok("regUrl", pages + "userAgreement.html", "privateUrl", pages + "privacy.html",
                    "settingRegUrl", pages + "userAgreement.html", "settingPrivateUrl", pages + "privacy.html",
                    "cameraUrl", pages + "camera.html", "microphoneUrl", pages + "microphone.html",
                    "storageUrl", pages + "storage.html", "locationUrl", pages + "location.html");
            o.putAll(store.agreement);
            return o;
        });
        s.prefixRoute("/h5/static/", false, req -> {
            String[] page = store.pages.get(req.path.substring("/h5/static/".length()));
            if (page == null) {
                throw new StandInServer.HttpError(404, "no such page: " + req.path);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
                    + "</title></head><body><h3>" + page[0] + "</h3><p>" + page[1] + "</p></body></html>";
            return new StandInServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        StandInServer.Handler activation = req -> {
            JSONObject record = Json.of("path", req.path, "imei", req.str("imei"),
                    "platformInfo", req.params.get("platformInfo"), "time", System.currentTimeMillis());
            store.activations.add(record);
            return Json.ok();
        };
        s.route("/app/activation", false, activation);
        s.route("/app/imeiActivation", false, activation);
        s.route("/transformer/info", false, req -> Json.ok());
        s.route("/ums/event", false, req -> {
            store.events.add(Json.of("userId", req.account == null ? 0 : req.account.userId,
                    "event", req.str("event"), "params", req.params.get("params"), "time", System.currentTimeMillis()));
            return Json.ok();
        });
        s.route("/system/heartbeat", true, req -> {
            req.account.appState = req.has("type") ? req.str("type") : "";
            req.account.lastSeen = System.currentTimeMillis();
            return Json.ok("t", req.account.lastSeen);
        });

        // ---- phone codes, register, login ----
        s.route("/mobile/sendSmsVerifyCode", false, req -> {
            String phone = req.str("mobile");
            if (!isMobile(phone)) {
                return Json.fail(-1, "请输入正确的手机号");
            }
            int type = req.integer("type", 0);
            if (type == FROM_REGISTER && store.byPhone(phone) != null) {
                return Json.fail(-1, "该手机号已注册，请直接登录");
            }
            if ((type == FROM_LOGIN || type == FROM_FORGET_PWD) && store.byPhone(phone) == null) {
                return Json.fail(-1, "该手机号未注册");
            }
            return sendCode(store, phone);
        });
        s.route("/mobile/sendAuthCode", true, req -> {
            String phone = req.str("mobile");
            if (!isMobile(phone)) {
                return Json.fail(-1, "请输入正确的手机号");
            }
            Store.Account holder = store.byPhone(phone);
            if (holder != null && holder != req.account) {
                return Json.fail(-1, "该手机号已绑定其他账号");
            }
            return sendCode(store, phone);
        });
        s.route("/setting/bindMobile", true, req -> {
            String phone = req.str("mobile");
            Store.Account holder = store.byPhone(phone);
            if (holder != null && holder != req.account) {
                return Json.fail(-1, "该手机号已绑定其他账号");
            }
            if (!store.checkCode(phone, req.str("code"))) {
                return Json.fail(-1, "验证码错误");
            }
            store.bindPhone(req.account, phone);
            return Json.ok("mobileNo", phone);
        });
        s.route("/register/signUp", false, req -> {
            int sex = req.integer("sex", -1);
            String birthday = req.str("birthday");
            String phone = req.str("mobile");
            if (sex != 0 && sex != 1) {
                return Json.fail(-1, "请先选择性别");
            }
            if (Store.ymd(birthday) == null) {
                return Json.fail(-1, "请先选择生日");
            }
            if (phone != null) {
                if (store.byPhone(phone) != null) {
                    return Json.fail(-1, "该手机号已注册，请直接登录");
                }
                if (!store.checkCode(phone, req.str("code"))) {
                    return Json.fail(-1, "验证码错误");
                }
            } else if (store.appConfig.getIntValue(sex == 0 ? "isManNeedPhoneMark" : "isWomanNeedPhoneMark") == 1) {
                return Json.fail(-1, "请先验证手机号");
            }
            Store.Account a = store.createAccount(sex, birthday, req.str("nickName"));
            if (phone != null) {
                store.bindPhone(a, phone);
            }
            store.issueToken(a);
            return Json.ok("userInfo", a.toUser(), "isGetFreeGift", 0, "firstRecommendSecond", 0);
        });
        s.route("/login/byMobile", false, req -> {
            String phone = req.str("mobile");
            Store.Account a = store.byPhone(phone);
            if (a == null) {
                return Json.fail(-1, "该手机号未注册");
            }
            if (!store.checkCode(phone, req.str("code"))) {
                return Json.fail(-1, "验证码错误");
            }
            store.issueToken(a);
            return loggedIn(a);
        });
        s.route("/login/byAccount", false, req -> {
            String account = req.str("account");
            Store.Account a = store.byPhone(account);
            if (a == null && account != null && account.matches("\\d{1,18}")) {
                a = store.accounts.get(Long.parseLong(account));
            }
            if (a == null || !a.password.equals(req.str("password"))) {
                return Json.fail(-1, "账号或密码错误");
            }
            store.issueToken(a);
            return loggedIn(a);
        });
        s.route("/login/byToken", false, req -> {
            String token = req.has("token") ? req.str("token") : req.query("token");
            Store.Account a = store.byToken(token);
            if (a == null) {
                return Json.fail(-1, "登录已失效，请重新登录");
            }
            return loggedIn(a);
        });

        // ---- user settings info and its edits ----
        s.route("/setting/getUserSettingInfor", true, req -> Json.ok("userInfo", settingUserInfo(req.account)));
        s.route("/setting/updateNickname", true, req -> {
            String nickName = req.str("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                return Json.fail(-1, "昵称不能为空");
            }
            req.account.nickName = nickName.trim();
            return edited(req.account);
        });
        s.route("/setting/updateSignature", true, req -> {
            req.account.signature = req.has("signature") ? req.str("signature") : "";
            return edited(req.account);
        });
        s.route("/setting/updateIncome", true, req -> {
            req.account.income = req.has("income") ? req.str("income") : "";
            return edited(req.account);
        });
        s.route("/setting/updateProfession", true, req -> {
            req.account.profession = req.has("profession") ? req.str("profession") : "";
            return edited(req.account);
        });
        s.route("/setting/updateObjective", true, req -> {
            req.account.objective = req.integer("objective", req.account.objective);
            return edited(req.account);
        });
        s.route("/setting/updateEmotionalState", true, req -> {
            req.account.emotionalState = req.integer("emotionalState", req.account.emotionalState);
            return edited(req.account);
        });
        s.route("/setting/updateInfo", true, req -> {
            Store.Account a = req.account;
            if (req.has("birthday")) {
                if (a.changeBirthday == 0) {
                    return Json.fail(-1, "出生日期只可修改一次");
                }
                if (Store.ymd(req.str("birthday")) == null) {
                    return Json.fail(-1, "出生日期不正确");
                }
                a.birthday = req.str("birthday");
                a.changeBirthday = 0;
            }
            a.height = req.integer("height", a.height);
            a.weight = req.integer("weight", a.weight);
            if (req.has("provinceName")) {
                a.provinceName = req.str("provinceName");
                a.cityName = req.has("cityName") ? req.str("cityName") : "";
            }
            return edited(a);
        });
        s.route("/upload/userIcon", true, req -> {
            if (req.files.isEmpty()) {
                return Json.fail(-1, "请选择图片");
            }
            Request.Upload f = req.files.get(0);
            String id = store.saveFile(f.contentType, f.bytes);
            req.account.userIcon = req.server.baseUrl() + "/files/" + id;
            req.account.iconStatus = 1;
            return Json.ok("userIcon", req.account.userIcon, "iconStatus", req.account.iconStatus);
        });
        s.prefixRoute("/files/", false, req -> {
            Store.StoredFile f = store.file(req.path.substring("/files/".length()));
            if (f == null) {
                throw new StandInServer.HttpError(404, "no such file: " + req.path);
            }
            return new StandInServer.Raw(f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        });
        s.route("/pay/vipLevel", true, req -> Json.ok("vipLevel", req.account.vipLevel));
        s.route("/pay/getVipLevel", true, req -> {
            JSONObject vipInfo = new JSONObject(true);
            for (String id : String.valueOf(req.str("userIds")).split(",")) {
                Store.Account a = id.trim().matches("\\d{1,18}") ? store.accounts.get(Long.parseLong(id.trim())) : null;
                if (a != null) {
                    vipInfo.put(id.trim(), a.vipLevel);
                }
            }
            return Json.ok("vipInfo", vipInfo);
        });

        // ---- the main screen's start calls ----
        s.route("/system/client/upgrade", true, req -> {
            if (store.upgrade == null) {
                return Json.ok("r", 0);
            }
            JSONObject o = Json.ok("r", 1);
            o.putAll(store.upgrade);
            return o;
        });
        s.route("/task/getTagRedList", true, req -> Json.ok("tagList", new JSONArray()));
        s.route("/system/arrival", true, req -> {
            req.account.pushClientId = req.str("clientId");
            return Json.ok("locationSwitch", store.locationSwitch, "isShowDeleteUserBtn", 0);
        });
        s.route("/app/assistantConfig", true, req -> Json.ok("assistantConfig", 0));
        s.route("/app/emptyAudioConfig", true, req -> Json.ok());
        s.route("/global/sms/giftReceievd", true, req -> Json.ok("giftReceivedAudio", new JSONArray()));
        s.route("/position/location", true, req -> {
            req.account.location = req.str("longitude") + "," + req.str("latitude");
            return Json.ok();
        });
        s.route("/dialog/payWelfare", true, req -> {
            if (!unpaidMan(req.account)) {
                return Json.fail(-1, "");
            }
            // Pay is never completed in the stand-in: the offer stays open and nobody becomes VIP.
            JSONObject o = Json.ok();
            o.putAll(store.memberOffer);
            return o;
        });

        // ---- profile tags, interests and about-me; password reset; distances ----
        s.route("/setting/myTags", true, req -> Json.ok("tagList", tags(TAGS, null),
                "userTagList", tags(TAGS, req.account.tagIds)));
        s.route("/setting/setShowTags", true, req -> pick(req, TAGS, req.account.tagIds));
        s.route("/setting/userInterests", true, req -> Json.ok("tagList", tags(INTERESTS, null),
                "userTagList", tags(INTERESTS, req.account.interestIds)));
        s.route("/setting/updateInterestTags", true, req -> pick(req, INTERESTS, req.account.interestIds));
        s.route("/zone/abouteMe", true, req -> {
            Store.Account a = store.accounts.get(req.lng("otherUserId", req.account.userId));
            if (a == null) {
                return Json.fail(-1, "用户不存在");
            }
            JSONArray views = new JSONArray();
            for (String question : ABOUT_ME) {
                views.add(Json.of("title", question, "content", a.aboutMe.getOrDefault(question, "")));
            }
            return Json.ok("aboutMeViews", views);
        });
        s.route("/findPassword/reset", false, req -> {
            String phone = req.str("mobile");
            String password = req.str("password");
            Store.Account a = store.byPhone(phone);
            if (a == null) {
                return Json.fail(-1, "该手机号未注册");
            }
            if (password == null || password.isEmpty()) {
                return Json.fail(-1, "请输入新密码");
            }
            if (!store.checkCode(phone, req.str("code"))) {
                return Json.fail(-1, "验证码错误");
            }
            a.password = password;
            return Json.ok();
        });
        s.route("/location/getDistance", true, req -> {
            JSONArray list = new JSONArray();
            for (String id : String.valueOf(req.str("userIds")).split(",")) {
                Store.Account a = id.trim().matches("\\d{1,18}") ? store.accounts.get(Long.parseLong(id.trim())) : null;
                String distance = a == null ? "" : distance(req.account, a);
                if (!distance.isEmpty()) {
                    list.add(Json.of("userId", String.valueOf(a.userId), "location", a.cityName, "distance", distance));
                }
            }
            return Json.ok("locationList", list);
        });
    }

    /** The catalogue's entries {tagId, tagName} of the ids, or all of them for null. */
    private static JSONArray tags(String[] catalogue, List<Integer> ids) {
        JSONArray list = new JSONArray();
        for (int id = 1; id <= catalogue.length; id++) {
            if (ids == null || ids.contains(id)) {
                list.add(Json.of("tagId", id, "tagName", catalogue[id - 1]));
            }
        }
        return list;
    }

    /** {tagIds "1,2"}: the ids of the catalogue become the user's picks. */
    private static JSONObject pick(Request req, String[] catalogue, List<Integer> picks) {
        picks.clear();
        for (String id : String.valueOf(req.str("tagIds")).split(",")) {
            int tagId = id.trim().matches("\\d{1,9}") ? Integer.parseInt(id.trim()) : 0;
            if (tagId >= 1 && tagId <= catalogue.length && !picks.contains(tagId)) {
                picks.add(tagId);
            }
        }
        return edited(req.account);
    }

    /** {longitude, latitude} of a stored "longitude,latitude", or null. */
    private static double[] lngLat(String location) {
        String[] p = location == null ? new String[0] : location.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The distance between two users whose locations the server knows, else "". */
    static String distance(Store.Account from, Store.Account to) {
        double[] here = lngLat(from.location);
        double[] there = lngLat(to.location);
        return here == null || there == null ? "" : distance(here, there);
    }

    /** The great-circle distance, "850m" below a kilometre, else "11.1km". */
    private static String distance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[1] - from[1]);
        double dLng = Math.toRadians(to[0] - from[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[1])) * Math.cos(Math.toRadians(to[1])) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(h));
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static JSONObject sendCode(Store store, String phone) {
        String code = store.sendCode(phone);
        if (code == null) {
            return Json.fail(-90052, "验证码已发送,不需要重复发送");
        }
        return Json.ok();
    }

    private static JSONObject loggedIn(Store.Account a) {
        return Json.ok("userInfo", a.toUser(), "isGetFreeGift", 0, "tagRedViewList", new JSONArray());
    }

    private static JSONObject edited(Store.Account a) {
        return Json.ok("completePercent", a.completePercent(), "constellation", a.constellation());
    }

    static boolean unpaidMan(Store.Account a) {
        return a.sex == 0 && a.vipLevel == 0;
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static JSONObject settingUserInfo(Store.Account a) {
        return Json.of("userId", a.userId, "nickName", a.nickName, "birthday", a.birthday,
                "constellation", a.constellation(), "age", a.age(), "signature", a.signature,
                "height", a.height, "weight", a.weight,
                "heightAndUnit", a.height > 0 ? a.height + "cm" : "",
                "weightAndUnit", a.weight > 0 ? a.weight + "kg" : "",
                "income", a.income, "profession", a.profession, "objective", a.objective,
                "emotionalState", a.emotionalState, "provinceName", a.provinceName, "cityName", a.cityName,
                "userIconUrl", a.userIcon, "iconStatus", a.iconStatus, "completePercent", a.completePercent(),
                "userTags", tags(TAGS, a.tagIds), "userInterests", tags(INTERESTS, a.interestIds),
                "changeArea", a.changeArea, "changeBirthday", a.changeBirthday);
    }
}
