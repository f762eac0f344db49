package app.dispatch

/** A load that ResolverLoadCoroutine runs as a coroutine body. */
interface ResolverDelegate {
    suspend fun load(): Any?
}
