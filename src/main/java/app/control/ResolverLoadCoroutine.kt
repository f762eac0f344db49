/*
 * Coroutine body that calls the delegate's load and returns its result unchanged, ignoring the
 * scope.
 */
package app.control

import app.dispatch.ResolverDelegate
import kotlinx.coroutines.CoroutineScope

class ResolverLoadCoroutine(
    val delegate: ResolverDelegate
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return delegate.load()
    }
}
