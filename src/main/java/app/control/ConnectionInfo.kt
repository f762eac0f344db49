package app.control

/** A node's latency in ms, keyed by node tag in VpnManager.connections (0 = no answer). */
typealias ConnectionInfo = Int
