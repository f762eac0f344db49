package app.control

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import net.norvidex.app.NorvidexApp

/** TCP-connect latency of a node by its tag: the time to open a socket to its server and port. */
object TCPTester {
    class Result(val latency: Int?)

    suspend fun run(tag: String): Result = withContext(Dispatchers.IO) {
        val node = runCatching { NorvidexApp.instance.subscription.getCachedConfig().first }.getOrDefault(emptyList())
            .firstOrNull { it["tag"]?.jsonPrimitive?.contentOrNull == tag }
        val host = node?.get("server")?.jsonPrimitive?.contentOrNull
        val port = node?.get("server_port")?.jsonPrimitive?.intOrNull
        if (host == null || port == null) return@withContext Result(null)
        val start = System.nanoTime()
        val connected = runCatching { Socket().use { it.connect(InetSocketAddress(host, port), 5000) } }.isSuccess
        // At least 1 ms, so that a node answering within a millisecond is not read as 0 (no answer).
        Result(if (connected) ((System.nanoTime() - start) / 1_000_000).toInt().coerceAtLeast(1) else null)
    }
}
