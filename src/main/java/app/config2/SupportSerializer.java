/*
 * Reads and writes Support through a five-element descriptor: type, website_id, base_url, token
 * and backup_urls. Decoding sets bit 1 << index for each element it meets and passes the mask to
 * Support's first constructor, which fills the unread fields with defaults. Encoding leaves out
 * any field that still equals one of those defaults, unless shouldEncodeElementDefault returns
 * true.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class SupportSerializer implements GeneratedSerializer {
    public static final SupportSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SupportSerializer supportSerializer = new SupportSerializer();
        INSTANCE = supportSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.remote.AppConfig.Support", supportSerializer, 5);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("website_id", true);
        serialDescriptor.addElement("base_url", true);
        serialDescriptor.addElement("token", true);
        serialDescriptor.addElement("backup_urls", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only backup_urls at index 4 wraps its serializer with getNullable. The four strings share
        // StringSerializer.
        KSerializer backupUrlsSerializer = BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, backupUrlsSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        String type = null;
        String websiteId = null;
        String baseUrl = null;
        String token = null;
        // Every local stays null until it is read. Support replaces each one whose mask bit is
        // clear with its default.
        JsonElement backupUrls = null;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                type = input.decodeStringElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                websiteId = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                baseUrl = input.decodeStringElement(desc, 2);
                mask |= 4;
            } else if (index == 3) {
                token = input.decodeStringElement(desc, 3);
                mask |= 8;
            } else {
                if (index != 4) {
                    throw new UnknownFieldException(index);
                }
                // The value read so far is passed back into decodeNullableSerializableElement along
                // with JsonElementSerializer.
                backupUrls = input.decodeNullableSerializableElement(desc, 4, JsonElementSerializer.INSTANCE, backupUrls);
                mask |= 16;
            }
        }
        input.endStructure(desc);
        // Example: input with only type and token gives mask 1 | 8 = 9, so websiteId and baseUrl
        // become empty and backupUrls becomes null.
        return new Support(mask, type, websiteId, baseUrl, token, backupUrls);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Support self = (Support) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        JsonElement backupUrls = self.backupUrls;
        String token = self.token;
        String baseUrl = self.baseUrl;
        String websiteId = self.websiteId;
        String type = self.type;
        // The default for type is "none", not the empty string, matching Support's constructors,
        // so an empty type is still written.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(type, "none")) {
            output.encodeStringElement(serialDesc, 0, type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(websiteId, "")) {
            output.encodeStringElement(serialDesc, 1, websiteId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(baseUrl, "")) {
            output.encodeStringElement(serialDesc, 2, baseUrl);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(token, "")) {
            output.encodeStringElement(serialDesc, 3, token);
        }
        // backup_urls is written through encodeNullableSerializableElement with
        // JsonElementSerializer, and only when it is non-null.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || backupUrls != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, JsonElementSerializer.INSTANCE, backupUrls);
        }
        output.endStructure(serialDesc);
    }
}
