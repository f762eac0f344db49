// Stands in for kotlinx.serialization.json.JsonElementSerializer: reads and writes through the real
// one and converts between the real JSON tree and the plain Java model of package json.
package json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonElementSerializer implements serialization.KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();

    private final kotlinx.serialization.KSerializer<kotlinx.serialization.json.JsonElement> real =
            kotlinx.serialization.json.JsonElement.Companion.serializer();

    @Override
    public SerialDescriptor getDescriptor() {
        return real.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return toModel(real.deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        real.serialize(encoder, toReal((JsonElement) value));
    }

    private static JsonElement toModel(kotlinx.serialization.json.JsonElement element) {
        if (element instanceof kotlinx.serialization.json.JsonNull) {
            return JsonNull.INSTANCE;
        }
        if (element instanceof kotlinx.serialization.json.JsonPrimitive) {
            kotlinx.serialization.json.JsonPrimitive primitive = (kotlinx.serialization.json.JsonPrimitive) element;
            return new JsonPrimitive(primitive.getContent(), primitive.isString());
        }
        if (element instanceof kotlinx.serialization.json.JsonObject) {
            Map<String, JsonElement> map = new LinkedHashMap<>();
            for (Map.Entry<String, kotlinx.serialization.json.JsonElement> entry : ((kotlinx.serialization.json.JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toModel(entry.getValue()));
            }
            return new JsonObject(map);
        }
        List<JsonElement> list = new ArrayList<>();
        for (kotlinx.serialization.json.JsonElement item : (kotlinx.serialization.json.JsonArray) element) {
            list.add(toModel(item));
        }
        return new JsonArrayModel(list);
    }

    private static kotlinx.serialization.json.JsonElement toReal(JsonElement element) {
        if (element instanceof JsonNull) {
            return kotlinx.serialization.json.JsonNull.INSTANCE;
        }
        if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            return primitive.isString
                    ? kotlinx.serialization.json.JsonElementKt.JsonPrimitive(primitive.getContent())
                    : kotlinx.serialization.json.JsonElementKt.JsonUnquotedLiteral(primitive.getContent());
        }
        if (element instanceof JsonObject) {
            Map<String, kotlinx.serialization.json.JsonElement> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).content.entrySet()) {
                map.put(entry.getKey(), toReal(entry.getValue()));
            }
            return new kotlinx.serialization.json.JsonObject(map);
        }
        List<kotlinx.serialization.json.JsonElement> list = new ArrayList<>();
        for (JsonElement item : ((JsonArrayModel) element).items) {
            list.add(toReal(item));
        }
        return new kotlinx.serialization.json.JsonArray(list);
    }

    /** A JSON array in the plain model (package json names no array class of its own). */
    public static final class JsonArrayModel extends JsonElement {
        public final List<JsonElement> items;

        JsonArrayModel(List<JsonElement> items) {
            this.items = items;
        }
    }
}
