// Stand-in server for the app's Retrofit APIs: handlers for the shop catalogue of ShoppingApi.kt, DoctorApi.kt and IndexApi.kt (mall page, goods, skus, stores, doctors, cases, coupons, flash sales, reviews).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.ok;

/**
 * Stored shapes (data.json): categories and case_categories {id, name, src}; sellers {id, name, logo, type
 * 1 goods / 2 services, province, city, district, address, x (longitude), y (latitude), cover, tel,
 * business_time, is_open, rank, tags, banners, details, admin_id, recommended}; goods {id, name, cover,
 * price and origin_price in cents, points, type 1 goods / 2 service, sold, stock, restrict, category_id,
 * seller_id, rank, banners, details, attention, end_time, is_fx, delivery, recommended}; goods_options
 * {id, goods_id, name}; goods_attrs {id, goods_id, option_id, value}; skus {id, goods_id, attr_ids, price,
 * points, stock}; doctors {id, seller_id, user_id, realname, avatar, rank, work_at, sold, type 1 expert /
 * 2 hygienist, title, skill, detail, intro, since}; cases {id, seller_id, category_id, title, customer,
 * price, details, goods_id, images}; coupon_rules {id, title, desc, seller_id (0 = the platform), limit (coupons a user may hold),
 * threshold (the subtotal of its goods in an order that it needs), value, start_at, end_at, goods_ids (the goods
 * it applies to, which My coupons opens: a store coupon names the store's goods), state, home_page}; coupons {id,
 * coupon_rule_id, user_id, state 0 unused / 1 used, created_at, updated_at}; well_choices {id, name,
 * seller_ids}; seckills {id, start_hour, end_hour, desc} (today's hours); seckill_items {id, seckill_id,
 * goods_id, price, stock, push_count, sold}; banners {id, place, title, type, src, value, h5_title};
 * promotions {id, seller_id, cover, title, jump_type, likes, jump_id, jump_url}; evaluations {id, user_id,
 * order_item_id, goods_id, seller_id, content, rank, images, is_anonym, reply, created_at}; goods_likes
 * {user_id, goods_id}. Whatever the app shows is computed from these on each request.
 */
class ShopHandlers {
    final Store store;

    ShopHandlers(Store store) {
        this.store = store;
    }

    // ---- mall page, categories, well-choices, flash sales ----

    /** GET page/mall (city, x, y): MallData. */
    JsonObject mall(Req req) {
        JsonObject m = new JsonObject();
        m.add("banners", banners("mall"));
        m.add("apps", copies("categories"));
        JsonObject now = null;
        long t = System.currentTimeMillis() / 1000;
        for (JsonObject s : all("seckills")) {
            JsonObject slot = seckill(s);
            if (now == null || t >= slot.get("start_at").getAsLong() && t < slot.get("end_at").getAsLong()) now = slot;
        }
        if (now != null) {
            JsonElement id = now.get("id");
            JsonArray items = new JsonArray();
            for (JsonObject i : where("seckill_items", o -> o.get("seckill_id").equals(id))) items.add(seckillItem(i));
            now.add("items", items);
        }
        m.add("seckill", now == null ? JsonNull.INSTANCE : now);
        List<JsonObject> sellers = inCity(req);
        sellers.sort(Comparator.comparingDouble(s -> -s.get("rank").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject s : sellers) out.add(sellerInfo(s, req));
        m.add("sellers", out);
        m.add("doctors_ys", doctors(req, 2, null));
        m.add("doctors_zr", doctors(req, 1, null));
        JsonArray types = new JsonArray();
        for (JsonObject w : all("well_choices")) {
            JsonObject c = new JsonObject();
            c.add("id", w.get("id"));
            c.add("name", w.get("name"));
            c.addProperty("sel", false);
            types.add(c);
        }
        m.add("wellChoiceTypes", types);
        return ok(m);
    }

    /** GET well-choices/{choive_id} (x, y, page, page_size): its stores (StoreResult), nearest first. */
    JsonObject wellChoice(Req req) {
        JsonObject w = must("well_choices", req.get("choive_id"), "该栏目不存在");
        List<JsonObject> sellers = new ArrayList<JsonObject>();
        for (JsonElement id : w.getAsJsonArray("seller_ids")) sellers.add(store.find("sellers", "id", id.getAsString()));
        return ok(storeResults(nearest(sellers, req), req, null));
    }

    /** GET categories/{category_id}/goods (x, y, page, page_size): the stores with goods of the category, each with those goods. */
    JsonObject categoryGoods(Req req) {
        int category = req.getInt("category_id", 0);
        Predicate<JsonObject> ofCategory = g -> g.get("category_id").getAsInt() == category && g.get("points").getAsInt() == 0;
        List<JsonObject> sellers = new ArrayList<JsonObject>();
        for (JsonObject s : all("sellers")) if (!goodsOf(s, ofCategory).isEmpty()) sellers.add(s);
        List<JsonObject> sorted = nearest(sellers, req);
        return ok(listData(sorted.size(), storeResults(sorted, req, ofCategory)));
    }

    /** GET seckills: today's List<SecKillBean> (without items). */
    JsonObject seckills(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject s : all("seckills")) out.add(seckill(s));
        return ok(out);
    }

