// Stand-in for kotlinx.serialization.internal.BooleanSerializer (minified P2.f_2): an L2.a_2 over the real object.
package P2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;

public final class f_2 implements L2.a_2 {
    public static final f_2 a = new f_2();

    @SuppressWarnings("unchecked")
    private final KSerializer<Object> real = (KSerializer<Object>) (KSerializer<?>) BooleanSerializer.INSTANCE;

    private f_2() {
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
