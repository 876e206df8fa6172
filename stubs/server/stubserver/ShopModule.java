// Stand-in for the app's backend (not the real server): com.galmevex.network.ShopApi (shop pages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A shop's page, its categories, the collecting of shops, and the shop of an IM account.
 * Reads "shops" (uid = the owner's user id), "goods" (shop_id, cid, brand_name, status 1 = on
 * the shelf), "categories" and "users"; collections are rows {id, user_id, shop_id, add_time} of
 * "shop_collects".
 */
public class ShopModule {

    /** ShopGoodsStatus.PUTAWAY: goods on the shelf. */
    static final String ON_SHELF = "1";

    static void register(BackendServer s, Db db) {
        // ShopInfo: the shop row plus is_collect (of the token's user), username (the owner's
        // IM account), goods_num, category_infos and brand_infos of its goods on the shelf
        s.route("/api/shop/getShopInfo", req -> {
            JsonObject shop = shop(db, req.require("shop_id", "店铺ID不能为空"));
            JsonObject user = req.userOrNull();
            return shopInfo(db, shop, user);
        });

        // Toggles the token user's collection of the shop
        s.route("/api/shop/collect", req -> {
            JsonObject user = req.user();
            JsonObject shop = shop(db, req.require("shop_id", "店铺ID不能为空"));
            String userId = Db.str(user, "id");
            String shopId = Db.str(shop, "id");
            int removed = db.delete("shop_collects", row -> Db.eq(row, "user_id", userId) && Db.eq(row, "shop_id", shopId));
            if (removed > 0) {
                return null;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Integer.parseInt(userId));
            row.addProperty("shop_id", Integer.parseInt(shopId));
            row.addProperty("add_time", System.currentTimeMillis() / 1000);
            db.insert("shop_collects", row);
            return null;
        });

        // The token user's collected shops, newest first, 10 a page: each a shop row with
        // shop_id and the collection's id and add_time
        s.route("/api/shop/getCollcetList", req -> {
            JsonObject user = req.user();
            List<JsonObject> collects = db.where("shop_collects", row -> Db.eq(row, "user_id", Db.str(user, "id")));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i);
                JsonObject shop = db.find("shops", "id", Db.str(c, "shop_id"));
                if (shop == null) {
                    continue;
                }
                JsonObject row = shopInfo(db, shop, user);
                row.addProperty("shop_id", shop.get("id").getAsInt());
                row.add("id", c.get("id"));
                row.add("add_time", c.get("add_time"));
                rows.add(row);
            }
            return db.page(rows, req.intParam("page", 1), 10);
        });

        // The categories (id, name, pic) of the shop's goods on the shelf
        s.route("/api/shop/getShopCategoryList", req -> {
            JsonObject shop = shop(db, req.require("shop_id", "店铺ID不能为空"));
            return categories(db, Db.str(shop, "id"));
        });

        // {shop_id}: the shop owned by the user with this username (IM account), 0 when none
        s.route("/api/shop/getShopId", req -> {
            String username = req.require("username", "用户名不能为空");
            JsonObject owner = db.find("users", "username", username);
            JsonObject shop = owner == null ? null : db.find("shops", "user_id", Db.str(owner, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("shop_id", shop == null ? 0 : shop.get("id").getAsInt());
            return data;
        });
    }

    private static JsonObject shop(Db db, String shopId) throws ApiException {
        JsonObject shop = db.find("shops", "id", shopId);
        if (shop == null) {
            throw new ApiException(500, "店铺不存在");
        }
        return shop;
    }

    private static List<JsonObject> shelfGoods(Db db, String shopId) {
        return db.where("goods", g -> Db.eq(g, "shop_id", shopId) && Db.eq(g, "status", ON_SHELF));
    }

    static JsonObject shopInfo(Db db, JsonObject shop, JsonObject user) {
        JsonObject info = shop.deepCopy();
        String shopId = Db.str(shop, "id");
        boolean collected = user != null && !db.where("shop_collects",
                row -> Db.eq(row, "user_id", Db.str(user, "id")) && Db.eq(row, "shop_id", shopId)).isEmpty();
        info.addProperty("is_collect", collected ? 1 : 0);
        JsonObject owner = db.find("users", "id", Db.str(shop, "uid"));
        if (owner != null && !info.has("username")) {
            info.addProperty("username", Db.str(owner, "username"));
        }
        List<JsonObject> goods = shelfGoods(db, shopId);
        info.addProperty("goods_num", goods.size());
        JsonArray categoryInfos = new JsonArray();
        for (JsonObject c : categories(db, shopId)) {
            JsonObject ci = new JsonObject();
            ci.add("category_id", c.get("id"));
            ci.add("category_name", c.get("name"));
            categoryInfos.add(ci);
        }
        info.add("category_infos", categoryInfos);
        Set<String> brands = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            String brand = Db.str(g, "brand_name");
            if (brand != null && !brand.isEmpty()) {
                brands.add(brand);
            }
        }
        JsonArray brandInfos = new JsonArray();
        for (String b : brands) {
            JsonObject bi = new JsonObject();
            bi.addProperty("brand_name", b);
            brandInfos.add(bi);
        }
        info.add("brand_infos", brandInfos);
        return info;
    }

    private static List<JsonObject> categories(Db db, String shopId) {
        Set<String> cids = new LinkedHashSet<>();
        for (JsonObject g : shelfGoods(db, shopId)) {
            cids.add(Db.str(g, "cid"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.rows("categories")) {
            if (cids.contains(Db.str(c, "id"))) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("name", c.get("name"));
                row.add("pic", c.get("pic"));
                out.add(row);
            }
        }
        return out;
    }
}
