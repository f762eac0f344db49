/*
 * Process-wide switches. coreCompatible is set in NorvidexApp.onCreate from the core's version;
 * mobileReady and tlsHelloEnabled read the same value, since each gates calls into Mobile.
 */
package app.control

object AppFlags {
    /** Files of an older core to remove from the box directory at start; none are known. */
    @JvmField
    val staleBoxFiles = emptyList<String>()

    @JvmField
    var coreCompatible = false

    @JvmField
    var autoSelectEnabled = true

    @JvmStatic
    val mobileReady get() = coreCompatible

    @JvmStatic
    val tlsHelloEnabled get() = coreCompatible
}
