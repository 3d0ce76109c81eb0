// Part of the stand-in for the school's server (the real one cannot be had).
// The in-memory store: table name -> rows (JsonObjects), loaded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed format: {"tables": {"tableName": [ {row}, ... ], ...}}. Values are compared as strings, so
 * 1 and "1" match. All methods lock the store; callers that do several steps lock it too.
 */
public final class Store {
    private final File seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();

    Store(File seed) {
        this.seed = seed;
        reload();
    }

    /** Throws away every change and reads seed.json again. */
    public synchronized void reload() {
        JsonObject root;
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            root = new Gson().fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + seed.getAbsolutePath(), e);
        }
        JsonObject source = root.has("tables") ? root.getAsJsonObject("tables") : root;
        tables.clear();
        for (Map.Entry<String, JsonElement> table : source.entrySet()) {
            List<JsonObject> rows = rows(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /** The live rows of a table (created empty if unknown). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** First row whose key equals value (as strings), or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : rows(table)) {
            if (value.equals(text(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** Rows matching every key -> value of the filter (as strings). */
    public synchronized List<JsonObject> where(String table, Map<String, String> filter) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : rows(table)) {
            boolean match = true;
            for (Map.Entry<String, String> f : filter.entrySet()) {
                match &= f.getValue().equals(text(row, f.getKey()));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds the row under a new id (max existing id + 1) and returns that id. */
    public synchronized long insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject existing : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(existing, idKey)));
            } catch (NumberFormatException e) {
                // no numeric id in this row (or none at all): ignore it
            }
        }
        row.addProperty(idKey, max + 1);
        rows(table).add(row);
        return max + 1;
    }

    /** Removes the rows whose key equals value; true if any was removed. */
    public synchronized boolean delete(String table, String key, String value) {
        boolean removed = false;
        if (value == null) {
            return false;
        }
        for (Iterator<JsonObject> it = rows(table).iterator(); it.hasNext(); ) {
            if (value.equals(text(it.next(), key))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** A value as text: null when absent or JSON null; objects and arrays as their JSON. */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
