// Stand-in for kotlin.coroutines.EmptyCoroutineContext (minified g2.i_2): e is the real one.
package g2;

import kotlin.coroutines.CoroutineContext;

public final class i_2 {
    public static final CoroutineContext e = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;

    private i_2() {
    }
}
