// Stand-in server for the app's Retrofit APIs: account and settings (UserApi avatar, nickname, mobile, real name, logout) and the home-page coupon (ShoppingApi).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static standin.StandInServer.ok;

class AccountHandlers {
    private final Store store;

    AccountHandlers(Store store) {
        this.store = store;
    }

    /** PUT user/avatar?src=: the picture URL becomes the user's avatar. */
    JsonObject avatar(Req req) {
        JsonObject me = req.user();
        if (req.get("src").trim().isEmpty()) throw new StandInServer.ApiError(0, "请上传头像");
        me.addProperty("avatar", req.get("src").trim());
        return ok("修改成功");
    }

    /** PUT user/nickname?nickname=. */
    JsonObject nickname(Req req) {
        JsonObject me = req.user();
        if (req.get("nickname").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入昵称");
        me.addProperty("nickname", req.get("nickname"));
        return ok("修改成功");
    }

    /** POST user/mobile (mobile, code): the code sent to that number binds it to the user. */
    JsonObject bindMobile(Req req) {
        JsonObject me = req.user();
        String mobile = req.get("mobile").trim();
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(req.get("code").trim())) throw new StandInServer.ApiError(0, "验证码错误");
        JsonObject owner = store.find("users", "mobile", mobile);
        if (owner != null && owner != me) throw new StandInServer.ApiError(0, "该手机号已绑定其他账号");
        store.smsCodes.remove(mobile);
        me.addProperty("mobile", mobile);
        return ok("绑定成功");
    }

    /** PUT user/realname?realname=&sfz=: a name and an 18-character ID number are kept. */
    JsonObject realName(Req req) {
        JsonObject me = req.user();
        if (req.get("realname").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入姓名");
        if (!req.get("sfz").trim().matches("\\d{17}[\\dXx]")) throw new StandInServer.ApiError(0, "身份证号格式不正确");
        me.addProperty("realname", req.get("realname").trim());
        me.addProperty("idcard", req.get("sfz").trim().toUpperCase());
        return ok("提交成功");
    }

    /** POST user/logout: ends the session of this request's token. */
    JsonObject logout(Req req) {
        req.user();
        store.tokens.remove(req.token());
        return ok("已退出登录");
    }

    /**
     * GET coupons/home-page: the active home-page coupon rule that the logged-in user can still
     * claim, or that a visitor is offered (claiming it logs in first); null (no pop-up) when there is none.
     */
    JsonObject homeCoupon(Req req) {
        JsonObject me = store.userByToken(req.token());
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.list("coupon_rules")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.get("home_page").getAsInt() == 1 && active(rule, now) && (me == null || held(me, rule) < rule.get("limit").getAsInt())) {
                return ok(rule.deepCopy());
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private static boolean active(JsonObject rule, long now) {
        return rule.get("state").getAsInt() == 1 && rule.get("start_at").getAsLong() <= now && now <= rule.get("end_at").getAsLong();
    }

    /** How many coupons of the rule the user holds (used or not). */
    private int held(JsonObject user, JsonObject rule) {
        int n = 0;
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && c.get("coupon_rule_id").getAsInt() == rule.get("id").getAsInt()) n++;
        }
        return n;
    }
}
