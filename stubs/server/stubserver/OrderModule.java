// Stand-in for the app's backend (not the real server): com.galmevex.network.OrderApi (orders,
// refunds, shipping and logistics; getOrderStatistical is MineModule's) and the order branch of
// /api/pay/payByBalance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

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
        long now = WalletModule.now();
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
    }

    /** payByBalance of an order's pay log: the order is paid and the buyer's bill shows it. */
    static void paid(Db db, JsonObject log) {
        JsonObject order = db.find("orders", "pay_sn", Db.str(log, "pay_sn"));
        if (order == null) {
            return;
        }
        order.addProperty("status", WAIT_DELIVER);
        order.addProperty("pay_type", "balance");
        WalletModule.bill(db, num(order, "user_id"), 0, "2", new BigDecimal(Db.str(log, "money")).negate());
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
