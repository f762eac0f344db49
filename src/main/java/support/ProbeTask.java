/*
 * Probes whether a DNS server answers over one candidate network: sends an A query for
 * example.com from a UDP socket bound to the network to dns:53 and waits up to 2 seconds for a
 * reply carrying the same id. OK on a reply, DENIED when binding or sending is refused for lack of
 * permission (SecurityException, or EPERM/EACCES as NetworkResolver.isPermissionDenied finds it),
 * FAIL otherwise.
 */
package support;

import app.control.NetworkInfo;
import app.control.NetworkResolver;
import app.control.ProbeResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadLocalRandom;

public final class ProbeTask implements Callable<ProbeResult> {

    public final int kind;
    public final NetworkInfo info;
    public final String dns;

    public ProbeTask(int kind, NetworkInfo info, String dns) {
        this.kind = kind;
        this.info = info;
        this.dns = dns;
    }

    @Override
    public ProbeResult call() {
        // Header (id, recursion desired, one question), then example.com, type A, class IN.
        byte[] query = {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0, 0, 1, 0, 1};
        int id = ThreadLocalRandom.current().nextInt(0x10000);
        query[0] = (byte) (id >> 8);
        query[1] = (byte) id;
        try (DatagramSocket socket = new DatagramSocket()) {
            info.network.bindSocket(socket);
            socket.setSoTimeout(2000);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(dns), 53));
            byte[] buffer = new byte[512];
            while (true) {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                if (reply.getLength() >= 12 && buffer[0] == query[0] && buffer[1] == query[1]) {
                    return ProbeResult.OK;
                }
            }
        } catch (Exception e) {
            return e instanceof SecurityException || NetworkResolver.isPermissionDenied(e)
                    ? ProbeResult.DENIED : ProbeResult.FAIL;
        }
    }
}
