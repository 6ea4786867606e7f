// Stand-in server for the app's Retrofit APIs: IM users and group brushing ranking, brushing PK, my activities, the legacy feedback form, charge-off of offline orders and general checks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.ok;

class SocialHandlers {
    /** Points a user wins with the first PK won on a day. */
    private static final int PK_WIN_POINTS = 10;

    private final Store store;

    SocialHandlers(Store store) {
        this.store = store;
    }

    /** GET v1/users (start, count): the IM web API's user list, the app's users (IM user name = user id) and then the IM's own accounts (im_accounts {id: the IM user name, nickname}, e.g. customer service), in its own shape. */
    JsonObject imUsers(Req req) {
        List<JsonObject> all = objects("users");
        all.addAll(objects("im_accounts"));
        int start = Math.max(0, req.getInt("start", 0)), count = Math.max(1, req.getInt("count", 500));
        JsonArray users = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + count); i++) {
            JsonObject u = new JsonObject();
            u.addProperty("username", all.get(i).get("id").getAsString());
            u.addProperty("nickname", text(all.get(i), "nickname"));
            users.add(u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("start", start);
        o.addProperty("count", users.size());
        o.add("users", users);
        return o;
    }

    /** POST home/IM/groupUserRank (gid, page, page_size): BrushScoreRankData of the group's members by their brushing points. */
    JsonObject groupRank(Req req) {
        int me = req.user().get("id").getAsInt();
        JsonObject group = store.find("im_groups", "id", req.get("gid"));
        if (group == null) throw new StandInServer.ApiError(0, "群不存在");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement m : group.getAsJsonArray("members")) {
            int id = m.getAsInt();
            JsonObject u = user(id);
            JsonObject r = new JsonObject();
            r.addProperty("total", String.valueOf(points(id, false)));
            r.addProperty("user_id", id);
            r.addProperty("nickname", text(u, "nickname"));
            r.addProperty("head_pic", text(u, "avatar"));
            rows.add(r);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> Integer.parseInt(r.get("total").getAsString())).reversed());
        int selfRank = 0;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).get("user_id").getAsInt() == me) selfRank = i + 1;
        int page = req.getInt("page", 1), size = req.getInt("page_size", 10);
        JsonObject d = new JsonObject();
        d.addProperty("self_rank", selfRank);
        d.add("list", GrowthHandlers.copies(GrowthHandlers.page(rows, page, size)));
        d.addProperty("page", page);
        d.addProperty("page_size", size);
        d.addProperty("total", rows.size());
        return ok(d);
    }

    /** POST home/user_account/lastLogin (page, page_size): List<UserBean>, the users who logged in last first. */
    JsonObject lastLogin(Req req) {
        req.user();
        List<JsonObject> all = objects("users");
        all.sort(Comparator.comparingLong((JsonObject u) -> u.has("login_at") ? u.get("login_at").getAsLong() : 0).reversed());
        return ok(userBeans(GrowthHandlers.page(all, req.getInt("page", 1), req.getInt("page_size", 20))));
    }

    /** POST home/user_account/search (keyword): List<UserBean> whose nickname or mobile holds the keyword. */
    JsonObject searchUser(Req req) {
        req.user();
        String k = req.get("keyword").trim();
        if (k.isEmpty()) throw new StandInServer.ApiError(0, "请输入好友昵称");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject u : objects("users")) {
            if (text(u, "nickname").contains(k) || text(u, "mobile").contains(k)) found.add(u);
        }
        return ok(userBeans(found));
    }

    /** POST home/user_account/pk (user_id): today's brushing points of both; the first PK won today earns points. */
    JsonObject pk(Req req) {
        JsonObject me = req.user();
        int myId = me.get("id").getAsInt();
        JsonObject other = store.find("users", "id", req.get("user_id"));
        if (other == null) throw new StandInServer.ApiError(0, "用户不存在");
        if (other.get("id").getAsInt() == myId) throw new StandInServer.ApiError(0, "不能与自己PK");
        int mine = points(myId, true), theirs = points(other.get("id").getAsInt(), true);
        String today = day(System.currentTimeMillis());
        boolean firstWin = mine > theirs;
        for (JsonObject p : objects("pk_records")) {
            if (p.get("user_id").getAsInt() == myId && p.get("day").getAsString().equals(today) && p.get("win").getAsBoolean()) firstWin = false;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.nextId("pk_records"));
        rec.addProperty("user_id", myId);
        rec.addProperty("pk_user_id", other.get("id").getAsInt());
        rec.addProperty("day", today);
        rec.addProperty("win", mine > theirs);
        store.list("pk_records").add(rec);
        if (firstWin) me.addProperty("points", me.get("points").getAsDouble() + PK_WIN_POINTS);
        JsonObject r = new JsonObject();
        r.addProperty("my_total_today", mine);
        r.addProperty("pk_nickname", text(other, "nickname"));
        r.addProperty("pk_head_pic", text(other, "avatar"));
        r.addProperty("pk_total_today", theirs);
        r.addProperty("pk_win_jf", PK_WIN_POINTS);
        r.addProperty("is_first_blood_today", firstWin);
        return ok(r);
    }

    /** POST Home/UserCenter/myActivity (p): List<MyAction>, the campaigns the user joined, newest first, 10 a page. */
    JsonObject myActivities(Req req) {
        int me = req.user().get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : objects("my_activities")) if (a.get("user_id").getAsInt() == me) rows.add(a);
        rows.sort(Comparator.comparingInt((JsonObject a) -> a.get("id").getAsInt()).reversed());
        return ok(GrowthHandlers.copies(GrowthHandlers.page(rows, req.getInt("p", 1), 10)));
    }

    /** POST Home/UserCenter/submitFeedback (title, content): kept with the user's feedback (home/feedback/add), with its title. */
    JsonObject submitFeedback(Req req) {
        if (req.get("title").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入反馈标题");
        new GrowthHandlers(store).addFeedback(req);
        JsonArray all = store.list("feedback");
        all.get(all.size() - 1).getAsJsonObject().addProperty("title", req.get("title").trim());
        return ok("提交成功");
    }

    /** POST Home/UserCenter/getOfflineOrderinfo (order_goods_id): the offline order's voucher (ChargeOffOrderDetail). */
    JsonObject offlineOrder(Req req) {
        return ok(row(req, "offline_orders", "order_goods_id", "订单不存在").deepCopy());
    }

    /** POST Home/UserCenter/checkOrder (order_goods_id, type): charges the offline order off, once. */
    JsonObject checkOrder(Req req) {
        JsonObject o = row(req, "offline_orders", "order_goods_id", "订单不存在");
        if (!req.get("type").equals(o.get("type").getAsString())) throw new StandInServer.ApiError(0, "订单类型不符");
        if (o.get("is_checked").getAsInt() == 1) throw new StandInServer.ApiError(0, "该订单已核销");
        o.addProperty("is_checked", 1);
        return ok("核销成功");
    }

    /** POST Home/User/user_general_info (gs_id): the general check (GeneralCheck). */
    JsonObject generalCheck(Req req) {
        return ok(row(req, "general_checks", "gs_id", "检查项目不存在").deepCopy());
    }

    /** POST Home/UserCenter/checkCensus (gs_id, user_id): uses one of the user's remaining general checks. */
    JsonObject checkCensus(Req req) {
        JsonObject c = row(req, "general_checks", "gs_id", "检查项目不存在");
        int left = c.get("gs_num").getAsInt();
        if (!req.get("user_id").equals(c.get("user_id").getAsString())) throw new StandInServer.ApiError(0, "该用户没有此项检查");
        if (left <= 0) throw new StandInServer.ApiError(0, "检查次数已用完");
        c.addProperty("gs_num", left - 1);
        return ok("核销成功");
    }

    /** For a logged-in user, the row of the collection whose key field is the request's param of that name. */
    private JsonObject row(Req req, String collection, String key, String missing) {
        req.user();
        JsonObject o = store.find(collection, key, req.get(key));
        if (o == null) throw new StandInServer.ApiError(0, missing);
        return o;
    }

    /** The user's brushing points: all of them, or today's only. */
    private int points(int userId, boolean todayOnly) {
        String today = day(System.currentTimeMillis());
        int sum = 0;
        for (JsonObject b : objects("brushings")) {
            if (b.get("user_id").getAsInt() != userId) continue;
            // A seed row is dated "days_ago" until the toothbrush handlers give it an add_time.
            long at = b.has("add_time") ? b.get("add_time").getAsLong() * 1000
                    : System.currentTimeMillis() - b.get("days_ago").getAsLong() * 86400000L;
            if (!todayOnly || day(at).equals(today)) sum += b.get("points").getAsInt();
        }
        return sum;
    }

    private JsonArray userBeans(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) {
            JsonObject b = new JsonObject();
            b.addProperty("user_id", u.get("id").getAsString());
            b.addProperty("head_pic", text(u, "avatar"));
            b.addProperty("nickname", text(u, "nickname"));
            b.addProperty("username", u.get("id").getAsString());
            b.addProperty("mobile", text(u, "mobile"));
            b.addProperty("pinyin", "");
            out.add(b);
        }
        return out;
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject user(int id) {
        JsonObject u = store.find("users", "id", String.valueOf(id));
        return u == null ? new JsonObject() : u;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
