// Stand-in server for the app's Retrofit APIs: handlers for the brushing shows of BlossomApi.kt
// (short videos: lists, likes, comments, follows, upload, delete).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.BlossomHandlers.num;
import static standin.BlossomHandlers.text;
import static standin.StandInServer.ok;

class ShowHandlers {
    private final Store store;
    private final BlossomHandlers blossom;

    ShowHandlers(Store store, BlossomHandlers blossom) {
        this.store = store;
        this.blossom = blossom;
    }

    /** The shows, newest first. */
    private List<JsonObject> shows() {
        List<JsonObject> out = blossom.objects("shows");
        out.sort(Comparator.comparingLong((JsonObject s) -> s.get("add_time").getAsLong()).reversed());
        return out;
    }

    private boolean has(String collection, String field, int value, String field2, int value2) {
        for (JsonObject o : blossom.objects(collection)) if (num(o, field) == value && num(o, field2) == value2) return true;
        return false;
    }

    /** A show as ShowBean, with its author and the viewer's like and follow. */
    private JsonObject bean(JsonObject show, int viewer) {
        JsonObject s = show.deepCopy();
        JsonObject author = blossom.user(num(show, "user_id"));
        s.addProperty("username", text(author, "mobile"));
        s.addProperty("nickname", text(author, "nickname"));
        s.addProperty("head_pic", text(author, "avatar"));
        int zans = 0, comments = 0;
        for (JsonObject z : blossom.objects("show_zans")) if (num(z, "show_id") == num(show, "id")) zans++;
        for (JsonObject c : blossom.objects("show_comments")) if (num(c, "show_id") == num(show, "id")) comments++;
        s.addProperty("zan", zans);
        s.addProperty("comments", comments);
        s.addProperty("today_rank", blossom.rankOf(num(show, "user_id")));
        s.addProperty("is_zan", has("show_zans", "user_id", viewer, "show_id", num(show, "id")) ? 1 : 0);
        s.addProperty("is_fan", has("show_fans", "user_id", viewer, "author_id", num(show, "user_id")) ? 1 : 0);
        return s;
    }

    private JsonArray beans(List<JsonObject> shows, int viewer, int page, int size) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : shows) out.add(bean(s, viewer));
        return BlossomHandlers.page(out, page, size);
    }

    /** ShowData around one page of shows; info and user describe the person given. */
    private JsonObject showData(List<JsonObject> shows, int viewer, int person, int page, int size) {
        JsonObject d = new JsonObject();
        d.add("list", beans(shows, viewer, page, size));
        d.addProperty("page", page);
        d.addProperty("page_size", size);
        d.addProperty("total", shows.size());
        d.add("info", blossom.personInfo(person, viewer, shows.size()));
        JsonObject u = new JsonObject();
        JsonObject p = blossom.user(person);
        u.addProperty("nickname", text(p, "nickname"));
        u.addProperty("head_pic", text(p, "avatar"));
        d.add("user", u);
        return d;
    }

    /**
     * POST home/show/index (type, x, y, page, page_size): type 1 all shows, newest first; 2 the shows
     * of the authors that the user follows; 3 the shows nearest to (x, y).
     */
    JsonObject index(Req req) {
        int me = num(req.user(), "id");
        int type = req.getInt("type", 1);
        List<JsonObject> list = shows();
        if (type == 2) list.removeIf(s -> !has("show_fans", "user_id", me, "author_id", num(s, "user_id")));
        if (type == 3) {
            double x = Double.parseDouble(req.get("x")), y = Double.parseDouble(req.get("y"));
            list.sort(Comparator.comparingDouble(s -> Math.hypot(s.get("x").getAsDouble() - x, s.get("y").getAsDouble() - y)));
        }
        return ok(showData(list, me, me, req.getInt("page", 1), req.getInt("page_size", 20)));
    }

    /** POST home/show/one: the show that a shared score links to, the user's latest (else the latest of all). */
    JsonObject one(Req req) {
        int me = num(req.user(), "id");
        List<JsonObject> list = shows();
        if (list.isEmpty()) throw new StandInServer.ApiError(0, "暂无刷牙秀");
        for (JsonObject s : list) if (num(s, "user_id") == me) return ok(bean(s, me));
        return ok(bean(list.get(0), me));
    }
}
