// The lambda group behind UserCommConfig's lazy serializers: kind 16 builds the serializer of
// withdraw_methods, a list of strings.
package app.giftcard;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

public final class WithdrawMethodsSerializerFactory implements Function0<Object> {
    private final int kind;

    public WithdrawMethodsSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 16) {
            throw new IllegalStateException("WithdrawMethodsSerializerFactory kind " + kind);
        }
        return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
    }
}
