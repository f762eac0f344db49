/*
 * The running VPN service, shared with app.control.SocketBinder, which protects sockets through it.
 */
package core

import app.control.SocketBinder
import net.norvidex.app.vpn.NorvidexVpnService

object VpnServiceHolder {
    var current: NorvidexVpnService?
        get() = SocketBinder.vpnService
        set(value) {
            SocketBinder.vpnService = value
        }
}
