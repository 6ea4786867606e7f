// Stand-in server for the app's Retrofit APIs: handlers for the toothbrush part of BlossomApi.kt
// (binding, modes, live brushing, scores, history, ranking, reports) and the points goods list.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.StandInServer.ok;

/**
 * Serves the toothbrush requests from an in-memory Store. A user's bound toothbrush is a "brush"
 * object inside that user, and brushings are records in the "brushings" collection. Running
 * sessions are kept in a map from MAC to start time in milliseconds. The constructor turns each
 * seed "days_ago" into an add_time in seconds at 7:mm on that day, where mm is the record id mod
 * 60, and caps it at one minute before now. adminBrushing starts or ends a session. finish turns
 * the elapsed seconds into points (elapsed / mode time * 100) and 16 per-region seconds. A session
 * ends only through adminBrushing, through brushStatus finding that the time has run out, or
 * through unbind. Scores, calendar, ranking and reports are computed again from the brushings on
 * each call. The ranking sums points per user, highest first. Pages are 1-based and deep copies of
 * the records.
 */
class BlossomHandlers {
    private final Store store;
    /** mac -> start of the brushing session running on that toothbrush (ms). */
    private final Map<String, Long> sessions = new HashMap<String, Long>();

    BlossomHandlers(Store store) {
        this.store = store;
        // Seed brushings are dated relative to today ("days_ago"), so the calendar always has some.
        Calendar c = Calendar.getInstance();
        for (JsonObject b : objects("brushings")) {
            if (!b.has("days_ago")) continue;
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.DAY_OF_MONTH, -b.remove("days_ago").getAsInt());
            c.set(Calendar.HOUR_OF_DAY, 7);
            c.set(Calendar.MINUTE, b.get("id").getAsInt() % 60);
            // never later than now: before 7 o'clock today's seed is a minute old
            b.addProperty("add_time", Math.min(c.getTimeInMillis(), System.currentTimeMillis() - 60000) / 1000);
        }
    }

    // ---- helpers ----

    List<JsonObject> objects(String collection) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(collection)) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (1-based) of the items as a JSON array. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        if (size <= 0) size = 10;
        for (int i = Math.max(0, (page - 1) * size); i < items.size() && i < page * size; i++) out.add(items.get(i).deepCopy());
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    static String text(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    JsonObject user(int id) {
        return store.find("users", "id", String.valueOf(id));
    }

    private JsonObject brush(JsonObject user) {
        JsonElement b = user.get("brush");
        if (b == null || b.isJsonNull()) throw new StandInServer.ApiError(0, "您还没有绑定牙刷");
        return b.getAsJsonObject();
    }

    private List<JsonObject> brushingsOf(int userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : objects("brushings")) if (num(b, "user_id") == userId) out.add(b);
        out.sort(Comparator.comparingLong((JsonObject b) -> b.get("add_time").getAsLong()).reversed());
        return out;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static long parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(s.trim()).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new StandInServer.ApiError(0, "日期格式错误");
        }
    }

    /** Users ranked by their total brushing points, highest first: user id -> total. */
    private LinkedHashMap<Integer, Integer> ranking() {
        Map<Integer, Integer> totals = new HashMap<Integer, Integer>();
        for (JsonObject b : objects("brushings")) totals.merge(num(b, "user_id"), num(b, "points"), Integer::sum);
        LinkedHashMap<Integer, Integer> out = new LinkedHashMap<Integer, Integer>();
        totals.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    int rankOf(int userId) {
        int i = 1;
        for (int id : ranking().keySet()) {
            if (id == userId) return i;
            i++;
        }
        return 0;
    }

    /** ShowPersonData: the person's brushing points, rank, fans and follows, as the viewer sees them. */
    JsonObject personInfo(int person, int viewer, int shows) {
        String today = day(now());
        int pointsToday = 0, pointsTotal = 0, fans = 0, follows = 0, isFan = 0;
        List<JsonObject> mine = brushingsOf(person);
        for (JsonObject b : mine) {
            pointsTotal += num(b, "points");
            if (day(b.get("add_time").getAsLong()).equals(today)) pointsToday += num(b, "points");
        }
        for (JsonObject f : objects("show_fans")) {
            if (num(f, "author_id") == person) fans++;
            if (num(f, "user_id") == person) follows++;
            if (num(f, "author_id") == person && num(f, "user_id") == viewer) isFan = 1;
        }
        JsonObject points = new JsonObject();
        points.addProperty("today", String.valueOf(pointsToday));
        points.addProperty("total", String.valueOf(pointsTotal));
        points.addProperty("count", mine.size());
        JsonObject i = new JsonObject();
        i.add("points", points);
        i.addProperty("rank", rankOf(person));
        i.addProperty("today_rank", rankOf(person));
        i.addProperty("totalCount", shows);
        i.addProperty("isFan", isFan);
        i.addProperty("fans_count", fans);
        i.addProperty("follows_count", follows);
        i.addProperty("display", num(user(person), "display"));
        i.addProperty("last_time", mine.isEmpty() ? 0 : mine.get(0).get("add_time").getAsLong());
        return i;
    }

    // ---- the toothbrush ----

    /** POST home/toothbrush/bind (sub_user_id, device_code): binds the toothbrush of that MAC to the user. */
    JsonObject bind(Req req) {
        JsonObject user = req.user();
        String mac = req.get("device_code").trim();
        if (mac.isEmpty()) throw new StandInServer.ApiError(0, "牙刷编号不能为空");
        for (JsonObject u : objects("users")) {
            JsonElement b = u.get("brush");
            if (u != user && b != null && b.isJsonObject() && mac.equalsIgnoreCase(text(b.getAsJsonObject(), "mac"))) {
                throw new StandInServer.ApiError(0, "该牙刷已被其他账号绑定");
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", num(user, "id"));
        b.addProperty("user_id", num(user, "id"));
        b.addProperty("mac", mac);
        b.addProperty("type", 1);
        b.addProperty("goods_id", 0);
        b.addProperty("color", "");
        b.addProperty("state", "1");
        b.addProperty("model", 1);
        b.addProperty("version", "1.0");
        b.addProperty("mode", 1);
        b.addProperty("strength", 2);
        b.addProperty("protect", 0);
        b.addProperty("time", 150);
        for (String f : new String[]{"replace_at", "created_at", "updated_at"}) b.addProperty(f, now());
        user.add("brush", b);
        return ok("绑定成功");
    }

    /** POST home/toothbrush/unbind (sub_user_id). */
    JsonObject unbind(Req req) {
        JsonObject user = req.user();
        sessions.remove(text(brush(user), "mac"));
        user.add("brush", JsonNull.INSTANCE);
        return ok("解绑成功");
    }

    /** POST home/toothbrush/replace (mac): a new brush head from now. */
    JsonObject replaceHead(Req req) {
        JsonObject b = brush(req.user());
        if (!text(b, "mac").equalsIgnoreCase(req.get("mac").trim())) throw new StandInServer.ApiError(0, "牙刷不存在");
        b.addProperty("replace_at", now());
        b.addProperty("updated_at", now());
        return ok("更换成功");
    }

    /** POST home/toothbrushConfig/update (sub_user_id, mode, strength, protect, time). */
    JsonObject setMode(Req req) {
        JsonObject b = brush(req.user());
        int mode = req.getInt("mode", 0), time = req.getInt("time", 0);
        if (mode < 1 || mode > 4 || time <= 0) throw new StandInServer.ApiError(0, "模式参数错误");
        b.addProperty("mode", mode);
        b.addProperty("strength", req.getInt("strength", num(b, "strength")));
        b.addProperty("protect", req.getInt("protect", 0));
        b.addProperty("time", time);
        b.addProperty("updated_at", now());
        return ok("设置成功");
    }

    // ---- live brushing ----

    /**
     * POST _admin/brushing (mac, state): the tester switches that toothbrush on (state 1) or off
     * (state 0). Off ends the session and stores its score; the session also ends by itself once
     * the mode's time has run out.
     */
    JsonObject adminBrushing(Req req) {
        String mac = req.get("mac").trim();
        JsonObject owner = null;
        for (JsonObject u : objects("users")) {
            JsonElement b = u.get("brush");
            if (b != null && b.isJsonObject() && mac.equalsIgnoreCase(text(b.getAsJsonObject(), "mac"))) owner = u;
        }
        if (owner == null) throw new StandInServer.ApiError(0, "没有绑定这个 MAC 的牙刷");
        mac = text(brush(owner), "mac");
        if (req.getInt("state", 0) > 0) {
            sessions.put(mac, System.currentTimeMillis());
            return ok("牙刷 " + mac + " 开始刷牙");
        }
        JsonObject record = finish(owner, mac);
        return ok(record == null ? "牙刷 " + mac + " 没有在刷牙" : "牙刷 " + mac + " 刷牙结束，得分 " + num(record, "points"));
    }

    /** Ends the session of that toothbrush, if any, and stores its brushing record. */
    private JsonObject finish(JsonObject user, String mac) {
        Long start = sessions.remove(mac);
        if (start == null) return null;
        int total = Math.max(1, num(brush(user), "time"));
        int secs = (int) Math.min(total, (System.currentTimeMillis() - start) / 1000);
        JsonObject positions = new JsonObject();
        // The head moves through the 16 regions in turn, total / 16 seconds each.
        for (int i = 0; i < 16; i++) {
            positions.addProperty("loc" + (i + 1), Math.max(0, Math.min(total / 16, secs - i * total / 16)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("brushings"));
        r.addProperty("user_id", num(user, "id"));
        r.addProperty("mac", mac);
        r.addProperty("points", Math.round(100f * secs / total));
        r.addProperty("seconds", secs);
        r.add("positions", positions);
        r.addProperty("add_time", now());
        store.list("brushings").add(r);
        return r;
    }

    /** POST home/toothBrushingBoot/start (sub_user_id): BrushStatusData of the user's toothbrush. */
    JsonObject brushStatus(Req req) {
        JsonObject user = req.user();
        JsonObject b = brush(user);
        String mac = text(b, "mac");
        int total = Math.max(1, num(b, "time"));
        Long start = sessions.get(mac);
        int secs = start == null ? 0 : (int) ((System.currentTimeMillis() - start) / 1000);
        if (start != null && secs >= total) {
            finish(user, mac);
            start = null;
        }
        int region = Math.min(15, secs * 16 / total);
        JsonObject s = new JsonObject();
        s.addProperty("mac", mac);
        s.addProperty("press", 0);
        s.addProperty("position", start == null ? 0 : region % 4);
        s.addProperty("location", start == null ? 0 : 1 + region * 6 / 16);
        s.addProperty("seconds", start == null ? 0 : secs);
        s.addProperty("power", 80);
        s.addProperty("seq", start == null ? 0 : total - secs - 1);
        s.addProperty("state", start == null ? 0 : 1);
        return ok(s);
    }

    // ---- scores ----

    /** BrushScoreData of one record. */
    private JsonObject score(JsonObject record) {
        JsonObject user = user(num(record, "user_id"));
        TreeSet<String> days = new TreeSet<String>();
        long at = record.get("add_time").getAsLong();
        for (JsonObject b : brushingsOf(num(record, "user_id"))) {
            if (b.get("add_time").getAsLong() <= at) days.add(day(b.get("add_time").getAsLong()));
        }
        // Days in a row with a brushing, up to the record's day.
        int running = 0;
        for (long d = at; days.contains(day(d)); d -= 86400) running++;
        JsonObject s = new JsonObject();
        s.addProperty("nickname", text(user, "nickname"));
        s.addProperty("head_pic", text(user, "avatar"));
        s.addProperty("running_days", running);
        s.addProperty("total_days", days.size());
        s.addProperty("points", String.valueOf(num(record, "points")));
        s.add("positions", record.get("positions").deepCopy());
        s.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at * 1000)));
        return s;
    }

    /** POST home/toothBrushing/lastPoints (sub_user_id): the score of the user's latest brushing. */
    JsonObject lastScore(Req req) {
        List<JsonObject> mine = brushingsOf(num(req.user(), "id"));
        if (mine.isEmpty()) throw new StandInServer.ApiError(0, "您还没有刷牙记录");
        return ok(score(mine.get(0)));
    }

    /** POST home/toothBrushing/byid (rid): the score of one of the user's brushings. */
    JsonObject scoreById(Req req) {
        JsonObject r = store.find("brushings", "id", String.valueOf(req.getInt("rid", 0)));
        if (r == null || num(r, "user_id") != num(req.user(), "id")) throw new StandInServer.ApiError(0, "刷牙记录不存在");
        return ok(score(r));
    }

    /** POST home/toothBrushing/points (sub_user_id): BrushPersonalData for the dashboard. */
    JsonObject personal(Req req) {
        int id = num(req.user(), "id");
        String today = day(now());
        JsonObject points = personInfo(id, id, 0).getAsJsonObject("points");
        TreeSet<Integer> usersToday = new TreeSet<Integer>(), usersAll = new TreeSet<Integer>();
        for (JsonObject b : objects("brushings")) {
            usersAll.add(num(b, "user_id"));
            if (day(b.get("add_time").getAsLong()).equals(today)) usersToday.add(num(b, "user_id"));
        }
        JsonObject info = objects("blossom_info").isEmpty() ? new JsonObject() : objects("blossom_info").get(0);
        JsonObject p = new JsonObject();
        p.addProperty("rank", rankOf(id));
        p.addProperty("goods_id", num(info, "goods_id"));
        p.addProperty("child_goods_id", num(info, "child_goods_id"));
        p.addProperty("activity_id", num(info, "activity_id"));
        p.add("points_today", points.get("today"));
        p.add("points_total", points.get("total"));
        p.addProperty("online_count", sessions.size());
        p.add("count", points.get("count"));
        p.addProperty("brushing_pepole_today", usersToday.size());
        p.addProperty("brushing_pepole_total", usersAll.size());
        p.add("banner", store.list("blossom_banners").deepCopy());
        return ok(p);
    }

    /** POST home/calendar/query (sub_user_id, start, end): the user's brushings in [start, end), as ResultData. */
    JsonObject calendar(Req req) {
        long from = parseDay(req.get("start")), to = parseDay(req.get("end"));
        JsonArray out = new JsonArray();
        List<JsonObject> mine = brushingsOf(num(req.user(), "id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject b = mine.get(i);
            long at = b.get("add_time").getAsLong();
            if (at < from || at >= to) continue;
            JsonObject r = new JsonObject();
            r.addProperty("id", num(b, "id"));
            r.addProperty("points", String.valueOf(num(b, "points")));
            r.addProperty("add_time", at);
            out.add(r);
        }
        return ok(out);
    }

    /** POST home/toothBrushing/rankList (sub_user_id, page, page_size): BrushScoreRankData. */
    JsonObject rankList(Req req) {
        int id = num(req.user(), "id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<Integer, Integer> e : ranking().entrySet()) {
            JsonObject u = user(e.getKey());
            JsonObject r = new JsonObject();
            r.addProperty("total", String.valueOf(e.getValue()));
            r.addProperty("user_id", e.getKey());
            r.addProperty("nickname", text(u, "nickname"));
            r.addProperty("head_pic", text(u, "avatar"));
            rows.add(r);
        }
        int page = req.getInt("page", 1), size = req.getInt("page_size", 10);
        JsonObject d = new JsonObject();
        d.addProperty("self_rank", rankOf(id));
        d.add("list", page(rows, page, size));
        d.addProperty("page", page);
        d.addProperty("page_size", size);
        d.addProperty("total", rows.size());
        return ok(d);
    }

    /** POST home/toothBrushingResult/index (page, page_size): the user's brushing reports, newest first. */
    JsonObject reports(Req req) {
        JsonObject user = req.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject b : brushingsOf(num(user, "id"))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", num(b, "id"));
            r.addProperty("sub_user_id", num(user, "id"));
            r.addProperty("nickname", text(user, "nickname"));
            r.addProperty("head_pic", text(user, "avatar"));
            r.addProperty("mac", text(b, "mac"));
            r.addProperty("points", String.valueOf(num(b, "points")));
            r.addProperty("active", 1);
            r.addProperty("add_time", b.get("add_time").getAsLong());
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", page(rows, req.getInt("page", 1), req.getInt("page_size", 10)));
        d.addProperty("total", rows.size());
        return ok(d);
    }

    /** GET goods (points, page, page_size): HealthInfo, a page of the goods (with points=1 the points goods). */
    JsonObject goods(Req req) {
        boolean points = req.getInt("points", 0) == 1;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject g : objects("goods")) if (!points || num(g, "points") > 0) rows.add(g);
        JsonObject d = new JsonObject();
        d.add("banners", store.list("point_banners").deepCopy());
        d.add("list", page(rows, req.getInt("page", 1), req.getInt("page_size", 20)));
        return ok(d);
    }
}