    /** GET seckill-items (seckill_id, page, page_size): ResultListData<SecKillItem>. */
    JsonObject seckillItems(Req req) {
        int id = req.getInt("seckill_id", 0);
        List<JsonObject> found = where("seckill_items", i -> i.get("seckill_id").getAsInt() == id);
        JsonArray out = new JsonArray();
        for (JsonObject i : page(found, req)) out.add(seckillItem(i));
        return ok(listData(found.size(), out));
    }

    // ---- goods ----

    /** GET goods (category_id, 0 = all; seller_id; page, page_size): ResultListData<GoodInfo> of the goods not priced in points (points=1 goes to BlossomHandlers). */
    JsonObject goods(Req req) {
        JsonObject viewer = viewer(req);
        int category = req.getInt("category_id", 0), seller = req.getInt("seller_id", 0);
        List<JsonObject> found = where("goods", g -> (category == 0 || g.get("category_id").getAsInt() == category)
                && (seller == 0 || g.get("seller_id").getAsInt() == seller) && g.get("points").getAsInt() == 0);
        JsonArray list = new JsonArray();
        for (JsonObject g : page(found, req)) list.add(goodInfo(g, viewer, false));
        return ok(listData(found.size(), list));
    }

    /** GET page/goods/{goods_id}: GoodPageData (the goods with its store, the viewer's coupons, options, first reviews and questions). */
    JsonObject goodsPage(Req req) {
        JsonObject viewer = viewer(req);
        JsonObject g = goodsById(req.getInt("goods_id", 0));
        int id = g.get("id").getAsInt();
        if (viewer != null) WalletHandlers.visit(store, viewer, 1, id);
        JsonObject p = new JsonObject();
        p.add("goods", goodInfo(g, viewer, true));
        JsonArray mine = new JsonArray();
        if (viewer != null) for (JsonObject c : myCoupons(viewer)) mine.add(couponInfo(c, viewer));
        p.add("my_coupons", mine);
        JsonArray recommended = new JsonArray();
        for (JsonObject o : where("goods", o -> o.get("seller_id").equals(g.get("seller_id")) && o.get("id").getAsInt() != id
                && o.get("points").getAsInt() == 0)) recommended.add(goodInfo(o, viewer, false));
        p.add("recommended", recommended);
        p.add("options", options(id));
        p.add("evaluations", evaluations(where("evaluations", e -> e.get("goods_id").getAsInt() == id), 2));
        p.add("questions", questions(q -> q.get("goods_id").getAsInt() == id, 2));
        return ok(p);
    }

