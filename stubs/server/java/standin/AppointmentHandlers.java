// Stand-in server for the app's Retrofit APIs: cleaning appointments (IndexApi.kt store search and shifts, ShoppingApi.kt rescheduling).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.ok;

/**
 * Stored shapes (data.json): rotas {id, seller_id, from, to, limit}: a store's shifts from..to, every
 * day, limit people each (shift 1 is 06:00, each a half hour later); cbds {id, city, district, name,
 * x, y, hot} and subway_stops {id, city, line_id, line, name, x, y}: a store lies in a business area
 * within 2 km of it, near a stop within 1.5 km; seller_categories {id, name, seller_ids}. Bookings are
 * the appointments of OrderHandlers (one per person); a shift's count is the appointments of its
 * store, day and shift. A seeded appointment_at of "today+N" is the start of the server's day N days
 * ahead; a seeded shift "next" is the first that begins after the server's start (the time that the
 * app's time dialog offers first), 1 when none is left today.
 */
class AppointmentHandlers {
    private final Store store;
    private final ShopHandlers shop;
    private final OrderHandlers order;

    AppointmentHandlers(Store store, ShopHandlers shop, OrderHandlers order) {
        this.store = store;
        this.shop = shop;
        this.order = order;
        order.slots = this;
        LocalDateTime now = LocalDateTime.now();
        int next = (now.getHour() - 6) * 2 + (now.getMinute() < 30 ? 2 : 3);
        for (JsonObject a : shop.all("appointments")) {
            String at = a.get("appointment_at").getAsString();
            if (at.startsWith("today+")) a.addProperty("appointment_at", dayStart(LocalDate.now().plusDays(Integer.parseInt(at.substring(6)))));
            if ("next".equals(a.get("shift").getAsString())) a.addProperty("shift", next >= 1 && next <= 34 ? next : 1);
        }
    }

    /** GET sellers/select-options (city): FilterData, the filters of the city's stores. */
    JsonObject options(Req req) {
        String city = req.get("city");
        JsonObject f = new JsonObject();
        f.add("free", group("价格", "free", items(new Object[]{1, "免费", 0, "收费"})));
        f.add("nearby", group("附近", "distance", items(new Object[]{1000, "1km", 3000, "3km", 5000, "5km", 10000, "10km"})));
        JsonObject cbd = new JsonObject();
        cbd.addProperty("name", "商圈");
        cbd.addProperty("key", "cbd_id");
        JsonArray hot = new JsonArray(), districts = new JsonArray();
        List<String> names = new ArrayList<String>();
        for (JsonObject c : inCity("cbds", city)) {
            if (c.get("hot").getAsInt() == 1) hot.add(item(c.get("id").getAsInt(), c.get("name").getAsString()));
            if (!names.contains(c.get("district").getAsString())) names.add(c.get("district").getAsString());
        }
        for (String d : names) {
            JsonArray options = new JsonArray();
            for (JsonObject c : inCity("cbds", city)) if (d.equals(c.get("district").getAsString())) options.add(item(c.get("id").getAsInt(), c.get("name").getAsString()));
            districts.add(group(d, "cbd_id", options));
        }
        cbd.add("recommended", group("热门商圈", "cbd_id", hot));
        cbd.add("districts", districts);
        f.add("cbd", cbd);
        JsonObject subway = new JsonObject();
        subway.addProperty("name", "地铁");
        subway.addProperty("key", "subway");
        JsonArray lines = new JsonArray();
        List<String> lineNames = new ArrayList<String>();
        for (JsonObject s : inCity("subway_stops", city)) if (!lineNames.contains(s.get("line").getAsString())) lineNames.add(s.get("line").getAsString());
        for (String l : lineNames) {
            JsonArray stops = new JsonArray();
            for (JsonObject s : inCity("subway_stops", city)) if (l.equals(s.get("line").getAsString())) stops.add(item(s.get("id").getAsInt(), s.get("name").getAsString()));
            lines.add(group(l, "subway_stop_id", stops));
        }
        subway.add("subways", lines);
        f.add("subway", subway);
        f.add("sort", group("排序", "sort", items(new Object[]{0, "智能排序", 1, "距离最近", 2, "好评优先", 3, "销量优先"})));
        JsonArray categories = new JsonArray();
        for (JsonObject c : shop.all("seller_categories")) categories.add(item(c.get("id").getAsInt(), c.get("name").getAsString()));
        f.add("category", group("分类", "category_id", categories));
        return ok(f);
    }

