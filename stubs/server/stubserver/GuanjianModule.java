// Stand-in for the app's backend (not the real server): com.galmevex.network.GuanjianApi.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Service agreement and privacy policy ("configs"), about us ("aboutus"). */
public class GuanjianModule {

    static void register(BackendServer s, Db db) {
        // ServiceConfig: fuwu_xieyi (service agreement), yinsi_xieyi (privacy policy), HTML
        s.route("/api/public/getConfig", req -> first(db, "configs", "暂无配置"));

        // AboutUs: id, content, addtime
        s.route("/api/public/aboutus", req -> first(db, "aboutus", "暂无关于我们"));
    }

    private static JsonObject first(Db db, String table, String messageIfNone) throws ApiException {
        List<JsonObject> rows = db.rows(table);
        if (rows.isEmpty()) {
            throw new ApiException(500, messageIfNone);
        }
        return rows.get(0);
    }
}
