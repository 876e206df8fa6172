// Stand-in for the app's backend (not the real server): com.galmevex.network.PublicApi.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

/**
 * Accounts (login, SMS codes, register, password reset), city ids and upload credentials.
 * Passwords arrive and are kept as the lowercase hex MD5 of the plain password. SMS codes are
 * kept in "sms_codes" ({mobile, type, code}) and printed to stdout in place of an SMS.
 */
public class PublicModule {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s, Db db) {
        s.route("/api/public/login", req -> {
            String phone = req.require("username", "请输入手机号");
            String password = req.require("password", "请输入密码");
            JsonObject user = db.find("users", "username", phone);
            if (user == null || !password.equalsIgnoreCase(Db.str(user, "password"))) {
                throw new ApiException(500, "手机号或密码错误");
            }
            return tokenFor(user);
        });

        s.route("/api/public/getVerify", req -> {
            String type = req.require("type", "验证码类型不能为空");
            String phone = phone(req);
            boolean exists = db.find("users", "username", phone) != null;
            if (type.equals("register") && exists) {
                throw new ApiException(500, "该手机号已注册");
            }
            if ((type.equals("login") || type.equals("forget")) && !exists) {
                throw new ApiException(500, "该手机号未注册");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            db.delete("sms_codes", row -> Db.eq(row, "mobile", phone) && Db.eq(row, "type", type));
            JsonObject row = new JsonObject();
            row.addProperty("mobile", phone);
            row.addProperty("type", type);
            row.addProperty("code", code);
            db.insert("sms_codes", row);
            System.out.println("[stub-server SMS] to " + phone + " (" + type + "): 验证码 " + code);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return data;
        });

        s.route("/api/public/register", req -> {
            String phone = phone(req);
            String password = req.require("password", "请输入密码");
            String code = req.require("code", "请输入验证码");
            if (db.find("users", "username", phone) != null) {
                throw new ApiException(500, "该手机号已注册");
            }
            useCode(db, phone, "register", code);
            JsonObject user = new JsonObject();
            user.addProperty("id", db.nextId("users"));
            user.addProperty("username", phone);
            user.addProperty("mobile", phone);
            user.addProperty("password", password.toLowerCase(Locale.ROOT));
            user.addProperty("user_nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("avatar", "");
            user.addProperty("addtime", System.currentTimeMillis() / 1000);
            db.insert("users", user);
            return null;
        });

        s.route("/api/public/forgetpwd", req -> {
            String phone = phone(req);
            String password = req.require("password", "请输入新密码");
            String code = req.require("code", "请输入验证码");
            JsonObject user = db.find("users", "username", phone);
            if (user == null) {
                throw new ApiException(500, "该手机号未注册");
            }
            useCode(db, phone, "forget", code);
            user.addProperty("password", password.toLowerCase(Locale.ROOT));
            user.remove("token"); // a new password ends the old login
            return null;
        });

        s.route("/api/public/verifylogin", req -> {
            String phone = phone(req);
            String code = req.require("code", "请输入验证码");
            JsonObject user = db.find("users", "username", phone);
            if (user == null) {
                throw new ApiException(500, "该手机号未注册");
            }
            useCode(db, phone, "login", code);
            return tokenFor(user);
        });

        s.route("/api/public/getAreaId", req -> {
            String city = req.require("city", "请选择城市");
            String bare = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
            JsonObject area = db.find("areas", "name", city);
            if (area == null) {
                area = db.find("areas", "name", bare + "市");
            }
            if (area == null) {
                throw new ApiException(500, "暂未开通该城市");
            }
            JsonObject data = new JsonObject();
            data.addProperty("area_id", Db.str(area, "id"));
            return data;
        });

        s.route("/api/public/getQiniuUploadInfo", req -> {
            JsonObject user = req.user();
            // UploadFileModule accepts this token (or a user token) as the "token" field of an upload
            // Qiniu's form, access key:sign:policy, as its SDK reads the policy (scope, deadline) before uploading
            String policy = "{\"scope\":\"uploads\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            // Here the middle part is a random UUID, and the first part is not an access key. A
            // real Qiniu token carries the URL-safe Base64 HMAC-SHA1 of the encoded policy, signed
            // with the secret key, so Qiniu's own servers would reject this one. It counts only
            // because of the upload_tokens row stored below.
            String uploadToken = "stand-in:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            JsonObject row = new JsonObject();
            row.addProperty("token", uploadToken);
            row.addProperty("user_id", Db.str(user, "id"));
            db.insert("upload_tokens", row);
            JsonObject data = new JsonObject();
            data.addProperty("token", uploadToken);
            data.addProperty("storageRoot", s.url() + "/uploads/");
            return data;
        });
    }

    /** The "username" parameter, which must be a mobile number. */
    private static String phone(Request req) throws ApiException {
        String phone = req.require("username", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(500, "请输入正确的手机号码");
        }
        return phone;
    }

    /** Checks and uses up the code last sent to the phone for that type. */
    private static void useCode(Db db, String phone, String type, String code) throws ApiException {
        int removed = db.delete("sms_codes", row -> Db.eq(row, "mobile", phone) && Db.eq(row, "type", type)
                && Db.eq(row, "code", code.trim()));
        if (removed == 0) {
            throw new ApiException(500, "验证码错误");
        }
    }

    /** Hands out a new token for the user and answers {"token": ...}. */
    private static JsonObject tokenFor(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }
}
