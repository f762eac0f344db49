// Stand-in for kotlinx.serialization.internal.GeneratedSerializer (minified P2.w_2): it is the real
// interface; the real entry points bridge to the minified methods through the O2 adapters, so the
// real Json reads and writes through the app's own serializers.
package P2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface w_2 extends GeneratedSerializer<Object>, L2.a_2 {
    /** childSerializers */
    L2.a_2[] a();

    /** deserialize */
    Object b(O2.c_2 decoder);

    /** serialize */
    void c(O2.d_2 encoder, Object value);

    /** getDescriptor */
    N2.e_2 d();

    @Override
    default KSerializer<?>[] childSerializers() {
        return a();
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return b(new O2.c_2(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        c(new O2.d_2(encoder), value);
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return d();
    }
}
