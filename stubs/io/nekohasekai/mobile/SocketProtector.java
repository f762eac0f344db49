// Stand-in for the sing-box core's socket protector callback: keeps a socket out of the VPN.
package io.nekohasekai.mobile;

public interface SocketProtector {
    void protect(int fd);
}
