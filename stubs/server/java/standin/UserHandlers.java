// Stand-in server for the app's Retrofit APIs: handlers for UserApi.kt (login, profile, ads, versions).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static standin.StandInServer.ok;

class UserHandlers {
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UserHandlers(Store store) {
        this.store = store;
    }

    /** POST /_admin/revoke (token, or mobile): ends that session, or every session of that user. */
    JsonObject adminRevoke(Req req) {
        JsonObject user = store.find("users", "mobile", req.get("mobile"));
        boolean removed = user == null ? store.tokens.remove(req.get("token")) != null
                : store.tokens.values().removeIf(id -> id == user.get("id").getAsInt());
        return ok(removed ? "已注销该登录" : "该登录不存在");
    }

    /** GET profile: the current user's UserData, commission totals from their shared orders. */
    JsonObject profile(Req req) {
        GrowthHandlers.commissions(store, req.user());
        AfterSaleHandlers.counts(store, req.user());
        return ok(req.user().deepCopy());
    }

    /** GET ads/open-sceen: List<BannerBean>. */
    JsonObject openScreenAds(Req req) {
        return ok(store.list("ads").deepCopy());
    }

    /** GET versions/last?type=android: the VersionEntity with the highest version of that type, or null. */
    JsonObject lastVersion(Req req) {
        JsonObject best = null;
        for (JsonElement e : store.list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (!req.get("type").equals(v.get("type").getAsString())) continue;
            if (best == null || compareVersions(v.get("version").getAsString(), best.get("version").getAsString()) > 0) best = v;
        }
        // No version of that type: status 1 with a null result.
        return ok(best == null ? JsonNull.INSTANCE : best.deepCopy());
    }

    /** POST user/sms-code (mobile, type): keeps a fresh 4-digit code for the mobile and prints it. */
    JsonObject smsCode(Req req) {
        String mobile = req.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.ApiError(0, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    /** POST user/sms-login (mobile, code, mobile_type, mobile_code = push registration id): LoginData; creates the user if new. */
    JsonObject smsLogin(Req req) {
        String mobile = req.get("mobile").trim();
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(req.get("code").trim())) throw new StandInServer.ApiError(0, "验证码错误");
        store.smsCodes.remove(mobile);
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(store.nextId("users"), mobile, "用户" + mobile.substring(mobile.length() - 4));
            store.list("users").add(user);
        }
        return session(user, req);
    }

    /**
     * POST user/oauth (type, oauth_id = the WeChat openid, mobile_type, mobile_code, nickname, avatar):
     * logs in the user bound to that WeChat account, or a new one with the WeChat name, answered as
     * sms-login answers.
     */
    JsonObject oauthLogin(Req req) {
        String openid = req.get("oauth_id").trim();
        if (openid.isEmpty()) throw new StandInServer.ApiError(0, "微信授权失败");
        JsonObject user = store.find("users", "wechat_openid", openid);
        if (user == null) {
            user = newUser(store.nextId("users"), "", req.get("nickname"));
            user.addProperty("avatar", req.get("avatar"));
            user.addProperty("wechat_openid", openid);
            user.addProperty("is_wechat_bind", 1);
            store.list("users").add(user);
        }
        return session(user, req);
    }

    /** Starts a session of the user: {token, user}. */
    private JsonObject session(JsonObject user, Req req) {
        user.addProperty("mobile_type", req.getInt("mobile_type", 0));
        user.addProperty("mobile_code", req.get("mobile_code"));
        user.addProperty("login_at", System.currentTimeMillis() / 1000);
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, user.get("id").getAsInt());
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.add("user", user.deepCopy());
        return ok(login);
    }

    private static JsonObject newUser(int id, String mobile, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("nickname", nickname);
        u.addProperty("mobile", mobile);
        u.addProperty("mobile_type", 0);
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("birthday", "");
        u.addProperty("login_at", 0);
        for (String f : new String[]{"province", "city", "district"}) u.addProperty(f, "");
        for (String f : new String[]{"is_wechat_bind", "is_alipay_bind", "is_pay_password_set", "level", "money",
                "coins", "commission", "on_distribute_money", "is_distribution", "role_id", "is_apply_seller",
                "unpaid_count", "unevaluated_count", "unfilled_count"}) u.addProperty(f, 0);
        u.addProperty("points", 0.0);
        u.add("teeth", JsonNull.INSTANCE);
        u.add("brush", JsonNull.INSTANCE);
        return u;
    }

    /** Compares dotted versions numerically ("1.10.0" > "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
