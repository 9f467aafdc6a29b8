// Part of the stand-in of the app's backend (stubs/server): the endpoints of the start, profile
// and pay jobs (helper "start") beyond AccountRoutes: recommended users, the area list, the pay
// pages (no payment is ever completed) and the static pages the settings page links to.
package standin;

import com.alibaba.fastjson.JSONArray;

import java.nio.charset.StandardCharsets;

final class StartRoutes {
    /** Provinces, each with its cities. */
    private static final String[][] AREAS = {{"北京", "北京"}, {"上海", "上海"}, {"广东", "广州", "深圳", "佛山"},
            {"浙江", "杭州", "宁波"}, {"四川", "成都", "绵阳"}};

    private StartRoutes() {
    }

    static void install(StandInServer s) {
        Store store = s.store();
        store.pages.put("serviceAgreement.html", new String[]{"服务协议", "使用本应用即表示您同意本服务协议。"
                + "<p><button onclick=\"window.match.agreeProtocol()\">同意</button> "
                + "<button onclick=\"window.match.disagreeProtocol()\">不同意</button></p>"});
        store.pages.put("help.html", new String[]{"帮助与反馈", "遇到问题请联系客服：400-000-0000。"});
        store.pages.put("networkSecurity.html", new String[]{"网络安全提示", "请勿向陌生人透露个人信息或转账。"});
        store.pages.put("about.html", new String[]{"关于我们", "一个认识新朋友的地方。"});
        store.pages.put("company.html", new String[]{"公司信息", "本服务由运营方提供。"});

        // Recommended users: the women whose avatar passed review.
        s.route("/beautifulUser/getIds", false, req -> {
            JSONArray ids = new JSONArray();
            JSONArray infos = new JSONArray();
            for (Store.Account a : store.accounts.values()) {
                if (a.sex == 1 && a.iconStatus == 1) {
                    ids.add(String.valueOf(a.userId));
                    infos.add(Json.of("userId", a.userId, "nickName", a.nickName, "userIcon", a.userIcon, "sex", a.sex, "age", a.age()));
                }
            }
            return Json.ok("userIds", ids, "userInfos", infos);
        });

        // The area list in the engine's raw shape: {code, data: "<{listProvince: [{name, cityList}]}>"}.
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

        // The member (/pay/newInfo) and diamond (/pay/product) pages: the offer and a new order,
        // which the page's button hands to the app's pay bridge; it is never paid here.
        StandInServer.Handler payPage = req -> {
            String title = req.path.equals("/pay/newInfo") ? "开通会员" : "充值钻石";
            String order = Json.of("status", 1, "result", req.account.userId + "-" + store.randomDigits(10))
                    .toJSONString().replace("\"", "&quot;");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>￥" + store.memberOffer.getString("price") + "（原价￥" + store.memberOffer.getString("originalPrice")
                    + "）</p><button onclick=\"window.match.choosePay('" + order + "')\">立即支付</button> "
                    + "<button onclick=\"window.match.close()\">关闭</button></body></html>";
            return new StandInServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        };
        s.route("/pay/newInfo", true, payPage);
        s.route("/pay/product", true, payPage);
    }
}
