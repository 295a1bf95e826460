// Backend stand-in: the data of one run, in memory, loaded from the seed file as tables
// (name -> list of JSON objects).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Replaces every table with those of the seed file. */
    public synchronized void load(java.nio.file.Path seed) {
        JsonObject root;
        try {
            root = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
        tables.clear();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : t.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(t.getKey(), rows);
        }
    }

    /** The rows of the table (an empty table is made when there is none). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static boolean matches(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull()) return value == null;
        if (value == null || !v.isJsonPrimitive()) return false;
        if (value instanceof Number && v.getAsJsonPrimitive().isNumber()) {
            return v.getAsDouble() == ((Number) value).doubleValue();
        }
        return v.getAsString().equals(String.valueOf(value));
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) return row;
        }
        return null;
    }

    /** The row whose field equals value; a Fail with message when there is none. */
    public JsonObject get(String table, String field, Object value, String message) {
        JsonObject row = find(table, field, value);
        if (row == null) throw new Fail(message);
        return row;
    }

    /** All rows whose field equals value. */
    public synchronized List<JsonObject> findAll(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) rows.add(row);
        }
        return rows;
    }

    /** Adds row to the table with idField set to one more than the largest id; returns it. */
    public synchronized JsonObject add(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            if (r.has(idField)) max = Math.max(max, r.get(idField).getAsLong());
        }
        row.addProperty(idField, max + 1);
        table(table).add(row);
        return row;
    }

    /** Sets the given name/value pairs on row; returns it. */
    public synchronized JsonObject update(JsonObject row, Object... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            String name = (String) nameValues[i];
            Object v = nameValues[i + 1];
            if (v instanceof JsonElement) row.add(name, (JsonElement) v);
            else if (v instanceof Number) row.addProperty(name, (Number) v);
            else if (v instanceof Boolean) row.addProperty(name, (Boolean) v);
            else row.addProperty(name, v == null ? null : String.valueOf(v));
        }
        return row;
    }

    /** Removes the rows whose field equals value; returns how many. */
    public synchronized int remove(String table, String field, Object value) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(r -> matches(r, field, value));
        return before - rows.size();
    }

    /** A JSON array of copies of the rows, for answers that must not share the stored rows. */
    public static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }
}
