// Stand-in for the app's backend (not the real server): the stock, sales and customer routes of com.galmevex.retrofit.Api.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * 进销存 of the token's user (the seller): stock goods, customers and outbound orders.
 * "stock_goods" {id, user_id, goods_name, goods_img, spec, unit, cost_price, price_1 (small
 * customer), price_2 (middle), price_3 (big), stock, warn_stock, add_time, sale_num, sale_amount,
 * last_sale_time}; "customers" {id, user_id, name, mobile, type (0 small, 1 middle, 2 big),
 * province, city, area, province_text, city_text, area_text, address, note, add_time};
 * "stock_orders" {id, user_id, order_sn, customer_id, customer_name, pay_type (alipay, wxpay,
 * cash, arrear), is_pay, goods_amount, amount, note, add_time, goods_list [{goods_id, goods_name,
 * goods_num, price, unit}]}. Seed rows may carry "days_ago" in place of add_time; the goods' sales
 * (sale_num, sale_amount, last_sale_time) are counted from the seeded orders at start.
 */
public class StockModule {

    private static final long DAY = 86400;
    private static final int PER_PAGE = 10;

    static void register(BackendServer s, Db db) {
        seedTimes(db);

        // ---- goods ----
        s.route("/api/inventorygoods/getStatistical", req -> {
            List<JsonObject> goods = goodsOf(db, req.user(), row -> true);
            long totalStock = 0;
            double totalCost = 0;
            int warning = 0;
            for (JsonObject g : goods) {
                totalStock += num(g, "stock");
                totalCost += num(g, "stock") * dbl(g, "cost_price");
                if (isWarning(g)) {
                    warning++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_stock", totalStock);
            data.addProperty("total_cost", money(totalCost));
            data.addProperty("total_warning", warning);
            return data;
        });

        s.route("/api/inventorygoods/getList", req ->
                goodsPage(db, req, goodsOf(db, req.user(), keyword(req.param("keyword")))));

        s.route("/api/inventorygoods/warningStock", req ->
                goodsPage(db, req, goodsOf(db, req.user(), keyword(req.param("keyword")).and(StockModule::isWarning))));

        // goods with no sale (or, never sold, added) for at least month × 30 days
        s.route("/api/inventorygoods/noSalelist", req -> {
            int month = req.intParam("month", 0);
            if (month < 1) {
                throw new ApiException(500, "请选择月份");
            }
            long before = now() - month * 30L * DAY;
            return goodsPage(db, req, goodsOf(db, req.user(), g -> {
                long last = num(g, "last_sale_time") > 0 ? num(g, "last_sale_time") : num(g, "add_time");
                return last <= before;
            }));
        });

        s.route("/api/inventorygoods/addGoods", req -> {
            JsonObject user = req.user();
            JsonObject g = new JsonObject();
            g.addProperty("user_id", num(user, "id"));
            fillGoods(req, g);
            g.addProperty("add_time", now());
            g.addProperty("sale_num", 0);
            g.addProperty("sale_amount", "0.00");
            g.addProperty("last_sale_time", 0);
            db.insert("stock_goods", g);
            return null;
        });

        s.route("/api/inventorygoods/saveGoodsInfo", req -> {
            JsonObject g = ownGoods(db, req.user(), req.require("id", "产品ID不能为空"));
            fillGoods(req, g);
            return null;
        });

        s.route("/api/inventorygoods/deleteGoods", req -> {
            JsonObject g = ownGoods(db, req.user(), req.require("id", "产品ID不能为空"));
            db.delete("stock_goods", row -> row == g);
            return null;
        });

        // ---- outbound orders ----
        s.route("/api/inventoryorder/addOrder", req -> {
            JsonObject user = req.user();
            JsonObject customer = ownRow(db, "customers", user, req.require("customer_id", "请选择客户"), "客户不存在");
            String payType = req.require("pay_type", "请选择支付方式");
            if (!payType.matches("alipay|wxpay|cash|arrear")) {
                throw new ApiException(500, "支付方式不正确");
            }
            // quantities by goods id, in the order sent (the same goods twice adds up)
            Map<JsonObject, Integer> lines = new LinkedHashMap<>();
            for (String item : req.list("goods_arr")) {
                JsonObject line;
                try {
                    line = JsonParser.parseString(item).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(500, "出库产品格式不正确");
                }
                JsonObject g = ownGoods(db, user, Db.str(line, "goods_id"));
                int n = line.has("goods_num") ? line.get("goods_num").getAsInt() : 0;
                if (n <= 0) {
                    throw new ApiException(500, "出库数量必须大于0");
                }
                lines.merge(g, n, Integer::sum);
            }
            if (lines.isEmpty()) {
                throw new ApiException(500, "请选择出库产品");
            }
            String priceKey = "price_" + (num(customer, "type") == 2 ? 3 : num(customer, "type") == 1 ? 2 : 1);
            double goodsAmount = 0;
            for (Map.Entry<JsonObject, Integer> e : lines.entrySet()) {
                if (num(e.getKey(), "stock") < e.getValue()) {
                    throw new ApiException(500, Db.str(e.getKey(), "goods_name") + "库存不足");
                }
                goodsAmount += dbl(e.getKey(), priceKey) * e.getValue();
            }
            goodsAmount = round(goodsAmount);
            double amount = number(req.require("amount", "金额不能为空"), "金额不正确");
            if (amount < 0 || amount > goodsAmount + 0.001) {
                throw new ApiException(500, "抹零金额不能大于产品总价");
            }
            long time = now();
            JsonArray goodsList = new JsonArray();
            for (Map.Entry<JsonObject, Integer> e : lines.entrySet()) {
                JsonObject g = e.getKey();
                int n = e.getValue();
                double price = dbl(g, priceKey);
                JsonObject line = new JsonObject();
                line.addProperty("goods_id", num(g, "id"));
                line.addProperty("goods_name", Db.str(g, "goods_name"));
                line.addProperty("goods_num", n);
                line.addProperty("price", money(price));
                line.addProperty("unit", Db.str(g, "unit"));
                goodsList.add(line);
                g.addProperty("stock", num(g, "stock") - n);
                addSale(g, n, price * n, time);
            }
            JsonObject order = new JsonObject();
            int id = db.nextId("stock_orders");
            order.addProperty("id", id);
            order.addProperty("user_id", num(user, "id"));
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(time * 1000)) + id);
            order.addProperty("customer_id", num(customer, "id"));
            order.addProperty("customer_name", Db.str(customer, "name"));
            order.addProperty("pay_type", payType);
            order.addProperty("is_pay", payType.equals("arrear") ? 0 : 1);
            order.addProperty("goods_amount", money(goodsAmount));
            order.addProperty("amount", money(amount));
            order.addProperty("note", req.param("note") == null ? "" : req.param("note").trim());
            order.addProperty("add_time", time);
            order.add("goods_list", goodsList);
            db.insert("stock_orders", order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", id);
            return data;
        });

        // the month's orders ("YYYY-M" or "YYYY-MM"), newest first, by pay type and a keyword
        // (customer name, order number or note)
        s.route("/api/inventoryorder/getList", req -> {
            JsonObject user = req.user();
            long[] range = monthRange(req.require("month", "请选择月份"));
            String payType = req.param("pay_type");
            Predicate<JsonObject> kw = keyword(req.param("keyword"), "customer_name", "order_sn", "note");
            List<JsonObject> orders = db.where("stock_orders", o -> Db.eq(o, "user_id", Db.str(user, "id"))
                    && num(o, "add_time") >= range[0] && num(o, "add_time") < range[1]
                    && (payType == null || payType.trim().isEmpty() || Db.eq(o, "pay_type", payType.trim()))
                    && kw.test(o));
            orders.sort(Comparator.comparingLong((JsonObject o) -> num(o, "add_time")).reversed());
            return db.page(orders, req.intParam("page", 1), PER_PAGE);
        });

        // an unpaid arrear order is paid back
        s.route("/api/inventoryorder/setOrderPay", req -> {
            JsonObject order = ownRow(db, "stock_orders", req.user(), req.require("order_id", "账单ID不能为空"), "账单不存在");
            if (!Db.eq(order, "pay_type", "arrear") || num(order, "is_pay") != 0) {
                throw new ApiException(500, "该账单不是未还款的欠款");
            }
            order.addProperty("is_pay", 1);
            order.addProperty("pay_time", now());
            return null;
        });

        s.route("/api/inventoryorder/getOrderinfo", req ->
                ownRow(db, "stock_orders", req.user(), req.require("order_id", "账单ID不能为空"), "账单不存在"));

        // ---- customers ----
        s.route("/api/customer/getlist", req -> {
            JsonObject user = req.user();
            String type = req.param("type");
            boolean all = type == null || type.trim().isEmpty() || type.trim().equals("-1");
            Predicate<JsonObject> kw = keyword(req.param("keyword"), "name", "mobile");
            List<JsonObject> rows = db.where("customers", c -> Db.eq(c, "user_id", Db.str(user, "id"))
                    && (all || Db.eq(c, "type", type.trim())) && kw.test(c));
            rows.sort(Comparator.comparingLong((JsonObject c) -> num(c, "id")).reversed());
            return db.page(rows, req.intParam("page", 1), PER_PAGE);
        });

        s.route("/api/customer/addCustomer", req -> {
            JsonObject user = req.user();
            JsonObject c = new JsonObject();
            c.addProperty("user_id", num(user, "id"));
            fillCustomer(db, req, c);
            c.addProperty("add_time", now());
            db.insert("customers", c);
            return null;
        });

        s.route("/api/customer/editCustomer", req -> {
            JsonObject c = ownRow(db, "customers", req.user(), req.require("id", "客户ID不能为空"), "客户不存在");
            fillCustomer(db, req, c);
            return null;
        });

        s.route("/api/customer/getCustomerInfo", req ->
                ownRow(db, "customers", req.user(), req.require("id", "客户ID不能为空"), "客户不存在"));

        s.route("/api/customer/delCustomer", req -> {
            JsonObject c = ownRow(db, "customers", req.user(), req.require("id", "客户ID不能为空"), "客户不存在");
            db.delete("customers", row -> row == c);
            return null;
        });

        // contacts {name, phone} become small customers; numbers already among the user's
        // customers are skipped
        s.route("/api/customer/batchAddCustomer", req -> {
            JsonObject user = req.user();
            List<String> items = req.list("customers");
            if (items.isEmpty()) {
                throw new ApiException(500, "请选择联系人");
            }
            for (String item : items) {
                JsonObject contact;
                try {
                    contact = JsonParser.parseString(item).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(500, "联系人格式不正确");
                }
                String phone = Db.str(contact, "phone") == null ? "" : Db.str(contact, "phone").replaceAll("[^0-9+]", "");
                String name = Db.str(contact, "name") == null || Db.str(contact, "name").trim().isEmpty()
                        ? phone : Db.str(contact, "name").trim();
                if (phone.isEmpty() || !db.where("customers", c -> Db.eq(c, "user_id", Db.str(user, "id"))
                        && Db.eq(c, "mobile", phone)).isEmpty()) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("user_id", num(user, "id"));
                c.addProperty("name", name);
                c.addProperty("mobile", phone);
                c.addProperty("type", 0);
                setArea(db, c, 0, 0, 0);
                c.addProperty("address", "");
                c.addProperty("note", "");
                c.addProperty("add_time", now());
                db.insert("customers", c);
            }
            return null;
        });

        // ---- pictures of stock goods: UploadFileApi.uploadImage2, data = [{url}] ----
        s.route("/api/upload/image2", req -> {
            if (req.userOrNull() == null) {
                throw new ApiException(401, "请先登录");
            }
            if (req.files().isEmpty()) {
                throw new ApiException(500, "请选择要上传的图片");
            }
            JsonArray data = new JsonArray();
            for (Request.FilePart f : req.files()) {
                String name = f.filename == null ? "" : f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                JsonObject pic = new JsonObject();
                pic.addProperty("url", s.saveUpload("stock_" + System.nanoTime() + "_" + name, f.bytes));
                data.add(pic);
            }
            return data;
        });
    }

    /** Times of the seed rows, and the goods' sales counted from the seeded orders. */
    private static void seedTimes(Db db) {
        long now = now();
        for (String table : new String[]{"stock_goods", "stock_orders", "customers"}) {
            for (JsonObject row : db.rows(table)) {
                if (!row.has("add_time") && row.has("days_ago")) {
                    // a minute apart by id, but within their day: today's bills stay in this month
                    long t = now - row.get("days_ago").getAsLong() * DAY;
                    long dayStart = t - Math.floorMod(t + TimeZone.getDefault().getOffset(t * 1000) / 1000, DAY);
                    row.addProperty("add_time", Math.max(t - num(row, "id") * 60, dayStart));
                }
            }
        }
        for (JsonObject g : db.rows("stock_goods")) {
            g.addProperty("sale_num", 0);
            g.addProperty("sale_amount", "0.00");
            g.addProperty("last_sale_time", 0);
        }
        for (JsonObject o : db.rows("stock_orders")) {
            JsonElement list = o.get("goods_list");
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = db.find("stock_goods", "id", Db.str(line, "goods_id"));
                if (g != null) {
                    addSale(g, (int) num(line, "goods_num"), dbl(line, "price") * num(line, "goods_num"), num(o, "add_time"));
                }
            }
        }
    }

