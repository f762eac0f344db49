/*
 * Serializer for NodeMeta. The four-element descriptor flags tag and type with false and region
 * and udpOnly with true, matching the fields NodeMeta's mask constructor demands.
 * childSerializers() supplies the element serializers, deserialize() decodes and serialize()
 * encodes. Decoding records each element it sees as a bit, and the mask constructor uses those
 * bits to apply defaults.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class NodeMetaSerializer implements GeneratedSerializer {
    public static final NodeMetaSerializer INSTANCE = new NodeMetaSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.sub.NodeMeta", INSTANCE, 4);
        serialDescriptor.addElement("tag", false);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("region", true);
        serialDescriptor.addElement("udpOnly", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        String tag = null;
        boolean udpOnly = false;
        String type = null;
        String region = null;
        boolean reading = true;
        int mask = 0;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                tag = input.decodeStringElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                type = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                region = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, region);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                udpOnly = input.decodeBooleanElement(desc, 3);
                mask |= 8;
            }
        }
        input.endStructure(desc);
        return new NodeMeta(mask, tag, type, region, udpOnly);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        NodeMeta self = (NodeMeta) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, self.tag);
        output.encodeStringElement(desc, 1, self.type);
        boolean writeRegion = output.shouldEncodeElementDefault(desc, 2) || self.region != null;
        String region = self.region;
        if (writeRegion) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, region);
        }
        boolean writeUdpOnly = output.shouldEncodeElementDefault(desc, 3) || self.udpOnly;
        boolean udpOnly = self.udpOnly;
        if (writeUdpOnly) {
            output.encodeBooleanElement(desc, 3, udpOnly);
        }
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
