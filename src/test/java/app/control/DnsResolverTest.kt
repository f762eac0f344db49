package app.control

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DnsResolverTest {
    @Test
    fun aPlainDnsServerAnswersTheQueryForAName() {
        // With no VPN running (an earlier test's service may still be held), the socket goes out unprotected.
        SocketBinder.vpnService = null
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { server ->
            server.soTimeout = 5000
            // A local DNS server that knows one name: it reads the question as sent, after the
            // 12-byte header, and answers with an A record for it or with "no such name".
            val answering = thread {
                val packet = DatagramPacket(ByteArray(512), 512)
                server.receive(packet)
                val query = packet.data.copyOf(packet.length)
                val labels = mutableListOf<String>()
                var offset = 12
                while (offset < query.size && query[offset] != 0.toByte()) {
                    labels += String(query, offset + 1, query[offset].toInt())
                    offset += query[offset] + 1
                }
                val known = query.size > 5 && query[5] == 1.toByte() && labels.joinToString(".") == "example.com"
                val reply = query.copyOf(offset + 5) + if (known) byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 2) else byteArrayOf()
                reply[2] = 0x81.toByte()
                reply[3] = if (known) 0x80.toByte() else 0x83.toByte()
                reply[7] = if (known) 1 else 0
                server.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
            assertEquals(listOf(InetAddress.getByName("127.0.0.2")), DnsLookup.query(1, "127.0.0.1:${server.localPort}", "example.com"))
            answering.join()
        }
    }
}
