// Stand-in for the app's backend (not the real server): the "mine" area's routes of
// com.galmevex.network.UserApi, ShopApi, IntegralApi, EvaluateApi, CouponApi, OrderApi, FinanceApi
// and the goods upload and goods collection routes of GoodsApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's profile, addresses, shop application and shop data, points (sign-ins, lottery and
 * their history), evaluations, goods upload and collected goods, coupons, and the seller
 * dashboard's order counts and pending money.
 * <p>
 * Tables: "users"; "shops" (uid / user_id = owner, status -1 reviewing / 0 disabled / 1 open,
 * absent = 1; cat_ids, brand_ids, car_ids = its chosen categories, brands and car types);
 * "addresses" {user_id, consignee, mobile, area_text, address, is_default}; "integral_logs"
 * {user_id, type sign|lottery_cost|lottery|order, title, integral (signed), add_time} whose sum is
 * the user's points; "sign_ins" {user_id, date yyyy-MM-dd}; "lottery_prizes" {id, lottery_pic,
 * integral, chance}; "integral_rules" (one row: lottery cost, lottery_desc, instructions html,
 * integral_rate, sign_integral, sign_setting tiers); "evaluations" {user_id, goods_id, score,
 * content, add_time}; "goods", "goods_collects", "categories", "brands", "car_brands", "areas"; "coupons"
 * {shop_id, full_money, money, expire_time}; "orders" {shop_id, user_id, status, refund_status,
 * order_amount}; "configs" row 1 (goods_unit, contract, pay_tishi).
 * Seed rows may carry "days_ago" in place of add_time / date; register turns them into times.
 */
public class MineModule {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 86400;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** ShopGoodsStatus values. */
    static final int PUTAWAY = 1;
    static final int NOPASS = 3;

    /** Shop statuses as UserInfo.shop_status and ShopInfo.status read them. */
    static final int SHOP_NONE = -2;
    static final int SHOP_REVIEWING = -1;
    static final int SHOP_OPEN = 1;

    static void register(BackendServer s, Db db) {
        long now = now();
        for (String table : new String[]{"integral_logs", "evaluations", "addresses", "goods_collects"}) {
            for (JsonObject row : db.rows(table)) {
                if (!row.has("add_time") && row.has("days_ago")) {
                    row.addProperty("add_time", now - row.get("days_ago").getAsLong() * DAY - 3600);
                }
            }
        }
        for (JsonObject row : db.rows("sign_ins")) {
            if (!row.has("date") && row.has("days_ago")) {
                row.addProperty("date", today().minusDays(row.get("days_ago").getAsLong()).toString());
            }
        }
        // the rules page that IntegralRule.instructions links to
        JsonObject ruleRow = db.rows("integral_rules").isEmpty() ? null : db.rows("integral_rules").get(0);
        String rulesUrl = ruleRow == null || Db.str(ruleRow, "instructions") == null ? ""
                : s.saveUpload("integral_rules.html", ("<html><head><meta charset=\"utf-8\"></head><body>"
                + Db.str(ruleRow, "instructions") + "</body></html>").getBytes(StandardCharsets.UTF_8));

        // ---- user ----
        s.route("/api/user/getUserInfo", req -> userInfo(db, req.user()));

        // default address first, then newest first
        s.route("/api/user/getUserAddressList", req -> {
            JsonObject user = req.user();
            List<JsonObject> list = db.where("addresses", a -> Db.eq(a, "user_id", Db.str(user, "id")));
            list.sort(Comparator.comparingInt((JsonObject a) -> -num(a, "is_default"))
                    .thenComparing(Comparator.comparingInt((JsonObject a) -> num(a, "id")).reversed()));
            return list;
        });

        // a new address; the first one, or one sent with is_default 1, becomes the default
        s.route("/api/user/addAddress", req -> {
            JsonObject user = req.user();
            String consignee = req.require("consignee", "请输入收货人");
            String mobile = req.require("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiException(500, "请输入正确的手机号码");
            }
            String areaText = req.require("area_text", "请输入收货地址");
            String address = req.require("address", "请输入收货地址");
            String uid = Db.str(user, "id");
            boolean first = db.where("addresses", a -> Db.eq(a, "user_id", uid)).isEmpty();
            boolean isDefault = first || "1".equals(trim(req.param("is_default")));
            if (isDefault) {
                for (JsonObject a : db.where("addresses", a -> Db.eq(a, "user_id", uid))) {
                    a.addProperty("is_default", 0);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", num(user, "id"));
            row.addProperty("consignee", consignee);
            row.addProperty("mobile", mobile);
            row.addProperty("area_text", areaText);
            row.addProperty("address", address);
            row.addProperty("is_default", isDefault ? 1 : 0);
            row.addProperty("add_time", now());
            db.insert("addresses", row);
            return null;
        });

        // a shop application: a new shop row under review, or a disabled one sent again
        s.route("/api/user/createshop", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop != null && shopStatus(shop) == SHOP_OPEN) {
                throw new ApiException(500, "您已开通店铺");
            }
            if (shop != null && shopStatus(shop) == SHOP_REVIEWING) {
                throw new ApiException(500, "您的申请正在审核中");
            }
            String contact = req.require("contact", "联系人不能为空");
            String mobile = req.require("mobile", "联系电话不能为空");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiException(500, "请输入正确的手机号码");
            }
            String name = req.require("shop_name", "公司名称不能为空");
            checkName(db, name, shop);
            int province = req.intParam("province", 0);
            int city = req.intParam("city", 0);
            int area = req.intParam("area", 0);
            if (province <= 0 || city <= 0) {
                throw new ApiException(500, "请选择地址");
            }
            String address = req.require("address", "地址不能为空");
            JsonArray cats = categoryIds(db, req.list("category_ids"));
            if (cats.size() == 0) {
                throw new ApiException(500, "请选择产品分类");
            }
            String mainProduct = req.require("main_product", "请输入主营产品");
            String licence = trim(req.param("zizhao_img"));
            boolean isNew = shop == null;
            if (isNew) {
                shop = new JsonObject();
                shop.addProperty("id", db.nextId("shops"));
                shop.addProperty("uid", num(user, "id"));
                shop.addProperty("user_id", num(user, "id"));
                shop.addProperty("pic", "");
                shop.addProperty("pic2", "");
                shop.addProperty("avatar", "");
                shop.addProperty("shop_level", 0);
                shop.addProperty("is_recommend", 0);
                shop.add("brand_ids", new JsonArray());
                shop.add("car_ids", new JsonArray());
            }
            shop.addProperty("shop_name", name);
            shop.addProperty("contact", contact);
            shop.addProperty("mobile", mobile);
            setArea(db, shop, province, city, area);
            shop.addProperty("address", address);
            shop.addProperty("longitude", number(req.param("longitude")));
            shop.addProperty("latitude", number(req.param("latitude")));
            shop.add("cat_ids", cats);
            shop.addProperty("main_product", mainProduct);
            shop.addProperty("zizhao_img", licence == null ? "" : licence);
            shop.addProperty("is_zhizhao", licence == null || licence.isEmpty() ? 0 : 1);
            shop.addProperty("status", SHOP_REVIEWING);
            shop.addProperty("add_time", now());
            if (isNew) {
                db.insert("shops", shop);
            }
            return null;
        });

