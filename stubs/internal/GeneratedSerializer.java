// Stands in for kotlinx.serialization.internal.GeneratedSerializer: a real serializer whose
// deserialize/serialize hand the real decoder/encoder to the implementer through the encoding.* adapters.
package internal;

import serialization.KSerializer;

public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer<Object>, KSerializer {
    @Override
    KSerializer[] childSerializers();

    @Override
    descriptors.SerialDescriptor getDescriptor();

    Object deserialize(encoding.Decoder decoder);

    void serialize(encoding.Encoder encoder, Object value);

    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(new encoding.Decoder(decoder));
    }

    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(new encoding.Encoder(encoder), value);
    }
}
