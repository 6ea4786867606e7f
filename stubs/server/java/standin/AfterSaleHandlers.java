// Stand-in server for the app's Retrofit APIs: handlers for the order lists, receipt, reviews and refunds (OrderApi.kt) and the parcel tracking that KdApiSearch asks for.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.ok;

/**
 * Builds on OrderHandlers' orders and order_items (state 1 to pay / 2 to use / 3 delivering / 4 completed /
 * 5 refunding / 6 refunded / 7 refund refused). Stored shapes (data.json): refunds {id, order_id, user_id,
 * reason, desc, images, secrets, state (the order's refund state), created_at}; shipments {id, shipper (the
 * order's delivery_name), code (its delivery_sn), state_ex (the courier's state code), traces [{time,
 * station, location}], oldest first}. Reviews go into ShopHandlers' evaluations.
 */
class AfterSaleHandlers {
    private static final List<Integer> REFUND_STATES = Arrays.asList(5, 6, 7);
    private final Store store;
    private final ShopHandlers shop;
    private final OrderHandlers orders;

    AfterSaleHandlers(Store store, ShopHandlers shop, OrderHandlers orders) {
        this.store = store;
        this.shop = shop;
        this.orders = orders;
    }

    /** GET orders (state, absent = all; page, page_size): ResultListData<OrderDetail>, newest first. */
    JsonObject list(Req req) {
        int state = req.getInt("state", 0);
        List<JsonObject> found = newest(orders.mine("orders", req.user()), "created_at");
        found.removeIf(o -> state != 0 && o.get("state").getAsInt() != state);
        JsonArray out = new JsonArray();
        for (JsonObject o : ShopHandlers.page(found, req)) out.add(orders.orderDetail(o));
        return ok(ShopHandlers.listData(found.size(), out));
    }

    /** GET orders/{order_goods_id}: the viewer's OrderDetail. */
    JsonObject detail(Req req) {
        return ok(orders.orderDetail(order(req.get("order_goods_id"), req.user())));
    }

    /** PUT orders/{order_id} (state=received): a delivering order is completed. */
    JsonObject confirm(Req req) {
        JsonObject o = order(req.get("order_id"), req.user());
        if (!"received".equals(req.get("state")) || o.get("state").getAsInt() != 3) throw new StandInServer.ApiError(0, "该订单不能确认收货");
        o.addProperty("state", 4);
        o.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return ok("已确认收货");
    }

    /** GET orders/refund (page, page_size): the viewer's orders in a refund state (List<OrderRefundDetail>), latest request first. */
    JsonObject refunds(Req req) {
        List<JsonObject> found = newest(orders.mine("refunds", req.user()), "created_at");
        JsonArray out = new JsonArray();
        for (JsonObject r : ShopHandlers.page(found, req)) {
            JsonObject o = store.find("orders", "id", r.get("order_id").getAsString());
            if (o != null && REFUND_STATES.contains(o.get("state").getAsInt())) out.add(orders.orderDetail(o));
        }
        return ok(out);
    }

