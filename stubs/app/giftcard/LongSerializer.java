// Stands in for kotlinx.serialization.internal.LongSerializer (used unimported in app.giftcard): a serialization.KSerializer handing on to the real one.
package app.giftcard;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LongSerializer implements serialization.KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();

    private final kotlinx.serialization.KSerializer<Long> real = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return real.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return real.deserialize(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        real.serialize(encoder, (Long) value);
    }
}
