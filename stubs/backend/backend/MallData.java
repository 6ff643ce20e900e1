package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend's data, in memory: the tables of mall-seed.json (arrays of JSON objects by name,
 * plus single settings objects), changed by the handlers as requests come.
 */
public class MallData {

    private final String mBase;
    private final JSONObject mTables;
    /** SMS codes issued and not yet used, by phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by their path on this server (/upload/n.ext). */
    final Map<String, byte[]> uploads = new HashMap<>();

    public MallData(String base, JSONObject tables) {
        mBase = base;
        mTables = tables;
    }

    public static MallData fromSeed(String base) throws IOException {
        try (InputStream in = MallData.class.getResourceAsStream("mall-seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new MallData(base, JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        }
    }

    /** The server's own address, e.g. http://127.0.0.1:18080. */
    public String base() {
        return mBase;
    }

    /** A path of the seed ("/x") as an absolute URL on this server; other values as they are. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? mBase + path : path;
    }

    public JSONArray table(String name) {
        JSONArray table = mTables.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            mTables.put(name, table);
        }
        return table;
    }

    public JSONObject setting(String name) {
        return mTables.getJSONObject(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    /** The rows of a table that pass the filter, in table order. */
    public List<JSONObject> where(String table, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (filter.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** Adds the row to the table under the next free id. */
    public JSONObject insert(String table, JSONObject row) {
        long id = 0;
        for (Object existing : table(table)) {
            id = Math.max(id, ((JSONObject) existing).getLongValue("id"));
        }
        row.put("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** Page pageNum (from 1) of pageSize rows; empty past the end. */
    public static JSONArray page(List<JSONObject> rows, int pageNum, int pageSize) {
        JSONArray page = new JSONArray();
        int from = Math.max(pageNum - 1, 0) * pageSize;
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** Keeps an uploaded file under the next number, named by its kind; returns its path. */
    String keepUpload(byte[] bytes) {
        String head = new String(bytes, 0, Math.min(bytes.length, 4), StandardCharsets.ISO_8859_1);
        String extension = head.startsWith("\u0089PNG") ? "png" : head.startsWith("GIF") ? "gif" : "jpg";
        String path = "/upload/" + (uploads.size() + 1) + "." + extension;
        uploads.put(path, bytes);
        return path;
    }

    /** The SMS code last issued to the phone, or null (what the phone's owner would read). */
    public String issuedCode(String phone) {
        return smsCodes.get(phone);
    }
}
