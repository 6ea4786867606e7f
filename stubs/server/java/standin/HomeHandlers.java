// Stand-in server for the app's Retrofit APIs: handlers for the home tab (IndexApi.kt home page and search keywords; ShoppingApi.kt recommended goods and stores, store search, case detail and comments).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.ok;

/**
 * Stored shapes (data.json): keywords {id, content} (hot search words, in order); case_comments {id,
 * case_id, pid (0 = a comment, else the comment it replies to), user_id, content, created_at}. Goods and
 * stores with recommended 1 are the home page's picks; the rest is the shop's data (ShopHandlers).
 */
class HomeHandlers {
    private final Store store;
    private final ShopHandlers shop;
    private final QuestionHandlers qa;

    HomeHandlers(Store store, ShopHandlers shop, QuestionHandlers qa) {
        this.store = store;
        this.shop = shop;
        this.qa = qa;
    }

    /** GET page/drawer (x, y, city): IndexData, the index banners, the city's picks, case categories and the city's stores' cases, three hot questions. */
    JsonObject drawer(Req req) {
        JsonObject d = new JsonObject();
        d.add("banners", shop.banners("index"));
        d.add("goods", goods(picksOfGoods(req), req));
        JsonArray sellers = new JsonArray();
        for (JsonObject s : picksOfSellers(req)) sellers.add(shop.sellerInfo(s, req));
        d.add("sellers", sellers);
        JsonArray categories = new JsonArray();
        for (JsonObject c : shop.all("case_categories")) {
            JsonObject o = c.deepCopy();
            o.addProperty("selected", false);
            categories.add(o);
        }
        d.add("case_categories", categories);
        JsonArray cases = new JsonArray();
        List<JsonObject> cityStores = shop.inCity(req);
        for (JsonObject c : shop.all("cases")) if (cityStores.stream().anyMatch(s -> s.get("id").equals(c.get("seller_id")))) cases.add(shop.caseInfo(c));
        d.add("cases", cases);
        JsonArray questions = new JsonArray();
        JsonObject viewer = ShopHandlers.viewer(req);
        for (JsonObject q : qa.sorted(shop.all("questions"), 1)) {
            if (questions.size() == 3) break;
            if (!qa.blocked(viewer, q)) questions.add(qa.question(q, viewer, true));
        }
        d.add("questions", questions);
        return ok(d);
    }

    /** GET keywords: List<SearchData>, the hot search words. */
    JsonObject keywords(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject k : shop.all("keywords")) out.add(k.deepCopy());
        return ok(out);
    }

    /** GET goods/recommended (x, y, city, page, page_size): ResultListData<GoodInfo> of the city's recommended goods. */
    JsonObject recommendedGoods(Req req) {
        List<JsonObject> found = picksOfGoods(req);
        return ok(ShopHandlers.listData(found.size(), goods(ShopHandlers.page(found, req), req)));
    }

    /** GET sellers/recommended (x, y, city, page, page_size): ResultListData<SellerInfo> of the city's recommended stores, nearest first. */
    JsonObject recommendedSellers(Req req) {
        List<JsonObject> found = picksOfSellers(req);
        JsonArray out = new JsonArray();
        for (JsonObject s : ShopHandlers.page(found, req)) out.add(shop.sellerInfo(s, req));
        return ok(ShopHandlers.listData(found.size(), out));
    }

    /** GET search (keyword, x, y, page, page_size): List<StoreResult>, nearest first, of the stores whose name or tags hold the keyword (with their goods) or that sell goods named so (with those). */
    JsonObject search(Req req) {
        String keyword = req.get("keyword").trim();
        Predicate<JsonObject> named = g -> g.get("points").getAsInt() == 0 && g.get("name").getAsString().contains(keyword);
        JsonArray out = new JsonArray();
        if (keyword.isEmpty()) return ok(out);
        List<JsonObject> found = shop.where("sellers", s -> storeNamed(s, keyword) || !shop.goodsOf(s, named).isEmpty());
        for (JsonObject s : ShopHandlers.page(shop.nearest(found, req), req)) out.add(shop.storeResult(s, req, storeNamed(s, keyword) ? null : named));
        return ok(out);
    }

    /** GET cases/{categoryId} (the case's id): CaseInfo. */
    JsonObject caseDetail(Req req) {
        return ok(shop.caseInfo(shop.must("cases", req.get("categoryId"), "该案例不存在")));
    }

    /** GET cases/{caseId}/comments (page, page_size): ResultListData<CaseComment>, newest first, each with its replies (oldest first). */
    JsonObject comments(Req req) {
        JsonObject c = shop.must("cases", req.get("caseId"), "该案例不存在");
        List<JsonObject> found = shop.where("case_comments", o -> o.get("case_id").equals(c.get("id")) && o.get("pid").getAsInt() == 0);
        found.sort(Comparator.comparingLong(o -> -o.get("created_at").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject o : ShopHandlers.page(found, req)) out.add(comment(o));
        return ok(ShopHandlers.listData(found.size(), out));
    }

    /** POST cases/{caseId}/comments (pid, content): the viewer's comment, or reply to comment pid, as a CaseComment. */
    JsonObject addComment(Req req) {
        JsonObject viewer = req.user();
        JsonObject c = shop.must("cases", req.get("caseId"), "该案例不存在");
        int pid = req.getInt("pid", 0);
        if (req.get("content").trim().isEmpty()) throw new StandInServer.ApiError(0, "请输入评论");
        if (pid != 0) shop.must("case_comments", String.valueOf(pid), "该评论不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId("case_comments"));
        o.add("case_id", c.get("id"));
        o.addProperty("pid", pid);
        o.add("user_id", viewer.get("id"));
        o.addProperty("content", req.get("content").trim());
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list("case_comments").add(o);
        return ok(comment(o));
    }

    private JsonObject comment(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("case_id");
        out.add("example_id", o.get("case_id"));
        out.add("user", shop.userOf(o.get("user_id").getAsInt(), "已注销用户"));
        JsonArray replies = new JsonArray();
        List<JsonObject> found = shop.where("case_comments", r -> r.get("pid").equals(o.get("id")));
        found.sort(Comparator.comparingLong(r -> r.get("created_at").getAsLong()));
        for (JsonObject r : found) replies.add(comment(r));
        out.add("replies", replies);
        return out;
    }

    private static boolean storeNamed(JsonObject s, String keyword) {
        return s.get("name").getAsString().contains(keyword) || s.getAsJsonArray("tags").toString().contains(keyword);
    }

    /** The recommended goods (not priced in points) of the city's stores. */
    private List<JsonObject> picksOfGoods(Req req) {
        List<JsonObject> sellers = shop.inCity(req);
        return shop.where("goods", g -> g.get("recommended").getAsInt() == 1 && g.get("points").getAsInt() == 0
                && sellers.stream().anyMatch(s -> s.get("id").equals(g.get("seller_id"))));
    }

    private List<JsonObject> picksOfSellers(Req req) {
        List<JsonObject> inCity = shop.inCity(req);
        return shop.nearest(shop.where("sellers", s -> s.get("recommended").getAsInt() == 1 && inCity.contains(s)), req);
    }

    /** GoodInfo rows, each with its store's distance from the request's x/y. */
    private JsonArray goods(List<JsonObject> list, Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = shop.goodInfo(g, ShopHandlers.viewer(req), false);
            o.addProperty("distance", ShopHandlers.distance(store.find("sellers", "id", g.get("seller_id").getAsString()), req));
            out.add(o);
        }
        return out;
    }
}
