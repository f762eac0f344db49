/*
 * The coroutine bodies LatencyProbe races: each runs the tester on one address, through the Java
 * frames PrimaryProbeCoroutine (the address tried first) and FallbackProbeCoroutine (the fallback).
 * A tester (PortLatencyTester) returns the address's latency in ms, 0 or less when it failed.
 */
package app.control

import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope

typealias AddressTester = (Any?) -> Any?

@Suppress("FunctionName", "UNCHECKED_CAST")
fun PrimaryProbe(tester: AddressTester, address: InetAddress) =
    PrimaryProbeCoroutine(tester, address, null) as suspend CoroutineScope.() -> Int

@Suppress("FunctionName", "UNCHECKED_CAST")
fun FallbackProbe(tester: AddressTester, address: InetAddress) =
    FallbackProbeCoroutine(tester, address, null) as suspend CoroutineScope.() -> Int
