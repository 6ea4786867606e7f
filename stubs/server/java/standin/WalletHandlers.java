// Stand-in server for the app's Retrofit APIs: the Mine tab's wallet and assets (UserApi balances, withdrawals, bank cards, Alipay/WeChat binding, coupons; ShoppingApi favourites and footprint).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.ok;

/**
 * Data: balance_logs {id, user_id, use "money"/"coins", type "in"/"out", value (cents or coins), desc,
 * way, created_at}; withdraws {id, user_id, type 0 bank card / 1 Alipay / 2 WeChat, total (cents),
 * state 1 under review / 2 paid / 3 refused, reply, account, bank_name, realname, serial_number,
 * check_at, created_at, updated_at}; bank_cards {id, user_id, realname, bank_name, card_number,
 * bank_address}; coupons and coupon_rules (as AccountHandlers); goods_likes {user_id, goods_id,
 * created_at}; footprints {id, user_id, type 1 goods / 2 store, target_id, created_at}.
 * A user's balance is the `money` (cents) and `coins` of the users row; a withdrawal takes it off at once.
 */
class WalletHandlers {
    private static final String[] STATES = {"", "审核中", "已打款", "已驳回"};
    private final Store store;

    WalletHandlers(Store store) {
        this.store = store;
    }

    /** GET balances (type in/out, use money/coins, page, page_size): ResultListData<CoinRecord>, newest first. */
    JsonObject balances(Req req) {
        JsonObject me = req.user();
        return ok(paged(mine("balance_logs", me, o -> o.get("use").getAsString().equals(req.get("use"))
                && o.get("type").getAsString().equals(req.get("type"))), req));
    }

    /** POST Home/UserCenter/getLogInfo (token, log_id): BillDetail of one of the user's balance entries. */
    JsonObject billDetail(Req req) {
        JsonObject log = own("balance_logs", req.get("log_id"), req.user(), "账单不存在");
        boolean in = log.get("type").getAsString().equals("in");
        JsonObject d = new JsonObject();
        d.addProperty("description", log.get("desc").getAsString());
        d.addProperty("money", (in ? "+" : "-") + yuan(log.get("value").getAsLong()));
        d.addProperty("style", in ? "收入" : "支出");
        d.addProperty("type", log.get("way").getAsString());
        d.addProperty("add_date", date(log.get("created_at").getAsLong()));
        return ok(d);
    }

    /** GET withdraws (state, page, page_size): ResultListData<WithdrawLog> of that state, newest first. */
    JsonObject withdraws(Req req) {
        JsonObject me = req.user();
        return ok(paged(mine("withdraws", me, o -> o.get("state").getAsString().equals(req.get("state"))), req));
    }

    /** POST withdraws (type 1 Alipay / 2 WeChat, total in cents): to the bound account. */
    JsonObject withdrawByThree(Req req) {
        JsonObject me = req.user();
        int type = req.getInt("type", 0);
        if (type == 1 && me.get("is_alipay_bind").getAsInt() != 1) throw new StandInServer.ApiError(0, "请先绑定支付宝");
        if (type == 2 && me.get("is_wechat_bind").getAsInt() != 1) throw new StandInServer.ApiError(0, "请先绑定微信");
        if (type != 1 && type != 2) throw new StandInServer.ApiError(0, "提现方式不正确");
        JsonObject w = withdraw(me, type, cents(req.get("total")));
        w.addProperty("account", type == 1 ? string(me, "alipay") : string(me, "wechat_openid"));
        w.addProperty("realname", type == 1 ? string(me, "alipay_name") : me.get("nickname").getAsString());
        w.addProperty("bank_name", type == 1 ? "支付宝" : "微信");
        return ok("申请成功");
    }

    /** POST Home/UserCenter/user_deposit_post (token, bank_numb, car_id, deposit_money in cents): to a bank card of the user. */
    JsonObject withdrawToCard(Req req) {
        JsonObject me = req.user();
        JsonObject card = own("bank_cards", req.get("car_id"), me, "请选择银行卡");
        JsonObject w = withdraw(me, 0, cents(req.get("deposit_money")));
        w.addProperty("account", card.get("card_number").getAsString());
        w.addProperty("realname", card.get("realname").getAsString());
        w.addProperty("bank_name", card.get("bank_name").getAsString());
        return ok("申请成功");
    }

