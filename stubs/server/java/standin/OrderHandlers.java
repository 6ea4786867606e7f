// Stand-in server for the app's Retrofit APIs: handlers for the cart, addresses, checkout, orders and payment (ShoppingApi.kt, UserApi.kt, OrderApi.kt).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.ok;

/**
 * Stored shapes (data.json): cart {id, user_id, goods_id, attr_id (the first option value of the chosen
 * sku, 0 = none), num}; addresses {id, user_id, consignee, mobile, province, city, district, address,
 * is_default}; orders {id, trade_no, type 1 goods / 2 service, seller_id, user_id, state 1 to pay / 2 to
 * use / 3 delivering / 4 completed / 5 refunding / 6 refunded / 7 refund refused, consignee, mobile,
 * province, city, district, address, note, paid_by, paid_at, total, coins, discount, real_total,
 * delivery_type, delivery_fee, delivery_name, delivery_sn, total_point, coupon_ids, share_user_id,
 * created_at, updated_at}; order_items {id, order_id, goods_id, sku_id, goods_name, goods_cover,
 * goods_category_id, goods_number, sale_price, amount, type, is_evaluated, use_time, attrs};
 * appointments {id, order_id, order_item_id, secret, appointment_at, shift, state, doctor_id,
 * check_user_id, is_updated, created_at, updated_at}. Money is in cents; totals, coupon offers and
 * balances are computed here from the stored prices, coupons and accounts. A user's pay password is kept
 * as its SHA-256 (pay_password_hash).
 */
class OrderHandlers {
    private final Store store;
    private final ShopHandlers shop;
    private final SecureRandom random = new SecureRandom();
    /** The stores' shifts, which a booking must fit (set by AppointmentHandlers). */
    AppointmentHandlers slots;

    OrderHandlers(Store store, ShopHandlers shop) {
        this.store = store;
        this.shop = shop;
    }

    // ---- cart ----

