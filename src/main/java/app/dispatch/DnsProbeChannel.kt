package app.dispatch

import kotlinx.coroutines.channels.SendChannel

/** Where ServerTimeoutCoroutine sends each probed DNS server's (index, answered, timeout ms). */
typealias DnsProbeChannel = SendChannel<Triple<Int, Boolean?, Long>>
