// Stands in for kotlinx.serialization.json.JsonPrimitive in the plain Java JSON model.
package json;

public class JsonPrimitive extends JsonElement {
    private final String content;
    public final boolean isString;

    public JsonPrimitive(String content, boolean isString) {
        this.content = content;
        this.isString = isString;
    }

    public String getContent() {
        return content;
    }
}
