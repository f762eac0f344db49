// Stands in for an R8 lambda group (placed in package internal); kind 16 builds the serializer of
// UserCommConfig's withdraw_methods, a list of strings.
package internal;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import serialization.KSerializer;

public final class DescriptorLambda implements Function0<Object> {
    private final int kind;

    public DescriptorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        if (kind != 16) {
            throw new IllegalStateException("DescriptorLambda kind " + kind);
        }
        kotlinx.serialization.KSerializer<Object> real = (kotlinx.serialization.KSerializer<Object>) (Object)
                kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        return new KSerializer() {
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
