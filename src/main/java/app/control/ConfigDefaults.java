/*
 * Exposes a fixed-size, two-element list of fallback server strings as a shared constant.
 */
package app.control;

import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class ConfigDefaults {

    public static final List fallbackServers = ArraysKt.asList(new String[]{"", ""});
}
