// Stand-in for kotlinx.serialization.internal.IntSerializer (minified P2.C_2): an L2.a_2 over the real object.
package P2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;

public final class C_2 implements L2.a_2 {
    public static final C_2 a = new C_2();

    @SuppressWarnings("unchecked")
    private final KSerializer<Object> real = (KSerializer<Object>) (KSerializer<?>) IntSerializer.INSTANCE;

    private C_2() {
    }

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
        real.serialize(encoder, value);
    }
}
