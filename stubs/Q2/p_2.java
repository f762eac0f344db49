// Stand-in for kotlinx.serialization.json.JsonElementSerializer (minified Q2.p_2): a real serializer
// that reads and writes through the real one and converts between the real JSON tree and the Q2 model.
package Q2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class p_2 implements L2.a_2 {
    public static final p_2 a = new p_2();

    private p_2() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return JsonElementSerializer.INSTANCE.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return toModel(JsonElementSerializer.INSTANCE.deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonElementSerializer.INSTANCE.serialize(encoder, toReal((n_2) value));
    }

    static n_2 toModel(JsonElement element) {
        if (element instanceof JsonNull) {
            return x_2.INSTANCE;
        }
        if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            return new F_2(primitive.getContent(), primitive.isString());
        }
        if (element instanceof JsonObject) {
            Map<String, n_2> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toModel(entry.getValue()));
            }
            return new A_2(map);
        }
        List<n_2> list = new ArrayList<>();
        for (JsonElement item : (JsonArray) element) {
            list.add(toModel(item));
        }
        return new e_2(list);
    }

    static JsonElement toReal(n_2 element) {
        if (element instanceof x_2) {
            return JsonNull.INSTANCE;
        }
        if (element instanceof F_2) {
            F_2 primitive = (F_2) element;
            return primitive.c() ? JsonElementKt.JsonPrimitive(primitive.a()) : JsonElementKt.JsonUnquotedLiteral(primitive.a());
        }
        if (element instanceof A_2) {
            Map<String, JsonElement> map = new LinkedHashMap<>();
            for (Map.Entry<String, n_2> entry : ((A_2) element).entrySet()) {
                map.put(entry.getKey(), toReal(entry.getValue()));
            }
            return new JsonObject(map);
        }
        List<JsonElement> list = new ArrayList<>();
        for (n_2 item : (e_2) element) {
            list.add(toReal(item));
        }
        return new JsonArray(list);
    }
}
