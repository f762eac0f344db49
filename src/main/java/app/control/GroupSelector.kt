package app.control

/** Re-selects an outbound inside a core group through the live command client; without a client it does nothing. */
object GroupSelector {
    fun selectOutbound(groupTag: String, outboundTag: String) {
        val cmd = VpnManager.client ?: return
        cmd.runCatching { selectOutbound(groupTag, outboundTag) }
    }
}
