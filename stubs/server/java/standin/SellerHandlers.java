// Stand-in server for the app's Retrofit APIs: the merchant workbench's cleaning appointments, hygienists and charge-off (OrderApi).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.ok;

/**
 * Stored shapes (data.json): sellers {id, name, ..., admin_id}; doctors {id, seller_id, user_id,
 * realname, avatar, type 2 hygienist, title, ...}; orders {id, seller_id, user_id, state, paid_by,
 * paid_at, total, coins, discount, real_total, note, created_at, ...}; order_items {id, order_id,
 * goods_name, goods_cover, goods_number, sale_price, amount, type, attrs, ...}; appointments {id,
 * order_id, order_item_id, secret, appointment_at, shift, state 0 to serve / 1 checked off,
 * doctor_id (0 = none), check_user_id, is_updated, created_at, updated_at}. A seeded appointment_at of
 * "today" is the start of the server's day, so the seed fills the today list on any date.
 */
class SellerHandlers {
    private final Store store;

    SellerHandlers(Store store) {
        this.store = store;
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (JsonElement e : store.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if ("today".equals(a.get("appointment_at").getAsString())) a.addProperty("appointment_at", today);
        }
    }

    /**
     * GET order-appointment/teeth-cleaning-today (my, page, page_size): List<AppointmentBean>, today's
     * appointments still to serve, of the stores the user runs, or with my=1 those given to the user as
     * hygienist; earliest shift first.
     */
    JsonObject today(Req req) {
        JsonObject me = req.user();
        long from = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            long at = a.get("appointment_at").getAsLong();
            if (at < from || at >= from + 86400 || a.get("state").getAsInt() != 0) continue;
            JsonObject doctor = store.find("doctors", "id", a.get("doctor_id").getAsString());
            boolean mine = req.get("my").equals("1")
                    ? doctor != null && doctor.get("user_id").equals(me.get("id"))
                    : runs(me, order(a).get("seller_id").getAsString());
            if (mine) rows.add(a);
        }
        rows.sort((x, y) -> x.get("shift").getAsInt() - y.get("shift").getAsInt());
        int size = Math.max(1, req.getInt("page_size", 20));
        int first = (Math.max(1, req.getInt("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + size); i++) out.add(appointment(rows.get(i)));
        return ok(out);
    }

    /** GET order-appointment/{appointmentId}/order: AppointmentBean with its order, of a store the user runs. */
    JsonObject detail(Req req) {
        return ok(appointment(own(req, req.get("appointmentId"))));
    }

    /** GET rota-doctors (seller_id, day "2024/06/05", shift): List<DoctorInfo>, the store's hygienists free in that shift. */
    JsonObject rotaDoctors(Req req) {
        long from = LocalDate.parse(OrderHandlers.dashed(req.get("day"))).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("seller_id").getAsString().equals(req.get("seller_id")) && d.get("type").getAsInt() == 2 && !holds(d, from, req.getInt("shift", 0))) out.add(doctor(d));
        }
        return ok(out);
    }

    /** Whether the hygienist is given an appointment in that shift of the day starting at from. */
    private boolean holds(JsonObject doctor, long from, int shift) {
        for (JsonElement e : store.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("doctor_id").equals(doctor.get("id")) && a.get("shift").getAsInt() == shift
                    && a.get("appointment_at").getAsLong() >= from && a.get("appointment_at").getAsLong() < from + 86400) return true;
        }
        return false;
    }

    /** PUT order-appointment/{appointId}/choose-doctor (doctor_id): gives the appointment to a hygienist of its store. */
    JsonObject chooseDoctor(Req req) {
        JsonObject a = own(req, req.get("appointId"));
        JsonObject d = store.find("doctors", "id", req.get("doctor_id"));
        if (d == null || !d.get("seller_id").equals(order(a).get("seller_id"))) throw new StandInServer.ApiError(0, "该洁牙师不存在");
        a.add("doctor_id", d.get("id"));
        a.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return ok("派单成功");
    }

    /** POST order-appointment/{appointId}/checkout: checks the appointment off, once, by the user. */
    JsonObject checkout(Req req) {
        JsonObject a = own(req, req.get("appointId"));
        if (a.get("state").getAsInt() != 0) throw new StandInServer.ApiError(0, "该预约已核销");
        if (store.find("doctors", "id", a.get("doctor_id").getAsString()) == null) throw new StandInServer.ApiError(0, "请先安排洁牙师");
        a.addProperty("state", 1);
        a.add("check_user_id", req.user().get("id"));
        a.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return ok("核销成功");
    }

    // ---- helpers ----

    /** The appointment, when the user runs its store or is its hygienist. */
    private JsonObject own(Req req, String id) {
        JsonObject me = req.user();
        JsonObject a = store.find("appointments", "id", id);
        if (a == null) throw new StandInServer.ApiError(0, "预约不存在");
        JsonObject d = store.find("doctors", "id", a.get("doctor_id").getAsString());
        if (!runs(me, order(a).get("seller_id").getAsString()) && (d == null || !d.get("user_id").equals(me.get("id")))) {
            throw new StandInServer.ApiError(0, "无权查看该预约");
        }
        return a;
    }

    private boolean runs(JsonObject user, String sellerId) {
        JsonObject s = store.find("sellers", "id", sellerId);
        return s != null && s.get("admin_id").equals(user.get("id"));
    }

    private JsonObject order(JsonObject appointment) {
        return store.find("orders", "id", appointment.get("order_id").getAsString());
    }

    /** AppointmentBean: the appointment with its hygienist, checker and order (store, customer, items). */
    private JsonObject appointment(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("doctor_id");
        out.addProperty("order_id", a.get("order_id").getAsString());
        out.addProperty("check_user_id", a.get("check_user_id").getAsString());
        out.add("create_at", out.remove("created_at"));
        out.add("update_at", out.remove("updated_at"));
        JsonObject d = store.find("doctors", "id", a.get("doctor_id").getAsString());
        if (d != null) out.add("doctor", doctor(d));
        JsonObject checker = store.find("users", "id", a.get("check_user_id").getAsString());
        if (checker != null) out.add("checker", checker.deepCopy());
        JsonObject o = order(a).deepCopy();
        o.addProperty("id", o.get("id").getAsString());
        o.add("seller", store.find("sellers", "id", o.get("seller_id").getAsString()).deepCopy());
        o.add("customer", store.find("users", "id", o.get("user_id").getAsString()).deepCopy());
        JsonArray items = new JsonArray();
        for (JsonElement e : store.list("order_items")) {
            if (e.getAsJsonObject().get("order_id").equals(a.get("order_id"))) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.addProperty("order_id", i.get("order_id").getAsString());
                items.add(i);
            }
        }
        o.add("items", items);
        out.add("order", o);
        return out;
    }

    private JsonObject doctor(JsonObject d) {
        JsonObject out = d.deepCopy();
        out.add("seller", store.find("sellers", "id", d.get("seller_id").getAsString()).deepCopy());
        return out;
    }
}
