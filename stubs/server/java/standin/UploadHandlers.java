// Stand-in server for the app's Retrofit APIs: Qiniu upload tokens (UserApi qiniu/token) and the Qiniu form upload.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static standin.StandInServer.ok;

/**
 * The app's QiNiuUtils uploads with the real Qiniu SDK to the host of the base URL: a multipart POST
 * to "/" with the fields token, key (when the app names one), crc32 and file. The file is kept in
 * memory under the given or a fresh key and served at that key (GET uploads/...), and the answer
 * is Qiniu's {"key":...}. Every screen that uploads pictures (avatar, reviews, refunds, Q&A) goes
 * through here.
 */
class UploadHandlers {
    private final Set<String> tokens = new HashSet<String>();
    /** key -> the uploaded bytes */
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();

    /**
     * GET qiniu/token: QiNiuToken {upToken, path}; the token is Qiniu-shaped (ak:sign:policy) so the
     * SDK accepts it, and path is the host that the uploads are downloaded from (one of the app's
     * media hosts, which the host's network sends here).
     */
    JsonObject token(Req req) {
        req.user();
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String policy = "{\"scope\":\"yabai\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.add(token);
        JsonObject t = new JsonObject();
        t.addProperty("upToken", token);
        t.addProperty("path", "http://media.app.example");
        return ok(t);
    }

    /** POST / (multipart: token, key?, file): stores the file and answers {"key": its key}. */
    JsonObject upload(Req req) {
        Map<String, String> names = new HashMap<String, String>();
        Map<String, byte[]> parts = multipart(req, names);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        if (!tokens.contains(token)) throw new StandInServer.ApiError(401, "invalid upload token");
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) throw new StandInServer.ApiError(400, "no file");
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        if (key == null || key.isEmpty()) {
            String name = names.containsKey("file") ? names.get("file") : "";
            String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
            key = "uploads/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext.toLowerCase();
        }
        files.put(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        return o;
    }

    /** The parts of a multipart/form-data body by field name; file names go into names. */
    private static Map<String, byte[]> multipart(Req req, Map<String, String> names) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        int b = req.type == null ? -1 : req.type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delim = ("--" + req.type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter's CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = attr(head, "name");
                byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                if (name != null) parts.put(name, value);
                if (name != null && attr(head, "filename") != null) names.put(name, attr(head, "filename"));
            }
            at = next;
        }
        return parts;
    }

    private static String attr(String head, String attr) {
        int i = head.indexOf(" " + attr + "=\"");
        if (i < 0) i = head.indexOf(";" + attr + "=\"");
        if (i < 0) return null;
        int from = i + attr.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