    /** GET skus (goods_id, attrs = the chosen option value ids, comma-separated): the GoodSku of that choice. */
    JsonObject sku(Req req) {
        JsonObject g = goodsById(req.getInt("goods_id", 0));
        List<String> chosen = new ArrayList<String>();
        for (String a : req.get("attrs").split(",")) if (!a.trim().isEmpty()) chosen.add(a.trim());
        for (JsonObject s : where("skus", s -> s.get("goods_id").equals(g.get("id")))) {
            List<String> ids = new ArrayList<String>();
            for (JsonElement a : s.getAsJsonArray("attr_ids")) ids.add(a.getAsString());
            if (ids.size() == chosen.size() && ids.containsAll(chosen)) return ok(skuInfo(s));
        }
        throw new StandInServer.ApiError(0, "该规格已售罄");
    }

    // ---- coupons ----

    /** POST coupons: coupon_rule_id claims that rule; goods_id claims every rule of the goods the viewer lacks. */
    JsonObject claim(Req req) {
        JsonObject viewer = req.user();
        if (!req.get("coupon_rule_id").isEmpty()) {
            JsonObject rule = must("coupon_rules", req.get("coupon_rule_id"), "该优惠券不存在");
            if (!active(rule)) throw new StandInServer.ApiError(0, "该优惠券已失效");
            if (owns(viewer, rule) >= rule.get("limit").getAsInt()) throw new StandInServer.ApiError(0, "您已领取过该优惠券");
            addCoupon(viewer, rule);
            return ok("领取成功");
        }
        JsonObject g = goodsById(req.getInt("goods_id", 0));
        int n = 0;
        for (JsonObject rule : rulesFor(g)) {
            if (owns(viewer, rule) == 0) {
                addCoupon(viewer, rule);
                n++;
            }
        }
        return ok(n > 0 ? "已领取" + n + "张优惠券" : "success");
    }

    // ---- stores, doctors, cases, reviews ----

