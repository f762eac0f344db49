package app.control

/** Whether repeated outbound failures may switch the auto-selected node (ServiceCommandHandler.writeLogs). */
object NodeSwitchConfig {
    @Volatile
    var enabled = true
}
