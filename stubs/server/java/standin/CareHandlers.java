// Stand-in server for the app's Retrofit APIs: handlers for the toothbrush care part of BlossomApi.kt
// (brushing alarms, toothbrush replacement requests).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;

import static standin.BlossomHandlers.num;
import static standin.BlossomHandlers.text;
import static standin.StandInServer.ok;

/**
 * Handles brushing alarms, toothbrush replacement requests, and brushing campaigns with their
 * prizes. It reads and writes collections in the shared Store and uses BlossomHandlers for listing
 * collections, looking up users, paging and points totals. Ownership is checked by comparing a
 * record's user_id with the requesting user's id, and a mismatch throws the same ApiError as a
 * missing record. Campaign views are built on each call: campaignFor copies the stored campaign
 * and adds the sign-up count, whether this user joined, a status text with status clamped to 0–2,
 * and those joiners who hold a prize in that campaign, each with points totalled by personInfo.
 * Alarms sort by their time text padded to five characters, so " 7:30" comes before "10:00".
 * Deleting removes the first of the user's alarms with the same time text.
 */
class CareHandlers {
    private final Store store;
    private final BlossomHandlers blossom;

    CareHandlers(Store store, BlossomHandlers blossom) {
        this.store = store;
        this.blossom = blossom;
    }

    private JsonObject clock(JsonObject user, int id) {
        JsonObject c = store.find("clocks", "id", String.valueOf(id));
        if (c == null || num(c, "user_id") != num(user, "id")) throw new StandInServer.ApiError(0, "闹钟不存在");
        return c;
    }

    /** POST home/clock/index: the user's alarms (ClockData), earliest time first. */
    JsonObject clocks(Req req) {
        int id = num(req.user(), "id");
        List<JsonObject> mine = blossom.objects("clocks");
        mine.removeIf(c -> num(c, "user_id") != id);
        mine.sort((a, b) -> String.format("%5s", text(a, "time")).compareTo(String.format("%5s", text(b, "time"))));
        JsonArray out = new JsonArray();
        for (JsonObject c : mine) out.add(c.deepCopy());
        return ok(out);
    }

