/*
 * Switches for optional core features.
 */
package core

object Features {
    /** Whether the core is told to start quickly from its cache file. */
    @JvmField @Volatile var quickCache = true
}
