// Stand-in for an R8-merged static class (minified w3.l_2): kotlin.ranges.RangesKt members among others.
package w3;

import kotlin.jvm.functions.Function0;

public final class l_2 {
    /** coerceIn(value, min, max) */
    public static int p(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** rememberSaveable(inputs, saver, init): remembered by place; nothing is saved across processes. */
    public static Object J(Object[] inputs, Object saver, Function0 init, J.o_2 composer, int changed, int defaults) {
        Object value = composer.L();
        if (value == J.k_2.a) {
            value = init.invoke();
            composer.g0(value);
        }
        return value;
    }
}
