/*
 * Follows the best non-VPN internet network for the service, on its own handler thread, and tells
 * the core's listener and the service when it changes.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import io.nekohasekai.libbox.InterfaceUpdateListener

class NetworkMonitor(private val context: Context) {
    val thread = HandlerThread("network-monitor").apply { start() }

    /** The network followed now, or null when there is none or the monitor is stopped. */
    @Volatile var network: Network? = null

    private var callback: ConnectivityManager.NetworkCallback? = null

    private val cm get() = context.getSystemService(ConnectivityManager::class.java)!!

    @Synchronized
    fun start(listener: InterfaceUpdateListener, onChange: (Network?) -> Unit) {
        stop()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = changed(network)

            override fun onLost(network: Network) {
                if (network == this@NetworkMonitor.network) changed(null)
            }

            private fun changed(next: Network?) {
                this@NetworkMonitor.network = next
                val link = next?.let { cm.getLinkProperties(it) }
                val name = link?.interfaceName ?: ""
                val index = runCatching { java.net.NetworkInterface.getByName(name)?.index }.getOrNull() ?: -1
                val caps = next?.let { cm.getNetworkCapabilities(it) }
                val expensive = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == false
                runCatching { listener.updateDefaultInterface(name, index, expensive, false) }
                onChange(next)
            }
        }
        // Callbacks come on the monitor's thread where the platform allows choosing it (API 26).
        if (Build.VERSION.SDK_INT >= 26) cm.requestNetwork(request, cb, Handler(thread.looper)) else cm.requestNetwork(request, cb)
        callback = cb
    }

    @Synchronized
    fun stop() {
        val cb = callback ?: return
        callback = null
        network = null
        runCatching { cm.unregisterNetworkCallback(cb) }
    }
}
