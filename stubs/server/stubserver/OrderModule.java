// Stand-in for the app's backend (not the real server): com.galmevex.network.OrderApi (orders,
// refunds, shipping and logistics; getOrderStatistical is MineModule's) and the order branch of
// /api/pay/payByBalance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders ("orders": user_id = buyer, shop_id, status 1 待付款 / 2 待发货 / 3 待收货 / 4 已完成 /
 * 5 已评价 / 6 退款, refund_status 0 待商家处理 / 1 待买家退货 / 2 买家已退货 / 3 已退款, type "union"
 * with pay_status for union buys, pay_sn = its "pay_logs" row, logistics_* and logistics_list = the
 * traces) and logistics companies ("logistics_companies"). A shop's orders are those of the shop
 * its user owns.
 */
public class OrderModule {

    static final int WAIT_PAY = 1;
    static final int WAIT_DELIVER = 2;
    static final int WAIT_RECEIVE = 3;
    static final int REFUND = 6;
    static final int REFUNDED = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(WalletModule.ZONE);

    static void register(BackendServer s, Db db) {
        // seed orders carry days_ago in place of add_time
        long now = WalletModule.now() - 1; // a second back: orders placed now list before the seed's
        for (JsonObject o : db.rows("orders")) {
            if (!o.has("add_time") && o.has("days_ago")) {
                o.addProperty("add_time", now - o.get("days_ago").getAsLong() * 86400);
            }
        }

        s.route("/api/order/getOrderList", req -> {
            int status = req.intParam("status", 0);
            String payStatus = req.param("pay_status");
            String type = req.param("type");
            List<JsonObject> list = orders(db, req);
            list.removeIf(o -> (status != 0 && !Db.eq(o, "status", status))
                    || (!blank(payStatus) && !Db.eq(o, "pay_status", payStatus.trim()))
                    || (!blank(type) && !Db.eq(o, "type", type.trim())));
            return db.page(list, req.intParam("page", 1), 10);
        });

        s.route("/api/order/getReundingOrder", req -> {
            List<JsonObject> list = orders(db, req);
            list.removeIf(o -> !Db.eq(o, "status", REFUND) || num(o, "refund_status") == REFUNDED);
            return db.page(list, req.intParam("page", 1), 10);
        });

        s.route("/api/order/getOrderLogistics", req -> {
            JsonObject user = req.user();
            JsonObject order = order(db, req);
            if (!isBuyer(order, user) && !isSeller(db, order, user)) {
                throw new ApiException(500, "订单不存在");
            }
            if (blank(Db.str(order, "logistics_no")) && blank(Db.str(order, "logistics_name"))) {
                return null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("number", Db.str(order, "logistics_no"));
            out.addProperty("logistics", Db.str(order, "logistics_name"));
            out.addProperty("deliverystatus", Db.str(order, "deliverystatus"));
            out.add("list", order.has("logistics_list") ? order.get("logistics_list") : new JsonArray());
            return out;
        });

        s.route("/api/order/getLogisticsList", req -> db.rows("logistics_companies"));

        // the shop ships a paid order, with a courier or (no logistics_id) without one
        s.route("/api/order/updateOrderStatus", req -> {
            JsonObject user = req.user();
            JsonObject order = order(db, req);
            if (!isSeller(db, order, user)) {
                throw new ApiException(500, "订单不存在");
            }
            if (!"shipping".equals(req.param("handle"))) {
                throw new ApiException(500, "不支持的操作");
            }
            if (!Db.eq(order, "status", WAIT_DELIVER)) {
                throw new ApiException(500, "该订单不是待发货订单");
            }
            String logisticsId = req.param("logistics_id");
            if (!blank(logisticsId)) {
                JsonObject company = db.find("logistics_companies", "id", logisticsId.trim());
                if (company == null) {
                    throw new ApiException(500, "请选择物流公司");
                }
                setLogistics(order, Db.str(company, "id"), Db.str(company, "logistics"),
                        req.require("logistics_no", "请输入物流单号"), "商家已发货，" + Db.str(company, "logistics") + "已揽件");
            } else {
                setLogistics(order, "0", "无需物流", null, "商家已发货（无需物流）");
            }
            order.addProperty("status", WAIT_RECEIVE);
            return null;
        });

        // the buyer sends back the goods of a refund the shop has agreed to
        s.route("/api/order/returnLogistic", req -> {
            JsonObject user = req.user();
            JsonObject order = order(db, req);
            if (!isBuyer(order, user)) {
                throw new ApiException(500, "订单不存在");
            }
            if (!Db.eq(order, "status", REFUND) || num(order, "refund_status") != 1) {
                throw new ApiException(500, "该订单无需退货");
            }
            order.addProperty("return_logistics_id", blank(req.param("logistics_id")) ? "0" : req.param("logistics_id").trim());
            order.addProperty("return_logistics_name", req.param("logistics_name") == null ? "" : req.param("logistics_name"));
            order.addProperty("return_logistics_no", req.param("logistics_no") == null ? "" : req.param("logistics_no"));
            order.addProperty("refund_status", 2);
            return null;
        });

        // one unpaid order a shop of shop_arr[] (JSON {shop_id, coupon_id, integral, goods_arr:
        // [{goods_id, specprice_id ("0" = no spec), num}]}), sent to address_id, under one pay log;
        // prices come from the goods, cart_ids (comma-separated) leave the cart. Points are taken
        // when paid.
        s.route("/api/order/createOrder", req -> {
            JsonObject user = req.user();
            JsonObject address = db.find("addresses", "id", req.require("address_id", "请选择收货地址"));
            if (address == null || !Db.eq(address, "user_id", Db.str(user, "id"))) {
                throw new ApiException(500, "请选择收货地址");
            }
            List<String> shops = req.list("shop_arr");
            if (shops.isEmpty()) {
                throw new ApiException(500, "请选择商品");
            }
            JsonObject rule = db.rows("integral_rules").isEmpty() ? new JsonObject() : db.rows("integral_rules").get(0);
            BigDecimal rate = new BigDecimal(blank(Db.str(rule, "integral_rate")) ? "100" : Db.str(rule, "integral_rate"));
            int integralLeft = MineModule.points(db, user);
            Set<String> cartLines = new HashSet<>(Arrays.asList((blank(req.param("cart_ids")) ? "" : req.param("cart_ids")).replace(" ", "").split(",")));
            List<JsonObject> orders = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (String json : shops) {
                JsonObject m;
                try {
                    m = JsonParser.parseString(json).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(500, "订单数据错误");
                }
                JsonObject shop = db.find("shops", "id", Db.str(m, "shop_id"));
                if (shop == null) {
                    throw new ApiException(500, "店铺不存在");
                }
                if (Db.eq(shop, "user_id", Db.str(user, "id"))) {
                    throw new ApiException(500, "不能购买自己店铺的产品");
                }
                JsonArray lines = new JsonArray();
                JsonObject first = null;
                BigDecimal goodsMoney = BigDecimal.ZERO;
                BigDecimal freight = BigDecimal.ZERO;
                int count = 0;
                Map<String, Integer> perGoods = new LinkedHashMap<>();
                for (JsonElement e : m.has("goods_arr") ? m.getAsJsonArray("goods_arr") : new JsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject g = db.find("goods", "id", Db.str(item, "goods_id"));
                    if (g == null || !Db.eq(g, "shop_id", Db.str(shop, "id")) || num(g, "status") != GoodsModule.PUTAWAY) {
                        throw new ApiException(500, "产品不存在或已下架");
                    }
                    String specId = blank(Db.str(item, "specprice_id")) ? "0" : Db.str(item, "specprice_id");
                    // from the cart (cart_ids given) the app sends its cart line's id (CartSpec id)
                    JsonObject cartLine = cartLines.contains(specId) ? db.find("carts", "id", specId) : null;
                    if (cartLine != null && Db.eq(cartLine, "user_id", Db.str(user, "id")) && Db.eq(cartLine, "goods_id", Db.str(g, "id"))) {
                        specId = blank(Db.str(cartLine, "specprice_id")) ? "0" : Db.str(cartLine, "specprice_id");
                    }
                    JsonObject spec = "0".equals(specId) ? null : GoodsModule.find(g.getAsJsonArray("spec_info"), specId);
                    if (spec == null && (!"0".equals(specId) || num(g, "is_spec") == 1)) {
                        throw new ApiException(500, "请选择规格");
                    }
                    int n = blank(Db.str(item, "num")) ? 0 : (int) Double.parseDouble(Db.str(item, "num"));
                    if (n <= 0) {
                        throw new ApiException(500, "数量不能为0");
                    }
                    String price = spec == null ? Db.str(g, "price") : Db.str(spec, "price");
                    JsonObject line = new JsonObject();
                    line.addProperty("goods_id", num(g, "id"));
                    line.addProperty("goods_name", Db.str(g, "goods_name"));
                    line.addProperty("goods_img", Db.str(g, "goods_img"));
                    line.addProperty("specprice_id", specId);
                    line.addProperty("spec1", spec == null ? "" : Db.str(spec, "spec1_value"));
                    line.addProperty("spec2", spec == null ? "" : Db.str(spec, "spec2_value"));
                    line.addProperty("price", price);
                    line.addProperty("num", n);
                    lines.add(line);
                    if (first == null) {
                        first = g;
                    }
                    if (!perGoods.containsKey(Db.str(g, "id"))) {
                        freight = freight.add(new BigDecimal(blank(Db.str(g, "freight")) ? "0" : Db.str(g, "freight")));
                        perGoods.put(Db.str(g, "id"), 0);
                    }
                    perGoods.put(Db.str(g, "id"), perGoods.get(Db.str(g, "id")) + n);
                    goodsMoney = goodsMoney.add(new BigDecimal(price).multiply(new BigDecimal(n)));
                    count += n;
                }
                if (first == null) {
                    throw new ApiException(500, "请选择商品");
                }
                for (Map.Entry<String, Integer> e : perGoods.entrySet()) {
                    JsonObject g = db.find("goods", "id", e.getKey());
                    if (e.getValue() < num(g, "min_sellnum")) {
                        throw new ApiException(500, "产品：" + Db.str(g, "goods_name") + num(g, "min_sellnum") + "件起卖");
                    }
                }
                BigDecimal amount = goodsMoney.add(freight);
                BigDecimal couponMoney = BigDecimal.ZERO;
                String couponId = Db.str(m, "coupon_id");
                if (!blank(couponId) && !"0".equals(couponId)) {
                    JsonObject coupon = db.find("coupons", "id", couponId);
                    if (coupon == null || !Db.eq(coupon, "shop_id", Db.str(shop, "id"))
                            || (num(coupon, "expire_time") != 0 && num(coupon, "expire_time") < WalletModule.now())
                            || goodsMoney.compareTo(new BigDecimal(Db.str(coupon, "full_money"))) < 0) {
                        throw new ApiException(500, "优惠券不可用");
                    }
                    couponMoney = new BigDecimal(Db.str(coupon, "money"));
                    amount = amount.subtract(couponMoney);
                }
                int integral = num(m, "integral");
                BigDecimal integralMoney = BigDecimal.ZERO;
                if (integral > 0) {
                    if (integral > integralLeft) {
                        throw new ApiException(500, "积分不足");
                    }
                    integralMoney = new BigDecimal(integral).divide(rate, 2, RoundingMode.HALF_UP);
                    if (integralMoney.compareTo(amount) > 0) {
                        throw new ApiException(500, "使用积分超出订单金额");
                    }
                    integralLeft -= integral;
                    amount = amount.subtract(integralMoney);
                }
                if (amount.signum() < 0) {
                    amount = BigDecimal.ZERO;
                }
                JsonObject order = new JsonObject();
                int id = db.nextId("orders") + orders.size();
                order.addProperty("id", id);
                order.addProperty("order_sn", "D" + WalletModule.now() + String.format("%04d", id));
                order.addProperty("user_id", num(user, "id"));
                order.addProperty("user_nickname", Db.str(user, "user_nickname"));
                order.addProperty("shop_id", num(shop, "id"));
                order.addProperty("shop_name", Db.str(shop, "shop_name"));
                order.addProperty("goods_id", num(first, "id"));
                order.addProperty("goods_name", Db.str(first, "goods_name"));
                order.addProperty("goods_img", Db.str(first, "goods_img"));
                order.addProperty("goods_num", count);
                order.addProperty("order_amount", WalletModule.money(amount));
                order.addProperty("status", WAIT_PAY);
                order.addProperty("type", "");
                order.addProperty("pay_status", 0);
                order.addProperty("refund_status", 0);
                order.addProperty("logistics_id", 0);
                order.addProperty("add_time", WalletModule.now());
                order.add("goods_list", lines);
                order.addProperty("goods_amount", WalletModule.money(goodsMoney));
                order.addProperty("freight", WalletModule.money(freight));
                order.addProperty("coupon_id", blank(couponId) ? "0" : couponId);
                order.addProperty("coupon_money", WalletModule.money(couponMoney));
                order.addProperty("integral", integral);
                order.addProperty("integral_money", WalletModule.money(integralMoney));
                order.addProperty("consignee", Db.str(address, "consignee"));
                order.addProperty("mobile", Db.str(address, "mobile"));
                order.addProperty("address", Db.str(address, "area_text") + Db.str(address, "address"));
                orders.add(order);
                total = total.add(amount);
            }
            StringBuilder ids = new StringBuilder();
            for (JsonObject o : orders) {
                ids.append(ids.length() == 0 ? "" : ",").append(Db.str(o, "id"));
            }
            JsonObject log = PayModule.createLog(db, user, "", "order", ids.toString(), WalletModule.money(total));
            for (JsonObject o : orders) {
                o.addProperty("pay_sn", Db.str(log, "pay_sn"));
                db.insert("orders", o);
            }
            String cartIds = req.param("cart_ids");
            if (!blank(cartIds)) {
                Set<String> gone = new HashSet<>(Arrays.asList(cartIds.replace(" ", "").split(",")));
                db.delete("carts", c -> gone.contains(Db.str(c, "id")) && Db.eq(c, "user_id", Db.str(user, "id")));
            }
            JsonObject out = new JsonObject();
            out.addProperty("pay_sn", Db.str(log, "pay_sn"));
            out.addProperty("order_amount", WalletModule.money(total));
            return out;
        });
    }

    /**
     * payByBalance of an order's pay log: its orders are paid, the buyer's bill shows them and
     * the points they use are taken.
     */
    static void paid(Db db, JsonObject log) {
        List<JsonObject> orders = db.where("orders", o -> Db.eq(o, "pay_sn", Db.str(log, "pay_sn")));
        if (orders.isEmpty()) {
            return;
        }
        WalletModule.bill(db, num(orders.get(0), "user_id"), 0, "2", new BigDecimal(Db.str(log, "money")).negate());
        for (JsonObject order : orders) {
            order.addProperty("status", WAIT_DELIVER);
            order.addProperty("pay_type", "balance");
            if (num(order, "integral") > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", num(order, "user_id"));
                row.addProperty("type", "order");
                row.addProperty("title", "订单" + Db.str(order, "order_sn") + "抵扣");
                row.addProperty("integral", -num(order, "integral"));
                row.addProperty("add_time", WalletModule.now());
                db.insert("integral_logs", row);
            }
        }
    }

    /** The buyer's orders, or with is_shop=1 those of the user's shop; newest first. */
    private static List<JsonObject> orders(Db db, Request req) throws ApiException {
        JsonObject user = req.user();
        List<JsonObject> list;
        if (req.intParam("is_shop", 0) == 1) {
            list = db.where("orders", o -> isSeller(db, o, user));
        } else {
            list = db.where("orders", o -> isBuyer(o, user));
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("add_time").getAsLong()).reversed());
        return list;
    }

    private static JsonObject order(Db db, Request req) throws ApiException {
        JsonObject order = db.find("orders", "id", req.require("order_id", "订单不存在"));
        if (order == null) {
            throw new ApiException(500, "订单不存在");
        }
        return order;
    }

    private static boolean isBuyer(JsonObject order, JsonObject user) {
        return Db.eq(order, "user_id", Db.str(user, "id"));
    }

    private static boolean isSeller(Db db, JsonObject order, JsonObject user) {
        JsonObject shop = db.find("shops", "id", Db.str(order, "shop_id"));
        return shop != null && Db.eq(shop, "user_id", Db.str(user, "id"));
    }

    private static void setLogistics(JsonObject order, String id, String name, String no, String trace) {
        order.addProperty("logistics_id", Integer.parseInt(id));
        order.addProperty("logistics_name", name);
        order.addProperty("logistics_no", no == null ? "" : no);
        order.addProperty("deliverystatus", "1");
        JsonArray list = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("time", TIME.format(Instant.now()));
        row.addProperty("status", trace);
        list.add(row);
        order.add("logistics_list", list);
    }

    static int num(JsonObject row, String key) {
        String v = Db.str(row, key);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
