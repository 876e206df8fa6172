// Stand-in for the app's backend (not the real server): com.galmevex.network.UserApi's chat users.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The names and avatars the chat screens show for the users chatted with ("users", "shops"). */
public class ChatModule {

    static void register(BackendServer s, Db db) {
        // {token, username: comma-separated chat accounts (phones)}: for each known account its
        // user_login, user_nickname, avatar and the shop_name of the shop it owns ("" when none);
        // unknown accounts are left out.
        s.route("/api/user/getEaseUser", req -> {
            req.user();
            String usernames = req.require("username", "用户名不能为空");
            List<JsonObject> out = new ArrayList<>();
            for (String name : usernames.split(",")) {
                JsonObject user = db.find("users", "username", name.trim());
                if (user == null) {
                    continue;
                }
                JsonObject shop = ownShop(db, Db.str(user, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("user_login", Db.str(user, "username"));
                row.addProperty("user_nickname", Db.str(user, "user_nickname"));
                row.addProperty("avatar", Db.str(user, "avatar"));
                row.addProperty("shop_name", shop == null ? "" : Db.str(shop, "shop_name"));
                out.add(row);
            }
            return out;
        });
    }

    /** The shop the user owns: the shops rows name their owner "user_id" (ShopModule reads "uid"). */
    private static JsonObject ownShop(Db db, String userId) {
        for (JsonObject shop : db.rows("shops")) {
            if (Db.eq(shop, "user_id", userId) || Db.eq(shop, "uid", userId)) {
                return shop;
            }
        }
        return null;
    }
}
