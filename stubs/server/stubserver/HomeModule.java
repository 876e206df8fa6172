// Stand-in for the app's backend (not the real server): com.galmevex.network.HomeApi.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Home page icons ("index_icons") and ads ("ads"). */
public class HomeModule {

    static void register(BackendServer s, Db db) {
        s.route("/api/index/getIndexIcon", req -> {
            List<JsonObject> icons = db.rows("index_icons");
            if (icons.isEmpty()) {
                throw new ApiException(500, "暂无首页图标");
            }
            return icons.get(0);
        });

        // Ads whose city (an area id), position_id and category_id match the given ones; a
        // parameter not given does not filter, and an ad's "0" or "" applies to every value.
        s.route("/api/index/getAdList", req -> {
            String city = req.param("city");
            String position = req.param("position_id");
            String category = req.param("category_id");
            return db.where("ads", ad -> matches(ad, "city", city)
                    && matches(ad, "position_id", position)
                    && matches(ad, "category_id", category));
        });
    }

    private static boolean matches(JsonObject row, String key, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        String value = Db.str(row, key);
        return value == null || value.isEmpty() || value.equals("0") || value.equals(wanted.trim());
    }
}
