/*
 * The route targets by the lower-case name the profile is written with, made on first use.
 */
package app.control;

import app.subscription.RouteTarget;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.Lazy;

public final class TargetDefaults {
    /**
     * A hand-written Lazy: getValue builds the map on first call, and both methods lock this
     * object, so concurrent first calls build it once.
     */
    public static final Lazy holder = new Lazy() {
        private Map<String, RouteTarget> byName;

        @Override
        public synchronized Object getValue() {
            if (byName == null) {
                byName = new LinkedHashMap<>();
                for (RouteTarget target : RouteTarget.values()) {
                    // Locale.ROOT keeps the keys the same under any device language, and the
                    // LinkedHashMap keeps the enum's declaration order.
                    byName.put(target.name().toLowerCase(Locale.ROOT), target);
                }
            }
            return byName;
        }

        @Override
        public synchronized boolean isInitialized() {
            return byName != null;
        }
    };

    private TargetDefaults() {
    }
}
