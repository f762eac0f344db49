// Stand-in for R8's merged static class c2.a_2 (kotlin.ResultKt and kotlin.LazyKt): the members the app calls.
package c2;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    /** createFailure(exception): a c2.k_2, which callers test with instanceof */
    public static Object b(Throwable exception) {
        return new k_2(exception);
    }

    /** throwOnFailure(result): a c2.k_2 or a real Result.Failure */
    public static void e(Object result) {
        if (result instanceof k_2) {
            a_2.<RuntimeException>sneaky(((k_2) result).exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** lazy(initializer) */
    public static n_2 d(Function0 initializer) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(initializer);
        return lazy::getValue;
    }
}
