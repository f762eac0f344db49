// Stand-in for androidx.compose.foundation.lazy.layout.PrefetchRequest (no Compose jar here): active while it is
// wanted.
package androidx.compose.foundation.lazy.layout

open class PrefetchRequest {
    var active: Boolean = false
}
