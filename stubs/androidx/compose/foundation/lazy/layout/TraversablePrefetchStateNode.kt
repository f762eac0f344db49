// Stand-in for androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode (no Compose jar here):
// prefetchState is the lazy layout's prefetch state that the node makes findable.
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

class TraversablePrefetchStateNode(var prefetchState: Any?) : Modifier.Node(), TraversableNode
