// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt (minified m0.c_2): the nullable
// form of a serializer, made by the real getNullable and handed back as an L2.a_2.
package m0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class c_2 {
    private c_2() {
    }

    /** getNullable (the .nullable property) */
    public static L2.a_2 X(L2.a_2 serializer) {
        KSerializer<Object> real = BuiltinSerializersKt.getNullable(serializer);
        return new L2.a_2() {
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
        };
    }
}
