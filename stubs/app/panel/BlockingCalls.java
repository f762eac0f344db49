// kotlinx.coroutines' runBlocking for PanelCacheStore, whose interface methods may not declare the
// InterruptedException that the real one does: it hands on to the real runBlocking and passes that
// exception on unchecked.
package app.panel;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class BlockingCalls {
    private BlockingCalls() {
    }

    /** runBlocking(context, block) */
    public static Object runBlocking(CoroutineContext context, Object block) {
        try {
            return BuildersKt.runBlocking(context, (Function2) block);
        } catch (InterruptedException e) {
            return BlockingCalls.<RuntimeException>sneaky(e);
        }
    }

    /** runBlocking(block) */
    public static Object runBlocking(Object block) {
        return runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
