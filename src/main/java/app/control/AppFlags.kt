/*
 * Process-wide switches. coreCompatible is set in NorvidexApp.onCreate from the core's version;
 * mobileReady and tlsHelloEnabled follow it, since each gates calls into Mobile.
 */
package app.control

object AppFlags {
    /** Files of an older core to remove from the box directory at start; none are known. */
    @JvmField
    val staleBoxFiles = emptyList<String>()

    var coreCompatible = false
        set(value) {
            field = value
            mobileReady = value
            tlsHelloEnabled = value
        }

    @JvmField
    var autoSelectEnabled = true

    /** Whether node server names are looked up for IPv6 first (ConfigLoader's DNS map). */
    @JvmField
    var preferIpv6 = false

    @JvmField
    var mobileReady = false

    @JvmField
    var tlsHelloEnabled = false
}