    /**
     * GET sellers/select (x, y, city, distance, free, district, cbd_id, subway, subway_stop_id, sort,
     * category_id (-1 = all, the home map's "全部"), day, shift, page, page_size): ResultListData<StoreResult> of the city's stores that
     * pass every filter sent; with a day (and shift), only stores with a shift that day (that shift)
     * with places left, each with its services.
     */
    JsonObject select(Req req) {
        String day = req.get("day");
        LocalDate date = day.isEmpty() ? null : LocalDate.parse(OrderHandlers.dashed(day));
        int shift = req.getInt("shift", 0), free = req.getInt("free", -1), distance = req.getInt("distance", 0);
        JsonObject cbd = store.find("cbds", "id", req.get("cbd_id"));
        JsonObject category = store.find("seller_categories", "id", req.get("category_id"));
        List<JsonObject> stops = shop.where("subway_stops", s -> s.get("id").getAsString().equals(req.get("subway_stop_id"))
                || req.get("subway_stop_id").isEmpty() && s.get("line_id").getAsString().equals(req.get("subway")));
        Predicate<JsonObject> services = g -> g.get("points").getAsInt() == 0 && (date == null || g.get("type").getAsInt() == 2 && g.get("category_id").getAsInt() == 1);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : shop.inCity(req)) {
            if (distance > 0 && ShopHandlers.distance(s, req) > distance) continue;
            if (free >= 0 && shop.goodsOf(s, services.and(g -> (g.get("price").getAsInt() == 0) == (free == 1))).isEmpty()) continue;
            // A chosen business area stands for its district group (the home map sends the group's name, "热门商圈" too).
            if (!req.get("district").isEmpty() && req.get("cbd_id").isEmpty() && !req.get("district").equals(s.get("district").getAsString())) continue;
            if (!req.get("cbd_id").isEmpty() && (cbd == null || metres(cbd, s) > 2000)) continue;
            if (!(req.get("subway").isEmpty() && req.get("subway_stop_id").isEmpty()) && stops.stream().noneMatch(p -> metres(p, s) <= 1500)) continue;
            if (!req.get("category_id").isEmpty() && !"-1".equals(req.get("category_id")) && (category == null || !category.getAsJsonArray("seller_ids").contains(s.get("id")))) continue;
            if (date != null && shifts(s, date).stream().noneMatch(r -> (shift == 0 || r.get("shift").getAsInt() == shift) && left(s, date, r) > 0)) continue;
            found.add(s);
        }
        Comparator<JsonObject> byRank = Comparator.comparingDouble(s -> -s.get("rank").getAsDouble());
        Comparator<JsonObject> nearest = Comparator.comparingDouble(s -> ShopHandlers.distance(s, req));
        switch (req.getInt("sort", 0)) {
            case 1: found.sort(nearest); break;
            case 2: found.sort(byRank); break;
            case 3: found.sort(Comparator.comparingInt(s -> -shop.goodsOf(s, g -> true).stream().mapToInt(g -> g.get("sold").getAsInt()).sum())); break;
            default: found.sort(Comparator.<JsonObject>comparingInt(s -> -s.get("is_open").getAsInt()).thenComparing(byRank));
        }
        return ok(ShopHandlers.listData(found.size(), shop.storeResults(found, req, services)));
    }

    /** GET rota-appointments (day, goods_id): List<BanciData>, the shifts of the service's store that day not yet begun, with their bookings. */
    JsonObject shifts(Req req) {
        JsonObject g = shop.goodsById(req.getInt("goods_id", 0));
        JsonObject seller = shop.must("sellers", g.get("seller_id").getAsString(), "该商家不存在");
        LocalDate date = LocalDate.parse(OrderHandlers.dashed(req.get("day")));
        JsonArray out = new JsonArray();
        for (JsonObject b : shifts(seller, date)) {
            b.addProperty("count", booked(seller, date, b.get("shift").getAsInt()));
            b.addProperty("selected", false);
            out.add(b);
        }
        return ok(out);
    }

    /** PUT order-appointment/{appointId} (date, shift): moves the viewer's appointment to another shift of its store, once. */
    JsonObject modify(Req req) {
        JsonObject a = shop.must("appointments", req.get("appointId"), "预约不存在");
        JsonObject o = order.own("orders", a.get("order_id").getAsString(), req.user(), "预约不存在");
        if (a.get("state").getAsInt() != 0) throw new StandInServer.ApiError(0, "该预约已核销");
        if (a.get("is_updated").getAsBoolean()) throw new StandInServer.ApiError(0, "预约时间仅能修改一次");
        check(o.get("seller_id").getAsInt(), req.get("date"), req.getInt("shift", 0), 1);
        a.addProperty("appointment_at", dayStart(LocalDate.parse(OrderHandlers.dashed(req.get("date")))));
        a.addProperty("shift", req.getInt("shift", 0));
        a.addProperty("is_updated", true);
        a.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return ok("修改成功");
    }

    /** Refuses a booking of people on that store's day ("2024-6-5") and shift unless the shift is on its rota, not begun and has room. */
    void check(int sellerId, String day, int shift, int people) {
        JsonObject seller = shop.must("sellers", String.valueOf(sellerId), "该商家不存在");
        LocalDate date = LocalDate.parse(OrderHandlers.dashed(day));
        JsonObject r = shifts(seller, date).stream().filter(x -> x.get("shift").getAsInt() == shift).findFirst().orElse(null);
        if (r == null) throw new StandInServer.ApiError(0, "请选择洁牙预约时间");
        if (left(seller, date, r) < people) throw new StandInServer.ApiError(0, left(seller, date, r) == 0 ? "该时段已约满，请更换时段预约" : "预约人数超过剩余可约人数");
    }

    // ---- helpers ----

    /** The store's shifts on that day that haven't begun (id, shift, limit), earliest first; none more than 30 days ahead. */
    private List<JsonObject> shifts(JsonObject seller, LocalDate date) {
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject r : shop.where("rotas", r -> r.get("seller_id").equals(seller.get("id")) && !date.isAfter(now.toLocalDate().plusDays(30)))) {
            for (int shift = r.get("from").getAsInt(); shift <= r.get("to").getAsInt(); shift++) {
                if (!date.atTime(6, 0).plusMinutes(30L * (shift - 1)).isAfter(now)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", r.get("id").getAsInt() * 100 + shift);
                b.addProperty("shift", shift);
                b.add("limit", r.get("limit"));
                list.add(b);
            }
        }
        list.sort(Comparator.comparingInt(r -> r.get("shift").getAsInt()));
        return list;
    }

    private int left(JsonObject seller, LocalDate date, JsonObject rota) {
        return rota.get("limit").getAsInt() - booked(seller, date, rota.get("shift").getAsInt());
    }

    /** The appointments booked at the store on that day and shift. */
    private int booked(JsonObject seller, LocalDate date, int shift) {
        long from = dayStart(date);
        int n = 0;
        for (JsonObject a : shop.all("appointments")) {
            JsonObject o = store.find("orders", "id", a.get("order_id").getAsString());
            if (o != null && o.get("seller_id").equals(seller.get("id")) && a.get("shift").getAsInt() == shift
                    && a.get("appointment_at").getAsLong() >= from && a.get("appointment_at").getAsLong() < from + 86400) n++;
        }
        return n;
    }

    private List<JsonObject> inCity(String collection, String city) {
        return shop.where(collection, o -> city.isEmpty() || city.equals(o.get("city").getAsString()));
    }

    private static long dayStart(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static float metres(JsonObject place, JsonObject seller) {
        return ShopHandlers.distance(seller, place.get("x").getAsString(), place.get("y").getAsString());
    }

    private static JsonObject group(String name, String key, JsonArray options) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("key", key);
        o.add("options", options);
        o.addProperty("selected", false);
        return o;
    }

    private static JsonArray items(Object[] pairs) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) out.add(item((Integer) pairs[i], (String) pairs[i + 1]));
        return out;
    }

    private static JsonObject item(int value, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("label", label);
        o.addProperty("selected", false);
        return o;
    }
}
