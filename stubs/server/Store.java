/*
 * Part of the server stand-in (see StubServer): the in-memory tables, seeded from seed.json.
 * Each table is a list of rows; every value is a string or JSON null, as the backend sent them.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    /** The columns a table's seed rows have; rows added later get the missing ones as null. */
    private final Map<String, Set<String>> columns = new LinkedHashMap<>();

    static Store load() throws IOException {
        Store store = new Store();
        JSONObject seed;
        try {
            seed = new JSONObject(StubServer.readSeed());
        } catch (org.json.JSONException e) {
            throw new IOException("seed.json: " + e.getMessage(), e);
        }
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String table = it.next();
            JSONArray rows = seed.optJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                store.add(table, rows.optJSONObject(i));
            }
            for (JSONObject row : store.all(table)) {
                for (String col : store.columns.getOrDefault(table, Set.of())) {
                    if (!row.has(col)) put(row, col, null);
                }
            }
        }
        return store;
    }

    /** The live rows of a table (empty if it has none yet). */
    public synchronized List<JSONObject> all(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Rows whose values equal the given ones: where("plots", "USER_ID", "3", "CROP_ID", "1"). */
    public synchronized List<JSONObject> where(String table, String... keyValues) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : all(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= Api.s(row, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (match) out.add(row);
        }
        return out;
    }

    public synchronized JSONObject one(String table, String... keyValues) {
        List<JSONObject> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The ids already handed out, so that an id freed by a delete is not given again. */
    private final Map<String, Long> lastIds = new LinkedHashMap<>();

    /** The next id of a table: one more than the largest number found under its id key or handed out. */
    public synchronized String nextId(String table, String idKey) {
        long max = lastIds.getOrDefault(table + "." + idKey, 0L);
        for (JSONObject row : all(table)) {
            try {
                max = Math.max(max, Long.parseLong(Api.s(row, idKey)));
            } catch (NumberFormatException ignored) {
            }
        }
        lastIds.put(table + "." + idKey, max + 1);
        return String.valueOf(max + 1);
    }

    /** Adds a row; columns the table's other rows have and this one lacks are set to null. */
    public synchronized JSONObject add(String table, JSONObject row) {
        Set<String> cols = columns.computeIfAbsent(table, t -> new LinkedHashSet<>());
        for (Iterator<String> it = row.keys(); it.hasNext(); ) cols.add(it.next());
        for (String col : cols) {
            if (!row.has(col)) put(row, col, null);
        }
        all(table).add(row);
        return row;
    }

    public synchronized void remove(String table, JSONObject row) {
        all(table).remove(row);
    }

    static JSONObject put(JSONObject row, String key, Object value) {
        try {
            return row.put(key, value == null ? JSONObject.NULL : value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
