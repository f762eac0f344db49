// Stand-in for the sing-box core's io.nekohasekai.libbox.WIFIState (the service reports none).
package io.nekohasekai.libbox;

public class WIFIState {
}
