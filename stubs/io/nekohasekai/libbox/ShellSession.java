// Stand-in for the sing-box core's io.nekohasekai.libbox.ShellSession (platform shell; not offered).
package io.nekohasekai.libbox;

public class ShellSession {
}
