// Stand-in for the sing-box core's io.nekohasekai.libbox.NeighborUpdateListener (neighbour monitor; ignored).
package io.nekohasekai.libbox;

public interface NeighborUpdateListener {
}
