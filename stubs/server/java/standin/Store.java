// Stand-in server for the app's Retrofit APIs: the in-memory data, seeded from data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** Named collections (JSON arrays of objects) plus session state; changes are never written back. */
public class Store {
    private final JsonObject root;
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** mobile -> last SMS code sent and not yet used */
    final Map<String, String> smsCodes = new HashMap<String, String>();

    private Store(JsonObject root) {
        this.root = root;
        JsonElement t = root.remove("tokens");
        if (t != null && t.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                tokens.put(e.getKey(), e.getValue().getAsInt());
            }
        }
    }

    static Store load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The named collection; an empty one is created when the data file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** First object of the collection whose field equals value (compared as text), or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** One more than the largest "id" in the collection. */
    public int nextId(String collection) {
        int max = 0;
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        }
        return max + 1;
    }

    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", String.valueOf(id));
    }
}
