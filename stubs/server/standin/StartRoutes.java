// Part of the stand-in of the app's backend (stubs/server): the endpoints of the start, account,
// main-screen, profile and pay jobs (helper "start") beyond those of AccountRoutes: password reset,
// the area list, profile tags and interests, recommended users, distances, the main screen's
// reward popups, the pay pages (no payment is ever completed) and the static pages they link to.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters (JSON body members, or the query of a page) and answers, by path. "S" marks a session
 * route (a missing or unknown token gives HTTP 401).
 * <pre>
 * /findPassword/reset {mobile, code, password}  -> status (the code of a forgotten-password send)
 * /local                              -> {code 0, data: "{listProvince:[{name, cityList:[{name}]}]}"}
 * S /setting/getUserSettingInfor     -> AccountRoutes' profile with the picked userTags and
 *                                        userInterests (this route replaces AccountRoutes' one)
 * S /setting/myTags, S /setting/userInterests -> tagList [{tagId, tagName}]
 * S /setting/setShowTags, S /setting/updateInterestTags {tagIds "1,2"} -> completePercent
 * /beautifulUser/getIds               -> userIds, userInfos: women with a passed avatar
 * S /location/getDistance {userIds "1,2"} -> locationList [{userId, location, distance}]
 * S /login/loginActivity, S /dialog/limitTimeGift -> isShow 0 (no reward running)
 * S /pay/newInfo, S /pay/product (pages) -> the member / diamond offer; its buttons hand an
 *                                        unpaid order to the app's pay bridge (window.match)
 * </pre>
 */
final class StartRoutes {
    /** Tags a profile can carry, and interests. */
    private static final String[] TAGS = {"阳光", "幽默", "温柔", "上进", "宅", "吃货", "文艺", "运动达人"};
    private static final String[] INTERESTS = {"旅行", "电影", "音乐", "美食", "健身", "摄影", "读书", "游戏"};
    /** Provinces and their cities of the area list. */
    private static final String[][] AREAS = {{"北京", "北京"}, {"上海", "上海"},
            {"广东", "广州", "深圳", "珠海", "佛山"}, {"浙江", "杭州", "宁波", "温州"},
            {"江苏", "南京", "苏州", "无锡"}, {"四川", "成都", "绵阳"}};

    private StartRoutes() {
    }

    static void install(StandInServer s) {
        Store store = s.store();
        // Per user: the ids of the picked tags and interests.
        Map<Long, String> tags = new HashMap<>();
        Map<Long, String> interests = new HashMap<>();

        store.pages.put("serviceAgreement.html", new String[]{"服务协议", "使用本应用即表示您同意本服务协议。"
                + "<p><button onclick=\"window.match.agreeProtocol()\">同意</button> "
                + "<button onclick=\"window.match.disagreeProtocol()\">不同意</button></p>"});
        store.pages.put("help.html", new String[]{"帮助与反馈", "遇到问题请联系客服：400-000-0000。"});
        store.pages.put("networkSecurity.html", new String[]{"网络安全提示", "请勿向陌生人透露个人信息或转账。"});
        store.pages.put("about.html", new String[]{"关于我们", "一个认识新朋友的地方。"});
        store.pages.put("company.html", new String[]{"公司信息", "本服务由运营方提供。"});

        s.route("/findPassword/reset", false, req -> {
            String phone = req.str("mobile");
            Store.Account a = store.byPhone(phone);
            if (a == null) {
                return Json.fail(-1, "该手机号未注册");
            }
            String password = req.str("password");
            if (password == null || password.length() < 6 || password.length() > 16) {
                return Json.fail(-1, "请输入6-16位新密码");
            }
            if (!store.checkCode(phone, req.str("code"))) {
                return Json.fail(-1, "验证码错误");
            }
            a.password = password;
            return Json.ok();
        });

        s.route("/local", false, req -> {
            JSONArray provinces = new JSONArray();
            for (String[] area : AREAS) {
                JSONArray cities = new JSONArray();
                for (int i = 1; i < area.length; i++) {
                    cities.add(Json.of("name", area[i]));
                }
                provinces.add(Json.of("name", area[0], "cityList", cities));
            }
            return Json.of("code", 0, "data", Json.of("listProvince", provinces).toJSONString());
        });

        // The profile as AccountRoutes gives it, with the picked tags and interests.
        s.route("/setting/getUserSettingInfor", true, req -> {
            JSONObject info = AccountRoutes.settingUserInfo(req.account);
            info.put("userTags", picked(TAGS, tags.get(req.account.userId)));
            info.put("userInterests", picked(INTERESTS, interests.get(req.account.userId)));
            return Json.ok("userInfo", info);
        });
        s.route("/setting/myTags", true, req -> Json.ok("tagList", catalog(TAGS)));
        s.route("/setting/userInterests", true, req -> Json.ok("tagList", catalog(INTERESTS)));
        s.route("/setting/setShowTags", true, req -> pickTags(req, TAGS, tags));
        s.route("/setting/updateInterestTags", true, req -> pickTags(req, INTERESTS, interests));

        s.route("/beautifulUser/getIds", false, req -> {
            JSONArray ids = new JSONArray();
            JSONArray infos = new JSONArray();
            for (Store.Account a : store.accounts.values()) {
                if (a.sex == 1 && a.iconStatus == 1) {
                    ids.add(String.valueOf(a.userId));
                    infos.add(Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon,
                            "sex", a.sex, "age", a.age(), "vipLevel", a.vipLevel));
                }
            }
            return Json.ok("userIds", ids, "userInfos", infos);
        });

        s.route("/location/getDistance", true, req -> {
            JSONArray list = new JSONArray();
            for (String id : String.valueOf(req.str("userIds")).split(",")) {
                Store.Account other = id.trim().matches("\\d{1,18}") ? store.accounts.get(Long.parseLong(id.trim())) : null;
                if (other == null) {
                    continue;
                }
                double km = distanceKm(req.account.location, other.location);
                list.add(Json.of("userId", id.trim(), "location", other.cityName,
                        "distance", km < 0 ? "" : String.format("%.1fkm", km)));
            }
            return Json.ok("locationList", list);
        });

        s.route("/login/loginActivity", true, req -> Json.ok("isShow", 0));
        s.route("/dialog/limitTimeGift", true, req -> Json.ok("isShow", 0));

        StandInServer.Handler payPage = req -> {
            boolean vip = req.path.equals("/pay/newInfo");
            // A new order of the offer; the stand-in never receives its payment.
            String orderId = req.account.userId + "-" + store.randomDigits(10);
            String pay = Json.of("status", 1, "result", orderId).toJSONString().replace("\"", "&quot;");
            String title = vip ? "开通会员" : "充值钻石";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h3>" + title + "</h3><p>￥" + store.memberOffer.getString("price") + "（原价￥"
                    + store.memberOffer.getString("originalPrice") + "）</p>"
                    + "<button onclick=\"window.match.choosePay('" + pay + "')\">立即支付</button> "
                    + "<button onclick=\"window.match.close()\">关闭</button></body></html>";
            return new StandInServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        };
        s.route("/pay/newInfo", true, payPage);
        s.route("/pay/product", true, payPage);
    }

    private static JSONArray catalog(String[] names) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            list.add(Json.of("tagId", i + 1, "tagName", names[i]));
        }
        return list;
    }

    /** The catalog entries of the ids "1,2". */
    private static JSONArray picked(String[] names, String ids) {
        JSONArray list = new JSONArray();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                int i = Integer.parseInt(id);
                list.add(Json.of("tagId", i, "tagName", names[i - 1]));
            }
        }
        return list;
    }

    /** Keeps the picked ids that exist in the catalog. */
    private static JSONObject pickTags(Request req, String[] names, Map<Long, String> picked) {
        StringBuilder kept = new StringBuilder();
        for (String id : String.valueOf(req.str("tagIds")).split(",")) {
            if (id.trim().matches("\\d{1,3}") && Integer.parseInt(id.trim()) >= 1 && Integer.parseInt(id.trim()) <= names.length) {
                kept.append(kept.length() == 0 ? "" : ",").append(id.trim());
            }
        }
        picked.put(req.account.userId, kept.toString());
        return Json.ok("completePercent", req.account.completePercent());
    }

    /** Great-circle distance of two "longitude,latitude" places in km, -1 when one is unknown. */
    static double distanceKm(String from, String to) {
        double[] a = lngLat(from);
        double[] b = lngLat(to);
        if (a == null || b == null) {
            return -1;
        }
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static double[] lngLat(String place) {
        if (place == null) {
            return null;
        }
        String[] p = place.split(",");
        try {
            return p.length < 2 ? null : new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
