// Stand-in server for the app's Retrofit APIs: handlers for the Q&A endpoints of ShoppingApi.kt (questions, answers, likes, reports, blacklist).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static standin.ShopHandlers.viewer;
import static standin.StandInServer.ok;

/**
 * Stored questions hold {id, user_id, goods_id, seller_id, content, images, created_at}; answers hold
 * {id, user_id, question_id, content, images, created_at, zan_user_ids}. The author, answer count,
 * hot answer, like count and the viewer's like are computed on each answer. Questions and answers
 * of users whom the viewer blocked (question_blacklist) are left out of the lists.
 */
class QuestionHandlers {
    private final Store store;

    QuestionHandlers(Store store) {
        this.store = store;
    }

    /** GET questions (goods_id, seller_id, sort 1 hot / 2 newest, self 1 = mine, page, page_size): ResultListData<QuestionInfo>. */
    JsonObject list(Req req) {
        JsonObject viewer = req.getInt("self", 0) == 1 ? req.user() : viewer(req);
        int goods = req.getInt("goods_id", 0), seller = req.getInt("seller_id", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (goods > 0 && goods != q.get("goods_id").getAsInt()) continue;
            if (seller > 0 && seller != q.get("seller_id").getAsInt()) continue;
            if (req.getInt("self", 0) == 1 && !isUser(viewer, q)) continue;
            if (!blocked(viewer, q)) found.add(q);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("list", questions(sorted(found, req.getInt("sort", 1)), req, viewer));
        return ok(result);
    }

    /** GET questions/search (keyword, sort, page, page_size): List<QuestionInfo> whose text holds the keyword. */
    JsonObject search(Req req) {
        JsonObject viewer = viewer(req);
        String keyword = req.get("keyword").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!keyword.isEmpty() && q.get("content").getAsString().toLowerCase().contains(keyword) && !blocked(viewer, q)) found.add(q);
        }
        return ok(questions(sorted(found, req.getInt("sort", 1)), req, viewer));
    }

    /** GET questions/{question_id}: QuestionInfo; its hotAnswer is the viewer's own answer when there is one (the answer-detail screen shows and edits it), else the most liked. */
    JsonObject detail(Req req) {
        JsonObject viewer = viewer(req);
        JsonObject q = question(req.getInt("question_id", 0));
        JsonObject out = question(q, viewer, true);
        for (JsonObject a : answersOf(q.get("id").getAsInt())) {
            if (isUser(viewer, a)) out.add("hotAnswer", answer(a, viewer));
        }
        return ok(out);
    }

    /** GET answers (question_id, page, page_size): ResultListData<AnswerInfo>, newest first. */
    JsonObject answers(Req req) {
        JsonObject viewer = viewer(req);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : answersOf(req.getInt("question_id", 0))) {
            if (!blocked(viewer, a)) found.add(a);
        }
        return ok(answerPage(found, req, viewer));
    }

    /** GET my/answers (page, page_size): the viewer's answers, newest first, each with its question. */
    JsonObject myAnswers(Req req) {
        JsonObject viewer = req.user();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("answers")) {
            if (isUser(viewer, e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return ok(answerPage(found, req, viewer));
    }

    /** POST questions (goods_id, seller_id, content, images as a JSON array or absent). */
    JsonObject addQuestion(Req req) {
        JsonObject q = setText(new JsonObject(), req, "请输入您的问题");
        q.addProperty("goods_id", req.getInt("goods_id", 0));
        q.addProperty("seller_id", req.getInt("seller_id", 0));
        add(req, "questions", q);
        return ok("发布成功");
    }

    /** PUT questions/{question_id} (content, images): the author edits the text and pictures. */
    JsonObject updateQuestion(Req req) {
        setText(own(req, question(req.getInt("question_id", 0))), req, "请输入您的问题");
        return ok("修改成功");
    }

    /** DELETE questions/{question_id}: the author deletes the question with its answers. */
    JsonObject deleteQuestion(Req req) {
        JsonObject q = own(req, question(req.getInt("question_id", 0)));
        store.list("questions").remove(q);
        for (JsonObject a : answersOf(q.get("id").getAsInt())) store.list("answers").remove(a);
        return ok("删除成功");
    }

    /** POST answers (question_id, content, images). */
    JsonObject addAnswer(Req req) {
        JsonObject a = setText(new JsonObject(), req, "请输入您的回答");
        a.add("question_id", question(req.getInt("question_id", 0)).get("id"));
        a.add("zan_user_ids", new JsonArray());
        add(req, "answers", a);
        return ok("发布成功");
    }

    /** PUT answers/{answer_id} (content, images): the author edits the answer. */
    JsonObject updateAnswer(Req req) {
        setText(own(req, storedAnswer(req.getInt("answer_id", 0))), req, "请输入您的回答");
        return ok("修改成功");
    }

    /** DELETE answers/{answerId}: the author deletes the answer. */
    JsonObject deleteAnswer(Req req) {
        store.list("answers").remove(own(req, storedAnswer(req.getInt("answerId", 0))));
        return ok("删除成功");
    }

    /** POST answer-zan (answer_id, zan 1 like / 0 take it back). */
    JsonObject zan(Req req) {
        JsonElement viewerId = req.user().get("id");
        JsonArray users = storedAnswer(req.getInt("answer_id", 0)).getAsJsonArray("zan_user_ids");
        users.remove(viewerId);
        if (req.getInt("zan", 0) == 1) users.add(viewerId);
        return ok(req.getInt("zan", 0) == 1 ? "点赞成功" : "已取消点赞");
    }

    /** POST complaints (question_id, content): keeps the report for the operators. */
    JsonObject report(Req req) {
        JsonObject c = new JsonObject();
        c.add("question_id", question(req.getInt("question_id", 0)).get("id"));
        c.addProperty("content", req.get("content"));
        add(req, "complaints", c);
        return ok("举报成功");
    }

    /** POST question-blacklist (target_id, state): state 1 (the author is public) blocks, 0 lifts the block. */
    JsonObject black(Req req) {
        JsonObject viewer = req.user();
        int target = req.getInt("target_id", 0);
        if (store.find("users", "id", String.valueOf(target)) == null) throw new StandInServer.ApiError(0, "用户不存在");
        JsonArray list = store.list("question_blacklist");
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject b = it.next().getAsJsonObject();
            if (isUser(viewer, b) && b.get("target_id").getAsInt() == target) it.remove();
        }
        if (req.getInt("state", 0) == 1) {
            JsonObject b = new JsonObject();
            b.add("user_id", viewer.get("id"));
            b.addProperty("target_id", target);
            list.add(b);
        }
        return ok(req.getInt("state", 0) == 1 ? "拉黑成功" : "已取消拉黑");
    }

    // ---- helpers ----

    private static boolean isUser(JsonObject viewer, JsonObject item) {
        return viewer != null && viewer.get("id").getAsInt() == item.get("user_id").getAsInt();
    }

    boolean blocked(JsonObject viewer, JsonObject item) {
        if (viewer == null) return false;
        for (JsonElement e : store.list("question_blacklist")) {
            JsonObject b = e.getAsJsonObject();
            if (isUser(viewer, b) && b.get("target_id").getAsInt() == item.get("user_id").getAsInt()) return true;
        }
        return false;
    }

    private JsonObject question(int id) {
        JsonObject q = store.find("questions", "id", String.valueOf(id));
        if (q == null) throw new StandInServer.ApiError(0, "该问题已删除");
        return q;
    }

    private JsonObject storedAnswer(int id) {
        JsonObject a = store.find("answers", "id", String.valueOf(id));
        if (a == null) throw new StandInServer.ApiError(0, "该回答已删除");
        return a;
    }

    private static JsonObject own(Req req, JsonObject item) {
        if (!isUser(req.user(), item)) throw new StandInServer.ApiError(0, "只能修改自己发布的内容");
        return item;
    }

    /** Stores a new item of the logged-in user with the next id, stamped now. */
    private void add(Req req, String collection, JsonObject item) {
        item.add("user_id", req.user().get("id"));
        item.addProperty("id", store.nextId(collection));
        item.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list(collection).add(item);
    }

    /** content (required, else msg) and images (a JSON array of URLs; absent = none) from the request. */
    private static JsonObject setText(JsonObject item, Req req, String msg) {
        if (req.get("content").trim().isEmpty()) throw new StandInServer.ApiError(0, msg);
        item.addProperty("content", req.get("content").trim());
        JsonArray images = new JsonArray();
        if (!req.get("images").isEmpty()) {
            JsonElement parsed = JsonParser.parseString(req.get("images"));
            if (parsed.isJsonArray()) images = parsed.getAsJsonArray();
        }
        item.add("images", images);
        return item;
    }

    private List<JsonObject> answersOf(int questionId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("answers")) {
            if (e.getAsJsonObject().get("question_id").getAsInt() == questionId) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static int zans(JsonObject a) {
        return a.getAsJsonArray("zan_user_ids").size();
    }

    /** sort 2: newest first; else hot: most answers, then most likes, then newest. */
    List<JsonObject> sorted(List<JsonObject> qs, int sort) {
        Comparator<JsonObject> newest = Comparator.comparingLong(q -> -q.get("created_at").getAsLong());
        if (sort != 2) {
            Comparator<JsonObject> hot = Comparator.comparingInt(q -> -answersOf(q.get("id").getAsInt()).size());
            newest = hot.thenComparingInt(q -> -likes(q)).thenComparing(newest);
        }
        qs.sort(newest);
        return qs;
    }

    private int likes(JsonObject q) {
        int n = 0;
        for (JsonObject a : answersOf(q.get("id").getAsInt())) n += zans(a);
        return n;
    }

    private static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.getInt("page_size", 20)), from = (Math.max(1, req.getInt("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonArray questions(List<JsonObject> qs, Req req, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject q : page(qs, req)) out.add(question(q, viewer, true));
        return out;
    }

    private JsonObject answerPage(List<JsonObject> found, Req req, JsonObject viewer) {
        found.sort(Comparator.comparingLong(a -> -a.get("created_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject a : page(found, req)) list.add(answer(a, viewer));
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("list", list);
        return result;
    }

    /** QuestionInfo: the stored fields, the author, answers_count and (withHot) the most liked answer as hotAnswer, of the answers the viewer hasn't blocked. */
    JsonObject question(JsonObject q, JsonObject viewer, boolean withHot) {
        JsonObject out = q.deepCopy();
        out.add("user", author(q));
        List<JsonObject> answers = answersOf(q.get("id").getAsInt());
        answers.removeIf(a -> blocked(viewer, a));
        out.addProperty("answers_count", answers.size());
        JsonObject hot = null;
        for (JsonObject a : answers) if (hot == null || zans(a) > zans(hot)) hot = a;
        if (withHot) out.add("hotAnswer", hot == null ? JsonNull.INSTANCE : answer(hot, viewer));
        return out;
    }

    /** AnswerInfo: the stored fields, the author, zans_count, is_zan for the viewer and its question. */
    private JsonObject answer(JsonObject a, JsonObject viewer) {
        JsonObject out = a.deepCopy();
        out.remove("zan_user_ids");
        out.add("user", author(a));
        out.addProperty("zans_count", zans(a));
        out.addProperty("is_zan", viewer != null && a.getAsJsonArray("zan_user_ids").contains(viewer.get("id")) ? 1 : 0);
        out.add("question", question(question(a.get("question_id").getAsInt()), viewer, false));
        return out;
    }

    /** The public part of the author's UserData. */
    private JsonObject author(JsonObject item) {
        JsonObject u = store.find("users", "id", item.get("user_id").getAsString());
        JsonObject out = new JsonObject();
        out.add("id", item.get("user_id"));
        out.addProperty("nickname", u == null ? "已注销用户" : u.get("nickname").getAsString());
        out.addProperty("avatar", u == null ? "" : u.get("avatar").getAsString());
        return out;
    }
}
