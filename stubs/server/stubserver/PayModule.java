// Stand-in for the app's backend (not the real server): paying a pay log from the wallet,
// /api/pay/payByBalance of com.galmevex.retrofit.Api.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Pay logs ("pay_logs": pay_sn, uid, pay_type, item_type, pay_item, money, status 0 unpaid / 1
 * paid) are made by the module that sells the item (createLog); payByBalance checks the user's
 * login password (its MD5, as login sends it), takes the money from the user's "balance" and
 * hands the paid log to what its item_type bought.
 */
public class PayModule {

    static void register(BackendServer s, Db db) {
        s.route("/api/pay/payByBalance", req -> {
            JsonObject user = req.user();
            String sn = req.require("pay_sn", "订单号不能为空");
            String itemType = req.require("item_type", "支付项目不能为空");
            String password = req.require("password", "请验证您的登录密码");
            if (!password.equalsIgnoreCase(Db.str(user, "password"))) {
                throw new ApiException(500, "您输入的密码不正确");
            }
            JsonObject log = db.find("pay_logs", "pay_sn", sn);
            if (log == null || !Db.eq(log, "uid", Db.str(user, "id")) || !Db.eq(log, "item_type", itemType)) {
                throw new ApiException(500, "订单不存在");
            }
            if (Db.eq(log, "status", 1)) {
                throw new ApiException(500, "该订单已支付");
            }
            BigDecimal money = new BigDecimal(Db.str(log, "money"));
            BigDecimal balance = new BigDecimal(Db.str(user, "balance") == null ? "0" : Db.str(user, "balance"));
            if (balance.compareTo(money) < 0) {
                throw new ApiException(500, "余额不足");
            }
            user.addProperty("balance", balance.subtract(money));
            log.addProperty("pay_type", "balance");
            log.addProperty("status", 1);
            log.addProperty("pay_time", TopicModule.now());
            if ("topic".equals(itemType)) {
                TopicModule.grant(db, log);
            } else if ("order".equals(itemType) || "unionorder".equals(itemType)) {
                OrderModule.paid(db, log);
            }
            return null;
        });
    }

    /** A new unpaid pay log of the user for the item, with a fresh pay_sn. */
    static JsonObject createLog(Db db, JsonObject user, String payType, String itemType, String payItem, String money) {
        JsonObject log = new JsonObject();
        int id = db.nextId("pay_logs");
        log.addProperty("id", id);
        log.addProperty("pay_sn", "P" + TopicModule.now() + String.format("%04d", id));
        log.addProperty("uid", Integer.parseInt(Db.str(user, "id")));
        log.addProperty("pay_type", payType);
        log.addProperty("item_type", itemType);
        log.addProperty("pay_item", payItem);
        log.addProperty("money", money);
        log.addProperty("status", 0);
        log.addProperty("add_time", TopicModule.now());
        return db.insert("pay_logs", log);
    }
}
