// Stand-in for the app's backend (not the real server): one request's parameters.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a request: the query string plus an application/x-www-form-urlencoded body
 * (UTF-8, as Retrofit's @FormUrlEncoded sends it), or the text fields and files of a
 * multipart/form-data body. A key may repeat; "x[]" keys are read with list("x").
 */
public class Request {

    /** A file of a multipart body. */
    public static class FilePart {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final BackendServer server;
    private final Db db;
    private final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    Request(BackendServer server, Db db, String path, String query, String contentType, byte[] body) {
        this.server = server;
        this.db = db;
        this.path = path;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String path() {
        return path;
    }

    public BackendServer server() {
        return server;
    }

    /** The (first) value of the parameter, or null when absent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter's value; a missing or blank one answers ApiException(500, messageIfMissing). */
    public String require(String name, String messageIfMissing) throws ApiException {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(500, messageIfMissing);
        }
        return v.trim();
    }

    /** The parameter as a whole number, or def when absent, blank or not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * All values of a list parameter, in order: keys "x[]", "x[0]", "x[1]"... and repeated "x"
     * (name may be given as "x" or "x[]"). Empty when absent.
     */
    public List<String> list(String name) {
        String base = name.endsWith("[]") ? name.substring(0, name.length() - 2) : name;
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            String key = e.getKey();
            if (key.equals(base) || (key.startsWith(base + "[") && key.endsWith("]")
                    && key.substring(base.length() + 1, key.length() - 1).matches("\\d*"))) {
                out.addAll(e.getValue());
            }
        }
        return out;
    }

    /** All parameter names and values (read-only). */
    public Map<String, List<String>> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The files of a multipart body (empty for other bodies). */
    public List<FilePart> files() {
        return Collections.unmodifiableList(files);
    }

    /** The user that the "token" parameter belongs to; ApiException(401, "请先登录") otherwise. */
    public JsonObject user() throws ApiException {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new ApiException(401, "请先登录");
        }
        return user;
    }

    /** The user that the "token" parameter belongs to, or null. */
    public JsonObject userOrNull() {
        String token = param("token");
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return db.find("users", "token", token.trim());
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // a malformed escape is kept as sent
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            parsePart(Arrays.copyOfRange(body, start, Math.max(start, end)));
            pos = next;
        }
    }

    private void parsePart(byte[] part) {
        int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int bodyStart = headerEnd + 4;
        if (headerEnd < 0) {
            headerEnd = indexOf(part, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            bodyStart = headerEnd + 2;
        }
        if (headerEnd < 0) {
            return;
        }
        String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
        byte[] content = Arrays.copyOfRange(part, bodyStart, part.length);
        String field = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                field = headerParam(line, "name");
                filename = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (filename != null) {
            files.add(new FilePart(field, filename, type, content));
        } else if (field != null) {
            add(field, new String(content, StandardCharsets.UTF_8));
        }
    }

    /** The value of name="..." in a Content-Disposition line (not matching inside filename=). */
    private static String headerParam(String line, String name) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String v = piece.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