    private static void addSale(JsonObject g, int n, double amount, long time) {
        g.addProperty("sale_num", num(g, "sale_num") + n);
        g.addProperty("sale_amount", money(dbl(g, "sale_amount") + amount));
        g.addProperty("last_sale_time", Math.max(num(g, "last_sale_time"), time));
    }

    /** The form of addGoods / saveGoodsInfo into the row. */
    private static void fillGoods(Request req, JsonObject g) throws ApiException {
        g.addProperty("goods_img", req.require("goods_img", "请上传产品图片"));
        g.addProperty("goods_name", req.require("goods_name", "请输入产品名称"));
        g.addProperty("spec", req.require("spec", "请输入产品规格"));
        g.addProperty("cost_price", money(price(req, "cost_price", "请输入产品进货价")));
        g.addProperty("price_1", money(price(req, "price_1", "请输入小客户销售价")));
        g.addProperty("price_2", money(price(req, "price_2", "请输入中客户销售价")));
        g.addProperty("price_3", money(price(req, "price_3", "请输入大客户销售价")));
        g.addProperty("stock", count(req, "stock", "请输入产品数量"));
        g.addProperty("warn_stock", count(req, "warn_stock", "请输入预警值"));
        g.addProperty("unit", req.require("unit", "请选择产品单位"));
    }

