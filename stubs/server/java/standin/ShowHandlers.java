// Stand-in server for the app's Retrofit APIs: handlers for the brushing-show endpoints of BlossomApi.kt (feeds, likes, comments, follows, upload, delete, a creator's page).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.ok;

/**
 * Stored shows hold {id, user_id, title, video_src, cover_src, location, x, y, add_time, zan_user_ids};
 * show_comments {id, show_id, pid (0 = a comment, else the comment replied to), user_id, content,
 * add_time}; show_fans {user_id (the fan), author_id}; a user's display says whether others see the
 * last brushing time. Like, comment, fan and work counts are computed from these on each answer; points,
 * rank and last brushing time come from the brushings (BlossomHandlers).
 */
class ShowHandlers {
    private static final double NEARBY = 0.5;
    private final Store store;
    private final BlossomHandlers blossom;

    ShowHandlers(Store store, BlossomHandlers blossom) {
        this.store = store;
        this.blossom = blossom;
    }

    /** POST home/show/index (type 1 recommended, 2 followed authors, 3 nearby x/y; page, page_size): ShowData, newest (nearby: nearest) first. */
    JsonObject index(Req req) {
        JsonObject viewer = req.user();
        int type = req.getInt("type", 1);
        double x = num(req, "x"), y = num(req, "y");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (type == 2 && !follows(id(viewer), s.get("user_id").getAsInt())) continue;
            if (type == 3 && distance(s, x, y) > NEARBY) continue;
            found.add(s);
        }
        found.sort(type == 3 ? Comparator.comparingDouble(s -> distance(s, x, y)) : newest());
        return ok(showData(found, req, viewer, viewer));
    }

    /** POST home/show/brush_now (page, page_size): List<ShowBean>, newest first. */
    JsonObject now(Req req) {
        List<JsonObject> found = all();
        found.sort(newest());
        return ok(shows(page(found, req), req.user()));
    }

    /** POST home/show/brush_today (page, page_size): List<ShowBean> posted since midnight, most liked first. */
    JsonObject today(Req req) {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : all()) if (s.get("add_time").getAsLong() >= midnight) found.add(s);
        found.sort(Comparator.comparingInt((JsonObject s) -> s.getAsJsonArray("zan_user_ids").size()).reversed());
        return ok(shows(page(found, req), req.user()));
    }

    /** POST home/showPerson/index (user_id, page, page_size): ShowData of that user's shows, newest first, with info and user. */
    JsonObject person(Req req) {
        JsonObject viewer = req.user();
        JsonObject author = user(req.getInt("user_id", 0));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : all()) if (s.get("user_id").getAsInt() == id(author)) found.add(s);
        found.sort(newest());
        return ok(showData(found, req, viewer, author));
    }

    /** POST home/show/show (show_id): ShowBean. */
    JsonObject one(Req req) {
        return ok(show(stored(req.getInt("show_id", 0)), req.user()));
    }

    /** POST home/show/one: the show that a shared score links to, the user's latest (else the latest of all). */
    JsonObject latest(Req req) {
        JsonObject me = req.user();
        List<JsonObject> found = all();
        if (found.isEmpty()) throw new StandInServer.ApiError(0, "暂无刷牙秀");
        found.sort(newest());
        for (JsonObject s : found) if (s.get("user_id").getAsInt() == id(me)) return ok(show(s, me));
        return ok(show(found.get(0), me));
    }

    /** POST home/show/store (title, video_src, cover_src, location, x, y): stores the viewer's new show. */
    JsonObject add(Req req) {
        JsonObject s = new JsonObject();
        s.addProperty("id", store.nextId("shows"));
        s.add("user_id", req.user().get("id"));
        for (String f : new String[] {"title", "video_src", "cover_src", "location"}) s.addProperty(f, req.get(f));
        s.addProperty("x", num(req, "x"));
        s.addProperty("y", num(req, "y"));
        s.addProperty("add_time", System.currentTimeMillis() / 1000);
        s.add("zan_user_ids", new JsonArray());
        store.list("shows").add(s);
        return ok("发布成功");
    }

    /** POST home/show/delete (show_id): the viewer's own show only, with its comments. */
    JsonObject delete(Req req) {
        JsonObject s = stored(req.getInt("show_id", 0));
        if (s.get("user_id").getAsInt() != id(req.user())) throw new StandInServer.ApiError(0, "只能删除自己的作品");
        store.list("shows").remove(s);
        List<JsonElement> gone = new ArrayList<JsonElement>();
        for (JsonElement c : store.list("show_comments")) if (c.getAsJsonObject().get("show_id").equals(s.get("id"))) gone.add(c);
        for (JsonElement c : gone) store.list("show_comments").remove(c);
        return ok("删除成功");
    }

    /** POST home/showZan/update (show_id, zan 1 like / 0 unlike). */
    JsonObject zan(Req req) {
        JsonArray ids = stored(req.getInt("show_id", 0)).getAsJsonArray("zan_user_ids");
        JsonElement me = req.user().get("id");
        ids.remove(me);
        if (req.getInt("zan", 0) == 1) ids.add(me);
        return ok(req.getInt("zan", 0) == 1 ? "点赞成功" : "已取消点赞");
    }

    /** POST home/showFan/update (author_id, fan 1 follow / 0 unfollow). */
    JsonObject fan(Req req) {
        int me = id(req.user()), author = id(user(req.getInt("author_id", 0)));
        if (me == author) throw new StandInServer.ApiError(0, "不能关注自己");
        JsonArray fans = store.list("show_fans");
        for (int i = fans.size() - 1; i >= 0; i--) {
            JsonObject f = fans.get(i).getAsJsonObject();
            if (f.get("user_id").getAsInt() == me && f.get("author_id").getAsInt() == author) fans.remove(i);
        }
        if (req.getInt("fan", 0) == 1) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", me);
            f.addProperty("author_id", author);
            fans.add(f);
        }
        return ok(req.getInt("fan", 0) == 1 ? "关注成功" : "已取消关注");
    }

    /** POST home/showFan/fans (uid, page): the users who follow uid; isFan = the viewer follows them. */
    JsonObject fans(Req req) {
        return ok(people(req, "author_id", "user_id"));
    }

    /** POST home/showFan/follows (uid, page): the users whom uid follows; isFan = the viewer follows them. */
    JsonObject follows(Req req) {
        return ok(people(req, "user_id", "author_id"));
    }

    /** POST home/showComment/index (show_id, page, page_size): ShowCommentData, oldest first, each comment with its replies. */
    JsonObject comments(Req req) {
        req.user();
        int show = id(stored(req.getInt("show_id", 0)));
        List<JsonObject> top = new ArrayList<JsonObject>();
        for (JsonObject c : commentsOf(show)) if (c.get("pid").getAsInt() == 0) top.add(c);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(top, req)) {
            JsonObject out = comment(c);
            JsonArray replies = new JsonArray();
            for (JsonObject r : commentsOf(show)) if (r.get("pid").equals(c.get("id"))) replies.add(comment(r));
            out.add("replies", replies);
            list.add(out);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("page", req.getInt("page", 1));
        result.addProperty("page_size", req.getInt("page_size", 20));
        result.addProperty("total", top.size());
        return ok(result);
    }

    /** POST home/showComment/store (show_id, pid 0 or the comment replied to, content). */
    JsonObject addComment(Req req) {
        JsonObject viewer = req.user();
        int show = id(stored(req.getInt("show_id", 0))), pid = req.getInt("pid", 0);
        if (req.get("content").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入评论内容");
        if (pid != 0) {
            JsonObject parent = store.find("show_comments", "id", String.valueOf(pid));
            if (parent == null || parent.get("show_id").getAsInt() != show) throw new StandInServer.ApiError(0, "该评论已删除");
            pid = parent.get("pid").getAsInt() == 0 ? pid : parent.get("pid").getAsInt();
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("show_comments"));
        c.addProperty("show_id", show);
        c.addProperty("pid", pid);
        c.add("user_id", viewer.get("id"));
        c.addProperty("content", req.get("content").trim());
        c.addProperty("add_time", System.currentTimeMillis() / 1000);
        store.list("show_comments").add(c);
        return ok("评论成功");
    }

    /** POST home/tooth/display (show 1 / 0): whether others see the viewer's last brushing time. */
    JsonObject display(Req req) {
        req.user().addProperty("display", req.getInt("show", 0) == 1 ? 1 : 0);
        return ok("设置成功");
    }

    // ---- helpers ----

    private List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("shows")) out.add(e.getAsJsonObject());
        return out;
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparingLong((JsonObject s) -> s.get("add_time").getAsLong()).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject s) -> s.get("id").getAsInt()).reversed());
    }

    private static double num(Req req, String name) {
        try {
            return Double.parseDouble(req.get(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double distance(JsonObject s, double x, double y) {
        return Math.hypot(s.get("x").getAsDouble() - x, s.get("y").getAsDouble() - y);
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.getInt("page_size", 20)), from = (Math.max(1, req.getInt("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject user(int id) {
        JsonObject u = store.find("users", "id", String.valueOf(id));
        if (u == null) throw new StandInServer.ApiError(0, "该用户不存在");
        return u;
    }

    private JsonObject stored(int id) {
        JsonObject s = store.find("shows", "id", String.valueOf(id));
        if (s == null) throw new StandInServer.ApiError(0, "该作品已删除");
        return s;
    }

    private boolean follows(int fan, int author) {
        for (JsonElement e : store.list("show_fans")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsInt() == fan && f.get("author_id").getAsInt() == author) return true;
        }
        return false;
    }

    private List<JsonObject> commentsOf(int show) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("show_comments")) if (e.getAsJsonObject().get("show_id").getAsInt() == show) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject showData(List<JsonObject> found, Req req, JsonObject viewer, JsonObject owner) {
        int ownerId = id(owner);
        JsonObject info = blossom.personInfo(ownerId, id(viewer), found.size());
        JsonObject user = new JsonObject();
        user.add("nickname", owner.get("nickname"));
        user.add("head_pic", owner.get("avatar"));
        JsonObject result = new JsonObject();
        result.add("list", shows(page(found, req), viewer));
        result.addProperty("page", req.getInt("page", 1));
        result.addProperty("page_size", req.getInt("page_size", 20));
        result.add("info", info);
        result.add("user", user);
        result.addProperty("total", found.size());
        return result;
    }

    private JsonArray shows(List<JsonObject> list, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list) out.add(show(s, viewer));
        return out;
    }

    /** A ShowBean: the stored show with its author, counts and the viewer's like and follow. */
    private JsonObject show(JsonObject s, JsonObject viewer) {
        JsonObject out = s.deepCopy();
        out.remove("zan_user_ids");
        int author = s.get("user_id").getAsInt();
        JsonObject u = store.find("users", "id", String.valueOf(author));
        out.addProperty("zan", s.getAsJsonArray("zan_user_ids").size());
        out.addProperty("comments", commentsOf(id(s)).size());
        out.add("username", u.get("mobile"));
        out.add("nickname", u.get("nickname"));
        out.add("head_pic", u.get("avatar"));
        out.addProperty("today_rank", blossom.rankOf(author));
        out.addProperty("is_zan", s.getAsJsonArray("zan_user_ids").contains(new JsonPrimitive(id(viewer))) ? 1 : 0);
        out.addProperty("is_fan", follows(id(viewer), author) ? 1 : 0);
        return out;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject out = c.deepCopy();
        JsonObject u = store.find("users", "id", c.get("user_id").getAsString());
        out.addProperty("username", u == null ? "已注销用户" : u.get("nickname").getAsString());
        out.addProperty("head_pic", u == null ? "" : u.get("avatar").getAsString());
        return out;
    }

    /** The users on the other side of uid's show_fans rows (by id), as BrushShowFanData. */
    private JsonArray people(Req req, String side, String other) {
        int me = id(req.user()), uid = req.getInt("uid", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("show_fans")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get(side).getAsInt() == uid) found.add(f);
        }
        found.sort(Comparator.comparingInt((JsonObject f) -> f.get(other).getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject f : page(found, req)) {
            JsonObject u = user(f.get(other).getAsInt());
            JsonObject p = new JsonObject();
            p.add("user_id", u.get("id"));
            p.add("nickname", u.get("nickname"));
            p.add("head_pic", u.get("avatar"));
            p.addProperty("isFan", follows(me, id(u)));
            out.add(p);
        }
        return out;
    }
}