    /** POST Home/UserCenter/getDepositInfo (token, type, de_id): WithdrawLogDetail; type 1 = to a bank card. */
    JsonObject withdrawDetail(Req req) {
        JsonObject w = own("withdraws", req.get("de_id"), req.user(), "提现记录不存在");
        int state = w.get("state").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("de_id", w.get("id").getAsString());
        d.addProperty("username", w.get("realname").getAsString());
        d.addProperty("deposit_money", yuan(w.get("total").getAsLong()));
        d.addProperty("bank_name", w.get("bank_name").getAsString());
        d.addProperty("bank_numb", w.get("account").getAsString());
        d.addProperty("add_time", w.get("created_at").getAsString());
        d.addProperty("check_time", w.get("check_at").getAsString());
        d.addProperty("serial_number", w.get("serial_number").getAsString());
        d.addProperty("deposit_check", state);
        d.addProperty("status", STATES[state] + (state == 3 ? "：" + w.get("reply").getAsString() : ""));
        d.addProperty("add_date", date(w.get("created_at").getAsLong()));
        d.addProperty("check_date", date(w.get("check_at").getAsLong()));
        d.addProperty("send_date", date(w.get("check_at").getAsLong()));
        d.addProperty("type", w.get("type").getAsInt() == 0 ? 1 : 2);
        return ok(d);
    }