    /** POST refunds (order_id, reason, desc, images: a JSON array, secrets): the paid order enters refunding. */
    JsonObject applyRefund(Req req) {
        JsonObject viewer = req.user();
        JsonObject o = order(req.get("order_id"), viewer);
        int state = o.get("state").getAsInt();
        if (state < 2 || state > 4) throw new StandInServer.ApiError(0, "该订单不能申请退款");
        if (req.get("reason").trim().isEmpty()) throw new StandInServer.ApiError(0, "请选择退款原因");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("refunds"));
        r.add("order_id", o.get("id"));
        r.add("user_id", viewer.get("id"));
        r.addProperty("reason", req.get("reason").trim());
        r.addProperty("desc", req.get("desc").trim());
        r.add("images", req.get("images").isEmpty() ? new JsonArray() : JsonParser.parseString(req.get("images")));
        r.addProperty("secrets", req.get("secrets"));
        r.addProperty("state", 5);
        r.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list("refunds").add(r);
        o.addProperty("state", 5);
        return ok("申请已提交");
    }

    /** GET order-items (is_evaluated, page, page_size): the viewer's items of completed orders, each with its order (List<OrderGoodItem>). */
    JsonObject items(Req req) {
        int evaluated = req.getInt("is_evaluated", 0);
        List<JsonObject> found = newest(orders.mine("orders", req.user()), "updated_at");
        found.removeIf(o -> o.get("state").getAsInt() != 4);
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject o : found) {
            for (JsonObject i : orders.itemsOf(o)) if (i.get("is_evaluated").getAsInt() == evaluated) all.add(orders.item(i, o));
        }
        JsonArray out = new JsonArray();
        for (JsonObject i : ShopHandlers.page(all, req)) out.add(i);
        return ok(out);
    }

    /** POST evaluations (order_item_id, goods_id, content, rank 1-5, images: a JSON array, is_anonym): reviews an item of a completed order. */
    JsonObject evaluate(Req req) {
        JsonObject viewer = req.user();
        JsonObject i = store.find("order_items", "id", req.get("order_item_id"));
        JsonObject o = i == null ? null : order(i.get("order_id").getAsString(), viewer);
        if (o == null || o.get("state").getAsInt() != 4) throw new StandInServer.ApiError(0, "该订单不能评价");
        if (i.get("is_evaluated").getAsInt() == 1) throw new StandInServer.ApiError(0, "该商品已评价");
        int rank = req.getInt("rank", 0);
        if (rank < 1 || rank > 5) throw new StandInServer.ApiError(0, "请选择评分");
        String content = req.get("content").trim();
        if (content.isEmpty() || content.length() > 100) throw new StandInServer.ApiError(0, "请输入1到100字的评价");
        JsonObject e = new JsonObject();
        e.addProperty("id", store.nextId("evaluations"));
        e.add("user_id", viewer.get("id"));
        e.add("order_item_id", i.get("id"));
        e.add("goods_id", i.get("goods_id"));
        e.add("seller_id", o.get("seller_id"));
        e.addProperty("content", content);
        e.addProperty("rank", (double) rank);
        e.add("images", req.get("images").isEmpty() ? new JsonArray() : JsonParser.parseString(req.get("images")));
        e.addProperty("is_anonym", req.getInt("is_anonym", 0));
        e.addProperty("reply", "");
        e.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.list("evaluations").add(e);
        i.addProperty("is_evaluated", 1);
        return ok("评价成功");
    }

    /** GET express/trace (shipper, code): the parcel's record in the courier service's shape (KdApiBean, no envelope). */
    JsonObject trace(Req req) {
        JsonObject s = null;
        for (JsonObject c : shop.all("shipments")) {
            if (c.get("shipper").getAsString().equals(req.get("shipper")) && c.get("code").getAsString().equals(req.get("code"))) s = c;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("EBusinessID", "");
        bean.addProperty("ShipperCode", req.get("shipper"));
        bean.addProperty("LogisticCode", req.get("code"));
        bean.addProperty("Success", s != null);
        bean.addProperty("Reason", s == null ? "暂无轨迹信息" : "");
        bean.addProperty("State", s == null ? "0" : s.get("state_ex").getAsString().substring(0, 1));
        bean.addProperty("StateEx", s == null ? "0" : s.get("state_ex").getAsString());
        JsonArray traces = new JsonArray();
        for (JsonElement e : s == null ? new JsonArray() : s.getAsJsonArray("traces")) {
            JsonObject t = e.getAsJsonObject(), out = new JsonObject();
            out.addProperty("Action", "");
            out.add("AcceptTime", t.get("time"));
            out.add("AcceptStation", t.get("station"));
            out.add("Location", t.get("location"));
            traces.add(out);
        }
        bean.add("Traces", traces);
        bean.addProperty("Location", traces.size() == 0 ? "" : traces.get(traces.size() - 1).getAsJsonObject().get("Location").getAsString());
        return bean;
    }

    /** Sets the user's order badges from the orders: to pay, to use, and items awaiting a review. */
    static void counts(Store store, JsonObject user) {
        int unpaid = 0, unfilled = 0, unevaluated = 0;
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("user_id").equals(user.get("id"))) continue;
            int state = o.get("state").getAsInt();
            if (state == 1) unpaid++;
            if (state == 2) unfilled++;
            for (JsonElement i : store.list("order_items")) {
                JsonObject item = i.getAsJsonObject();
                if (state == 4 && item.get("order_id").equals(o.get("id")) && item.get("is_evaluated").getAsInt() == 0) unevaluated++;
            }
        }
        user.addProperty("unpaid_count", unpaid);
        user.addProperty("unfilled_count", unfilled);
        user.addProperty("unevaluated_count", unevaluated);
    }

    private JsonObject order(String id, JsonObject viewer) {
        return orders.own("orders", id, viewer, "订单不存在");
    }

    private static List<JsonObject> newest(List<JsonObject> list, String field) {
        list.sort(Comparator.comparingLong((JsonObject o) -> -o.get(field).getAsLong()).thenComparing(o -> -o.get("id").getAsLong()));
        return list;
    }
}
