// Stand-in backend (the app's own server cannot be had here): its records, kept in memory, loaded from seed.json.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Named collections of JSON records; each record has a numeric "id". */
public class Store {
    public static final Gson GSON = new Gson();
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    private long mNextId = 100000;

    /** Loads seed.json and each seed-<area>.json beside it. */
    public static Store seed() {
        Store store = new Store();
        try {
            File dir = new File(Store.class.getResource("seed.json").toURI()).getParentFile();
            File[] files = dir.listFiles((d, name) -> name.startsWith("seed") && name.endsWith(".json"));
            Arrays.sort(files);
            for (File f : files) {
                try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                    JsonObject root = new JsonParser().parse(in).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                        for (JsonElement e : table.getValue().getAsJsonArray()) {
                            store.insert(table.getKey(), e.getAsJsonObject());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed data", e);
        }
        return store;
    }

    public synchronized List<JsonObject> all(String table) {
        return mTables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (test.test(o)) result.add(o);
        }
        return result;
    }

    public JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = where(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String table, long id) {
        return first(table, o -> num(o, "id") == id);
    }

    /** Stores the record, giving it a new id when it has none. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        if (num(record, "id") <= 0) {
            record.addProperty("id", ++mNextId);
        } else {
            mNextId = Math.max(mNextId, num(record, "id"));
        }
        all(table).add(record);
        return record;
    }

    /** Copies the given fields over the record with the same id; false when there is none. */
    public synchronized boolean update(String table, JsonObject fields) {
        JsonObject record = byId(table, num(fields, "id"));
        if (record == null) return false;
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            record.add(f.getKey(), f.getValue());
        }
        return true;
    }

    public synchronized int delete(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = all(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    public static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static List<Long> nums(JsonObject o, String field) {
        List<Long> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsLong());
        }
        return list;
    }

    public static JsonObject copy(JsonObject o) {
        return new com.google.gson.JsonParser().parse(o.toString()).getAsJsonObject();
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The record with only the named fields (comma-separated); "*", null or empty keeps all. */
    public static JsonObject project(JsonObject o, String fields) {
        if (fields == null || fields.trim().isEmpty() || fields.trim().equals("*")) return o;
        JsonObject out = new JsonObject();
        for (String f : fields.split(",")) {
            f = f.trim();
            if (o.has(f)) out.add(f, o.get(f));
        }
        return out;
    }

    /** The numbers of a comma-separated list ("3,7,12"); blanks are skipped. */
    public static List<Long> ids(String csv) {
        List<Long> list = new ArrayList<>();
        if (csv == null) return list;
        for (String p : csv.split(",")) {
            if (!p.trim().isEmpty()) list.add(Long.parseLong(p.trim()));
        }
        return list;
    }
}