    /** The form of addCustomer / editCustomer into the row. */
    private static void fillCustomer(Db db, Request req, JsonObject c) throws ApiException {
        String type = req.require("type", "请选择客户类型");
        if (!type.matches("[012]")) {
            throw new ApiException(500, "请选择客户类型");
        }
        c.addProperty("name", req.require("name", "请输入客户姓名"));
        c.addProperty("mobile", req.require("mobile", "请输入客户联系电话"));
        c.addProperty("type", Integer.parseInt(type));
        if (req.param("province") != null || req.param("city") != null || !c.has("province")) {
            setArea(db, c, req.intParam("province", 0), req.intParam("city", 0), req.intParam("area", 0));
        }
        c.addProperty("address", req.param("address") == null ? "" : req.param("address").trim());
        c.addProperty("note", req.param("note") == null ? "" : req.param("note").trim());
    }

    /** Area ids and their names from "areas" (empty when not there). */
    private static void setArea(Db db, JsonObject c, int province, int city, int area) {
        c.addProperty("province", province);
        c.addProperty("city", city);
        c.addProperty("area", area);
        c.addProperty("province_text", areaName(db, province));
        c.addProperty("city_text", areaName(db, city));
        c.addProperty("area_text", areaName(db, area));
    }

    private static String areaName(Db db, int id) {
        JsonObject row = id <= 0 ? null : db.find("areas", "id", id);
        return row == null ? "" : Db.str(row, "name");
    }

