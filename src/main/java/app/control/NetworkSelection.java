/*
 * A bypass decision of NetworkResolver: the candidate-set key it was made for, when it was made,
 * the chosen network (null when none) and the status text describing the outcome.
 */
package app.control;

import android.net.Network;

public final class NetworkSelection {

    public final String key;
    public final long createdAt;
    public final Network network;
    public final String message;

    public NetworkSelection(String key, long createdAt, Network network, String message) {
        this.key = key;
        this.createdAt = createdAt;
        this.network = network;
        this.message = message;
    }
}
