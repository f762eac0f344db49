/*
 * Traffic counters of the running core, in bytes: current rates and totals since the start.
 */
package app.control

data class TrafficSample(
    val uplink: Long = 0L,
    val downlink: Long = 0L,
    val uplinkTotal: Long = 0L,
    val downlinkTotal: Long = 0L,
)
