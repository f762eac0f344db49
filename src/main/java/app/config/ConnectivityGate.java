/*
 * Open while the device has a validated network with internet access. refresh re-reads the active
 * network (the argument, a network callback's network, is not needed) and tells the callback when
 * the gate opens or closes.
 */
package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ConnectivityGate {
    private final ConnectivityManager connectivity;
    private final GateCallback callback;
    private Boolean open;

    public ConnectivityGate(Context context, GateCallback callback) {
        this.connectivity = context.getSystemService(ConnectivityManager.class);
        this.callback = callback;
    }

    public synchronized void refresh(Network changed) {
        Network active = connectivity == null ? null : connectivity.getActiveNetwork();
        NetworkCapabilities caps = active == null ? null : connectivity.getNetworkCapabilities(active);
        boolean now = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (open == null || open != now) {
            open = now;
            callback.onChanged(now);
        }
    }
}
