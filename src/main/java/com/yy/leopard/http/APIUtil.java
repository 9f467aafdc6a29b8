/*
 * Builds request URLs and JSON request bodies for the HTTP layer. Each URL builder starts from a
 * base and a path, then appends query parameters in a fixed order: token, oh, then sid, or release
 * in buildApiUrl. A separator helper writes '?' before the first parameter and '&' before later
 * ones, so the order of the appends decides which parameter gets '?'. The JSON helpers serialize a
 * map or object with fastjson and pass the text to addPlatformInfo, which parses it back and adds
 * a platformInfo key taken from APIClient.
 */
package com.yy.leopard.http;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.util.oh.OhUtil;
import com.yy.util.util.PreferenceUtil;
import com.yy.util.util.SecurityUtil;
import com.yy.util.util.StringUtils;
import com.yy.util.util.UserPreference;

import java.util.Map;

public class APIUtil {
    /**
     * Returns null when uid is empty. Otherwise baseUrl and uid are joined with no slash between
     * them, so a base ending in a path plus uid "123" gives ".../123?token=...".
     */
    public static String buildUrl(String baseUrl, String uid, @Nullable String token) {
        if (!TextUtils.isEmpty(uid)) {
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl);
            sb.append(uid);

            sb = appendTokenParam(sb, uid);

            sb = appendOhParam(sb);
            sb = appendSidParam(sb);
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * The token comes from UserPreference, not from the arguments. It is skipped when empty, or
     * when the text already holds "token=", so a path that carries its own token does not get a
     * second one.
     */
    private static StringBuilder appendTokenParam(StringBuilder sb, String uid) {
        String token = UserPreference.getCurrentToken();
        if (!StringUtils.isEmpty(token) && sb.indexOf("token=") == -1) {
            appendSeparator(sb);
            sb.append("token=");
            sb.append(token);
        }
        return sb;
    }

    private static StringBuilder appendOhParam(StringBuilder sb) {
        String oh = OhUtil.getOh();
        if (!TextUtils.isEmpty(oh)) {
            appendSeparator(sb);
            sb.append("oh=");
            sb.append(oh);
        }
        return sb;
    }

    private static StringBuilder appendSidParam(StringBuilder sb) {
        String sid = UserPreference.getUserId();
        if (!TextUtils.isEmpty(sid)) {
            appendSeparator(sb);
            sb.append("sid=");
            sb.append(sid);
        }
        return sb;
    }

    //第一个参数前加?，之后的参数前加&
    private static void appendSeparator(StringBuilder sb) {
        // Searches the whole builder, so a '?' already inside baseUrl or uid counts as an open
        // query and the next parameter gets '&'.
        if (sb.toString().indexOf("?") == -1) {
            sb.append("?");
        } else {
            sb.append("&");
        }
    }

    public static String buildUrlWithUser(String baseUrl, String uid, @Nullable String userId) {
        if (!TextUtils.isEmpty(uid)) {
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl);
            sb.append("/(");

            // An empty or null userId gives the literal "unknown", so the URL reads "/(unknown)"
            // before uid. A non-empty userId must parse as a decimal long, or Long.parseLong
            // throws NumberFormatException.
            String userIdStr = StringUtils.isEmpty(userId) ? "unknown" : "!" + SecurityUtil.mask(Long.parseLong(userId));
            sb.append(userIdStr);
            sb.append(")");

            sb.append(uid);

            sb = appendTokenParam(sb, uid);

            sb = appendOhParam(sb);
            sb = appendSidParam(sb);
            return sb.toString();
        } else {
            return null;
        }
    }

    public static String mapToPlatformJson(Map<String, Object> paramMap) {
        String json = null;
        if (paramMap != null) {
            json = JSON.toJSONString(paramMap);
        }

        return addPlatformInfo(json);
    }

    /**
     * A null or empty json starts a fresh object, so the result is never null. The platform info
     * is round-tripped through a JSON string to get a JSONObject. When APIClient has none,
     * platformInfo is put as null, which fastjson's default serialization leaves out of the
     * output.
     */
    public static String addPlatformInfo(String json) {
        JSONObject platformInfo = null;
        if(APIClient.getPlatformInfo() != null) {
            platformInfo = JSONObject.parseObject(JSON.toJSONString(APIClient.getPlatformInfo()));
        }

        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(json)) {
            jsonObject = JSONObject.parseObject(json);
        } else {
            jsonObject = new JSONObject();
        }

        jsonObject.put("platformInfo", platformInfo);

        return jsonObject.toJSONString();
    }

    public static String objectToPlatformJson(Object object) {
        String json = null;
        if (object != null) {
            json = JSON.toJSONString(object);
        }

        return addPlatformInfo(json);
    }

    public static String buildApiUrl(String relativeUrl) {
        StringBuilder sb = new StringBuilder();
        // The domain comes from PreferenceUtil, called with a fixed literal argument, and
        // relativeUrl is appended directly after it.
        sb.append(PreferenceUtil.getBaseDomainByHttps("http://api.example"));
        String uid = "" + UserUtil.getUid();
        sb.append(relativeUrl);

        sb = appendTokenParam(sb, relativeUrl);

        sb = appendOhParam(sb);
        sb = appendReleaseParam(sb);
        return sb.toString();
    }

    /**
     * Repeats the '?' or '&' choice made in appendSeparator, and adds nothing when ToolsUtil
     * returns an empty publish time.
     */
    private static StringBuilder appendReleaseParam(StringBuilder sb) {
        String publishTime = ToolsUtil.getPublishTime();
        if (!TextUtils.isEmpty(publishTime)) {
            if (sb.toString().indexOf("?") == -1) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("release=");
            sb.append(publishTime);
        }
        return sb;
    }

}
