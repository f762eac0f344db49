/*
 * Latency tester for one node port: the time in ms a TCP connection to the address and port takes
 * to open, within ApiConfig.latencyTimeoutMs; 0 when it does not open.
 */
package app.control;

import app.config3.ApiConfig;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import kotlin.jvm.functions.Function1;

public final class PortLatencyTester implements Function1 {
    public final int port;

    public PortLatencyTester(int port) {
        this.port = port;
    }

    @Override
    public Object invoke(Object address) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress((InetAddress) address, port), ApiConfig.INSTANCE.getLatencyTimeoutMs());
            return (int) Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (Exception e) {
            return 0;
        }
    }
}