    /** One page of goods sorted by order_field (add_time, sale_num, sale_amount) and order_sort. */
    private static JsonObject goodsPage(Db db, Request req, List<JsonObject> goods) {
        String field = req.param("order_field");
        if (field == null || !field.matches("add_time|sale_num|sale_amount|stock")) {
            field = "add_time";
        }
        String key = field;
        Comparator<JsonObject> order = Comparator.comparingDouble((JsonObject g) -> dbl(g, key))
                .thenComparingLong(g -> num(g, "id"));
        goods.sort("asc".equalsIgnoreCase(req.param("order_sort")) ? order : order.reversed());
        return db.page(goods, req.intParam("page", 1), PER_PAGE);
    }

    private static List<JsonObject> goodsOf(Db db, JsonObject user, Predicate<JsonObject> filter) {
        return db.where("stock_goods", g -> Db.eq(g, "user_id", Db.str(user, "id")) && filter.test(g));
    }

    private static boolean isWarning(JsonObject g) {
        return num(g, "stock") <= num(g, "warn_stock");
    }

    private static JsonObject ownGoods(Db db, JsonObject user, String id) throws ApiException {
        return ownRow(db, "stock_goods", user, id, "产品不存在");
    }

    private static JsonObject ownRow(Db db, String table, JsonObject user, String id, String missing) throws ApiException {
        JsonObject row = id == null ? null : db.find(table, "id", id.trim());
        if (row == null || !Db.eq(row, "user_id", Db.str(user, "id"))) {
            throw new ApiException(500, missing);
        }
        return row;
    }

