package app.connection

/** Told when ReportCoroutine has stored a node's new status. */
interface ConnectionCallback {
    fun onUpdated(nodeId: String)
}
