// Stand-in for the app's backend (not the real server): its in-memory data, seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The data: named collections ("users", "configs", ...), each a JSON array of objects whose keys
 * are the JSON keys the app's beans read. Handlers run one at a time (BackendServer synchronises
 * on the Db), so a handler may read and change rows freely.
 */
public class Db {

    private final JsonObject root;

    public Db(JsonObject root) {
        this.root = root;
    }

    /** A fresh Db from stubserver/seed.json on the class path (or stubs/server/stubserver/seed.json). */
    public static Db loadSeed() {
        try (InputStream in = openSeed()) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Db(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in != null) {
            return in;
        }
        Path file = Paths.get("stubs/server/stubserver/seed.json");
        if (Files.exists(file)) {
            return Files.newInputStream(file);
        }
        throw new IOException("seed.json is neither on the class path nor at " + file.toAbsolutePath());
    }

    /** The collection of that name, created empty if absent. */
    public JsonArray table(String name) {
        JsonElement t = root.get(name);
        if (t == null || !t.isJsonArray()) {
            JsonArray created = new JsonArray();
            root.add(name, created);
            return created;
        }
        return t.getAsJsonArray();
    }

    /** The rows of a collection as objects (a live view of the rows, not copies). */
    public List<JsonObject> rows(String table) {
        return where(table, row -> true);
    }

    /** The first row whose key equals the value (compared as text, so 3 matches "3"), or null. */
    public JsonObject find(String table, String key, Object value) {
        for (JsonObject row : rows(table)) {
            if (eq(row, key, value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Largest numeric "id" of the collection + 1 (1 for an empty one). */
    public int nextId(String table) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            String id = str(row, "id");
            if (id != null) {
                try {
                    max = Math.max(max, (int) Double.parseDouble(id));
                } catch (NumberFormatException ignored) {
                    // a non-numeric id takes no part in numbering
                }
            }
        }
        return max + 1;
    }

    /** Appends the row, giving it the next "id" when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id") || row.get("id").isJsonNull()) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows the filter accepts; answers how many went. */
    public int delete(String table, Predicate<JsonObject> filter) {
        JsonArray t = table(table);
        int removed = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonElement e = t.get(i);
            if (e.isJsonObject() && filter.test(e.getAsJsonObject())) {
                t.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /**
     * One page as bean.base.Page reads it: {"total","current_page","last_page","data":[...]}.
     * Pages start at 1 (a smaller number means 1); last_page is at least 1.
     */
    public JsonObject page(List<JsonObject> rows, int page, int perPage) {
        if (perPage < 1) {
            perPage = 10;
        }
        if (page < 1) {
            page = 1;
        }
        int total = rows.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            data.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", total);
        out.addProperty("current_page", page);
        out.addProperty("last_page", lastPage);
        out.add("data", data);
        return out;
    }

    /** The value of a key as text (numbers and booleans too), or null when absent or null. */
    public static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        if (v == null || v.isJsonNull()) {
            return null;
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** Whether the row's key equals the value, compared as text. */
    public static boolean eq(JsonObject row, String key, Object value) {
        String s = str(row, key);
        return value == null ? s == null : String.valueOf(value).equals(s);
    }
}
