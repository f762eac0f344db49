package app.control;

import android.net.Network;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.DatagramSocket;

import net.norvidex.app.vpn.NorvidexVpnService;

public abstract class SocketBinder {

    public static volatile NorvidexVpnService vpnService;

    public static final VpnSocketFactory socketFactory = new VpnSocketFactory();

    public static boolean protectSocket(int fd) {
        VpnService vpnService2 = vpnService;
        if (vpnService2 != null) {
            return vpnService2.protect(fd);
        }
        Network network = (Network) NetworkResolver.currentSelection().network;
        if (network != null) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.fromFd(fd);
                try {
                    network.bindSocket(parcelFileDescriptor.getFileDescriptor());
                } catch (Throwable th) {
                    J1.v_2.m(parcelFileDescriptor, th);
                    throw th;
                }
                parcelFileDescriptor.close();
            } catch (Throwable th2) {
                // Binding to the selected network is best effort.
            }
        }
        return true;
    }

    public static java.net.Socket createTcpSocket() throws IOException {
        VpnService vpnService2 = vpnService;
        if (vpnService2 == null) {
            java.net.Socket socket = new java.net.Socket();
            Network network = (Network) NetworkResolver.currentSelection().network;
            if (network != null) {
                try {
                    network.bindSocket(socket);
                } catch (Throwable th) {
                    // Binding to the selected network is best effort.
                }
            }
            return socket;
        }
        java.net.Socket socket2 = new java.net.Socket();
        try {
            socket2.bind(null);
            if (vpnService2.protect(socket2)) {
                return socket2;
            }
            throw new IOException("protect failed");
        } catch (IOException e) {
            socket2.close();
            throw e;
        }
    }

    public static DatagramSocket createUdpSocket() throws IOException {
        DatagramSocket datagramSocket = new DatagramSocket();
        VpnService vpnService2 = vpnService;
        if (vpnService2 == null) {
            Network network = (Network) NetworkResolver.currentSelection().network;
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
        if (vpnService2.protect(datagramSocket)) {
            return datagramSocket;
        }
        datagramSocket.close();
        throw new IOException("protect failed");
    }
}