    /** GET sellers/hot (x, y, city, page, page_size): the city's stores by rating. */
    JsonObject hotSellers(Req req) {
        List<JsonObject> found = inCity(req);
        found.sort(Comparator.comparingDouble(s -> -s.get("rank").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject s : page(found, req)) out.add(sellerInfo(s, req));
        return ok(listData(found.size(), out));
    }

    /** GET page/sellers/{seller_id}: StoreInfoResult. */
    JsonObject sellerPage(Req req) {
        JsonObject s = must("sellers", req.get("seller_id"), "该商家不存在");
        int id = s.get("id").getAsInt();
        JsonObject viewer = viewer(req);
        if (viewer != null) WalletHandlers.visit(store, viewer, 2, id);
        JsonObject p = new JsonObject();
        p.add("seller", sellerInfo(s, req));
        JsonArray promotions = new JsonArray();
        for (JsonObject o : where("promotions", o -> o.get("seller_id").getAsInt() == id)) promotions.add(o.deepCopy());
        p.add("promotions", promotions);
        JsonArray sales = new JsonArray();
        for (JsonObject g : goodsOf(s, g -> g.get("points").getAsInt() == 0)) sales.add(goodInfo(g, viewer(req), false));
        p.add("sales", sales);
        JsonArray cases = new JsonArray();
        for (JsonObject c : where("cases", c -> c.get("seller_id").getAsInt() == id)) cases.add(caseInfo(c));
        p.add("cases", cases);
        p.add("doctors_ys", doctors(req, 2, id));
        p.add("doctors_zr", doctors(req, 1, id));
        p.add("evaluations", evaluations(where("evaluations", e -> e.get("seller_id").getAsInt() == id), 2));
        p.add("questions", questions(q -> q.get("seller_id").getAsInt() == id, 2));
        return ok(p);
    }

    /** GET doctors (x, y, city, type, order = "rank" for the ranking, page, page_size): ResultListData<DoctorInfo>. */
    JsonObject doctorList(Req req) {
        int type = req.getInt("type", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject d : all("doctors")) {
            JsonObject s = store.find("sellers", "id", d.get("seller_id").getAsString());
            if ((type == 0 || d.get("type").getAsInt() == type) && inCity(s, req)) found.add(d);
        }
        if ("rank".equals(req.get("order"))) found.sort(Comparator.comparingDouble(d -> -d.get("rank").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject d : page(found, req)) out.add(doctorInfo(d, req));
        return ok(listData(found.size(), out));
    }

    /** GET doctors/{doctor_id} (x, y): DoctorInfo. */
    JsonObject doctor(Req req) {
        return ok(doctorInfo(must("doctors", req.get("doctor_id"), "该医生不存在"), req));
    }

    /** GET cases (category_id, seller_id, both optional; page, page_size): ResultListData<CaseInfo>. */
    JsonObject cases(Req req) {
        int category = req.getInt("category_id", 0), seller = req.getInt("seller_id", 0);
        List<JsonObject> found = where("cases", c -> (category == 0 || c.get("category_id").getAsInt() == category)
                && (seller == 0 || c.get("seller_id").getAsInt() == seller));
        JsonArray out = new JsonArray();
        for (JsonObject c : page(found, req)) out.add(caseInfo(c));
        return ok(listData(found.size(), out));
    }

    /** GET evaluations (goods_id or seller_id, the other 0; page, page_size): ResultListData<EvaluationInfo>, newest first. */
    JsonObject evaluationList(Req req) {
        int goods = req.getInt("goods_id", 0), seller = req.getInt("seller_id", 0);
        List<JsonObject> found = where("evaluations", e -> (goods == 0 || e.get("goods_id").getAsInt() == goods)
                && (seller == 0 || e.get("seller_id").getAsInt() == seller));
        found.sort(Comparator.comparingLong(e -> -e.get("created_at").getAsLong()));
        return ok(listData(found.size(), evaluations(page(found, req), Integer.MAX_VALUE)));
    }

    // ---- the shapes the app reads ----

    JsonObject goodInfo(JsonObject g, JsonObject viewer, boolean withSeller) {
        JsonObject o = g.deepCopy();
        o.remove("recommended");
        int id = g.get("id").getAsInt();
        JsonObject seller = store.find("sellers", "id", g.get("seller_id").getAsString());
        JsonArray pt = new JsonArray(), own = new JsonArray();
        int ptMax = 0, ownMax = 0;
        for (JsonObject r : rulesFor(g)) {
            boolean platform = r.get("seller_id").getAsInt() == 0;
            (platform ? pt : own).add(couponRule(r, viewer));
            if (platform) ptMax = Math.max(ptMax, r.get("value").getAsInt());
            else ownMax = Math.max(ownMax, r.get("value").getAsInt());
        }
        o.add("pt_cuts", pt);
        o.add("seller_cuts", own);
        o.addProperty("pt_cuts_max_value", ptMax);
        o.addProperty("seller_cuts_max_value", ownMax);
        o.addProperty("is_liked", viewer != null && liked(viewer, g) != null ? 1 : 0);
        o.addProperty("evaluations_count", where("evaluations", e -> e.get("goods_id").getAsInt() == id).size());
        o.addProperty("questions_count", where("questions", q -> q.get("goods_id").getAsInt() == id).size());
        o.addProperty("distance", 0f);
        if (withSeller && seller != null) o.add("seller", sellerInfo(seller, null));
        return o;
    }

    /** SellerInfo, with its chat admin, its goods and case categories and counts; distance from the request's x/y. */
    JsonObject sellerInfo(JsonObject s, Req req) {
        JsonObject o = s.deepCopy();
        o.remove("admin_id");
        o.remove("recommended");
        int id = s.get("id").getAsInt();
        o.add("admin", userOf(s.get("admin_id").getAsInt(), s.get("name").getAsString()));
        o.addProperty("distance", req == null ? 0f : distance(s, req));
        JsonArray goodsCats = new JsonArray(), caseCats = new JsonArray();
        for (JsonObject c : all("categories")) {
            if (!goodsOf(s, g -> g.get("category_id").equals(c.get("id"))).isEmpty()) goodsCats.add(category(c));
        }
        for (JsonObject c : all("case_categories")) {
            if (!where("cases", k -> k.get("seller_id").getAsInt() == id && k.get("category_id").equals(c.get("id"))).isEmpty()) caseCats.add(category(c));
        }
        o.add("categories_of_goods", goodsCats);
        o.add("categories_of_cases", caseCats);
        o.addProperty("evaluations_count", where("evaluations", e -> e.get("seller_id").getAsInt() == id).size());
        o.addProperty("questions_count", where("questions", q -> q.get("seller_id").getAsInt() == id).size());
        return o;
    }

    /** StoreResult: the store with its case count and goods (those matching, or all). */
    JsonObject storeResult(JsonObject s, Req req, Predicate<JsonObject> goodsFilter) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "cover", "logo", "is_open", "type", "x", "y", "province", "city",
                "district", "address", "business_time", "tags", "rank"}) o.add(f, s.get(f).deepCopy());
        int id = s.get("id").getAsInt();
        o.addProperty("cases_count", where("cases", c -> c.get("seller_id").getAsInt() == id).size());
        o.addProperty("distance", distance(s, req));
        JsonArray goods = new JsonArray();
        for (JsonObject g : goodsOf(s, goodsFilter == null ? g -> g.get("points").getAsInt() == 0 : goodsFilter)) goods.add(goodInfo(g, viewer(req), false));
        o.add("goods", goods);
        return o;
    }

    JsonObject doctorInfo(JsonObject d, Req req) {
        JsonObject o = d.deepCopy();
        o.remove("user_id");
        JsonObject s = store.find("sellers", "id", d.get("seller_id").getAsString());
        o.add("seller", sellerInfo(s, req));
        o.add("user", userOf(d.get("user_id").getAsInt(), d.get("realname").getAsString()));
        return o;
    }

    /** The doctors of the type: of one store, or of the stores in the request's city. */
    JsonArray doctors(Req req, int type, Integer sellerId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : where("doctors", d -> d.get("type").getAsInt() == type && (sellerId == null
                ? inCity(store.find("sellers", "id", d.get("seller_id").getAsString()), req) : d.get("seller_id").getAsInt() == sellerId))) {
            out.add(doctorInfo(d, req));
        }
        return out;
    }

    JsonObject caseInfo(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("goods_id");
        JsonObject g = store.find("goods", "id", c.get("goods_id").getAsString());
        o.add("goods", g == null ? JsonNull.INSTANCE : goodInfo(g, null, false));
        o.add("category", category(store.find("case_categories", "id", c.get("category_id").getAsString())));
        return o;
    }

    /** CouponRule, with isHas for the viewer and show false. */
    JsonObject couponRule(JsonObject r, JsonObject viewer) {
        JsonObject o = r.deepCopy();
        o.remove("home_page");
        o.addProperty("show", false);
        o.addProperty("isHas", viewer != null && owns(viewer, r) > 0);
        return o;
    }

    /** CouponInfo: the coupon with its rule. */
    JsonObject couponInfo(JsonObject c, JsonObject viewer) {
        JsonObject o = c.deepCopy();
        o.add("rule", couponRule(store.find("coupon_rules", "id", c.get("coupon_rule_id").getAsString()), viewer));
        o.addProperty("isSelect", false);
        o.addProperty("available", true);
        return o;
    }

    /** GoodSku with its Attrs (each with its option). */
    JsonObject skuInfo(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("attr_ids");
        JsonArray attrs = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("attr_ids")) {
            JsonObject a = store.find("goods_attrs", "id", id.getAsString()).deepCopy();
            JsonObject option = store.find("goods_options", "id", a.get("option_id").getAsString()).deepCopy();
            option.add("attrs", new JsonArray());
            a.add("option", option);
            attrs.add(a);
        }
        o.add("attrs", attrs);
        return o;
    }

    /** The sku of the goods whose first attribute is attrId (0 or absent: none). */
    JsonObject skuOf(JsonObject g, int attrId) {
        if (attrId == 0) return null;
        for (JsonObject s : where("skus", s -> s.get("goods_id").equals(g.get("id")))) {
            JsonArray ids = s.getAsJsonArray("attr_ids");
            if (ids.size() > 0 && ids.get(0).getAsInt() == attrId) return s;
        }
        return null;
    }

    /** EvaluationInfo list (at most max): an anonymous review shows no author name. */
    JsonArray evaluations(List<JsonObject> list, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject e : list) {
            if (out.size() >= max) break;
            JsonObject o = e.deepCopy();
            JsonObject u = userOf(e.get("user_id").getAsInt(), "");
            if (e.get("is_anonym").getAsInt() == 1) u.addProperty("nickname", "");
            o.add("user", u);
            out.add(o);
        }
        return out;
    }

    // ---- helpers ----

    /** The public part of a user (id, nickname, avatar); fallback names a user the data lacks. */
    JsonObject userOf(int id, String fallback) {
        JsonObject u = store.find("users", "id", String.valueOf(id));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nickname", u == null ? fallback : u.get("nickname").getAsString());
        o.addProperty("avatar", u == null ? "" : u.get("avatar").getAsString());
        return o;
    }

    JsonObject goodsById(int id) {
        return must("goods", String.valueOf(id), "该商品已下架");
    }

    JsonObject must(String collection, String id, String msg) {
        JsonObject o = store.find(collection, "id", id);
        if (o == null) throw new StandInServer.ApiError(0, msg);
        return o;
    }

    /** The logged-in user, or null when the request carries no valid token (browsing needs no login). */
    static JsonObject viewer(Req req) {
        try {
            return req == null ? null : req.user();
        } catch (StandInServer.ApiError e) {
            return null;
        }
    }

    List<JsonObject> all(String collection) {
        return where(collection, o -> true);
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(collection)) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    /** One page (page or p, 1-based, below 1 = the first; page_size) of the list. */
    static <T> List<T> page(List<T> all, Req req) {
        int size = Math.max(1, req.getInt("page_size", 20));
        int from = (Math.max(1, req.getInt("page", req.getInt("p", 1))) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject listData(int total, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("list", list);
        return o;
    }

    private JsonArray copies(String collection) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(collection)) out.add(category(o));
        return out;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("selected", false);
        return o;
    }

    JsonArray banners(String place) {
        JsonArray out = new JsonArray();
        for (JsonObject b : where("banners", b -> place.equals(b.get("place").getAsString()))) {
            JsonObject o = b.deepCopy();
            o.remove("place");
            out.add(o);
        }
        return out;
    }

    private JsonObject seckill(JsonObject s) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JsonObject o = new JsonObject();
        o.add("id", s.get("id"));
        o.addProperty("start_at", midnight + s.get("start_hour").getAsInt() * 3600L);
        o.addProperty("end_at", midnight + s.get("end_hour").getAsInt() * 3600L);
        o.add("items", new JsonArray());
        o.addProperty("selected", false);
        o.add("desc", s.get("desc"));
        return o;
    }

    private JsonObject seckillItem(JsonObject i) {
        JsonObject o = i.deepCopy();
        o.add("goods", goodInfo(goodsById(i.get("goods_id").getAsInt()), null, false));
        return o;
    }

    private JsonArray options(int goodsId) {
        JsonArray out = new JsonArray();
        for (JsonObject op : where("goods_options", o -> o.get("goods_id").getAsInt() == goodsId)) {
            JsonObject o = op.deepCopy();
            JsonArray values = new JsonArray();
            for (JsonObject a : where("goods_attrs", a -> a.get("option_id").equals(op.get("id")))) {
                JsonObject v = a.deepCopy();
                v.addProperty("select", false);
                values.add(v);
            }
            o.add("attrs", values);
            out.add(o);
        }
        return out;
    }

    /** QuestionInfo rows (at most max) for the goods or store page: the text and its answer count. */
    private JsonArray questions(Predicate<JsonObject> test, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject q : where("questions", test)) {
            if (out.size() >= max) break;
            JsonObject o = q.deepCopy();
            o.add("user", userOf(q.get("user_id").getAsInt(), ""));
            o.addProperty("answers_count", where("answers", a -> a.get("question_id").equals(q.get("id"))).size());
            o.add("hotAnswer", JsonNull.INSTANCE);
            out.add(o);
        }
        return out;
    }

    /** The active coupon rules that apply to the goods (none to goods priced in points): the platform's and its store's, for all goods or naming it. */
    List<JsonObject> rulesFor(JsonObject g) {
        return where("coupon_rules", r -> active(r) && g.get("points").getAsInt() == 0
                && (r.get("seller_id").getAsInt() == 0 || r.get("seller_id").equals(g.get("seller_id")))
                && (r.getAsJsonArray("goods_ids").size() == 0 || r.getAsJsonArray("goods_ids").contains(g.get("id"))));
    }

    static boolean active(JsonObject rule) {
        long now = System.currentTimeMillis() / 1000;
        return rule.get("state").getAsInt() == 1 && now >= rule.get("start_at").getAsLong() && now < rule.get("end_at").getAsLong();
    }

    /** The viewer's unused coupons. */
    List<JsonObject> myCoupons(JsonObject viewer) {
        return where("coupons", c -> c.get("user_id").equals(viewer.get("id")) && c.get("state").getAsInt() == 0);
    }

    /** How many coupons of the rule the viewer holds (used or not); limit caps it. */
    int owns(JsonObject viewer, JsonObject rule) {
        return where("coupons", c -> c.get("user_id").equals(viewer.get("id")) && c.get("coupon_rule_id").equals(rule.get("id"))).size();
    }

    private void addCoupon(JsonObject viewer, JsonObject rule) {
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("coupons"));
        c.add("coupon_rule_id", rule.get("id"));
        c.add("user_id", viewer.get("id"));
        c.addProperty("state", 0);
        long now = System.currentTimeMillis() / 1000;
        c.addProperty("created_at", now);
        c.addProperty("updated_at", now);
        store.list("coupons").add(c);
    }

    JsonObject liked(JsonObject viewer, JsonObject g) {
        for (JsonObject l : all("goods_likes")) {
            if (l.get("user_id").equals(viewer.get("id")) && l.get("goods_id").equals(g.get("id"))) return l;
        }
        return null;
    }

    List<JsonObject> goodsOf(JsonObject seller, Predicate<JsonObject> test) {
        return where("goods", g -> g.get("seller_id").equals(seller.get("id")) && test.test(g));
    }

    JsonArray storeResults(List<JsonObject> sellers, Req req, Predicate<JsonObject> goodsFilter) {
        JsonArray out = new JsonArray();
        for (JsonObject s : page(sellers, req)) out.add(storeResult(s, req, goodsFilter));
        return out;
    }

    /** The stores of the request's city (all when it names none). */
    List<JsonObject> inCity(Req req) {
        return where("sellers", s -> inCity(s, req));
    }

    private static boolean inCity(JsonObject seller, Req req) {
        return req.get("city").isEmpty() || req.get("city").equals(seller.get("city").getAsString());
    }

    List<JsonObject> nearest(List<JsonObject> sellers, Req req) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(sellers);
        sorted.sort(Comparator.comparingDouble(s -> distance(s, req)));
        return sorted;
    }

    /** Metres from the request's x (longitude) / y (latitude) to the store; 0 when either is unknown. */
    static float distance(JsonObject seller, Req req) {
        return distance(seller, req.get("x"), req.get("y"));
    }

    /** Metres from the point x (longitude) / y (latitude) to the store; 0 when either is unknown. */
    static float distance(JsonObject seller, String x, String y) {
        try {
            double lng1 = Double.parseDouble(x), lat1 = Double.parseDouble(y);
            double lng2 = Double.parseDouble(seller.get("x").getAsString()), lat2 = Double.parseDouble(seller.get("y").getAsString());
            double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return (float) (2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
