// Stand-in for the app's backend (not the real server): com.galmevex.network.TopicApi, the topic and
// membership routes of com.galmevex.retrofit.Api, and the knowledge and logistics routes of
// com.galmevex.network.GuanjianApi, and UserApi.getShareInfo.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Topics ("topics", "topic_categories", "topic_replies", "topic_praises", "topic_collects"),
 * topic memberships ("topic_payitem" prices, "topic_members", paid through "pay_logs"),
 * knowledge articles ("knowledge", "knowledge_banners") and logistics companies ("logistics",
 * "logistics_intro", "logistics_applies").
 * A topic's "type" is its GuanjianLooperType value and "cid" its category; the categories share
 * those values, and a list asks for both with the same id. A category with "is_pay" 1 takes a
 * membership (month or season running, or an unused single post) to post in.
 */
public class TopicModule {

    static final int PER_PAGE = 10;
    static final long DAY = 24 * 3600L;

    static void register(BackendServer s, Db db) {
        // ---- topics (TopicApi and retrofit.Api) ----
        s.route("/api/topic/getTopicCategory", req -> db.rows("topic_categories"));

        // cid/type "-1" or absent: every topic; otherwise the topics of that category or type
        s.route("/api/topic/getList", req -> {
            String cid = req.param("cid");
            String type = req.param("type");
            JsonObject viewer = req.userOrNull();
            List<JsonObject> rows = db.where("topics", t -> isShown(t)
                    && (all(cid) && all(type) || !all(cid) && Db.eq(t, "cid", cid.trim())
                    || !all(type) && Db.eq(t, "type", type.trim())));
            return topicPage(db, rows, req.intParam("page", 1), viewer);
        });

        s.route("/api/topic/getUserTopic", req -> {
            JsonObject user = req.user();
            List<JsonObject> rows = db.where("topics", t -> Db.eq(t, "uid", Db.str(user, "id")));
            return topicPage(db, rows, req.intParam("page", 1), user);
        });

        s.route("/api/topic/delTopic", req -> {
            JsonObject user = req.user();
            JsonObject topic = ownTopic(db, req.param("id"), user);
            String id = Db.str(topic, "id");
            db.delete("topics", t -> t == topic);
            db.delete("topic_replies", r -> Db.eq(r, "topic_id", id));
            db.delete("topic_praises", r -> Db.eq(r, "topic_id", id));
            db.delete("topic_collects", r -> Db.eq(r, "topic_id", id));
            return null;
        });

        s.route("/api/topic/getCollcetList", req -> {
            JsonObject user = req.user();
            List<JsonObject> collects = db.where("topic_collects", c -> Db.eq(c, "uid", Db.str(user, "id")));
            collects.sort(Comparator.comparingLong((JsonObject c) -> num(c, "add_time")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collects) {
                JsonObject topic = db.find("topics", "id", Db.str(c, "topic_id"));
                if (topic != null) {
                    rows.add(topic);
                }
            }
            return pageOf(db, rows, req.intParam("page", 1), user);
        });

        s.route("/api/topic/addTopic", req -> {
            JsonObject user = req.user();
            String title = req.require("title", "请输入标题");
            String content = req.require("content", "请输入话题正文");
            String contacts = req.require("contacts", "请输入联系人");
            String mobile = req.require("mobile", "请输入联系人手机号");
            String type = req.require("type", "请选择话题类型");
            String cid = req.param("cid") == null || req.param("cid").trim().isEmpty() ? type : req.param("cid").trim();
            JsonObject category = db.find("topic_categories", "id", cid);
            if (category == null) {
                throw new ApiException(400, "话题分类不存在");
            }
            if (num(category, "is_pay") == 1 && !useMembership(db, user)) {
                // the app opens the membership choice on this code
                throw new ApiException(500, "该话题分类需要开通会员后发布");
            }
            StringBuilder pics = new StringBuilder();
            for (String value : req.list("pics")) {
                for (String url : value.split(",")) {
                    if (!url.trim().isEmpty()) {
                        pics.append(pics.length() == 0 ? "" : ",").append(url.trim());
                    }
                }
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("uid", num(user, "id"));
            topic.addProperty("cid", cid);
            topic.addProperty("type", Integer.parseInt(type));
            topic.addProperty("title", title);
            topic.addProperty("content", content);
            topic.addProperty("contacts", contacts);
            topic.addProperty("mobile", mobile);
            topic.addProperty("pics", pics.toString());
            topic.addProperty("video_url", nz(req.param("video_url")));
            topic.addProperty("video_thumbnail", nz(req.param("video_thumbnail")));
            topic.addProperty("status", "1");
            topic.addProperty("note", "");
            topic.addProperty("view_num", 0);
            topic.addProperty("praise_num", 0);
            topic.addProperty("collect_num", 0);
            topic.addProperty("add_time", now());
            db.insert("topics", topic);
            return null;
        });

        s.route("/api/topic/getTopicInfo", req -> {
            JsonObject topic = topic(db, req.param("topic_id"));
            JsonObject viewer = req.userOrNull();
            topic.addProperty("view_num", num(topic, "view_num") + 1);
            JsonObject out = describe(db, topic, viewer);
            String uid = viewer == null ? null : Db.str(viewer, "id");
            out.addProperty("is_me", uid != null && Db.eq(topic, "uid", uid) ? 1 : 0);
            out.addProperty("user_level", viewer != null && runningMember(db, viewer) != null ? 1 : 0); // the app reads it as is_pay
            out.addProperty("is_collect", uid != null && collectOf(db, uid, Db.str(topic, "id")) != null ? "1" : "0");
            JsonArray pics = new JsonArray();
            for (String url : nz(Db.str(topic, "pics")).split(",")) {
                if (!url.isEmpty()) {
                    pics.add(url);
                }
            }
            out.add("pics_arr", pics);
            JsonArray replies = new JsonArray();
            for (JsonObject r : db.where("topic_replies", r -> Db.eq(r, "topic_id", Db.str(topic, "id")))) {
                JsonObject reply = r.deepCopy();
                JsonObject author = db.find("users", "id", Db.str(r, "uid"));
                reply.addProperty("user_nickname", author == null ? "" : nz(Db.str(author, "user_nickname")));
                reply.addProperty("avatar", author == null ? "" : nz(Db.str(author, "avatar")));
                replies.add(reply);
            }
            out.add("reply_list", replies);
            return out;
        });

        s.route("/api/topic/collect", req -> {
            JsonObject user = req.user();
            JsonObject topic = topic(db, req.param("topic_id"));
            String uid = Db.str(user, "id");
            String id = Db.str(topic, "id");
            if (collectOf(db, uid, id) != null) {
                db.delete("topic_collects", c -> Db.eq(c, "uid", uid) && Db.eq(c, "topic_id", id));
                topic.addProperty("collect_num", Math.max(0, num(topic, "collect_num") - 1));
                throw done("取消收藏成功");
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", num(user, "id"));
            c.addProperty("topic_id", num(topic, "id"));
            c.addProperty("add_time", now());
            db.insert("topic_collects", c);
            topic.addProperty("collect_num", num(topic, "collect_num") + 1);
            throw done("收藏成功");
        });

        s.route("/api/topic/addReply", req -> {
            JsonObject user = req.user();
            JsonObject topic = topic(db, req.param("topic_id"));
            String content = req.require("content", "输入内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("uid", num(user, "id"));
            r.addProperty("topic_id", num(topic, "id"));
            r.addProperty("content", content);
            r.addProperty("add_time", now());
            db.insert("topic_replies", r);
            throw done("评论成功");
        });

        s.route("/api/topic/praise", req -> {
            JsonObject user = req.user();
            JsonObject topic = topic(db, req.param("topic_id"));
            String uid = Db.str(user, "id");
            String id = Db.str(topic, "id");
            if (db.delete("topic_praises", p -> Db.eq(p, "uid", uid) && Db.eq(p, "topic_id", id)) > 0) {
                topic.addProperty("praise_num", Math.max(0, num(topic, "praise_num") - 1));
                throw done("取消赞成功");
            }
            JsonObject p = new JsonObject();
            p.addProperty("uid", num(user, "id"));
            p.addProperty("topic_id", num(topic, "id"));
            db.insert("topic_praises", p);
            topic.addProperty("praise_num", num(topic, "praise_num") + 1);
            throw done("点赞成功");
        });

        // the link a user shares (UserApi; TopicDetailActivity shares it)
        s.route("/api/user/getShareInfo", req -> {
            JsonObject user = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("share_url", req.server().url() + "/share?uid=" + Db.str(user, "id"));
            return out;
        });

        // ---- memberships ----
        s.route("/api/topic/getPayList", req -> {
            JsonObject user = req.user();
            JsonObject out = new JsonObject();
            out.add("month", vipInfo(db, user, "month"));
            out.add("season", vipInfo(db, user, "season"));
            return out;
        });

        s.route("/api/topic/getPayitem", req -> {
            List<JsonObject> rows = db.rows("topic_payitem");
            if (rows.isEmpty()) {
                throw new ApiException(500, "暂无会员价格");
            }
            return rows.get(0);
        });

        s.route("/api/topic/createPayLog", req -> {
            JsonObject user = req.user();
            String payType = req.require("pay_type", "请选择支付方式");
            String item = req.require("pay_item", "请选择会员类型");
            if (!payType.matches("balance|alipay|wxpay|bankpay")) {
                throw new ApiException(500, "不支持的支付方式");
            }
            List<JsonObject> prices = db.rows("topic_payitem");
            String price = prices.isEmpty() ? null : Db.str(prices.get(0), "topic_" + item);
            if (!item.matches("once|month|season") || price == null) {
                throw new ApiException(500, "会员类型错误");
            }
            JsonObject log = PayModule.createLog(db, user, payType, "topic", item, price);
            JsonObject out = new JsonObject();
            out.addProperty("pay_sn", Db.str(log, "pay_sn"));
            return out;
        });

        // ---- knowledge (GuanjianApi) ----
        s.route("/api/Pipeknowledge/slide", req -> db.rows("knowledge_banners"));

        // the app asks for the page after those it shows when its list is scrolled to the end
        s.route("/api/Pipeknowledge/knowledgelist", req ->
                db.page(newestFirst(db.rows("knowledge")), req.intParam("page", 1), PER_PAGE));

        s.route("/api/Pipeknowledge/knowledgedetails", req -> {
            JsonObject article = db.find("knowledge", "id", nz(req.param("id")).trim());
            if (article == null) {
                throw new ApiException(500, "文章不存在");
            }
            return article;
        });

        s.route("/api/Pipeknowledge/search", req -> {
            String keyword = nz(req.param("keyword")).trim();
            return newestFirst(db.where("knowledge", a -> nz(Db.str(a, "title")).contains(keyword)
                    || nz(Db.str(a, "content")).contains(keyword)));
        });

        // ---- logistics (GuanjianApi) ----
        s.route("/api/Wuliu/index", req -> {
            List<JsonObject> rows = newestFirst(db.rows("logistics"));
            return db.page(rows, req.intParam("page", 1), 10);
        });

        s.route("/api/Wuliu/details", req -> {
            JsonObject company = db.find("logistics", "id", nz(req.param("id")).trim());
            if (company == null) {
                throw new ApiException(500, "物流信息不存在");
            }
            return company;
        });

        // companies whose line starts at chufa and ends at mudi (each matched as part of the name)
        s.route("/api/Wuliu/search", req -> {
            String from = req.require("chufa", "请输入出发地");
            String to = req.require("mudi", "请输入目的地");
            List<JsonObject> rows = newestFirst(db.where("logistics", c -> nz(Db.str(c, "line_start")).contains(from)
                    && nz(Db.str(c, "line_end")).contains(to)));
            return db.page(rows, req.intParam("page", 1), 10);
        });

        s.route("/api/Wuliu/ruliujieshao", req -> {
            List<JsonObject> rows = db.rows("logistics_intro");
            if (rows.isEmpty()) {
                throw new ApiException(500, "暂无入驻介绍");
            }
            return rows.get(0);
        });

        s.route("/api/Wuliu/wuliuruzhu", req -> {
            JsonObject user = req.user();
            String name = req.require("name", "请输入姓名");
            String mobile = req.require("mobile", "请输入电话");
            String content = req.require("content", "请输入留言");
            if (!mobile.matches("[0-9+\\- ]{7,20}")) {
                throw new ApiException(500, "请输入正确的电话");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("uid", num(user, "id"));
            apply.addProperty("name", name);
            apply.addProperty("mobile", mobile);
            apply.addProperty("content", content);
            apply.addProperty("add_time", now());
            db.insert("logistics_applies", apply);
            return null;
        });
    }

    // ---- topics ----

    private static boolean all(String id) {
        return id == null || id.trim().isEmpty() || id.trim().equals("-1");
    }

    private static boolean isShown(JsonObject topic) {
        return !"3".equals(Db.str(topic, "status")); // 3: taken down
    }

    private static JsonObject topic(Db db, String id) throws ApiException {
        JsonObject topic = id == null ? null : db.find("topics", "id", id.trim());
        if (topic == null) {
            throw new ApiException(500, "话题不存在");
        }
        return topic;
    }

    private static JsonObject ownTopic(Db db, String id, JsonObject user) throws ApiException {
        JsonObject topic = topic(db, id);
        if (!Db.eq(topic, "uid", Db.str(user, "id"))) {
            throw new ApiException(500, "只能删除自己发布的话题");
        }
        return topic;
    }

    private static JsonObject topicPage(Db db, List<JsonObject> rows, int page, JsonObject viewer) {
        return pageOf(db, newestFirst(rows), page, viewer);
    }

    private static JsonObject pageOf(Db db, List<JsonObject> rows, int page, JsonObject viewer) {
        JsonObject out = db.page(rows, page, PER_PAGE);
        JsonArray described = new JsonArray();
        for (int i = 0; i < out.getAsJsonArray("data").size(); i++) {
            described.add(describe(db, out.getAsJsonArray("data").get(i).getAsJsonObject(), viewer));
        }
        out.add("data", described);
        return out;
    }

    /** A copy of the topic with its author, shop, category, counts and the viewer's praise. */
    private static JsonObject describe(Db db, JsonObject topic, JsonObject viewer) {
        JsonObject out = topic.deepCopy();
        String id = Db.str(topic, "id");
        JsonObject author = db.find("users", "id", Db.str(topic, "uid"));
        out.addProperty("user_nickname", author == null ? "" : nz(Db.str(author, "user_nickname")));
        out.addProperty("avatar", author == null ? "" : nz(Db.str(author, "avatar")));
        out.addProperty("user_avatar", author == null ? "" : nz(Db.str(author, "avatar")));
        JsonObject shop = db.find("shops", "user_id", Db.str(topic, "uid"));
        out.addProperty("shop_id", shop == null ? 0 : num(shop, "id"));
        out.addProperty("shop_name", shop == null ? "" : nz(Db.str(shop, "shop_name")));
        out.addProperty("shop_level", shop == null ? 0 : num(shop, "shop_level"));
        out.addProperty("is_zhizhao", shop == null ? 0 : num(shop, "is_zhizhao"));
        out.addProperty("province_text", shop == null ? "" : nz(Db.str(shop, "province_text")));
        out.addProperty("city_text", shop == null ? "" : nz(Db.str(shop, "city_text")));
        out.addProperty("area_text", shop == null ? "" : nz(Db.str(shop, "area_text")));
        JsonObject category = db.find("topic_categories", "id", Db.str(topic, "cid"));
        out.addProperty("category_name", category == null ? "" : nz(Db.str(category, "name")));
        JsonObject typeRow = db.find("topic_categories", "id", Db.str(topic, "type"));
        out.addProperty("type_text", typeRow == null ? "" : nz(Db.str(typeRow, "name")));
        out.addProperty("status_text", "2".equals(Db.str(topic, "status")) ? "审核未通过：" : "已发布");
        out.addProperty("reply_num", db.where("topic_replies", r -> Db.eq(r, "topic_id", id)).size());
        String uid = viewer == null ? null : Db.str(viewer, "id");
        out.addProperty("is_praise", uid != null && !db.where("topic_praises",
                p -> Db.eq(p, "uid", uid) && Db.eq(p, "topic_id", id)).isEmpty() ? 1 : 0);
        return out;
    }

    private static JsonObject collectOf(Db db, String uid, String topicId) {
        List<JsonObject> rows = db.where("topic_collects", c -> Db.eq(c, "uid", uid) && Db.eq(c, "topic_id", topicId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- memberships ----

    /** The user's running month or season membership, or null. */
    static JsonObject runningMember(Db db, JsonObject user) {
        long now = now();
        for (JsonObject m : db.where("topic_members", m -> Db.eq(m, "uid", Db.str(user, "id")))) {
            String item = Db.str(m, "item");
            if (("month".equals(item) || "season".equals(item))
                    && num(m, "add_time") <= now && num(m, "expire_time") > now) {
                return m;
            }
        }
        return null;
    }

    /** Whether the user may post in a paid category: a running membership, or one single post used now. */
    private static boolean useMembership(Db db, JsonObject user) {
        if (runningMember(db, user) != null) {
            return true;
        }
        for (JsonObject m : db.where("topic_members", m -> Db.eq(m, "uid", Db.str(user, "id")))) {
            if ("once".equals(Db.str(m, "item")) && num(m, "used") == 0) {
                m.addProperty("used", 1);
                return true;
            }
        }
        return false;
    }

    private static JsonObject vipInfo(Db db, JsonObject user, String item) {
        long now = now();
        JsonObject out = new JsonObject();
        out.addProperty("is_have", 0);
        out.addProperty("add_time", 0);
        out.addProperty("expire_time", 0);
        for (JsonObject m : db.where("topic_members", m -> Db.eq(m, "uid", Db.str(user, "id")) && Db.eq(m, "item", item))) {
            if (num(m, "expire_time") > now) {
                out.addProperty("is_have", 1);
                out.addProperty("add_time", num(m, "add_time"));
                out.addProperty("expire_time", num(m, "expire_time"));
            }
        }
        return out;
    }

    /** Grants what a paid topic pay log bought: a single post, or 30 / 90 days after any running time. */
    static void grant(Db db, JsonObject log) {
        String uid = Db.str(log, "uid");
        String item = Db.str(log, "pay_item");
        JsonObject m = new JsonObject();
        m.addProperty("uid", Integer.parseInt(uid));
        m.addProperty("item", item);
        if ("once".equals(item)) {
            m.addProperty("used", 0);
        } else {
            long start = now();
            for (JsonObject old : db.where("topic_members", o -> Db.eq(o, "uid", uid) && Db.eq(o, "item", item))) {
                start = Math.max(start, num(old, "expire_time"));
            }
            m.addProperty("add_time", start);
            m.addProperty("expire_time", start + ("month".equals(item) ? 30 : 90) * DAY);
        }
        db.insert("topic_members", m);
    }

    // ---- helpers ----

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject r) -> num(r, "add_time"))
                .thenComparingLong(r -> num(r, "id")).reversed());
        return out;
    }

    /** A success whose message is the text given (TopicInfoResponse answers show it). */
    private static ApiException done(String message) {
        return new ApiException(200, message);
    }

    static long num(JsonObject row, String key) {
        String v = Db.str(row, key);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
