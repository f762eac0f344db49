// Stand-in for androidx.compose.runtime.ScopeUpdateScope (no Compose jar here): Composer.endRestartGroup hands
// none out, as the whole content re-runs on change.
package androidx.compose.runtime

interface ScopeUpdateScope {
    /** updateScope: the block that restarts the group. */
    fun updateScope(block: Function2<*, *, *>)
}
