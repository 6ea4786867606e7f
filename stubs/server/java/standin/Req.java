// Stand-in server for the app's Retrofit APIs: one parsed HTTP request (query, form and path params, token).
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** Query string, x-www-form-urlencoded body and path params merged into one map (form wins). */
public class Req {
    public final String method;
    public final Map<String, String> params = new HashMap<String, String>();
    /** The raw body and its Content-Type (for multipart uploads, see UploadHandlers). */
    byte[] body;
    String type;
    private final String headerToken;
    private final Store store;

    private Req(String method, String headerToken, Store store) {
        this.method = method;
        this.headerToken = headerToken;
        this.store = store;
    }

    static Req parse(HttpExchange ex, Map<String, String> pathParams, Store store) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("token"), store);
        decodeInto(ex.getRequestURI().getRawQuery(), r.params);
        String type = r.type = ex.getRequestHeaders().getFirst("Content-Type");
        r.body = readBody(ex.getRequestBody());
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            decodeInto(new String(r.body, "UTF-8"), r.params);
        }
        r.params.putAll(pathParams);
        return r;
    }

    /** A parameter, or "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user of the `token` header or of a `token` param; throws the -2 answer when neither is valid. */
    public JsonObject user() {
        JsonObject u = store.userByToken(headerToken);
        if (u == null) u = store.userByToken(params.get("token"));
        if (u == null) throw new StandInServer.ApiError(-2, "登录已失效，请重新登录");
        return u;
    }

    /** The session token this request came with (header first, then param), or null. */
    public String token() {
        return headerToken != null && !headerToken.isEmpty() ? headerToken : params.get("token");
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void decodeInto(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }
}