    /** GET bank-cards: List<BankCard> of the user. */
    JsonObject cards(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : mine("bank_cards", req.user(), c -> true)) out.add(c.deepCopy());
        return ok(out);
    }

    /** POST bank-cards (realname, bank_name, card_number, bank_address). */
    JsonObject addCard(Req req) {
        JsonObject me = req.user();
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("bank_cards"));
        c.add("user_id", me.get("id"));
        setCard(c, req);
        store.list("bank_cards").add(c);
        return ok("添加成功");
    }

    /** PUT bank-cards/{bankId} (query realname, bank_name, card_number, bank_address). */
    JsonObject updateCard(Req req) {
        setCard(own("bank_cards", req.get("bankId"), req.user(), "银行卡不存在"), req);
        return ok("修改成功");
    }

    /** DELETE bank-cards/{cardId}. */
    JsonObject deleteCard(Req req) {
        store.list("bank_cards").remove(own("bank_cards", req.get("cardId"), req.user(), "银行卡不存在"));
        return ok("删除成功");
    }

    /** PUT user/zfb (realname, alipay): binds the Alipay account that withdrawals go to. */
    JsonObject bindAlipay(Req req) {
        JsonObject me = req.user();
        if (req.get("realname").trim().isEmpty() || req.get("alipay").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入姓名和支付宝账号");
        me.addProperty("alipay_name", req.get("realname").trim());
        me.addProperty("alipay", req.get("alipay").trim());
        me.addProperty("is_alipay_bind", 1);
        return ok("绑定成功");
    }

    /** PUT user/wechat (openid) and PUT user/bind (type 2, code = openid): binds the WeChat account. */
    JsonObject bindWechat(Req req) {
        JsonObject me = req.user();
        String openid = req.get("openid").isEmpty() ? req.get("code") : req.get("openid");
        if (openid.trim().isEmpty()) throw new StandInServer.ApiError(0, "微信授权失败");
        me.addProperty("wechat_openid", openid.trim());
        me.addProperty("is_wechat_bind", 1);
        return ok("绑定成功");
    }

    /** GET coupons (active 1 usable / 0 used or expired, page, page_size): ResultListData<CouponInfo>. */
    JsonObject coupons(Req req) {
        JsonObject me = req.user();
        boolean active = req.getInt("active", 1) == 1;
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> rows = mine("coupons", me, c -> usable(c, now) == active);
        JsonObject page = paged(rows, req);
        for (JsonElement c : page.getAsJsonArray("list")) {
            JsonObject rule = store.find("coupon_rules", "id", c.getAsJsonObject().get("coupon_rule_id").getAsString());
            c.getAsJsonObject().add("rule", rule.deepCopy());
        }
        return ok(page);
    }

    /** POST coupons/present (coupon_id, mobile): an unused coupon of the user goes to the user of that mobile. */
    JsonObject presentCoupon(Req req) {
        JsonObject me = req.user();
        JsonObject c = own("coupons", req.get("coupon_id"), me, "优惠券不存在");
        if (!usable(c, System.currentTimeMillis() / 1000)) throw new StandInServer.ApiError(0, "优惠券已使用或已过期");
        JsonObject friend = store.find("users", "mobile", req.get("mobile").trim());
        if (friend == null) throw new StandInServer.ApiError(0, "该手机号尚未注册");
        if (friend == me) throw new StandInServer.ApiError(0, "不能赠送给自己");
        c.add("user_id", friend.get("id"));
        c.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return ok("赠送成功");
    }

    /** GET goods/liked (page, page_size): List<GoodInfo> that the user likes, last liked first. */
    JsonObject liked(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject l : page(mine("goods_likes", req.user(), l -> true), req)) {
            JsonObject g = store.find("goods", "id", l.get("goods_id").getAsString());
            if (g != null) out.add(g.deepCopy());
        }
        return ok(out);
    }

    /** POST goods/{goodId}/like (like 1/0): adds or removes the user's favourite. */
    JsonObject like(Req req) {
        JsonObject me = req.user();
        String goods = req.get("goodId");
        if (store.find("goods", "id", goods) == null) throw new StandInServer.ApiError(0, "商品不存在");
        for (JsonObject l : mine("goods_likes", me, l -> l.get("goods_id").getAsString().equals(goods))) store.list("goods_likes").remove(l);
        if (req.getInt("like", 0) == 1) {
            JsonObject l = new JsonObject();
            l.add("user_id", me.get("id"));
            l.addProperty("goods_id", Integer.parseInt(goods));
            l.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.list("goods_likes").add(l);
        }
        return ok(req.getInt("like", 0) == 1 ? "收藏成功" : "已取消收藏");
    }

    /** GET footprint (page, page_size): List<BrowserInfo> {type, goods, seller}, last opened first. */
    JsonObject footprint(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject f : page(mine("footprints", req.user(), f -> true), req)) {
            boolean goods = f.get("type").getAsInt() == 1;
            JsonObject target = store.find(goods ? "goods" : "sellers", "id", f.get("target_id").getAsString());
            if (target == null) continue;
            JsonObject b = new JsonObject();
            b.add("type", f.get("type"));
            b.add(goods ? "goods" : "seller", target.deepCopy());
            out.add(b);
        }
        return ok(out);
    }

    /** Keeps that the user opened goods (type 1) or a store (type 2): one row each, moved to the top. */
    static void visit(Store store, JsonObject user, int type, int id) {
        for (JsonObject f : new WalletHandlers(store).mine("footprints", user, f -> f.get("type").getAsInt() == type && f.get("target_id").getAsInt() == id)) {
            store.list("footprints").remove(f);
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", store.nextId("footprints"));
        f.add("user_id", user.get("id"));
        f.addProperty("type", type);
        f.addProperty("target_id", id);
        f.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list("footprints").add(f);
    }

    // ---- helpers ----

    /** A withdrawal under review of the amount, taken off the user's balance. */
    private JsonObject withdraw(JsonObject me, int type, long total) {
        if (total <= 0) throw new StandInServer.ApiError(0, "请输入提现金额");
        if (total > me.get("money").getAsLong()) throw new StandInServer.ApiError(0, "转出金额超限");
        long now = System.currentTimeMillis() / 1000;
        me.addProperty("money", me.get("money").getAsLong() - total);
        JsonObject w = new JsonObject();
        w.addProperty("id", store.nextId("withdraws"));
        w.add("user_id", me.get("id"));
        w.addProperty("type", type);
        w.addProperty("total", total);
        w.addProperty("state", 1);
        w.addProperty("reply", "");
        w.addProperty("serial_number", "");
        w.addProperty("check_at", 0);
        w.addProperty("created_at", now);
        w.addProperty("updated_at", now);
        store.list("withdraws").add(w);
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId("balance_logs"));
        log.add("user_id", me.get("id"));
        log.addProperty("use", "money");
        log.addProperty("type", "out");
        log.addProperty("value", total);
        log.addProperty("desc", "余额提现");
        log.addProperty("way", "提现");
        log.addProperty("created_at", now);
        store.list("balance_logs").add(log);
        return w;
    }

    private void setCard(JsonObject c, Req req) {
        for (String f : new String[]{"realname", "bank_name", "card_number", "bank_address"}) {
            if (req.get(f).trim().isEmpty()) throw new StandInServer.ApiError(0, "请填写完整的银行卡信息");
            c.addProperty(f, req.get(f).trim());
        }
        if (!c.get("card_number").getAsString().matches("\\d{12,19}")) throw new StandInServer.ApiError(0, "请输入正确的银行卡号");
    }

    /** Unused and its rule not ended. */
    private boolean usable(JsonObject coupon, long now) {
        JsonObject rule = store.find("coupon_rules", "id", coupon.get("coupon_rule_id").getAsString());
        return coupon.get("state").getAsInt() == 0 && rule.get("end_at").getAsLong() >= now;
    }

    /** The rows of the collection that belong to the user and pass the filter, newest (created_at) first, else as kept. */
    private List<JsonObject> mine(String collection, JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").equals(user.get("id")) && filter.test(o)) rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.has("created_at") ? -o.get("created_at").getAsLong() : 0));
        return rows;
    }

    /** The row of the collection with that id, if it belongs to the user. */
    private JsonObject own(String collection, String id, JsonObject user, String missing) {
        JsonObject o = store.find(collection, "id", id);
        if (o == null || !o.get("user_id").equals(user.get("id"))) throw new StandInServer.ApiError(0, missing);
        return o;
    }

    private static List<JsonObject> page(List<JsonObject> all, Req req) {
        int size = Math.max(1, req.getInt("page_size", 20)), from = (Math.max(1, req.getInt("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** ResultListData: {total, list} of the requested page. */
    private static JsonObject paged(List<JsonObject> all, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject o : page(all, req)) list.add(o.deepCopy());
        JsonObject r = new JsonObject();
        r.addProperty("total", all.size());
        r.add("list", list);
        return r;
    }

    private static long cents(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError(0, "请输入提现金额");
        }
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
