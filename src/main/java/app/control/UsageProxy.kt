package app.control

/** What ProxyReadyWaiter's map holds per outbound tag: its latency, as in VpnManager.connections. */
typealias UsageProxy = ConnectionInfo