    /** Rows whose keys (goods_name and spec by default) hold the keyword; all when it is empty. */
    private static Predicate<JsonObject> keyword(String keyword, String... keys) {
        String kw = keyword == null ? "" : keyword.trim();
        String[] fields = keys.length == 0 ? new String[]{"goods_name", "spec"} : keys;
        return row -> {
            if (kw.isEmpty()) {
                return true;
            }
            for (String k : fields) {
                String v = Db.str(row, k);
                if (v != null && v.contains(kw)) {
                    return true;
                }
            }
            return false;
        };
    }

    /** [start, end) in seconds of a "YYYY-M" / "YYYY-MM" month. */
    private static long[] monthRange(String month) throws ApiException {
        String[] parts = month.split("-");
        int y;
        int m;
        try {
            y = Integer.parseInt(parts[0].trim());
            m = Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            throw new ApiException(500, "月份格式不正确");
        }
        if (m < 1 || m > 12) {
            throw new ApiException(500, "月份格式不正确");
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        long start = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() / 1000};
    }

    private static double price(Request req, String key, String missing) throws ApiException {
        double v = number(req.require(key, missing), "价格格式不正确");
        if (v < 0) {
            throw new ApiException(500, "价格不能小于0");
        }
        return v;
    }

    private static int count(Request req, String key, String missing) throws ApiException {
        double v = number(req.require(key, missing), "数量格式不正确");
        if (v < 0 || v != Math.floor(v)) {
            throw new ApiException(500, "数量必须是不小于0的整数");
        }
        return (int) v;
    }

    private static double number(String text, String wrong) throws ApiException {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(500, wrong);
        }
    }

    private static long num(JsonObject row, String key) {
        return (long) dbl(row, key);
    }

    private static double dbl(JsonObject row, String key) {
        String v = Db.str(row, key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
