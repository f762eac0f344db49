// Stand-in for the sing-box core's io.nekohasekai.libbox.SystemProxyStatus (no system proxy on Android).
package io.nekohasekai.libbox;

public final class SystemProxyStatus {
    private boolean available;
    private boolean enabled;

    public boolean getAvailable() {
        return available;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
