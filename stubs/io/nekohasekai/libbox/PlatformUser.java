// Stand-in for the sing-box core's io.nekohasekai.libbox.PlatformUser (a platform account; not offered).
package io.nekohasekai.libbox;

public class PlatformUser {
}
