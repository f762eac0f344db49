// Stands in for an R8 lambda group (placed in package internal); kind 16 builds the serializer of
// UserCommConfig's withdraw_methods, a list of strings.
package internal;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DescriptorLambda implements Function0<Object> {
    private final int kind;

    public DescriptorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 16) {
            throw new IllegalStateException("DescriptorLambda kind " + kind);
        }
        return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
    }
}
