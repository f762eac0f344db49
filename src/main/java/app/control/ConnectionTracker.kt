/*
 * State of the live connection list: the connections command client, the core's connection table it
 * feeds, the connection-mode handler, and the rows the list shows.
 */
package app.control

import android.os.Process
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.Connections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

object ConnectionTracker {
    @JvmField @Volatile
    var client: CommandClient? = null

    @JvmField @Volatile
    var connections: Connections? = null

    /** Mode 2: handles connection events only. */
    @JvmField
    val handler = ServiceCommandHandler(2)

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Connections of this uid are the app's own and are not listed. */
    @JvmField
    val selfUid = Process.myUid()

    /** Domains (and their subdomains) left out of the list; none unless set. */
    @JvmField @Volatile
    var excludedDomains: Collection<String> = emptySet()

    @JvmField
    val connectionRows = MutableStateFlow<List<ConnectionRow>>(emptyList())
}
