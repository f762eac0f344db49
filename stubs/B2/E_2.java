// Stand-in for kotlinx.coroutines.BuildersKt (minified B2.E_2, merged): forwards to the real builders.
package B2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class E_2 {
    private E_2() {
    }

    /** runBlocking(context, block) */
    public static Object y(CoroutineContext context, Object block) {
        try {
            return BuildersKt.runBlocking(context, (Function2) block);
        } catch (InterruptedException e) {
            return E_2.<RuntimeException>sneaky(e);
        }
    }

    /** launch$default(scope, context, start, block, mask): the context and start stay at their defaults. */
    public static kotlinx.coroutines.Job u(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, Object start, Object block, int mask) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) block);
    }

    /** runBlocking(block) */
    public static Object z(Object block) {
        return y(EmptyCoroutineContext.INSTANCE, block);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
