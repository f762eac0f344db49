// Stands in for kotlinx.serialization.json.JsonObject in the plain Java JSON model.
package json;

import java.util.Map;

public class JsonObject extends JsonElement {
    public final Map<String, JsonElement> content;

    public JsonObject(Map<String, JsonElement> content) {
        this.content = content;
    }

    public JsonElement get(Object key) {
        return content.get(key);
    }
}
