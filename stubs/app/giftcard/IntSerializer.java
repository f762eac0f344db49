// Stands in for kotlinx.serialization.internal.IntSerializer (used unimported in app.giftcard): a serialization.KSerializer handing on to the real one.
package app.giftcard;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IntSerializer implements serialization.KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();

    private final kotlinx.serialization.KSerializer<Integer> real = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE);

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
        real.serialize(encoder, (Integer) value);
    }
}
