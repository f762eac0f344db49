package tile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Process-wide scope for the tile and widget work started at app start. */
object TileHost {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
