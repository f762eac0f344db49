// Stand-in for the sing-box core's io.nekohasekai.libbox.CommandServerHandler: the service-side callbacks.
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    void serviceReload();

    void serviceStop();

    SystemProxyStatus getSystemProxyStatus();

    void setSystemProxyEnabled(boolean enabled);

    void triggerNativeCrash();

    void writeDebugMessage(String message);

    int connectSSHAgent();
}
