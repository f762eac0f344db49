package app.panel

import android.net.DnsResolver
import android.os.CancellationSignal
import app.control.NetworkResolver
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.InetAddress

/** A-record queries on the current bypass network through the platform DnsResolver. */
object NetworkDnsQuery {

    /** The A and AAAA addresses of a raw DNS answer. */
    @JvmStatic
    fun parseAnswer(answer: ByteArray): List<InetAddress> =
        app.control.DnsResolver.parseAnswers(1, answer).filterIsInstance<InetAddress>() +
            app.control.DnsResolver.parseAnswers(28, answer).filterIsInstance<InetAddress>()

    /** The addresses of [host], or an empty list when the query fails. */
    @JvmStatic
    suspend fun resolve(host: String?): List<InetAddress> = suspendCancellableCoroutine { cont ->
        val signal = CancellationSignal()
        cont.invokeOnCancellation { signal.cancel() }
        @Suppress("UNCHECKED_CAST")
        DnsResolver.getInstance().rawQuery(
            NetworkResolver.currentSelection().network, host!!,
            DnsResolver.CLASS_IN, DnsResolver.TYPE_A, DnsResolver.FLAG_EMPTY, Runnable::run, signal,
            DnsAnswerCallback(cont as CancellableContinuation<Any>),
        )
    }
}
