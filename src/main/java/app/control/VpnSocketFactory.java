/*
 * A SocketFactory whose sockets all come from SocketBinder.createTcpSocket, so they are protected
 * or bound as SocketBinder decides. The connecting overloads connect at once with no timeout. The
 * overloads taking a local address and port ignore those values and delegate to the two-argument
 * forms.
 */
package app.control;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.net.SocketFactory;

public final class VpnSocketFactory extends SocketFactory {
    @Override
    public final java.net.Socket createSocket() throws IOException {
        return SocketBinder.createTcpSocket();
    }

    @Override
    public final java.net.Socket createSocket(String host, int port) throws IOException {
        java.net.Socket sock = SocketBinder.createTcpSocket();
        // InetSocketAddress(host, port) resolves the name here, through the system resolver,
        // before connecting.
        sock.connect(new InetSocketAddress(host, port));
        return sock;
    }

    @Override
    public final java.net.Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(host, port);
    }

    @Override
    public final java.net.Socket createSocket(InetAddress host, int port) throws IOException {
        java.net.Socket sock = SocketBinder.createTcpSocket();
        sock.connect(new InetSocketAddress(host, port));
        return sock;
    }

    @Override
    public final java.net.Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address, port);
    }
}
