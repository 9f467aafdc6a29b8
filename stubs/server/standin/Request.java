// Part of the stand-in of the app's backend (stubs/server): one HTTP request as a route handler
// sees it (path, query, JSON or multipart parameters, uploaded files, the session's account).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request {

    /** A file part of a multipart upload (the app names a file part by its key, "file" by default). */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, List<String>> query;
    /** The JSON body's members, or the form fields of a multipart upload. */
    public final JSONObject params;
    public final List<Upload> files = new ArrayList<>();
    /** The account of the query's token, null when the token is missing or unknown. */
    public final Store.Account account;
    public final StandInServer server;

    Request(StandInServer server, String method, String path, Map<String, List<String>> query,
            JSONObject params, Store.Account account) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.query = query;
        this.params = params;
        this.account = account;
    }

    static JSONObject parseBody(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new JSONObject();
        }
        Object o = JSON.parse(body);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String str(String name) {
        return params.getString(name);
    }

    /** The parameter as an int; absent or not a number gives def. */
    public int integer(String name, int def) {
        try {
            Integer v = params.getInteger(name);
            return v == null ? def : v;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public long lng(String name, long def) {
        try {
            Long v = params.getLong(name);
            return v == null ? def : v;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return params.containsKey(name) && params.get(name) != null;
    }
}