    /** POST home/clock/add (time, remark): a new alarm, switched on. */
    JsonObject addClock(Req req) {
        int id = num(req.user(), "id");
        if (!req.get("time").matches("\\d{1,2}:\\d{1,2}")) throw new StandInServer.ApiError(0, "时间格式错误");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("clocks"));
        c.addProperty("user_id", id);
        c.addProperty("time", req.get("time"));
        c.addProperty("remark", req.get("remark"));
        c.addProperty("state", 1);
        store.list("clocks").add(c);
        return ok("添加成功");
    }

    /** POST home/clock/update (clock_id, time, remark, state). */
    JsonObject updateClock(Req req) {
        JsonObject c = clock(req.user(), req.getInt("clock_id", 0));
        c.addProperty("time", req.get("time"));
        c.addProperty("remark", req.get("remark"));
        c.addProperty("state", req.getInt("state", 1));
        return ok("修改成功");
    }

    /** POST home/clock/delete (time): removes the user's alarm at that time. */
    JsonObject deleteClock(Req req) {
        int id = num(req.user(), "id");
        for (Iterator<JsonElement> it = store.list("clocks").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (num(c, "user_id") == id && text(c, "time").equals(req.get("time"))) {
                it.remove();
                return ok("删除成功");
            }
        }
        throw new StandInServer.ApiError(0, "闹钟不存在");
    }

    /** POST home/toothbrush/changeReply (page, page_size): BrushChangeListData, the user's requests, newest first. */
    JsonObject changes(Req req) {
        int id = num(req.user(), "id");
        List<JsonObject> mine = blossom.objects("brush_changes");
        mine.removeIf(c -> num(c, "user_id") != id);
        mine.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        int page = req.getInt("page", 1), size = req.getInt("page_size", 10);
        JsonObject d = new JsonObject();
        d.add("list", BlossomHandlers.page(mine, page, size));
        d.addProperty("total", mine.size());
        d.addProperty("page", page);
        d.addProperty("page_size", size);
        return ok(d);
    }

    /** POST home/toothbrush/change (owner, phone, note, images): a replacement request, pending review. */
    JsonObject change(Req req) {
        int id = num(req.user(), "id");
        if (req.get("owner").trim().isEmpty() || req.get("phone").trim().isEmpty()) throw new StandInServer.ApiError(0, "请填写联系人和电话");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("brush_changes"));
        c.addProperty("user_id", id);
        for (String f : new String[]{"owner", "phone", "note", "images"}) c.addProperty(f, req.get(f));
        c.addProperty("add_time", BlossomHandlers.now());
        c.addProperty("state", 0);
        c.addProperty("reply", "");
        store.list("brush_changes").add(c);
        return ok("提交成功");
    }

    // ---- brushing campaigns and prizes ----

    private JsonObject campaign(int id) {
        JsonObject a = store.find("campaigns", "act_id", String.valueOf(id));
        if (a == null) throw new StandInServer.ApiError(0, "活动不存在");
        return a;
    }

    private boolean joined(int actId, int userId) {
        for (JsonObject j : blossom.objects("campaign_joins")) if (num(j, "act_id") == actId && num(j, "user_id") == userId) return true;
        return false;
    }

    /** BrushActivityData of a campaign as that user sees it: sign-up count, joined, its status as text. */
    private JsonObject campaignFor(JsonObject a, int userId) {
        JsonObject o = a.deepCopy();
        int count = 0;
        for (JsonObject j : blossom.objects("campaign_joins")) if (num(j, "act_id") == num(a, "act_id")) count++;
        o.addProperty("current_join", count);
        o.addProperty("is_join", joined(num(a, "act_id"), userId) ? 1 : 0);
        o.addProperty("status_desc", new String[]{"未开始", "进行中", "已结束"}[Math.max(0, Math.min(2, num(a, "status")))]);
        JsonArray wins = new JsonArray();
        for (JsonObject j : blossom.objects("campaign_joins")) {
            if (num(j, "act_id") != num(a, "act_id")) continue;
            boolean won = false;
            for (JsonObject p : blossom.objects("prizes")) won |= num(p, "act_id") == num(a, "act_id") && num(p, "user_id") == num(j, "user_id");
            if (won) wins.add(joiner(j));
        }
        o.add("win_users", wins);
        return o;
    }

    /**
     * POST Home/ActivityBrush/getActivityList (type, sub_user_id or activity_id, p), 10 a page:
     * type 0 all, 1-3 by status (not started, running, over), 4 the campaigns sub_user_id joined,
     * 5 the others than activity_id.
     */
    JsonObject campaigns(Req req) {
        int me = num(req.user(), "id"), type = req.getInt("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject a : blossom.objects("campaigns")) {
            boolean in = type == 0 || (type <= 3 && num(a, "status") == type - 1)
                    || (type == 4 && joined(num(a, "act_id"), req.getInt("sub_user_id", me)))
                    || (type == 5 && num(a, "act_id") != req.getInt("activity_id", 0));
            if (in) rows.add(campaignFor(a, me));
        }
        List<JsonObject> list = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : rows) list.add(e.getAsJsonObject());
        return ok(BlossomHandlers.page(list, req.getInt("p", 1), 10));
    }

    /** POST Home/ActivityBrush/getActivityInfo (activity_id, sub_user_id). */
    JsonObject campaignInfo(Req req) {
        return ok(campaignFor(campaign(req.getInt("activity_id", 0)), num(req.user(), "id")));
    }

    /** POST Home/ActivityBrush/getLatestWinUsers: BrushActData, the banners and the latest winners. */
    JsonObject winners(Req req) {
        req.user();
        JsonArray wins = new JsonArray();
        for (JsonObject p : blossom.objects("prizes")) {
            JsonObject u = blossom.user(num(p, "user_id"));
            JsonObject w = new JsonObject();
            w.addProperty("nickname", text(u, "nickname"));
            w.addProperty("mobile", text(u, "mobile"));
            w.addProperty("prize_name", text(p, "prize_name"));
            wins.add(w);
        }
        JsonObject d = new JsonObject();
        d.add("top_banners", store.list("blossom_banners").deepCopy());
        d.add("win_users", wins);
        return ok(d);
    }

    /** BrushActivityJoinerData of a sign-up: the user, his brushing points, when he joined. */
    private JsonObject joiner(JsonObject j) {
        JsonObject u = blossom.user(num(j, "user_id"));
        JsonObject r = new JsonObject();
        r.addProperty("nickname", text(u, "nickname"));
        r.addProperty("head_pic", text(u, "avatar"));
        r.add("points", blossom.personInfo(num(u, "id"), num(u, "id"), 0).getAsJsonObject("points").get("total"));
        r.addProperty("add_time", j.get("add_time").getAsLong());
        return r;
    }

    /** POST Home/ActivityBrush/getJoinedUsers (activity_id, p): the users who joined, with their brushing points. */
    JsonObject joiners(Req req) {
        int actId = req.getInt("activity_id", 0);
        List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (JsonObject j : blossom.objects("campaign_joins")) {
            if (num(j, "act_id") != actId) continue;
            rows.add(joiner(j));
        }
        rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return ok(BlossomHandlers.page(rows, req.getInt("p", 1), 10));
    }

    /** POST Home/ActivityBrush/joinActivity (activity_id, sub_user_id). */
    JsonObject join(Req req) {
        int me = num(req.user(), "id");
        JsonObject a = campaign(req.getInt("activity_id", 0));
        if (num(a, "status") == 2) throw new StandInServer.ApiError(0, "活动已结束");
        if (joined(num(a, "act_id"), me)) throw new StandInServer.ApiError(0, "您已报名该活动");
        JsonObject j = new JsonObject();
        j.addProperty("act_id", num(a, "act_id"));
        j.addProperty("user_id", me);
        j.addProperty("add_time", BlossomHandlers.now());
        store.list("campaign_joins").add(j);
        return ok("报名成功");
    }

    /** POST Home/ActivityBrush/quitActivity (activity_id, sub_user_id). */
    JsonObject quit(Req req) {
        int me = num(req.user(), "id"), actId = req.getInt("activity_id", 0);
        for (Iterator<JsonElement> it = store.list("campaign_joins").iterator(); it.hasNext(); ) {
            JsonObject j = it.next().getAsJsonObject();
            if (num(j, "act_id") == actId && num(j, "user_id") == me) {
                it.remove();
                return ok("退出成功");
            }
        }
        throw new StandInServer.ApiError(0, "您没有报名该活动");
    }

    /** POST Home/ActivityBrush/getDrawRecord (p): the user's prizes (LuckDrawRecord), newest first, 10 a page. */
    JsonObject prizes(Req req) {
        int me = num(req.user(), "id");
        List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (JsonObject p : blossom.objects("prizes")) {
            if (num(p, "user_id") != me) continue;
            JsonObject r = p.deepCopy();
            r.addProperty("act_name", text(campaign(num(p, "act_id")), "act_name"));
            rows.add(r);
        }
        rows.sort((a, b) -> text(b, "add_date").compareTo(text(a, "add_date")));
        return ok(BlossomHandlers.page(rows, req.getInt("p", 1), 10));
    }

    /** POST Home/ActivityBrush/receivePrize (log_id): LuckGift, how to claim that prize (its QR code). */
    JsonObject prize(Req req) {
        JsonObject p = store.find("prizes", "log_id", req.get("log_id"));
        if (p == null || num(p, "user_id") != num(req.user(), "id")) throw new StandInServer.ApiError(0, "奖品不存在");
        JsonObject a = campaign(num(p, "act_id"));
        JsonObject g = new JsonObject();
        g.addProperty("act_name", text(a, "act_name"));
        g.addProperty("draw_date", text(p, "add_date"));
        g.addProperty("state", String.valueOf(num(p, "status")));
        g.addProperty("prize_name", text(p, "prize_name"));
        g.addProperty("prize_image", text(p, "prize_image"));
        g.addProperty("end_time", Math.max(0, num(p, "end_time") - BlossomHandlers.now()));
        g.addProperty("qrcode", "static/prize_qrcode.png");
        return ok(g);
    }
}
