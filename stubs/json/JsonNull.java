// Stands in for kotlinx.serialization.json.JsonNull in the plain Java JSON model.
package json;

public final class JsonNull extends JsonPrimitive {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
        super("null", false);
    }
}
