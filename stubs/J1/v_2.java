// Stand-in for kotlin.io.CloseableKt (minified J1.v_2).
package J1;

import java.io.Closeable;

public final class v_2 {
    /** closeFinally */
    public static void m(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
