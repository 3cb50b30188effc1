// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Shop;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One API call: its data JSON, its uploaded files, the caller's shop, and what to answer. */
final class Req {
    final Store store;
    final String base; // "http://host:port/" as the caller sees it
    final JsonObject data;
    Shop shop; // the token's shop (null for public calls)
    String message = "";
    JsonArray datas; // set by the call that answers "datas" instead of "data"
    private final Map<String, String> files; // part name -> temp path
    private final Map<String, List<String>> params; // file part name -> original file name

    Req(Store store, String base, JsonObject data, Map<String, String> files, Map<String, List<String>> params) {
        this.store = store;
        this.base = base;
        this.data = data;
        this.files = files;
        this.params = params;
    }

    /** The trimmed string value of a data key, "" when absent or null. */
    String s(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The value of a key that must not be empty, else a failure with msg. */
    String need(String key, String msg) {
        String v = s(key);
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    int page() {
        try {
            return Math.max(1, (int) Double.parseDouble(s("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * The form key of an uploaded file part. NanoHTTPD 2.3.1 keys the n-th file part (n from 0) of a
     * request as name + n (e.g. "shop_photo1" when it follows "id_photo"), the first as name itself.
     */
    private String fileKey(String part) {
        if (files.containsKey(part)) return part;
        for (String k : files.keySet()) {
            if (k.startsWith(part) && k.substring(part.length()).matches("\\d+")) return k;
        }
        return null;
    }

    boolean hasFile(String part) {
        String key = fileKey(part);
        return key != null && new File(files.get(key)).length() > 0;
    }

    /** Saves the uploaded file part into the attach dir; returns its stored name, null if none. */
    String file(String part) {
        if (!hasFile(part)) return null;
        String key = fileKey(part);
        String ext = "jpg";
        List<String> names = params.get(key);
        if (names != null && !names.isEmpty()) {
            String n = names.get(0).toLowerCase(Locale.ROOT);
            int dot = n.lastIndexOf('.');
            if (dot >= 0 && n.substring(dot + 1).matches("[a-z0-9]{1,5}")) ext = n.substring(dot + 1);
        }
        try {
            return store.saveFile(Paths.get(files.get(key)), ext);
        } catch (IOException e) {
            throw fail("图片保存失败");
        }
    }

    /** Full URL of a stored file, "" for none. */
    String url(String name) {
        return name == null || name.isEmpty() ? "" : base + "attach/" + name;
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    /** Builds a JSON object from key/value pairs; Strings stay strings, other values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof String ? new JsonPrimitive((String) v)
                    : BackendServer.GSON.toJsonTree(v);
            o.add((String) kv[i], e);
        }
        return o;
    }

    /** A failed call: answered as {"error": code, "message": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
