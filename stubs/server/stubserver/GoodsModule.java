// Stand-in for the app's backend (not the real server): com.galmevex.network.GoodsApi, the category
// and shop-list routes of GuanjianApi, CartApi and UnionApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Categories ("categories": parent_id 0 = top), shops ("shops": user_id = owner, cat_ids = the
 * categories it sells, city = its area id), goods ("goods": shop_id, cid, status 1 on shelf /
 * 2 off shelf, gallery, spec_info, city_infos with city_id 1 = whole country, add_time),
 * collections ("goods_collects": user_id, goods_id), cart lines ("carts") and union buys
 * ("union_goods": goods_id, shop_id, price, market_price, expire_time, spec_info, user_order_list).
 */
public class GoodsModule {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int PUTAWAY = 1;
    static final int SOLDOUT = 2;

    static void register(BackendServer s, Db db) {
        // seed goods carry days_ago in place of add_time, so "new goods of today" has rows;
        // a second back, so that goods added now list before them
        long now = System.currentTimeMillis() / 1000 - 1;
        for (JsonObject g : db.rows("goods")) {
            if (!g.has("add_time") && g.has("days_ago")) {
                g.addProperty("add_time", now - g.get("days_ago").getAsLong() * 86400);
            }
        }

        // ---- categories ----
        s.route("/api/category/getCategoryList", req -> {
            String parent = String.valueOf(req.intParam("parent_id", 0));
            String keyword = req.param("keyword");
            List<JsonObject> list = db.where("categories", c -> Db.eq(c, "parent_id", parent)
                    && (blank(keyword) || Db.str(c, "name").contains(keyword.trim())));
            list.sort(Comparator.comparingInt(c -> num(c, "list_order")));
            return list;
        });

        // the sub-categories as a grid, page by page
        s.route("/api/Category/getcatelist", req -> {
            List<JsonObject> list = db.where("categories", c -> !Db.eq(c, "parent_id", 0));
            list.sort(Comparator.comparingInt((JsonObject c) -> num(c, "parent_id")).thenComparingInt(c -> num(c, "list_order")));
            return db.page(list, req.intParam("page", 1), 20);
        });

        // the top categories, each with its sub-categories in "zifenlei"
        s.route("/api/Category/getAllcate", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject top : db.where("categories", c -> Db.eq(c, "parent_id", 0))) {
                JsonObject copy = top.deepCopy();
                JsonArray childs = new JsonArray();
                for (JsonObject c : db.where("categories", c -> Db.eq(c, "parent_id", Db.str(top, "id")))) {
                    childs.add(c);
                }
                copy.add("zifenlei", childs);
                out.add(copy);
            }
            return out;
        });

        // ---- goods ----
        s.route("/api/goods/getGoodsInfo", req -> {
            JsonObject goods = goods(db, req.require("goods_id", "产品不存在"));
            JsonObject user = req.userOrNull();
            boolean own = user != null && Db.eq(shopOf(db, goods), "user_id", Db.str(user, "id"));
            if (num(goods, "status") != PUTAWAY && !own) {
                throw new ApiException(500, "该产品已下架");
            }
            if ("1".equals(req.param("is_view"))) {
                goods.addProperty("view_num", num(goods, "view_num") + 1);
            }
            return goodsInfo(db, goods, user);
        });

        s.route("/api/goods/collect", req -> {
            JsonObject user = req.user();
            JsonObject goods = goods(db, req.require("goods_id", "产品不存在"));
            String uid = Db.str(user, "id");
            String gid = Db.str(goods, "id");
            int removed = db.delete("goods_collects", c -> Db.eq(c, "user_id", uid) && Db.eq(c, "goods_id", gid));
            if (removed == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", num(user, "id"));
                row.addProperty("goods_id", num(goods, "id"));
                row.addProperty("add_time", System.currentTimeMillis() / 1000);
                db.insert("goods_collects", row);
            }
            return null;
        });

        // goods on shelf added on "date" (yyyy-MM-dd), of one shop or sold in one city; newest first
        s.route("/api/goods/getNewGoodsList", req -> {
            String date = req.param("date");
            String shopId = req.param("shop_id");
            String city = req.param("city_id");
            List<JsonObject> list = db.where("goods", g -> num(g, "status") == PUTAWAY
                    && (blank(date) || date.trim().equals(day(g)))
                    && (blank(shopId) || Db.eq(g, "shop_id", shopId.trim()))
                    && soldIn(g, city));
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("add_time").getAsLong()).reversed());
            return page(db, list, req, 10, null);
        });

        // the brands ("brands": id, name) whose name holds the keyword
        s.route("/api/goods/getbrands", req -> {
            String keyword = req.param("keyword");
            return db.where("brands", b -> blank(keyword) || Db.str(b, "name").contains(keyword.trim()));
        });

        // the car brands ("car_brands": id, name) whose name holds the keyword
        s.route("/api/goods/getcarbrands", req -> {
            String keyword = req.param("keyword");
            return db.where("car_brands", b -> blank(keyword) || Db.str(b, "name").contains(keyword.trim()));
        });

        // a shop's goods on shelf: category (cid), brand (brand_id), keyword, city, sort
        s.route("/api/goods/getGoodsList", req -> {
            String shopId = req.param("shop_id");
            String cid = req.param("cid");
            String keyword = req.param("keyword");
            String city = req.param("city_id");
            String brandId = req.param("brand_id");
            JsonObject brand = blank(brandId) ? null : db.find("brands", "id", brandId.trim());
            Set<String> cats = blank(cid) ? null : withChildren(db, cid.trim());
            List<JsonObject> list = db.where("goods", g -> num(g, "status") == PUTAWAY
                    && (blank(shopId) || Db.eq(g, "shop_id", shopId.trim()))
                    && (blank(brandId) || (brand != null && Db.eq(g, "brand_name", Db.str(brand, "name"))))
                    && (cats == null || cats.contains(Db.str(g, "cid")))
                    && (blank(keyword) || Db.str(g, "goods_name").contains(keyword.trim()))
                    && soldIn(g, city));
            sort(list, req.param("order_field"), req.param("order_sort"));
            return page(db, list, req, 10, null);
        });

        // the goods of the user's own shop with that status (all when blank), page 0 = page 1
        s.route("/api/goods/getShopGoodsList", req -> {
            JsonObject shop = myShop(db, req.user());
            String status = req.param("status");
            String keyword = req.param("keyword");
            List<JsonObject> list = db.where("goods", g -> Db.eq(g, "shop_id", Db.str(shop, "id"))
                    && (blank(status) || Db.eq(g, "status", status.trim()))
                    && (blank(keyword) || Db.str(g, "goods_name").contains(keyword.trim())));
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("add_time").getAsLong()).reversed());
            return page(db, list, req, 10, null);
        });

        s.route("/api/goods/setGoodsStatus", req -> {
            JsonObject shop = myShop(db, req.user());
            int status = req.intParam("status", 0);
            if (status != PUTAWAY && status != SOLDOUT) {
                throw new ApiException(500, "状态错误");
            }
            for (JsonObject g : ownGoods(db, shop, req.list("goods_ids"))) {
                g.addProperty("status", status);
            }
            return null;
        });

        // one goods_id (GoodsApi) or goods_ids[] (GuanjianApi)
        s.route("/api/goods/deleteGoods", req -> {
            JsonObject shop = myShop(db, req.user());
            List<String> ids = new ArrayList<>(req.list("goods_ids"));
            if (!blank(req.param("goods_id"))) {
                ids.add(req.param("goods_id"));
            }
            Set<String> gone = new HashSet<>();
            for (JsonObject g : ownGoods(db, shop, ids)) {
                gone.add(Db.str(g, "id"));
            }
            db.delete("goods", g -> gone.contains(Db.str(g, "id")));
            db.delete("carts", c -> gone.contains(Db.str(c, "goods_id")));
            return null;
        });

        // ---- shops ----
        // recommended shops of a city and category, each with up to 4 of its goods in that category
        s.route("/api/shop/getRecommendShop", req -> {
            String city = req.param("city_id");
            String cat = req.param("category_id");
            Set<String> cats = blank(cat) ? null : withChildren(db, cat.trim());
            List<JsonObject> list = db.where("shops", sh -> num(sh, "is_recommend") == 1
                    && (blank(city) || Db.eq(sh, "city", city.trim()))
                    && (cats == null || sells(sh, cats)));
            return page(db, list, req, 10, sh -> {
                JsonObject copy = sh.deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonObject g : db.where("goods", g -> Db.eq(g, "shop_id", Db.str(sh, "id"))
                        && num(g, "status") == PUTAWAY && (cats == null || cats.contains(Db.str(g, "cid"))))) {
                    if (goods.size() < 4) {
                        goods.add(simpleGoods(db, g));
                    }
                }
                copy.add("goods_list", goods);
                return copy;
            });
        });

        // shops selling a category (cat_id) in a city, by keyword, sorted; 15 a page
        s.route("/api/shop/getshoplist", req -> {
            String city = req.param("city_id");
            String cat = req.param("cat_id");
            String keyword = req.param("keyword");
            Set<String> cats = blank(cat) ? null : withChildren(db, cat.trim());
            List<JsonObject> list = db.where("shops", sh -> (blank(city) || Db.eq(sh, "city", city.trim()))
                    && (cats == null || sells(sh, cats))
                    && (blank(keyword) || Db.str(sh, "shop_name").contains(keyword.trim())));
            sort(list, req.param("order_field"), req.param("order_sort"));
            return page(db, list, req, 15, null);
        });

        // ---- cart ----
        s.route("/api/cart/getShopCartNum", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("num", db.where("carts", c -> Db.eq(c, "user_id", Db.str(user, "id"))).size());
            return data;
        });

        // goods_arr[]: one JSON SpecPriceModel a spec ({specprice_id "0" = no spec, num}); a line
        // already in the cart gets the number added
        s.route("/api/cart/addShopCart", req -> {
            JsonObject user = req.user();
            JsonObject goods = goods(db, req.require("goods_id", "产品不存在"));
            if (num(goods, "status") != PUTAWAY) {
                throw new ApiException(500, "该产品已下架");
            }
            if (Db.eq(shopOf(db, goods), "user_id", Db.str(user, "id"))) {
                throw new ApiException(500, "不能购买自己店铺的产品");
            }
            List<String> arr = req.list("goods_arr");
            if (arr.isEmpty()) {
                throw new ApiException(500, "请选择规格");
            }
            List<JsonObject> lines = new ArrayList<>();
            int total = 0;
            for (String json : arr) {
                JsonObject m;
                try {
                    m = JsonParser.parseString(json).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(500, "规格数据错误");
                }
                String specId = m.has("specprice_id") ? Db.str(m, "specprice_id") : "0";
                JsonObject spec = null;
                if (!"0".equals(specId)) {
                    spec = find(goods.getAsJsonArray("spec_info"), specId);
                    if (spec == null) {
                        throw new ApiException(500, "规格不存在");
                    }
                } else if (num(goods, "is_spec") == 1) {
                    throw new ApiException(500, "请选择规格");
                }
                int n = m.has("num") ? (int) Double.parseDouble(Db.str(m, "num")) : 0;
                if (n <= 0) {
                    throw new ApiException(500, "数量不能为0");
                }
                total += n;
                JsonObject line = new JsonObject();
                line.addProperty("user_id", num(user, "id"));
                line.addProperty("shop_id", num(goods, "shop_id"));
                line.addProperty("goods_id", num(goods, "id"));
                line.addProperty("specprice_id", specId);
                line.addProperty("spec1", spec == null ? "" : Db.str(spec, "spec1_value"));
                line.addProperty("spec2", spec == null ? "" : Db.str(spec, "spec2_value"));
                line.addProperty("price", spec == null ? Db.str(goods, "price") : Db.str(spec, "price"));
                line.addProperty("num", n);
                lines.add(line);
            }
            if (total < num(goods, "min_sellnum")) {
                throw new ApiException(500, "该产品" + num(goods, "min_sellnum") + "起卖");
            }
            for (JsonObject line : lines) {
                JsonObject old = null;
                for (JsonObject c : db.rows("carts")) {
                    if (Db.eq(c, "user_id", Db.str(line, "user_id")) && Db.eq(c, "goods_id", Db.str(line, "goods_id"))
                            && Db.eq(c, "specprice_id", Db.str(line, "specprice_id"))) {
                        old = c;
                    }
                }
                if (old != null) {
                    old.addProperty("num", num(old, "num") + num(line, "num"));
                } else {
                    line.addProperty("add_time", System.currentTimeMillis() / 1000);
                    db.insert("carts", line);
                }
            }
            return null;
        });

        // the user's cart lines grouped by shop, then by goods: [{shop_id, shop_name, shop_pic,
        // goods_list: [{goods_id, goods_name, goods_img, min_sellnum, increase, freight, spec_list:
        // [{id (the cart line), spec1, spec2, price, num}]}]}]
        s.route("/api/cart/getShopCartList", req -> {
            JsonObject user = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("carts", c -> Db.eq(c, "user_id", Db.str(user, "id")))) {
                JsonObject g = db.find("goods", "id", Db.str(c, "goods_id"));
                JsonObject shop = g == null ? null : shopOf(db, g);
                if (shop == null) {
                    continue;
                }
                JsonObject item = null;
                for (JsonObject o : out) {
                    if (Db.eq(o, "shop_id", Db.str(shop, "id"))) {
                        item = o;
                    }
                }
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("shop_id", num(shop, "id"));
                    item.addProperty("shop_name", Db.str(shop, "shop_name"));
                    item.addProperty("shop_pic", Db.str(shop, "avatar"));
                    item.add("goods_list", new JsonArray());
                    out.add(item);
                }
                JsonObject goods = null;
                for (JsonElement e : item.getAsJsonArray("goods_list")) {
                    if (Db.eq(e.getAsJsonObject(), "goods_id", Db.str(g, "id"))) {
                        goods = e.getAsJsonObject();
                    }
                }
                if (goods == null) {
                    goods = new JsonObject();
                    goods.addProperty("goods_id", num(g, "id"));
                    goods.addProperty("goods_name", Db.str(g, "goods_name"));
                    goods.addProperty("goods_img", Db.str(g, "goods_img"));
                    goods.addProperty("min_sellnum", num(g, "min_sellnum"));
                    goods.addProperty("increase", Math.max(1, num(g, "increase")));
                    goods.addProperty("freight", blank(Db.str(g, "freight")) ? "0" : Db.str(g, "freight"));
                    goods.add("spec_list", new JsonArray());
                    item.getAsJsonArray("goods_list").add(goods);
                }
                JsonObject spec = new JsonObject();
                spec.addProperty("id", num(c, "id"));
                spec.addProperty("spec1", Db.str(c, "spec1"));
                spec.addProperty("spec2", Db.str(c, "spec2"));
                spec.addProperty("price", Db.str(c, "price"));
                spec.addProperty("num", num(c, "num"));
                goods.getAsJsonArray("spec_list").add(spec);
            }
            return out;
        });

        // a new quantity for one of the user's cart lines
        s.route("/api/cart/editShopCart", req -> {
            JsonObject line = cartLine(db, req.user(), req.require("id", "购物车商品不存在"));
            int n = req.intParam("num", 0);
            if (n <= 0) {
                throw new ApiException(500, "数量不能为0");
            }
            line.addProperty("num", n);
            return null;
        });

        // cart_ids: the user's cart lines to remove, comma-separated
        s.route("/api/cart/deleteShopCart", req -> {
            JsonObject user = req.user();
            Set<String> ids = new HashSet<>();
            for (String id : req.require("cart_ids", "请选择商品").split(",")) {
                ids.add(cartLine(db, user, id.trim()).get("id").getAsString());
            }
            db.delete("carts", c -> ids.contains(Db.str(c, "id")));
            return null;
        });

        // ---- union buys ----
        s.route("/api/union/getGoodsInfo", req -> {
            JsonObject union = db.find("union_goods", "id", req.require("goods_id", "联盟产品不存在"));
            if (union == null) {
                throw new ApiException(500, "联盟产品不存在");
            }
            return unionGoods(db, union);
        });

        s.route("/api/union/getShopGoodsList", req -> {
            JsonObject shop = myShop(db, req.user());
            List<JsonObject> list = db.where("union_goods", u -> Db.eq(u, "shop_id", Db.str(shop, "id")));
            return page(db, list, req, 10, u -> unionGoods(db, u));
        });

        // a union buy of one of the user's own goods: no id publishes one, an id edits it; open "days" days from now
        s.route("/api/union/addGoods", req -> {
            JsonObject shop = myShop(db, req.user());
            JsonObject goods = ownGoods(db, shop, List.of(req.require("goods_id", "请选择产品"))).get(0);
            String id = req.param("id");
            JsonObject union = blank(id) ? new JsonObject() : db.find("union_goods", "id", id.trim());
            if (union == null || !blank(id) && !Db.eq(union, "shop_id", Db.str(shop, "id"))) {
                throw new ApiException(500, "联盟产品不存在");
            }
            int days = req.intParam("days", 0);
            if (days <= 0) {
                throw new ApiException(500, "请输入联盟天数");
            }
            union.addProperty("goods_id", num(goods, "id"));
            union.addProperty("shop_id", num(shop, "id"));
            union.addProperty("price", req.require("price", "请输入联盟价"));
            union.addProperty("market_price", req.require("market_price", "请输入市场价"));
            union.addProperty("expire_time", System.currentTimeMillis() / 1000 + days * 86400L);
            if (!blank(req.param("spec_info"))) {
                union.add("spec_info", JsonParser.parseString(req.param("spec_info")));
            }
            if (blank(id)) {
                db.insert("union_goods", union);
            }
            return null;
        });
    }

    // ---- helpers ----

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(JsonObject row, String key) {
        String v = row == null ? null : Db.str(row, key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject goods(Db db, String id) throws ApiException {
        JsonObject goods = db.find("goods", "id", id.trim());
        if (goods == null) {
            throw new ApiException(500, "产品不存在");
        }
        return goods;
    }

    static JsonObject shopOf(Db db, JsonObject goods) {
        return db.find("shops", "id", Db.str(goods, "shop_id"));
    }

    /** The shop the user owns; ApiException when the user has none. */
    static JsonObject myShop(Db db, JsonObject user) throws ApiException {
        JsonObject shop = db.find("shops", "user_id", Db.str(user, "id"));
        if (shop == null) {
            throw new ApiException(500, "您还没有店铺");
        }
        return shop;
    }

    private static List<JsonObject> ownGoods(Db db, JsonObject shop, List<String> ids) throws ApiException {
        if (ids.isEmpty()) {
            throw new ApiException(500, "请选择产品");
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = db.find("goods", "id", id.trim());
            if (g == null || !Db.eq(g, "shop_id", Db.str(shop, "id"))) {
                throw new ApiException(500, "产品不存在");
            }
            out.add(g);
        }
        return out;
    }

    /** The category and its sub-categories, as ids. */
    static Set<String> withChildren(Db db, String cid) {
        Set<String> out = new HashSet<>();
        out.add(cid);
        for (JsonObject c : db.where("categories", c -> Db.eq(c, "parent_id", cid))) {
            out.add(Db.str(c, "id"));
        }
        return out;
    }

    private static boolean sells(JsonObject shop, Set<String> cats) {
        JsonElement ids = shop.get("cat_ids");
        if (ids == null || !ids.isJsonArray()) {
            return false;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            if (cats.contains(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Sold in the city: no city asked, or a city_infos entry of that city or of 1 (all). */
    private static boolean soldIn(JsonObject goods, String city) {
        if (blank(city)) {
            return true;
        }
        JsonElement infos = goods.get("city_infos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement e : infos.getAsJsonArray()) {
            String id = Db.str(e.getAsJsonObject(), "city_id");
            if ("1".equals(id) || city.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String day(JsonObject goods) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(goods.get("add_time").getAsLong()), ZONE).toString();
    }

    /** Sorts by a numeric field (add_time, price, sell_count ...), asc unless "desc". */
    private static void sort(List<JsonObject> list, String field, String order) {
        if (blank(field)) {
            return;
        }
        Comparator<JsonObject> c = Comparator.comparingDouble(row -> {
            String v = Db.str(row, field.trim());
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        });
        list.sort("desc".equalsIgnoreCase(order) ? c.reversed() : c);
    }

    interface RowMapper {
        JsonObject map(JsonObject row);
    }

    /** One page of the rows (page 0 counts as 1), each through the mapper or copied. */
    private static JsonObject page(Db db, List<JsonObject> rows, Request req, int perPage, RowMapper mapper) {
        JsonObject page = db.page(rows, req.intParam("page", 1), perPage);
        JsonArray data = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) {
            data.add(mapper == null ? e.getAsJsonObject().deepCopy() : mapper.map(e.getAsJsonObject()));
        }
        page.add("data", data);
        return page;
    }

    /** One of the user's cart lines, by id. */
    static JsonObject cartLine(Db db, JsonObject user, String id) throws ApiException {
        JsonObject line = db.find("carts", "id", id);
        if (line == null || !Db.eq(line, "user_id", Db.str(user, "id"))) {
            throw new ApiException(500, "购物车商品不存在");
        }
        return line;
    }

    static JsonObject find(JsonArray rows, String id) {
        if (rows == null) {
            return null;
        }
        for (JsonElement e : rows) {
            if (e.isJsonObject() && Db.eq(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A goods row as SimpleGoodsInfo reads it: with its shop's name. */
    static JsonObject simpleGoods(Db db, JsonObject g) {
        JsonObject copy = g.deepCopy();
        JsonObject shop = shopOf(db, g);
        copy.addProperty("shop_name", shop == null ? "" : Db.str(shop, "shop_name"));
        return copy;
    }

    /** A goods row as GoodsInfo reads it: its shop's name, city, scores and chat account, and is_collect. */
    static JsonObject goodsInfo(Db db, JsonObject g, JsonObject user) {
        JsonObject copy = simpleGoods(db, g);
        JsonObject shop = shopOf(db, g);
        if (shop != null) {
            copy.addProperty("shop_city", Db.str(shop, "city_text"));
            // the chat account (GoodsInfo reads it as user_login): the owner's login, as chat logs in with it
            JsonObject owner = db.find("users", "id", Db.str(shop, "user_id"));
            copy.addProperty("user_login", owner != null ? Db.str(owner, "username") : Db.str(shop, "im_account"));
            copy.addProperty("desc_score", Db.str(shop, "desc_score"));
            copy.addProperty("logistics_score", Db.str(shop, "logistics_score"));
            copy.addProperty("service_score", Db.str(shop, "service_score"));
            copy.addProperty("shop_dp_count", num(shop, "shop_dp_count"));
        }
        Predicate<JsonObject> mine = c -> user != null && Db.eq(c, "user_id", Db.str(user, "id"))
                && Db.eq(c, "goods_id", Db.str(g, "id"));
        copy.addProperty("is_collect", db.where("goods_collects", mine).isEmpty() ? 0 : 1);
        return copy;
    }

    /** A union buy with its goods' name, picture and specs, the joined users (order_num) and pieces (sign_num). */
    static JsonObject unionGoods(Db db, JsonObject u) {
        JsonObject copy = u.deepCopy();
        JsonObject g = db.find("goods", "id", Db.str(u, "goods_id"));
        if (g != null) {
            copy.addProperty("goods_name", Db.str(g, "goods_name"));
            copy.addProperty("goods_pic", Db.str(g, "goods_img"));
            copy.addProperty("is_spec", num(g, "is_spec"));
            copy.addProperty("min_sellnum", num(g, "min_sellnum"));
            if (!copy.has("spec_info") && g.has("spec_info")) {
                copy.add("spec_info", g.get("spec_info").deepCopy());
            }
        }
        JsonArray users = copy.has("user_order_list") ? copy.getAsJsonArray("user_order_list") : new JsonArray();
        int n = 0;
        for (JsonElement e : users) {
            n += num(e.getAsJsonObject(), "num");
        }
        copy.add("user_order_list", users);
        copy.addProperty("order_num", users.size());
        copy.addProperty("sign_num", n);
        return copy;
    }
}
