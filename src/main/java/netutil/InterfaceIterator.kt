/*
 * The platform's networks as the core's interface list.
 */
package netutil

import android.net.ConnectivityManager
import bridge.StringListIterator
import io.nekohasekai.libbox.NetworkInterface
import io.nekohasekai.libbox.NetworkInterfaceIterator

/** One entry per network with link properties: name, index, MTU and addresses ("ip/prefix"). */
fun buildInterfaceIterator(cm: ConnectivityManager): NetworkInterfaceIterator {
    @Suppress("DEPRECATION")
    val interfaces = cm.allNetworks.mapNotNull { network ->
        val link = cm.getLinkProperties(network) ?: return@mapNotNull null
        val name = link.interfaceName ?: return@mapNotNull null
        NetworkInterface().apply {
            this.name = name
            index = runCatching { java.net.NetworkInterface.getByName(name)?.index }.getOrNull() ?: -1
            mtu = link.mtu
            addresses = StringListIterator(
                link.linkAddresses.map { "${it.address.hostAddress?.substringBefore('%')}/${it.prefixLength}" }
            )
        }
    }.iterator()
    return object : NetworkInterfaceIterator {
        override fun hasNext(): Boolean = interfaces.hasNext()

        override fun next(): NetworkInterface = interfaces.next()
    }
}
