// The lowercase panel host names that get ApiConfig.hostUserAgent (HeaderInterceptor mode 1).
package app.panel;

import java.util.concurrent.ConcurrentHashMap;

public final class HostRegistry {

    public static final ConcurrentHashMap.KeySetView hosts = ConcurrentHashMap.newKeySet();

    private HostRegistry() {
    }
}
