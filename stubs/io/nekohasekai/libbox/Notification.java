// Stand-in for the sing-box core's io.nekohasekai.libbox.Notification (core notifications; ignored).
package io.nekohasekai.libbox;

public class Notification {
}
