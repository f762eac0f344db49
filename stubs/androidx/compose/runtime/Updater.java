// Stand-in for androidx.compose.runtime.Updater (no Compose jar here): set, as the node-building code calls it.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class Updater {
    private Updater() {
    }

    /** Updater.set */
    public static void set(Composer composer, Object value, Function2 setter) {
        composer.set(value, setter);
    }
}
