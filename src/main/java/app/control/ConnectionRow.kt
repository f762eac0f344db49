package app.control

/** One row of the live connection list that ServiceCommandHandler builds from core connection events. */
data class ConnectionRow(
    val id: String,
    val target: String,
    val network: String,
    val protocol: String,
    val route: String,
    val uploadTotal: Long,
    val downloadTotal: Long,
    val startedAt: Long,
    val active: Boolean,
    val userId: Int,
    val packageNames: List<String>,
)
