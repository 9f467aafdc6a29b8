// Part of the stand-in of the app's backend (stubs/server): JSON answers in the shape of the app's
// BaseResponse ("status" 0 = success, "toastMsg" shown on failure, then the class's own fields).
package standin;

import com.alibaba.fastjson.JSONObject;

public final class Json {
    private Json() {
    }

    /** A success answer; members are given as name, value pairs. */
    public static JSONObject ok(Object... nameValues) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("toastMsg", "");
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            o.put((String) nameValues[i], nameValues[i + 1]);
        }
        return o;
    }

    /** A refused call: HTTP 200 with a non-zero status and the message the app shows. */
    public static JSONObject fail(int status, String toastMsg) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("toastMsg", toastMsg);
        return o;
    }

    /** A plain object built from name, value pairs. */
    public static JSONObject of(Object... nameValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            o.put((String) nameValues[i], nameValues[i + 1]);
        }
        return o;
    }
}
