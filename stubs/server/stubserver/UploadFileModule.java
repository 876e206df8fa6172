// Stand-in for the app's backend (not the real server): the file uploads of UploadFileApi and Qiniu.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * POST /api/upload/image: a multipart/form-data upload of one or more files (any field name).
 * Each is kept in memory and served at GET /uploads/name; data = the list of their URLs.
 * A text field "key" names a single file (as a Qiniu upload does: storageRoot + key).
 * A "token" field, when sent, must be a user token or one from getQiniuUploadInfo.
 * POST /qiniu: Qiniu's form upload (where AppConfig.QINIU_UP_URL sends the SDK), fields token,
 * key and one file, answered in Qiniu's form: {"key", "hash"}, or an HTTP error with {"error"}.
 */
public class UploadFileModule {

    private static final AtomicLong COUNTER = new AtomicLong();

    static void register(BackendServer s, Db db) {
        s.route("/api/upload/image", req -> {
            String token = req.param("token");
            if (token != null && !token.isEmpty() && req.userOrNull() == null
                    && db.find("upload_tokens", "token", token) == null) {
                throw new ApiException(401, "上传凭证无效");
            }
            List<Request.FilePart> files = req.files();
            if (files.isEmpty()) {
                throw new ApiException(500, "请选择要上传的文件");
            }
            String key = req.param("key");
            List<String> urls = new ArrayList<>();
            for (Request.FilePart f : files) {
                String name = files.size() == 1 && key != null && !key.trim().isEmpty()
                        ? safeName(key.trim()) : newName(f.filename);
                urls.add(s.saveUpload(name, f.bytes));
            }
            return urls;
        });
        s.http.createContext("/qiniu", ex -> qiniuUpload(s, db, ex));
    }

    private static void qiniuUpload(BackendServer s, Db db, HttpExchange ex) throws IOException {
        try (ex) {
            Request req = new Request(s, db, "/qiniu", null, ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            String key = req.param("key");
            List<Request.FilePart> files = req.files();
            JsonObject answer = new JsonObject();
            int status = 200;
            synchronized (db) {
                if (db.find("upload_tokens", "token", String.valueOf(req.param("token"))) == null) {
                    status = 401;
                    answer.addProperty("error", "bad token");
                } else if (files.size() != 1 || key == null || key.isEmpty()) {
                    status = 400;
                    answer.addProperty("error", "one file and its key are needed");
                } else {
                    s.saveUpload(safeName(key), files.get(0).bytes);
                    answer.addProperty("key", key);
                    answer.addProperty("hash", Base64.getUrlEncoder().encodeToString(
                            MessageDigest.getInstance("SHA-1").digest(files.get(0).bytes)));
                }
            }
            BackendServer.send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new unique name keeping the file's extension. */
    private static String newName(String filename) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && filename.length() - dot <= 6) {
            ext = safeName(filename.substring(dot).toLowerCase(Locale.ROOT));
        }
        return System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ext;
    }

    /** Letters, digits, '.', '_', '-' and '/' kept, anything else '_'; no ".." path steps. */
    private static String safeName(String name) {
        String safe = name.replaceAll("[^A-Za-z0-9._/-]", "_").replace("..", "_").replaceAll("/+", "/");
        while (safe.startsWith("/")) {
            safe = safe.substring(1);
        }
        return safe.isEmpty() ? "file" : safe;
    }
}
