// Stand-in for the sing-box core's io.nekohasekai.libbox.BridgeOptions (platform bridge; not offered).
package io.nekohasekai.libbox;

public class BridgeOptions {
}
