// Stand-in for kotlin.collections.EmptySet (minified d2.x_2): e is the real empty set.
package d2;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class x_2 {
    public static final Set e = SetsKt.emptySet();

    private x_2() {
    }
}
