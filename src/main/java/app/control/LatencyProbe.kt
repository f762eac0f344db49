/*
 * Probes a resolved node with one address family first and the other as a fallback, and formats
 * the chosen address for display.
 */
package app.control

import io.nekohasekai.mobile.Mobile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

object LatencyProbe {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun formatAddress(address: HostResolveResult?): String {
        val hostAddress = (address?.addrV6 ?: address?.addrV4)?.hostAddress ?: return "L1"
        // Drops an IPv6 scope suffix, so fe80::1%wlan0 becomes fe80::1.
        val cleaned = hostAddress.substringBefore('%')
        val suffix =
            if (CoreBridge.core != null) {
                runCatching<String> { Mobile.nodeSuffix(cleaned) }.getOrNull()
            } else {
                null
            }
        // Empty parts are filtered out, so with no suffix the result is just L2.
        return listOf("L2", suffix ?: "").filter { it.isNotEmpty() }.joinToString(" ")
    }

    suspend fun probe(address: HostResolveResult, tester: AddressTester): Int {
        val v6 = address.addrV6
        val v4 = address.addrV4
        val primary = v6 ?: v4 ?: return 0
        // The IPv4 address is only a fallback when the IPv6 address is tried first
        val fallback = if (v6 == null) null else v4

        val primaryJob = scope.async(block = PrimaryProbe(tester, primary))
        // The timeout only ends this wait; primaryJob keeps running in scope and can still be
        // awaited or selected below.
        val first = withTimeoutOrNull(300L) { primaryJob.await() }
        if ((first == null || first <= 0) && fallback != null) {
            val fallbackJob = scope.async(block = FallbackProbe(tester, fallback))
            // The primary finished with a non-positive result, so the fallback result is returned
            // whatever it is.
            if (first != null) {
                return fallbackJob.await()
            }
            // Primary timed out: take whichever finishes first, else wait for the other one
            val (value, other) =
                select<Pair<Int, Deferred<Int>>> {
                    primaryJob.onAwait { it to fallbackJob }
                    fallbackJob.onAwait { it to primaryJob }
                }
            if (value > 0) {
                return value
            }
            return other.await()
        }
        // Without a fallback, a timed-out primary is awaited until it completes.
        return first ?: primaryJob.await()
    }
}
