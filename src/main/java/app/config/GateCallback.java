/*
 * Told when a ConnectivityGate opens (a validated network is up) or closes.
 */
package app.config;

public interface GateCallback {
    void onChanged(boolean open);
}
