// Stand-in for kotlin.collections.EmptyMap (minified d2.w_2): e is the real empty map.
package d2;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class w_2 {
    public static final Map e = MapsKt.emptyMap();

    private w_2() {
    }
}