        // ---- shop ----
        s.route("/api/shop/getMyShop", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop == null) {
                throw new ApiException(500, "您还没有店铺");
            }
            return myShopInfo(db, shop, user);
        });

        // a name another shop already has answers 500
        s.route("/api/shop/checkShopName", req -> {
            JsonObject user = req.user();
            checkName(db, req.require("shop_name", "店铺名称不能为空"), shopOf(db, user));
            return null;
        });

        // the pairs form (shop_name, contact, mobile, fax, website, company_profile, main_product,
        // zizhao_img, pic, address with province/city/area/longitude/latitude, car_ids) or the
        // category_ids[] form
        s.route("/api/shop/updateShopInfo", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop == null) {
                throw new ApiException(500, "您还没有店铺");
            }
            Map<String, String> changes = new LinkedHashMap<>();
            for (String key : new String[]{"shop_name", "contact", "mobile", "fax", "website", "company_profile",
                    "main_product", "zizhao_img", "pic", "address"}) {
                String v = req.param(key);
                if (v != null) {
                    changes.put(key, v.trim());
                }
            }
            boolean cats = req.params().containsKey("category_ids[]") || req.params().containsKey("category_ids");
            boolean area = req.param("province") != null || req.param("city") != null || req.param("area") != null;
            String carIds = req.param("car_ids");
            if (changes.isEmpty() && !cats && !area && carIds == null) {
                throw new ApiException(500, "没有要修改的内容");
            }
            if (changes.containsKey("shop_name")) {
                if (changes.get("shop_name").isEmpty()) {
                    throw new ApiException(500, "店铺名称不能为空");
                }
                checkName(db, changes.get("shop_name"), shop);
            }
            if (changes.containsKey("contact") && changes.get("contact").isEmpty()) {
                throw new ApiException(500, "联系人不能为空");
            }
            if (changes.containsKey("mobile") && !changes.get("mobile").matches("1\\d{10}")) {
                throw new ApiException(500, "请输入正确的手机号码");
            }
            if (changes.containsKey("address") && changes.get("address").isEmpty()) {
                throw new ApiException(500, "地址不能为空");
            }
            JsonArray catIds = cats ? categoryIds(db, req.list("category_ids")) : null;
            JsonArray cars = null;
            if (carIds != null) {
                cars = new JsonArray();
                for (String id : carIds.split(",")) {
                    int n = parseInt(id);
                    if (n > 0) {
                        cars.add(n);
                    }
                }
            }
            for (Map.Entry<String, String> e : changes.entrySet()) {
                shop.addProperty(e.getKey(), e.getValue());
            }
            if (changes.containsKey("zizhao_img")) {
                shop.addProperty("is_zhizhao", changes.get("zizhao_img").isEmpty() ? 0 : 1);
            }
            if (area) {
                setArea(db, shop, req.intParam("province", num(shop, "province")), req.intParam("city", num(shop, "city")),
                        req.intParam("area", num(shop, "area")));
                if (req.param("longitude") != null) {
                    shop.addProperty("longitude", number(req.param("longitude")));
                }
                if (req.param("latitude") != null) {
                    shop.addProperty("latitude", number(req.param("latitude")));
                }
            }
            if (catIds != null) {
                shop.add("cat_ids", catIds);
            }
            if (cars != null) {
                shop.add("car_ids", cars);
            }
            return null;
        });

        // replaces the shop's main brands (none sent = none)
        s.route("/api/shop/updateShopBrands", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop == null) {
                throw new ApiException(500, "您还没有店铺");
            }
            List<Integer> ids = new ArrayList<>();
            for (String id : req.list("brand_ids")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (db.find("brands", "id", id.trim()) == null) {
                    throw new ApiException(500, "品牌不存在");
                }
                if (!ids.contains(parseInt(id))) {
                    ids.add(parseInt(id));
                }
            }
            JsonArray brands = new JsonArray();
            ids.forEach(brands::add);
            shop.add("brand_ids", brands);
            return null;
        });

        // the platform's contract text and pay hint
        s.route("/api/shop/getContract", req -> {
            JsonObject config = db.find("configs", "id", 1);
            JsonObject data = new JsonObject();
            data.addProperty("contract", config == null || Db.str(config, "contract") == null ? "" : Db.str(config, "contract"));
            data.addProperty("pay_tishi", config == null || Db.str(config, "pay_tishi") == null ? "" : Db.str(config, "pay_tishi"));
            return data;
        });

        s.route("/api/public/getGoodsUnit", req -> {
            JsonObject config = db.find("configs", "id", 1);
            JsonObject data = new JsonObject();
            data.add("goods_unit", config != null && config.get("goods_unit") != null && config.get("goods_unit").isJsonArray()
                    ? config.get("goods_unit") : new JsonArray());
            return data;
        });

        // ---- points ----
        s.route("/api/integral/getMyIntegral", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("integral", points(db, user));
            data.addProperty("today_sign", signedOn(db, user, today()) ? 1 : 0);
            data.addProperty("continuity_day", continuity(db, user));
            return data;
        });

        s.route("/api/integral/getRule", req -> {
            req.user();
            JsonObject rule = rule(db).deepCopy();
            rule.addProperty("instructions", rulesUrl);
            return rule;
        });

        s.route("/api/integral/getIntegralLottery", req -> {
            req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.rows("lottery_prizes")) {
                JsonObject prize = new JsonObject();
                prize.add("id", p.get("id"));
                prize.add("lottery_pic", p.get("lottery_pic"));
                prize.add("integral", p.get("integral"));
                out.add(prize);
            }
            return out;
        });

        // costs the rule's lottery points, draws a prize by its chance and adds its points
        s.route("/api/integral/lottery", req -> {
            JsonObject user = req.user();
            int cost = num(rule(db), "lottery");
            if (points(db, user) < cost) {
                throw new ApiException(500, "积分不足");
            }
            List<JsonObject> prizes = db.rows("lottery_prizes");
            if (prizes.isEmpty()) {
                throw new ApiException(500, "暂无抽奖活动");
            }
            int total = 0;
            for (JsonObject p : prizes) {
                total += Math.max(0, num(p, "chance"));
            }
            JsonObject prize = prizes.get(0);
            if (total > 0) {
                int r = RANDOM.nextInt(total);
                for (JsonObject p : prizes) {
                    r -= Math.max(0, num(p, "chance"));
                    if (r < 0) {
                        prize = p;
                        break;
                    }
                }
            } else {
                prize = prizes.get(RANDOM.nextInt(prizes.size()));
            }
            if (cost > 0) {
                log(db, user, "lottery_cost", "积分抽奖", -cost);
            }
            JsonObject won = log(db, user, "lottery", "幸运大转盘", num(prize, "integral"));
            won.add("awards_id", prize.get("id"));
            JsonObject data = new JsonObject();
            data.add("awards_id", prize.get("id"));
            return data;
        });

        // once a day: the day's points plus a tier's bonus when this month's streak reaches it
        s.route("/api/integral/signIn", req -> {
            JsonObject user = req.user();
            LocalDate day = today();
            if (signedOn(db, user, day)) {
                throw new ApiException(500, "今日已签到");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", num(user, "id"));
            sign.addProperty("date", day.toString());
            sign.addProperty("add_time", now());
            db.insert("sign_ins", sign);
            JsonObject rule = rule(db);
            int streak = continuity(db, user);
            int added = num(rule, "sign_integral");
            if (added > 0) {
                log(db, user, "sign", "每日签到", added);
            }
            JsonElement tiers = rule.get("sign_setting");
            if (tiers != null && tiers.isJsonArray()) {
                for (JsonElement t : tiers.getAsJsonArray()) {
                    JsonObject tier = t.getAsJsonObject();
                    if (num(tier, "days") == streak && num(tier, "integral") > 0) {
                        log(db, user, "sign", "当月连续签到" + streak + "天奖励", num(tier, "integral"));
                        added += num(tier, "integral");
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("integral", added);
            data.addProperty("continuity_day", streak);
            return data;
        });

        // the days signed in a month ("month" yyyy-MM, this month when absent), as yyyy-MM-dd
        s.route("/api/integral/signList", req -> {
            JsonObject user = req.user();
            String month = trim(req.param("month"));
            String prefix = (month == null || month.isEmpty() ? today().toString().substring(0, 7) : month) + "-";
            List<String> days = new ArrayList<>();
            for (JsonObject row : db.where("sign_ins", r -> Db.eq(r, "user_id", Db.str(user, "id")))) {
                String date = Db.str(row, "date");
                if (date != null && date.startsWith(prefix) && !days.contains(date)) {
                    days.add(date);
                }
            }
            days.sort(null);
            return days;
        });

        // type all: every change with its sign; type lottery: the prizes won. Newest first, 10
        // records a page, grouped by day: [{date, list: [{title, integral}]}]
        s.route("/api/integral/getIntegralList", req -> {
            JsonObject user = req.user();
            String type = trim(req.param("type"));
            boolean lottery = "lottery".equals(type);
            if (type != null && !type.isEmpty() && !lottery && !"all".equals(type)) {
                throw new ApiException(500, "记录类型错误");
            }
            List<JsonObject> logs = db.where("integral_logs", l -> Db.eq(l, "user_id", Db.str(user, "id"))
                    && (!lottery || Db.eq(l, "type", "lottery")));
            logs.sort(Comparator.comparingLong((JsonObject l) -> num(l, "add_time"))
                    .thenComparingInt(l -> num(l, "id")).reversed());
            JsonObject page = db.page(logs, req.intParam("page", 1), 10);
            JsonArray days = new JsonArray();
            JsonObject current = null;
            for (JsonElement e : page.getAsJsonArray("data")) {
                JsonObject l = e.getAsJsonObject();
                String date = LocalDate.ofInstant(Instant.ofEpochSecond(num(l, "add_time")), ZONE).toString();
                if (current == null || !date.equals(Db.str(current, "date"))) {
                    current = new JsonObject();
                    current.addProperty("date", date);
                    current.add("list", new JsonArray());
                    days.add(current);
                }
                JsonObject record = new JsonObject();
                record.addProperty("title", Db.str(l, "title"));
                int n = num(l, "integral");
                record.addProperty("integral", lottery ? n + "积分" : String.valueOf(n));
                current.getAsJsonArray("list").add(record);
            }
            page.add("data", days);
            return page;
        });

        // ---- evaluations ----
        // the user's evaluations with their goods, newest first, 10 a page
        s.route("/api/evaluate/getCommentByUser", req -> {
            JsonObject user = req.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ev : db.where("evaluations", e -> Db.eq(e, "user_id", Db.str(user, "id")))) {
                JsonObject item = ev.deepCopy();
                JsonObject goods = db.find("goods", "id", Db.str(ev, "goods_id"));
                item.addProperty("goods_name", goods == null ? "" : Db.str(goods, "goods_name"));
                item.addProperty("goods_img", goods == null ? "" : Db.str(goods, "goods_img"));
                list.add(item);
            }
            list.sort(Comparator.comparingLong((JsonObject e) -> num(e, "add_time")).reversed());
            return db.page(list, req.intParam("page", 1), 10);
        });

        // ---- goods ----
        // a new goods of the user's open shop (on the shelf), or with goods_id an edit of one of its
        // goods; the full form (UpLoadGoodsActivity) or the short one (UpLoadGoods2Activity)
        s.route("/api/goods/addGoods", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop == null) {
                throw new ApiException(500, "您还没有店铺");
            }
            if (shopStatus(shop) != SHOP_OPEN) {
                throw new ApiException(500, "店铺尚未通过审核");
            }
            JsonObject goods = null;
            String goodsId = trim(req.param("goods_id"));
            if (goodsId != null && !goodsId.isEmpty() && !goodsId.equals("0")) {
                goods = db.find("goods", "id", goodsId);
                if (goods == null || !Db.eq(goods, "shop_id", Db.str(shop, "id"))) {
                    throw new ApiException(500, "产品不存在");
                }
            }
            return saveGoods(db, req, shop, goods);
        });

        // the user's collected goods, newest collection first, 10 a page
        s.route("/api/goods/getCollcetList", req -> {
            JsonObject user = req.user();
            List<JsonObject> collects = db.where("goods_collects", c -> Db.eq(c, "user_id", Db.str(user, "id")));
            collects.sort(Comparator.comparingLong((JsonObject c) -> num(c, "add_time"))
                    .thenComparingInt(c -> num(c, "id")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collects) {
                JsonObject g = db.find("goods", "id", Db.str(c, "goods_id"));
                if (g != null) {
                    rows.add(simpleGoods(db, g));
                }
            }
            return db.page(rows, req.intParam("page", 1), 10);
        });

        // ---- coupons ----
        // the shop's coupons that have not expired
        s.route("/api/coupon/getShopCouponList", req -> {
            req.user();
            String shopId = req.require("shop_id", "店铺ID不能为空");
            if (db.find("shops", "id", shopId) == null) {
                throw new ApiException(500, "店铺不存在");
            }
            long t = now();
            return db.where("coupons", c -> Db.eq(c, "shop_id", shopId)
                    && (num(c, "expire_time") == 0 || num(c, "expire_time") > t));
        });

        // ---- seller dashboard ----
        // order counts: "0".."4" per stage, "-1" all, "6" all refunds, "61" refunding; is_shop 1 =
        // the orders of the user's shop, else the user's own orders
        s.route("/api/order/getOrderStatistical", req -> {
            JsonObject user = req.user();
            List<JsonObject> orders;
            if (req.intParam("is_shop", 0) == 1) {
                JsonObject shop = shopOf(db, user);
                if (shop == null) {
                    throw new ApiException(500, "您还没有店铺");
                }
                orders = db.where("orders", o -> Db.eq(o, "shop_id", Db.str(shop, "id")));
            } else {
                orders = db.where("orders", o -> Db.eq(o, "user_id", Db.str(user, "id")));
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String k : new String[]{"0", "1", "2", "3", "4", "-1", "6", "61"}) {
                counts.put(k, 0);
            }
            for (JsonObject o : orders) {
                counts.merge("-1", 1, Integer::sum);
                int status = num(o, "status");
                if (status == 6) {
                    counts.merge("6", 1, Integer::sum);
                    if (num(o, "refund_status") == 1) {
                        counts.merge("61", 1, Integer::sum);
                    }
                } else if (counts.containsKey(String.valueOf(status))) {
                    counts.merge(String.valueOf(status), 1, Integer::sum);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("status", e.getKey());
                row.addProperty("num", e.getValue());
                out.add(row);
            }
            return out;
        });

        // money still to come to the shop: its paid orders not yet received (status 1 or 2)
        s.route("/api/finance/orderMoney", req -> {
            JsonObject user = req.user();
            JsonObject shop = shopOf(db, user);
            if (shop == null) {
                throw new ApiException(500, "您还没有店铺");
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : db.where("orders", o -> Db.eq(o, "shop_id", Db.str(shop, "id"))
                    && (num(o, "status") == 1 || num(o, "status") == 2))) {
                String amount = Db.str(o, "order_amount");
                sum = sum.add(new BigDecimal(amount == null || amount.isEmpty() ? "0" : amount));
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", sum);
            return data;
        });
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String trim(String s) {
        return s == null ? null : s.trim();
    }

    static int num(JsonObject row, String key) {
        String v = row == null ? null : Db.str(row, key);
        return parseInt(v);
    }

    private static int parseInt(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The shop the user owns (owner in "uid" or "user_id"), or null. */
    static JsonObject shopOf(Db db, JsonObject user) {
        String uid = Db.str(user, "id");
        for (JsonObject shop : db.rows("shops")) {
            if (Db.eq(shop, "uid", uid) || (!shop.has("uid") && Db.eq(shop, "user_id", uid))) {
                return shop;
            }
        }
        return null;
    }

    /** The shop's status; rows without one are open. */
    static int shopStatus(JsonObject shop) {
        return shop.has("status") && !shop.get("status").isJsonNull() ? num(shop, "status") : SHOP_OPEN;
    }

    /** A name another shop than own already has answers 500. */
    private static void checkName(Db db, String name, JsonObject own) throws ApiException {
        for (JsonObject shop : db.rows("shops")) {
            if (shop != own && name.trim().equals(trim(Db.str(shop, "shop_name")))) {
                throw new ApiException(500, "该店铺名称已被使用");
            }
        }
    }

    /** Known category ids, in order, without repeats; an unknown one answers 500. */
    private static JsonArray categoryIds(Db db, List<String> ids) throws ApiException {
        JsonArray out = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (String raw : ids) {
            for (String id : raw.split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (db.find("categories", "id", id.trim()) == null) {
                    throw new ApiException(500, "产品分类不存在");
                }
                int n = parseInt(id);
                if (!seen.contains(n)) {
                    seen.add(n);
                    out.add(n);
                }
            }
        }
        return out;
    }

    /** The area ids and their names from "areas" (kept empty when not there). */
    private static void setArea(Db db, JsonObject shop, int province, int city, int area) {
        shop.addProperty("province", province);
        shop.addProperty("city", city);
        shop.addProperty("area", area);
        shop.addProperty("province_text", areaName(db, province));
        shop.addProperty("city_text", areaName(db, city));
        shop.addProperty("area_text", areaName(db, area));
    }

    private static String areaName(Db db, int id) {
        JsonObject row = id <= 0 ? null : db.find("areas", "id", id);
        return row == null ? "" : Db.str(row, "name");
    }

    /** UserInfo: the user's row (no password or token) with points, balance and shop state. */
    static JsonObject userInfo(Db db, JsonObject user) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("token")) {
                info.add(e.getKey(), e.getValue());
            }
        }
        if (!info.has("user_login")) {
            info.add("user_login", user.get("username"));
        }
        if (!info.has("create_time")) {
            info.addProperty("create_time", num(user, "addtime"));
        }
        if (!info.has("banner")) {
            info.addProperty("banner", "");
        }
        if (!info.has("balance")) {
            info.addProperty("balance", 0);
        }
        int points = points(db, user);
        info.addProperty("score", points);
        JsonObject shop = shopOf(db, user);
        int status = shop == null ? SHOP_NONE : shopStatus(shop);
        info.addProperty("shop_status", status);
        info.addProperty("shop_id", shop == null ? 0 : num(shop, "id"));
        boolean member = shop != null && status == SHOP_OPEN && num(shop, "shop_level") > 0
                && (num(shop, "expire_time") == 0 || num(shop, "expire_time") > now());
        info.addProperty("shop_level", member ? num(shop, "shop_level") : 0);
        info.addProperty("expire_time_start", member ? num(shop, "level_start_time") : 0);
        info.addProperty("expire_time_end", member ? num(shop, "expire_time") : 0);
        return info;
    }

    /** ShopInfo of the owner's shop: its row, goods count, its own categories, brands and car types. */
    private static JsonObject myShopInfo(Db db, JsonObject shop, JsonObject user) {
        JsonObject info = ShopModule.shopInfo(db, shop, user);
        info.addProperty("status", shopStatus(shop));
        info.addProperty("goods_num", db.where("goods", g -> Db.eq(g, "shop_id", Db.str(shop, "id"))).size());
        info.addProperty("balance", Db.str(user, "balance") == null ? "0" : Db.str(user, "balance"));
        info.add("category_infos", named(db, ids(shop, "cat_ids"), "categories", "category_id", "category_name"));
        info.add("brand_infos", named(db, ids(shop, "brand_ids"), "brands", "brand_id", "brand_name"));
        info.add("car_infos", named(db, ids(shop, "car_ids"), "car_brands", "id", "name"));
        return info;
    }

    /** Rows {idKey: id, nameKey: the name of that id's row in table ("" when gone)}. */
    private static JsonArray named(Db db, List<Integer> ids, String table, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject found = db.find(table, "id", id);
            JsonObject row = new JsonObject();
            row.addProperty(idKey, id);
            row.addProperty(nameKey, found == null ? "" : Db.str(found, "name"));
            out.add(row);
        }
        return out;
    }

    private static List<Integer> ids(JsonObject row, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = row.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                out.add(parseInt(id.getAsString()));
            }
        }
        return out;
    }

    // ---- points ----

    static int points(Db db, JsonObject user) {
        int sum = 0;
        for (JsonObject l : db.where("integral_logs", l -> Db.eq(l, "user_id", Db.str(user, "id")))) {
            sum += num(l, "integral");
        }
        return sum;
    }

    private static JsonObject rule(Db db) {
        List<JsonObject> rules = db.rows("integral_rules");
        return rules.isEmpty() ? new JsonObject() : rules.get(0);
    }

    private static JsonObject log(Db db, JsonObject user, String type, String title, int integral) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", num(user, "id"));
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("integral", integral);
        row.addProperty("add_time", now());
        return db.insert("integral_logs", row);
    }

    private static boolean signedOn(Db db, JsonObject user, LocalDate day) {
        return !db.where("sign_ins", r -> Db.eq(r, "user_id", Db.str(user, "id")) && Db.eq(r, "date", day.toString())).isEmpty();
    }

    /** Days signed in a row this month, up to today (or yesterday when today is not signed yet). */
    private static int continuity(Db db, JsonObject user) {
        LocalDate day = today();
        if (!signedOn(db, user, day)) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (day.getMonthValue() == today().getMonthValue() && signedOn(db, user, day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    // ---- goods ----

    /** SimpleGoodsInfo of a goods row, with its shop's name and is_collect 1. */
    private static JsonObject simpleGoods(Db db, JsonObject g) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "goods_name", "goods_img", "price", "unit", "category_name", "shop_id",
                "sell_count", "cid", "city", "city_name", "is_hot", "is_recommend", "status", "view_num"}) {
            if (g.has(key)) {
                out.add(key, g.get(key));
            }
        }
        JsonObject shop = db.find("shops", "id", Db.str(g, "shop_id"));
        out.addProperty("shop_name", shop == null ? "" : Db.str(shop, "shop_name"));
        out.addProperty("is_collect", 1);
        return out;
    }

    private static JsonObject saveGoods(Db db, Request req, JsonObject shop, JsonObject goods) throws ApiException {
        List<String> gallery = new ArrayList<>();
        for (String pic : req.list("goods_gallery")) {
            if (pic != null && !pic.trim().isEmpty()) {
                gallery.add(pic.trim());
            }
        }
        if (gallery.isEmpty()) {
            throw new ApiException(500, "请至少上传一张图片");
        }
        String name = req.require("goods_name", "请输入产品标题");
        JsonObject category = db.find("categories", "id", req.require("cid", "请选择对应类目"));
        if (category == null) {
            throw new ApiException(500, "产品分类不存在");
        }
        // the full form carries unit and freight; the short one only pictures, name and category
        boolean full = req.param("unit") != null || req.param("freight") != null || req.param("goods_spec") != null;
        JsonObject row = goods == null ? new JsonObject() : goods;
        if (full) {
            fullForm(db, req, row);
        } else if (goods == null) {
            row.addProperty("price", "0.00");
            row.addProperty("unit", "");
            row.addProperty("is_spec", 0);
            row.add("spec_info", new JsonArray());
            row.addProperty("min_sellnum", 1);
            row.addProperty("increase", 1);
            row.addProperty("freight", "0.00");
            row.addProperty("brand_name", "");
            row.addProperty("goods_content", "");
            row.add("carstyles_arr", new JsonArray());
            row.add("city_infos", new JsonArray());
        }
        row.addProperty("shop_id", num(shop, "id"));
        row.addProperty("goods_name", name);
        row.addProperty("cid", num(category, "id"));
        row.addProperty("category_name", Db.str(category, "name"));
        row.addProperty("goods_img", gallery.get(0));
        JsonArray pics = new JsonArray();
        for (String pic : gallery) {
            JsonObject p = new JsonObject();
            p.addProperty("goods_img", pic);
            pics.add(p);
        }
        row.add("gallery", pics);
        String video = trim(req.param("video_url"));
        row.addProperty("video_url", video == null ? "" : video);
        String thumb = trim(req.param("video_thumbnail"));
        row.addProperty("video_thumbnail", video == null || video.isEmpty() || thumb == null ? "" : thumb);
        if (goods == null) {
            row.addProperty("id", db.nextId("goods"));
            row.addProperty("status", PUTAWAY);
            row.addProperty("sell_count", 0);
            row.addProperty("view_num", 0);
            row.addProperty("is_hot", 0);
            row.addProperty("is_recommend", 0);
            row.addProperty("city", num(shop, "city"));
            row.addProperty("city_name", Db.str(shop, "city_text") == null ? "" : Db.str(shop, "city_text"));
            row.addProperty("add_time", now());
            db.insert("goods", row);
        } else if (num(goods, "status") == NOPASS) {
            goods.addProperty("status", PUTAWAY);
        }
        return null;
    }

    /** The fields of UpLoadGoodsActivity's form: brand, areas, unit, prices, specs, content. */
    private static void fullForm(Db db, Request req, JsonObject row) throws ApiException {
        String brandId = trim(req.param("brand_id"));
        String brandName = trim(req.param("brand_name"));
        if (brandId != null && !brandId.isEmpty() && !brandId.equals("0")) {
            JsonObject brand = db.find("brands", "id", brandId);
            if (brand == null) {
                throw new ApiException(500, "品牌不存在");
            }
            row.addProperty("brand_id", num(brand, "id"));
            row.addProperty("brand_name", Db.str(brand, "name"));
        } else if (brandName != null && !brandName.isEmpty()) {
            row.addProperty("brand_id", 0);
            row.addProperty("brand_name", brandName);
        } else {
            throw new ApiException(500, "请选择或输入产品品牌");
        }
        String unit = req.require("unit", "请输入产品单位");
        String freight = req.require("freight", "请输入运费");
        if (number(freight) < 0) {
            throw new ApiException(500, "运费不能为负数");
        }
        // specs: spec1 options x spec2 options (or spec1 alone), priced in price_list order; unpriced ones left out
        JsonArray specInfo = new JsonArray();
        String spec1Name = "";
        String spec2Name = "";
        String spec = trim(req.param("goods_spec"));
        if (spec != null && !spec.isEmpty()) {
            JsonObject gs;
            try {
                gs = JsonParser.parseString(spec).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(500, "规格数据错误");
            }
            List<JsonObject> opts1 = options(gs, "spec1_info");
            List<JsonObject> opts2 = options(gs, "spec2_info");
            spec1Name = specName(gs, "spec1_info");
            spec2Name = specName(gs, "spec2_info");
            List<String> prices = new ArrayList<>();
            if (gs.get("price_list") != null && gs.get("price_list").isJsonArray()) {
                for (JsonElement p : gs.getAsJsonArray("price_list")) {
                    prices.add(p.isJsonNull() ? "" : p.getAsString());
                }
            }
            if (!opts1.isEmpty()) {
                int combos = opts1.size() * Math.max(1, opts2.size());
                if (prices.size() != combos) {
                    throw new ApiException(500, "请填写每个规格的价格");
                }
                int base = maxSpecId(db);
                int i = 0;
                for (JsonObject o1 : opts1) {
                    for (int j = 0; j < Math.max(1, opts2.size()); j++) {
                        JsonObject o2 = opts2.isEmpty() ? null : opts2.get(j);
                        String price = prices.get(i).trim();
                        if (number(price) <= 0) {
                            // the app asks for one price at least: a size without one is not offered
                            i++;
                            continue;
                        }
                        JsonObject si = new JsonObject();
                        si.addProperty("id", base + i + 1);
                        si.addProperty("spec1_value", Db.str(o1, "spec_value"));
                        si.addProperty("spec2_value", o2 == null ? "" : Db.str(o2, "spec_value"));
                        si.addProperty("price", new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                        String img = Db.str(o1, "spec_img");
                        si.addProperty("spec_img", img == null ? "" : img);
                        specInfo.add(si);
                        i++;
                    }
                }
            }
        }
        String price;
        if (specInfo.size() > 0) {
            BigDecimal min = null;
            for (JsonElement e : specInfo) {
                BigDecimal p = new BigDecimal(Db.str(e.getAsJsonObject(), "price"));
                min = min == null || p.compareTo(min) < 0 ? p : min;
            }
            price = min.toPlainString();
        } else {
            String p = req.require("price", "请输入价格");
            if (number(p) <= 0) {
                throw new ApiException(500, "请输入正确的价格");
            }
            price = new BigDecimal(p).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        row.addProperty("price", price);
        row.addProperty("is_spec", specInfo.size() > 0 ? 1 : 0);
        row.addProperty("spec_name1", spec1Name);
        row.addProperty("spec_name2", spec2Name);
        row.add("spec_info", specInfo);
        row.addProperty("unit", unit);
        row.addProperty("freight", new BigDecimal(String.valueOf(number(freight))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        row.addProperty("min_sellnum", Math.max(1, req.intParam("min_sellnum", 1)));
        row.addProperty("increase", Math.max(1, req.intParam("increase", 1)));
        row.addProperty("stock", Math.max(0, req.intParam("stock", 0)));
        row.addProperty("packet_num", Math.max(0, req.intParam("packet_num", 0)));
        String packetUnit = trim(req.param("packet_unit"));
        row.addProperty("packet_unit", packetUnit == null ? "" : packetUnit);
        String content = req.param("goods_content");
        row.addProperty("goods_content", content == null ? "" : content);
        JsonArray cities = new JsonArray();
        for (String c : req.list("city")) {
            int id = parseInt(c);
            if (id <= 0) {
                continue;
            }
            JsonObject ci = new JsonObject();
            ci.addProperty("city_id", id);
            ci.addProperty("city_name", id == 1 ? "全国" : areaName(db, id));
            cities.add(ci);
        }
        row.add("city_infos", cities);
        JsonArray cars = new JsonArray();
        // each a JSON {carbrand_id, carseries_id, carstyle_id} (0 = all), kept as GoodsInfo.CarstylesArr reads it
        for (String c : req.list("carstyles_arr")) {
            JsonObject car;
            try {
                car = JsonParser.parseString(c).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(500, "车型数据错误");
            }
            JsonObject brand = db.find("car_brands", "id", num(car, "carbrand_id"));
            if (brand == null) {
                throw new ApiException(500, "车型品牌不存在");
            }
            car.addProperty("carbrand_name", Db.str(brand, "name"));
            cars.add(car);
        }
        row.add("carstyles_arr", cars);
    }

    private static List<JsonObject> options(JsonObject spec, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement info = spec.get(key);
        if (info != null && info.isJsonObject()) {
            JsonElement opts = info.getAsJsonObject().get("spec_option");
            if (opts != null && opts.isJsonArray()) {
                for (JsonElement o : opts.getAsJsonArray()) {
                    if (o.isJsonObject()) {
                        out.add(o.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    private static String specName(JsonObject spec, String key) {
        JsonElement info = spec.get(key);
        String name = info != null && info.isJsonObject() ? Db.str(info.getAsJsonObject(), "spec_name") : null;
        return name == null ? "" : name;
    }

    /** The largest spec id of all goods, so new specs get fresh ids. */
    private static int maxSpecId(Db db) {
        int max = 0;
        for (JsonObject g : db.rows("goods")) {
            JsonElement specs = g.get("spec_info");
            if (specs != null && specs.isJsonArray()) {
                for (JsonElement e : specs.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        max = Math.max(max, num(e.getAsJsonObject(), "id"));
                    }
                }
            }
        }
        return max;
    }
}
