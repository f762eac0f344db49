// Stand-in for kotlin.collections.CollectionsKt (readable name): listOf(vararg elements).
package listutil;

import java.util.List;

public final class ConfigDsl {
    private ConfigDsl() {
    }

    public static List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