    /** GET cart: the viewer's List<GoodCart>, one per store. */
    JsonObject cart(Req req) {
        JsonObject viewer = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject seller : shop.all("sellers")) {
            JsonArray lines = new JsonArray();
            for (JsonObject c : mine("cart", viewer)) {
                JsonObject g = store.find("goods", "id", c.get("goods_id").getAsString());
                if (g == null || !g.get("seller_id").equals(seller.get("id"))) continue;
                JsonObject line = new JsonObject();
                line.add("goods", shop.goodInfo(g, viewer, false));
                line.add("num", c.get("num"));
                JsonObject sku = shop.skuOf(g, c.get("attr_id").getAsInt());
                if (sku != null) line.add("sku", shop.skuInfo(sku));
                line.addProperty("select", false);
                lines.add(line);
            }
            if (lines.size() == 0) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "logo", "type"}) o.add(f, seller.get(f));
            o.add("goods_list", lines);
            o.addProperty("isSelect", false);
            out.add(o);
        }
        return ok(out);
    }

    /** POST cart (goods_id, attr_ids = the sku's first option value, num): adds to the line of that goods and sku. */
    JsonObject addToCart(Req req) {
        JsonObject viewer = req.user();
        JsonObject g = shop.goodsById(req.getInt("goods_id", 0));
        int attr = req.getInt("attr_ids", 0), num = req.getInt("num", 0);
        if (num < 1) throw new StandInServer.ApiError(0, "请选择商品数量");
        if (g.get("type").getAsInt() == 2 || g.get("points").getAsInt() > 0) throw new StandInServer.ApiError(0, "该商品不能加入购物车");
        if (!shop.where("goods_options", o -> o.get("goods_id").equals(g.get("id"))).isEmpty() && shop.skuOf(g, attr) == null) {
            throw new StandInServer.ApiError(0, "请选择商品属性");
        }
        JsonObject line = cartLine(viewer, g.get("id").getAsInt(), attr);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", store.nextId("cart"));
            line.add("user_id", viewer.get("id"));
            line.add("goods_id", g.get("id"));
            line.addProperty("attr_id", attr);
            line.addProperty("num", 0);
            store.list("cart").add(line);
        }
        line.addProperty("num", line.get("num").getAsInt() + num);
        return ok("已加入购物车");
    }

    /** DELETE cart (goods_id, sku_id = the sku's first option value, absent for none). */
    JsonObject removeFromCart(Req req) {
        JsonObject line = cartLine(req.user(), req.getInt("goods_id", 0), req.getInt("sku_id", 0));
        if (line == null) throw new StandInServer.ApiError(0, "购物车中没有该商品");
        store.list("cart").remove(line);
        return ok("删除成功");
    }

    // ---- addresses ----

    /** GET addresses: the viewer's List<Address>, the default first. */
    JsonObject addresses(Req req) {
        List<JsonObject> list = mine("addresses", req.user());
        list.sort(Comparator.comparingInt(a -> -a.get("is_default").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(a.deepCopy());
        return ok(out);
    }

    /** POST addresses (consignee, mobile, province, city, district, address, is_default). */
    JsonObject addAddress(Req req) {
        JsonObject viewer = req.user();
        JsonObject a = new JsonObject();
        a.addProperty("id", store.nextId("addresses"));
        a.add("user_id", viewer.get("id"));
        setAddress(a, req, viewer);
        store.list("addresses").add(a);
        return ok("添加成功");
    }

    /** PUT addresses/{addressId} (the same fields, in the query). */
    JsonObject updateAddress(Req req) {
        JsonObject viewer = req.user();
        setAddress(own("addresses", req.get("addressId"), viewer, "该地址不存在"), req, viewer);
        return ok("修改成功");
    }

    /** DELETE addresses/{id}. */
    JsonObject deleteAddress(Req req) {
        store.list("addresses").remove(own("addresses", req.get("id"), req.user(), "该地址不存在"));
        return ok("删除成功");
    }

    private void setAddress(JsonObject a, Req req, JsonObject viewer) {
        for (String f : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            if (req.get(f).trim().isEmpty()) throw new StandInServer.ApiError(0, "请填写完整的收货信息");
            a.addProperty(f, req.get(f).trim());
        }
        if (!req.get("mobile").trim().matches("1\\d{10}")) throw new StandInServer.ApiError(0, "请输入正确的手机号");
        int isDefault = req.getInt("is_default", 0) == 1 || mine("addresses", viewer).isEmpty() ? 1 : 0;
        if (isDefault == 1) for (JsonObject o : mine("addresses", viewer)) o.addProperty("is_default", 0);
        a.addProperty("is_default", isDefault);
    }

    // ---- checkout ----

    /** POST coupons/offer (data: the order JSON): the viewer's coupons that this order can use (PreOrderCoupons). */
    JsonObject offer(Req req) {
        JsonObject viewer = req.user();
        List<Line> lines = lines(JsonParser.parseString(req.get("data")).getAsJsonArray());
        JsonArray checked = new JsonArray(), available = new JsonArray(), disable = new JsonArray();
        JsonObject best = null;
        for (JsonObject c : shop.myCoupons(viewer)) {
            JsonObject rule = store.find("coupon_rules", "id", c.get("coupon_rule_id").getAsString());
            boolean usable = ShopHandlers.active(rule) && subtotalFor(rule, lines) >= rule.get("threshold").getAsInt();
            (usable ? available : disable).add(shop.couponInfo(c, viewer));
            if (usable && (best == null || value(best) < rule.get("value").getAsInt())) best = c;
        }
        if (best != null) checked.add(shop.couponInfo(best, viewer));
        JsonObject o = new JsonObject();
        o.add("checked", checked);
        o.add("available", available);
        o.add("disable", disable);
        return ok(o);
    }

    /**
     * POST orders (type, address_id, is_cart, data, coupon_ids, coins, day, shift, mobile, share_user_id):
     * one order per store, priced from the stored goods and skus; coupons and coins are taken off, the
     * coupons marked used, and the cart lines bought removed. Answers the List<OrderDetail>.
     */
    JsonObject createOrders(Req req) {
        JsonObject viewer = req.user();
        JsonArray data = JsonParser.parseString(req.get("data")).getAsJsonArray();
        JsonObject address = null;
        if (!req.get("address_id").isEmpty()) address = own("addresses", req.get("address_id"), viewer, "请选择地址");
        List<JsonObject> coupons = new ArrayList<JsonObject>();
        for (String id : req.get("coupon_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = own("coupons", id.trim(), viewer, "优惠券不可用");
            if (c.get("state").getAsInt() != 0) throw new StandInServer.ApiError(0, "优惠券不可用");
            coupons.add(c);
        }
        int coins = req.getInt("coins", 0);
        if (coins > 0 && (coins < 1000 || coins > viewer.get("coins").getAsInt())) throw new StandInServer.ApiError(0, "牙币不足");
        List<JsonObject> created = new ArrayList<JsonObject>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data) {
            JsonObject part = e.getAsJsonObject();
            JsonObject seller = shop.must("sellers", part.get("seller_id").getAsString(), "该商家不存在");
            List<Line> lines = lines(jsonArray(part));
            if (lines.isEmpty()) continue;
            if (seller.get("type").getAsInt() == 1 && address == null) throw new StandInServer.ApiError(0, "请选择地址");
            if (!req.get("day").isEmpty()) slots.check(seller.get("id").getAsInt(), req.get("day"), req.getInt("shift", 0), lines.stream().filter(l -> l.goods.get("type").getAsInt() == 2).mapToInt(l -> l.num).sum());
            JsonObject o = new JsonObject();
            o.addProperty("id", store.nextId("orders"));
            o.addProperty("trade_no", String.format("YB%d%04d", now, random.nextInt(10000)));
            o.add("type", seller.get("type"));
            o.add("seller_id", seller.get("id"));
            o.add("user_id", viewer.get("id"));
            o.addProperty("state", 1);
            for (String f : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
                o.addProperty(f, address == null ? "" : address.get(f).getAsString());
            }
            if (address == null) o.addProperty("mobile", req.get("mobile"));
            o.addProperty("note", part.has("note") ? part.get("note").getAsString() : "");
            o.addProperty("paid_by", "");
            o.addProperty("paid_at", 0);
            int total = 0, points = 0, delivery = 0;
            String deliveryName = "";
            for (Line l : lines) {
                total += l.price() * l.num;
                points += l.points() * l.num;
                JsonElement d = l.goods.get("delivery");
                if (d != null && d.isJsonObject() && d.getAsJsonObject().get("cost").getAsInt() >= delivery) {
                    delivery = d.getAsJsonObject().get("cost").getAsInt();
                    deliveryName = d.getAsJsonObject().get("name").getAsString();
                }
            }
            int discount = 0;
            JsonArray used = new JsonArray();
            for (JsonObject c : new ArrayList<JsonObject>(coupons)) {
                JsonObject rule = store.find("coupon_rules", "id", c.get("coupon_rule_id").getAsString());
                int sid = rule.get("seller_id").getAsInt();
                if ((sid == 0 || sid == seller.get("id").getAsInt()) && subtotalFor(rule, lines) >= rule.get("threshold").getAsInt()) {
                    discount += rule.get("value").getAsInt();
                    used.add(c.get("id"));
                    c.addProperty("state", 1);
                    coupons.remove(c);
                }
            }
            int coinCut = created.isEmpty() ? coins : 0;
            o.addProperty("total", total + delivery);
            o.addProperty("coins", coinCut);
            o.addProperty("discount", discount);
            o.addProperty("real_total", Math.max(0, total + delivery - discount - coinCut));
            o.addProperty("delivery_type", seller.get("type").getAsInt() == 1 ? "express" : "");
            o.addProperty("delivery_fee", delivery);
            o.addProperty("delivery_name", deliveryName);
            o.addProperty("delivery_sn", "");
            o.addProperty("total_point", points);
            o.add("coupon_ids", used);
            o.addProperty("share_user_id", req.getInt("share_user_id", 0));
            o.addProperty("created_at", now);
            o.addProperty("updated_at", now);
            store.list("orders").add(o);
            for (Line l : lines) addItem(o, l, req, now);
            if (req.getInt("is_cart", 0) == 1) {
                for (Line l : lines) store.list("cart").remove(cartLine(viewer, l.goods.get("id").getAsInt(), l.attrId()));
            }
            created.add(o);
        }
        if (created.isEmpty()) throw new StandInServer.ApiError(0, "请选择商品");
        if (!coupons.isEmpty()) throw new StandInServer.ApiError(0, "优惠券不可用");
        viewer.addProperty("coins", viewer.get("coins").getAsInt() - coins);
        JsonArray out = new JsonArray();
        for (JsonObject o : created) out.add(orderDetail(o));
        return ok(out);
    }

    // ---- payment ----

    /** POST pay/password (code: the SMS code sent to the viewer's mobile, pay_password: six digits). */
    JsonObject setPayPassword(Req req) {
        JsonObject viewer = req.user();
        String mobile = viewer.get("mobile").getAsString();
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(req.get("code").trim())) throw new StandInServer.ApiError(0, "验证码错误");
        if (!req.get("pay_password").matches("\\d{6}")) throw new StandInServer.ApiError(0, "请输入6位数字密码");
        store.smsCodes.remove(mobile);
        viewer.addProperty("pay_password_hash", sha256(req.get("pay_password")));
        viewer.addProperty("is_pay_password_set", 1);
        return ok("设置成功");
    }

    /** POST pay/money (order_id: ids joined by commas, pay_password): pays the unpaid orders from the balance and points. */
    JsonObject payByBalance(Req req) {
        JsonObject viewer = req.user();
        List<JsonObject> orders = unpaid(req.get("order_id"), viewer);
        if (viewer.get("is_pay_password_set").getAsInt() != 1 || !viewer.has("pay_password_hash")) {
            throw new StandInServer.ApiError(0, "请先设置支付密码");
        }
        if (!sha256(req.get("pay_password")).equals(viewer.get("pay_password_hash").getAsString())) {
            throw new StandInServer.ApiError(0, "支付密码错误");
        }
        long money = 0;
        double points = 0;
        for (JsonObject o : orders) {
            money += o.get("real_total").getAsInt();
            points += o.get("total_point").getAsInt();
        }
        if (money > viewer.get("money").getAsLong()) throw new StandInServer.ApiError(0, "余额不足");
        if (points > viewer.get("points").getAsDouble()) throw new StandInServer.ApiError(0, "积分不足");
        viewer.addProperty("money", viewer.get("money").getAsLong() - money);
        viewer.addProperty("points", viewer.get("points").getAsDouble() - points);
        for (JsonObject o : orders) paid(o, "money");
        return ok("支付成功");
    }

    /** POST pay/wechat (order_id): the WeChat PayReq fields for the unpaid orders (WxPayConfig); the order stays unpaid until WeChat says otherwise. */
    JsonObject payByWechat(Req req) {
        List<JsonObject> orders = unpaid(req.get("order_id"), req.user());
        JsonObject o = new JsonObject();
        o.addProperty("appid", System.getProperty("wechat.appid", "wx-standin"));
        o.addProperty("noncestr", Long.toHexString(random.nextLong()));
        o.addProperty("pack", "Sign=WXPay");
        o.addProperty("partnerid", "standin-merchant");
        // The prepay id is made from the first order's trade number, where a real payment backend
        // gets it from WeChat Pay's order API, so WeChat never issued this id.
        o.addProperty("prepayid", "wx" + orders.get(0).get("trade_no").getAsString());
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is only a SHA-256 hex of prepayid and noncestr. WeChat Pay checks a signature
        // over all the PayReq fields made with the merchant's key, so it would not accept this
        // one.
        o.addProperty("sign", sha256(o.get("prepayid").getAsString() + o.get("noncestr").getAsString()));
        return ok(o);
    }

    /** POST pay/alipay (order_id): the order string that the Alipay SDK takes. */
    JsonObject payByAlipay(Req req) {
        List<JsonObject> orders = unpaid(req.get("order_id"), req.user());
        int total = 0;
        for (JsonObject o : orders) total += o.get("real_total").getAsInt();
        // The order string holds only out_trade_no, total_amount and subject, with no app id and
        // no signature. The Alipay SDK expects a merchant-signed order string, so it cannot start
        // a real payment from this one.
        return ok(new JsonPrimitive("out_trade_no=" + orders.get(0).get("trade_no").getAsString()
                + "&total_amount=" + String.format("%.2f", total / 100.0) + "&subject=牙百订单"));
    }

    /** GET goods/hot (seller_id): the store's best sellers, for the payment result page. */
    JsonObject hotGoods(Req req) {
        int seller = req.getInt("seller_id", 0);
        List<JsonObject> found = shop.where("goods", g -> (seller == 0 || g.get("seller_id").getAsInt() == seller) && g.get("points").getAsInt() == 0);
        found.sort(Comparator.comparingInt(g -> -g.get("sold").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject g : found.subList(0, Math.min(6, found.size()))) out.add(shop.goodInfo(g, ShopHandlers.viewer(req), false));
        return ok(out);
    }

    // ---- the shapes the app reads ----

    /** OrderDetail: the order with its store, customer and items (each with its appointments). */
    JsonObject orderDetail(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("id", o.get("id").getAsString());
        out.remove("coupon_ids");
        out.remove("share_user_id");
        out.add("seller", shop.sellerInfo(store.find("sellers", "id", o.get("seller_id").getAsString()), null));
        out.add("customer", shop.userOf(o.get("user_id").getAsInt(), ""));
        JsonArray items = new JsonArray();
        boolean evaluated = true;
        for (JsonObject i : itemsOf(o)) {
            items.add(item(i, null));
            evaluated &= i.get("is_evaluated").getAsInt() == 1;
        }
        out.addProperty("is_evaluated", evaluated ? 1 : 0);
        out.add("items", items);
        return out;
    }

    /** OrderGoodItem, with its order (without items) when given and its appointments. */
    JsonObject item(JsonObject i, JsonObject order) {
        JsonObject out = i.deepCopy();
        out.remove("sku_id");
        out.addProperty("order_id", i.get("order_id").getAsString());
        if (order != null) {
            JsonObject o = order.deepCopy();
            o.addProperty("id", order.get("id").getAsString());
            o.add("seller", shop.sellerInfo(store.find("sellers", "id", order.get("seller_id").getAsString()), null));
            o.add("items", new JsonArray());
            out.add("order", o);
        }
        JsonArray appointments = new JsonArray();
        for (JsonObject a : shop.where("appointments", a -> a.get("order_item_id").equals(i.get("id")))) appointments.add(appointment(a));
        out.add("appointments", appointments);
        return out;
    }

    JsonObject appointment(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("order_id", a.get("order_id").getAsString());
        out.remove("doctor_id");
        out.addProperty("check_user_id", a.get("check_user_id").getAsString());
        JsonObject d = store.find("doctors", "id", a.get("doctor_id").getAsString());
        if (d != null) out.add("doctor", shop.doctorInfo(d, null));
        out.add("create_at", a.get("created_at"));
        out.add("update_at", a.get("updated_at"));
        return out;
    }

    // ---- helpers ----

    /** One line of an order request, priced from its sku (sku_id: option value ids joined by "," or "_"). */
    private final class Line {
        final JsonObject goods;
        final JsonObject sku;
        final int num;

        Line(JsonObject goods, JsonObject sku, int num) {
            this.goods = goods;
            this.sku = sku;
            this.num = num;
        }

        int price() {
            return (sku != null ? sku : goods).get("price").getAsInt();
        }

        int points() {
            return (sku != null ? sku : goods).get("points").getAsInt();
        }

        int attrId() {
            return sku == null ? 0 : sku.getAsJsonArray("attr_ids").get(0).getAsInt();
        }
    }

    private List<Line> lines(JsonArray parts) {
        List<Line> lines = new ArrayList<Line>();
        for (JsonElement e : parts) {
            JsonObject part = e.getAsJsonObject();
            if (part.has("goods")) {
                lines.addAll(lines(part.getAsJsonArray("goods")));
                continue;
            }
            JsonObject g = shop.goodsById(part.get("id").getAsInt());
            int num = part.get("num").getAsInt();
            if (num < 1) throw new StandInServer.ApiError(0, "请选择商品数量");
            JsonObject sku = null;
            if (part.has("sku_id") && !part.get("sku_id").isJsonNull() && !part.get("sku_id").getAsString().isEmpty()) {
                List<String> chosen = Arrays.asList(part.get("sku_id").getAsString().split("[,_]"));
                for (JsonObject s : shop.where("skus", s -> s.get("goods_id").equals(g.get("id")))) {
                    List<String> ids = new ArrayList<String>();
                    for (JsonElement a : s.getAsJsonArray("attr_ids")) ids.add(a.getAsString());
                    if (ids.size() == chosen.size() && ids.containsAll(chosen)) sku = s;
                }
                if (sku == null) throw new StandInServer.ApiError(0, "请选择商品属性");
            }
            int stock = (sku != null ? sku : g).get("stock").getAsInt();
            if (num > stock) throw new StandInServer.ApiError(0, g.get("name").getAsString() + " 库存不足");
            int restrict = g.get("restrict").getAsInt();
            if (restrict > 0 && num > restrict) throw new StandInServer.ApiError(0, g.get("name").getAsString() + " 限购" + restrict + "件");
            lines.add(new Line(g, sku, num));
        }
        return lines;
    }

    private static JsonArray jsonArray(JsonObject part) {
        JsonArray one = new JsonArray();
        one.add(part);
        return one;
    }

    /** What the lines that the rule covers cost (the rule's store's goods, or all for the platform). */
    private int subtotalFor(JsonObject rule, List<Line> lines) {
        int sum = 0;
        for (Line l : lines) {
            if (shop.rulesFor(l.goods).stream().anyMatch(r -> r.get("id").equals(rule.get("id")))) sum += l.price() * l.num;
        }
        return sum;
    }

    private int value(JsonObject coupon) {
        return store.find("coupon_rules", "id", coupon.get("coupon_rule_id").getAsString()).get("value").getAsInt();
    }

    private void addItem(JsonObject order, Line l, Req req, long now) {
        JsonObject i = new JsonObject();
        i.addProperty("id", store.nextId("order_items"));
        i.add("order_id", order.get("id"));
        i.add("goods_id", l.goods.get("id"));
        i.addProperty("sku_id", l.sku == null ? 0 : l.sku.get("id").getAsInt());
        i.add("goods_name", l.goods.get("name"));
        i.add("goods_cover", l.goods.get("cover"));
        i.add("goods_category_id", l.goods.get("category_id"));
        i.addProperty("goods_number", l.num);
        i.addProperty("sale_price", l.price());
        i.addProperty("amount", l.price() * l.num);
        i.add("type", l.goods.get("type"));
        i.addProperty("is_evaluated", 0);
        i.addProperty("use_time", 0);
        JsonArray attrs = new JsonArray();
        if (l.sku != null) {
            for (JsonElement id : l.sku.getAsJsonArray("attr_ids")) {
                JsonObject a = store.find("goods_attrs", "id", id.getAsString());
                JsonObject pair = new JsonObject();
                pair.add("name", store.find("goods_options", "id", a.get("option_id").getAsString()).get("name"));
                pair.add("value", a.get("value"));
                attrs.add(pair);
            }
        }
        i.add("attrs", attrs);
        store.list("order_items").add(i);
        if (l.goods.get("type").getAsInt() == 2 && !req.get("day").isEmpty()) {
            long at = java.time.LocalDate.parse(dashed(req.get("day"))).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            for (int n = 0; n < l.num; n++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", store.nextId("appointments"));
                a.add("order_id", order.get("id"));
                a.add("order_item_id", i.get("id"));
                a.addProperty("secret", String.format("%08d", random.nextInt(100000000)));
                a.addProperty("appointment_at", at);
                a.addProperty("shift", req.getInt("shift", 0));
                a.addProperty("state", 0);
                a.addProperty("doctor_id", 0);
                a.addProperty("check_user_id", 0);
                a.addProperty("is_updated", false);
                a.addProperty("created_at", now);
                a.addProperty("updated_at", now);
                store.list("appointments").add(a);
            }
        }
    }

    /** "2024-6-5" (or "2024/06/05") as "2024-06-05". */
    static String dashed(String day) {
        String[] p = day.trim().split("[-/]");
        if (p.length != 3) throw new StandInServer.ApiError(0, "请选择预约日期");
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** The viewer's unpaid orders named by the comma-joined ids. */
    private List<JsonObject> unpaid(String ids, JsonObject viewer) {
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject o = own("orders", id.trim(), viewer, "订单不存在");
            if (o.get("state").getAsInt() != 1) throw new StandInServer.ApiError(0, "该订单已支付");
            orders.add(o);
        }
        if (orders.isEmpty()) throw new StandInServer.ApiError(0, "订单不存在");
        return orders;
    }

    /** Marks the order paid by that way: a service order waits to be used, goods to be shipped. */
    void paid(JsonObject o, String way) {
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("state", 2);
        o.addProperty("paid_by", way);
        o.addProperty("paid_at", now);
        o.addProperty("updated_at", now);
        for (JsonObject i : itemsOf(o)) {
            JsonObject g = store.find("goods", "id", i.get("goods_id").getAsString());
            JsonObject sku = store.find("skus", "id", i.get("sku_id").getAsString());
            int n = i.get("goods_number").getAsInt();
            for (JsonObject s : sku == null ? Arrays.asList(g) : Arrays.asList(g, sku)) s.addProperty("stock", s.get("stock").getAsInt() - n);
            g.addProperty("sold", g.get("sold").getAsInt() + n);
        }
    }

    List<JsonObject> itemsOf(JsonObject order) {
        return shop.where("order_items", i -> i.get("order_id").equals(order.get("id")));
    }

    private JsonObject cartLine(JsonObject viewer, int goodsId, int attrId) {
        for (JsonObject c : mine("cart", viewer)) {
            if (c.get("goods_id").getAsInt() == goodsId && c.get("attr_id").getAsInt() == attrId) return c;
        }
        return null;
    }

    List<JsonObject> mine(String collection, JsonObject viewer) {
        return shop.where(collection, o -> o.get("user_id").equals(viewer.get("id")));
    }

    /** The viewer's item of the collection, or msg. */
    JsonObject own(String collection, String id, JsonObject viewer, String msg) {
        JsonObject o = store.find(collection, "id", id);
        if (o == null || !o.get("user_id").equals(viewer.get("id"))) throw new StandInServer.ApiError(0, msg);
        return o;
    }

    static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
