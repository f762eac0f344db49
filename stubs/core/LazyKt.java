// Stands in for kotlin.LazyKt (lazy(mode, initializer)), over the real function.
package core;

import kotlin.jvm.functions.Function0;

public final class LazyKt {
    private LazyKt() {
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0<?> initializer) {
        kotlin.Lazy<?> real = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
        return real::getValue;
    }
}
