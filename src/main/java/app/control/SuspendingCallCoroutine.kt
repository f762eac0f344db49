/*
 * Suspends the caller until the deferred completes, returning its result untyped.
 */
package app.control

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

suspend fun CoroutineScope.suspendingCall(source: Deferred<*>): Any? =
    source.await()
