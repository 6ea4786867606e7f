// Stand-in server for the app's Retrofit APIs: invitations, distribution, seller applications, feedback and system notices (UserApi).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.ok;

class GrowthHandlers {
    private final Store store;

    GrowthHandlers(Store store) {
        this.store = store;
    }

    /** GET invites/ranklist (page, page_size): List<RankList>, the users who invited most first. */
    JsonObject inviteRank(Req req) {
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (JsonElement e : store.list("invites")) {
            int inviter = e.getAsJsonObject().get("user_id").getAsInt();
            counts.put(inviter, counts.containsKey(inviter) ? counts.get(inviter) + 1 : 1);
        }
        List<Map.Entry<Integer, Integer>> rank = new ArrayList<Map.Entry<Integer, Integer>>(counts.entrySet());
        rank.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> r : page(rank, req.getInt("page", 1), req.getInt("page_size", 20))) {
            JsonObject row = new JsonObject();
            row.addProperty("count", r.getValue());
            row.add("inviter", user(r.getKey()));
            out.add(row);
        }
        return ok(out);
    }

    /** GET invites/my (page, page_size): List<MyInvitation>, the user's newest invitee first. */
    JsonObject myInvites(Req req) {
        List<JsonObject> mine = mine("invites", req.user(), "created_at");
        JsonArray out = new JsonArray();
        for (JsonObject i : page(mine, req.getInt("page", 1), req.getInt("page_size", 20))) {
            JsonObject row = i.deepCopy();
            row.add("invitee", user(i.get("invitee_id").getAsInt()));
            out.add(row);
        }
        return ok(out);
    }

    /** POST Home/UserCenter/getShareGoodsList (status "" all, "0" pending, "1" settled; p): List<ShareGoods>, 10 a page. */
    JsonObject shareGoods(Req req) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : mine("share_orders", req.user(), "id")) {
            if (req.get("status").isEmpty() || req.get("status").equals(o.get("is_give_money").getAsString())) rows.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(rows, req.getInt("p", 1), 10)) {
            JsonObject row = o.deepCopy();
            row.addProperty("share_log_id", o.get("id").getAsString());
            out.add(row);
        }
        return ok(out);
    }

    /** The user's commission totals in fen, from the rows of their shared orders: settled, and still to settle. */
    static void commissions(Store store, JsonObject user) {
        long settled = 0, pending = 0;
        for (JsonElement e : store.list("share_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() != user.get("id").getAsInt()) continue;
            long fen = Math.round(Double.parseDouble(o.get("commission").getAsString()) * 100);
            if (o.get("is_give_money").getAsInt() == 1) settled += fen;
            else if (o.get("is_give_money").getAsInt() == 0) pending += fen;
        }
        user.addProperty("commission", settled);
        user.addProperty("on_distribute_money", pending);
    }

    /** PUT user/distribution: asks for distribution rights (is_distribution 0 → 1, under review). */
    JsonObject applyDistribution(Req req) {
        JsonObject me = req.user();
        int state = me.get("is_distribution").getAsInt();
        if (state == 1) throw new StandInServer.ApiError(0, "您的分销申请正在审核中");
        if (state == 2) throw new StandInServer.ApiError(0, "您已获得分销权限");
        me.addProperty("is_distribution", 1);
        return ok("申请已提交，请等待审核");
    }

    /** POST sellers (desc, name, zizhi_image, logo, type): a shop application, pending review. */
    JsonObject applySeller(Req req) {
        JsonObject me = req.user();
        for (String f : new String[]{"logo", "name", "zizhi_image", "desc"}) {
            if (req.get(f).trim().isEmpty()) throw new StandInServer.ApiError(0, "请填写完整的入驻资料");
        }
        JsonObject last = latestApplication(me);
        if (last != null && last.get("is_on").getAsInt() == 0) throw new StandInServer.ApiError(0, "您的入驻申请正在审核中");
        JsonObject a = new JsonObject();
        a.addProperty("id", store.nextId("seller_applications"));
        a.addProperty("user_id", me.get("id").getAsInt());
        for (String f : new String[]{"logo", "name", "zizhi_image", "desc"}) a.addProperty(f, req.get(f).trim());
        a.addProperty("type", req.getInt("type", 1));
        a.addProperty("is_on", 0);
        store.list("seller_applications").add(a);
        me.addProperty("is_apply_seller", 1);
        return ok("提交成功，请等待审核");
    }

    /** GET sellers/check-seller: the user's latest shop application (BusinessStatus). */
    JsonObject sellerStatus(Req req) {
        JsonObject last = latestApplication(req.user());
        if (last == null) throw new StandInServer.ApiError(0, "您还没有提交入驻申请");
        return ok(last.deepCopy());
    }

    private JsonObject latestApplication(JsonObject user) {
        List<JsonObject> mine = mine("seller_applications", user, "id");
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** POST home/feedback/index (token, page): List<BloFeedBackData>, the user's newest feedback and replies first, 10 a page. */
    JsonObject feedbackList(Req req) {
        return ok(copies(page(mine("feedback", req.user(), "add_time"), req.getInt("page", 1), 10)));
    }

    /** POST home/feedback/add (token, content). */
    JsonObject addFeedback(Req req) {
        JsonObject me = req.user();
        if (req.get("content").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("id", store.nextId("feedback"));
        f.addProperty("user_id", me.get("id").getAsInt());
        f.addProperty("content", req.get("content"));
        f.addProperty("add_time", System.currentTimeMillis() / 1000);
        f.addProperty("is_reply", 0);
        f.addProperty("is_replied", 0);
        store.list("feedback").add(f);
        return ok("反馈成功");
    }

    /** POST Home/UserCenter/getUserMessage (token, p): List<Message>, notices to everyone (user_id 0) and to the user, newest first. */
    JsonObject notices(Req req) {
        JsonObject me = req.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            String to = n.get("user_id").getAsString();
            if (to.equals("0") || to.equals(me.get("id").getAsString())) rows.add(n);
        }
        rows.sort(Comparator.comparing((JsonObject n) -> n.get("add_time").getAsString()).reversed());
        return ok(copies(page(rows, req.getInt("p", 1), 10)));
    }

    /** The collection's rows of the user (field user_id), the largest `order` first. */
    private List<JsonObject> mine(String collection, JsonObject user, String order) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt()) rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get(order).getAsLong()).reversed());
        return rows;
    }

    private JsonObject user(int id) {
        JsonObject u = store.find("users", "id", String.valueOf(id));
        return u == null ? new JsonObject() : u.deepCopy();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    static JsonArray copies(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(o.deepCopy());
        return out;
    }
}
