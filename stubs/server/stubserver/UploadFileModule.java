// Stand-in for the app's backend (not the real server): the file uploads of UploadFileApi and Qiniu.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * POST /api/upload/image: a multipart/form-data upload of one or more files (any field name).
 * Each is kept in memory and served at GET /uploads/name; data = the list of their URLs.
 * A text field "key" names a single file (as a Qiniu upload does: storageRoot + key).
 * A "token" field, when sent, must be a user token or one from getQiniuUploadInfo.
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
