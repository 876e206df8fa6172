// Stand-in for the app's backend (not the real server): the wallet routes of
// com.galmevex.network.UserApi (earnings, bank cards, recharge) and FinanceApi (bills, withdrawals).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's "balance" (users rows); bills ("finances": user_id, user_type 0 user / 1 shop, type as
 * the app's FinanceType, signed money, add_time in seconds; seed rows of bills and withdrawals give
 * days_ago instead);
 * bank cards ("bank_cards": user_id ...); withdrawals ("withdrawals": status 0 审核中 / 1 已到账).
 * A withdrawal takes its money from the balance at once; a recharge is a pay log that only a
 * third-party payment would pay.
 */
public class WalletModule {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月").withZone(ZONE);

    static void register(BackendServer s, Db db) {
        long now = now() - 1; // a second back: rows added now list before the seed's
        for (String table : new String[]{"finances", "withdrawals"}) {
            for (JsonObject f : db.rows(table)) {
                if (!f.has("add_time") && f.has("days_ago")) {
                    f.addProperty("add_time", now - f.get("days_ago").getAsLong() * 86400);
                }
            }
        }

        // yesterday's and all interest earnings (FinanceType PROFIT "6")
        s.route("/api/user/getEarningList", req -> {
            JsonObject user = req.user();
            long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
            BigDecimal yesterday = BigDecimal.ZERO;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject f : db.where("finances", f -> Db.eq(f, "user_id", Db.str(user, "id")) && Db.eq(f, "type", "6"))) {
                BigDecimal money = new BigDecimal(Db.str(f, "money"));
                sum = sum.add(money);
                long time = f.get("add_time").getAsLong();
                if (time >= today - 86400 && time < today) {
                    yesterday = yesterday.add(money);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("yesterday_money", money(yesterday));
            out.addProperty("sum_money", money(sum));
            return out;
        });

        s.route("/api/user/getBankList", req -> {
            JsonObject user = req.user();
            List<JsonObject> cards = db.where("bank_cards", c -> Db.eq(c, "user_id", Db.str(user, "id")));
            return db.page(cards, req.intParam("page", 1), 10);
        });

        s.route("/api/user/addBank", req -> {
            JsonObject user = req.user();
            JsonObject card = new JsonObject();
            card.addProperty("user_id", Integer.parseInt(Db.str(user, "id")));
            card.addProperty("name", req.require("name", "请输入持卡人姓名"));
            card.addProperty("id_no", req.require("id_no", "请输入身份证号"));
            String bankNo = req.require("bank_no", "请输入银行卡号");
            if (!bankNo.matches("\\d{15,19}")) {
                throw new ApiException(500, "请输入正确的银行卡号");
            }
            if (db.find("bank_cards", "bank_no", bankNo) != null) {
                throw new ApiException(500, "该银行卡已添加");
            }
            card.addProperty("bank_no", bankNo);
            card.addProperty("bank_name", req.require("bank_name", "请输入开户支行"));
            card.addProperty("mobile", req.require("mobile", "请输入银行预留手机号"));
            card.addProperty("province", req.require("province", "请选择开户行所在省市"));
            card.addProperty("city", req.require("city", "请选择开户行所在省市"));
            for (String pic : new String[]{"idcard_pic1", "idcard_pic2", "idcard_pic3", "bankcard_pic"}) {
                card.addProperty(pic, req.require(pic, "请上传证件照片"));
            }
            card.addProperty("bankimage", Db.str(card, "bankcard_pic"));
            card.addProperty("add_time", now());
            db.insert("bank_cards", card);
            return null;
        });

        // a recharge order to be paid by a third party
        s.route("/api/user/recharge", req -> {
            JsonObject user = req.user();
            BigDecimal money = amount(req.require("money", "请输入充值金额"), "请输入充值金额");
            JsonObject log = PayModule.createLog(db, user, "", "recharge", "", money(money));
            JsonObject out = new JsonObject();
            out.addProperty("pay_sn", Db.str(log, "pay_sn"));
            return out;
        });

        // bills of the user (user_type 0) or of the user's shop (1), newest first, grouped by month
        s.route("/api/finance/getList", req -> {
            JsonObject user = req.user();
            String userType = String.valueOf(req.intParam("user_type", 0));
            List<JsonObject> rows = db.where("finances", f -> Db.eq(f, "user_id", Db.str(user, "id")) && Db.eq(f, "user_type", userType));
            rows.sort(Comparator.comparingLong((JsonObject f) -> f.get("add_time").getAsLong()).reversed());
            JsonObject page = db.page(rows, req.intParam("page", 1), 10);
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (com.google.gson.JsonElement e : page.getAsJsonArray("data")) {
                JsonObject f = e.getAsJsonObject();
                String month = MONTH.format(Instant.ofEpochSecond(f.get("add_time").getAsLong()));
                months.computeIfAbsent(month, k -> new ArrayList<>()).add(f);
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> m : months.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("month", m.getKey());
                group.put("financeLists", m.getValue());
                data.add(group);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", page.get("total").getAsInt());
            out.put("current_page", page.get("current_page").getAsInt());
            out.put("last_page", page.get("last_page").getAsInt());
            out.put("data", data);
            return out;
        });

        s.route("/api/finance/getApplyList", req -> {
            JsonObject user = req.user();
            List<JsonObject> rows = db.where("withdrawals", w -> Db.eq(w, "user_id", Db.str(user, "id")));
            rows.sort(Comparator.comparingLong((JsonObject w) -> w.get("add_time").getAsLong()).reversed());
            return db.page(rows, req.intParam("page", 1), 10);
        });

        s.route("/api/finance/addApply", req -> {
            JsonObject user = req.user();
            BigDecimal money = amount(req.require("money", "请输入提现金额"), "提现金额大于零");
            String type = req.require("type", "请选择你要提现的账户类型！");
            if (!type.equals("wxpay") && !type.equals("alipay") && !type.equals("bank")) {
                throw new ApiException(500, "请选择你要提现的账户类型！");
            }
            String realname = req.require("realname", "请输入真实姓名");
            String bankName = req.param("bane_name") == null ? "" : req.param("bane_name").trim();
            if (type.equals("bank") && bankName.isEmpty()) {
                throw new ApiException(500, "请输入与开户行");
            }
            String account = req.require("account", "请输入提现账号");
            BigDecimal balance = balance(user);
            if (balance.compareTo(money) < 0) {
                throw new ApiException(500, "提现金额大于您的余额");
            }
            user.addProperty("balance", balance.subtract(money));
            JsonObject w = new JsonObject();
            w.addProperty("user_id", Integer.parseInt(Db.str(user, "id")));
            w.addProperty("type", type);
            w.addProperty("realname", realname);
            w.addProperty("bane_name", bankName);
            w.addProperty("account", account);
            w.addProperty("money", money(money));
            w.addProperty("status", 0);
            w.addProperty("add_time", now());
            db.insert("withdrawals", w);
            // the wallet that withdraws is the shop's (ShopManagerActivity), whose bills are user_type 1
            bill(db, Integer.parseInt(Db.str(user, "id")), 1, "1", money.negate());
            return null;
        });
    }

    /** Adds a bill of the user: signed money, FinanceType value as type. */
    static void bill(Db db, int userId, int userType, String type, BigDecimal money) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("user_type", userType);
        f.addProperty("type", type);
        f.addProperty("money", (money.signum() >= 0 ? "+" : "") + money(money));
        f.addProperty("add_time", now());
        db.insert("finances", f);
    }

    static BigDecimal balance(JsonObject user) {
        String b = Db.str(user, "balance");
        return new BigDecimal(b == null ? "0" : b);
    }

    private static BigDecimal amount(String text, String messageIfNotPositive) throws ApiException {
        BigDecimal money;
        try {
            money = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ApiException(500, messageIfNotPositive);
        }
        if (money.signum() <= 0) {
            throw new ApiException(500, messageIfNotPositive);
        }
        return money;
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
