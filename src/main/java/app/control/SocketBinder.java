/*
 * Gives sockets a route that bypasses the VPN tunnel. While vpnService is set, sockets and raw
 * descriptors go to VpnService.protect. Otherwise they are bound, best effort, to the network
 * NetworkResolver currently selects, or left unbound when there is none. DnsResolver takes its UDP
 * sockets from here and VpnSocketFactory its TCP ones. Each call reads vpnService once into a
 * local, so a concurrent change affects only later calls.
 */
package app.control;

import android.net.Network;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.DatagramSocket;

import net.norvidex.app.vpn.NorvidexVpnService;
import kotlin.io.CloseableKt;

public abstract class SocketBinder {

    /**
     * volatile so that socket creation on any thread sees the latest value.
     */
    public static volatile NorvidexVpnService vpnService;

    /**
     * A shared factory whose sockets all come from createTcpSocket.
     */
    public static final VpnSocketFactory socketFactory = new VpnSocketFactory();

    /**
     * With the VPN up, this returns protect's result. Without it, this always returns true, even
     * when binding fails or no network is selected.
     */
    public static boolean protectSocket(int fd) {
        VpnService service = vpnService;
        if (service != null) {
            return service.protect(fd);
        }
        Network network = NetworkResolver.currentSelection().network;
        if (network != null) {
            try {
                // fromFd duplicates the descriptor, so closing the copy after binding leaves the
                // caller's fd open.
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.fromFd(fd);
                try {
                    network.bindSocket(parcelFileDescriptor.getFileDescriptor());
                } catch (Throwable th) {
                    CloseableKt.closeFinally(parcelFileDescriptor, th);
                    throw th;
                }
                parcelFileDescriptor.close();
            } catch (Throwable ignored) {
                // Binding to the selected network is best effort.
            }
        }
        return true;
    }

    public static java.net.Socket createTcpSocket() throws IOException {
        VpnService service = vpnService;
        if (service == null) {
            java.net.Socket socket = new java.net.Socket();
            Network network = NetworkResolver.currentSelection().network;
            if (network != null) {
                try {
                    network.bindSocket(socket);
                } catch (Throwable th) {
                    // Binding to the selected network is best effort.
                }
            }
            return socket;
        }
        java.net.Socket socket = new java.net.Socket();
        try {
            // The socket is bound to an ephemeral local address first so that it has a descriptor
            // for protect to work on.
            socket.bind(null);
            if (service.protect(socket)) {
                return socket;
            }
            throw new IOException("protect failed");
        } catch (IOException e) {
            // Closes the socket before rethrowing so that a failed bind or protect does not leak
            // it; only IOException is caught here.
            socket.close();
            throw e;
        }
    }

    public static DatagramSocket createUdpSocket() throws IOException {
        DatagramSocket datagramSocket = new DatagramSocket();
        VpnService service = vpnService;
        if (service == null) {
            Network network = NetworkResolver.currentSelection().network;
            if (network == null) {
                return datagramSocket;
            }
            try {
                network.bindSocket(datagramSocket);
            } catch (Throwable th) {
                // Binding to the selected network is best effort.
            }
            return datagramSocket;
        }
        // A new DatagramSocket is already bound, so it can be protected directly. On refusal it is
        // closed and an IOException is thrown.
        if (service.protect(datagramSocket)) {
            return datagramSocket;
        }
        datagramSocket.close();
        throw new IOException("protect failed");
    }
}
