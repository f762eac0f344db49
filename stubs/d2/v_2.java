// Stand-in for kotlin.collections.EmptyList (minified d2.v_2): e is the real empty list.
package d2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class v_2 {
    public static final List e = CollectionsKt.emptyList();

    private v_2() {
    }
}
