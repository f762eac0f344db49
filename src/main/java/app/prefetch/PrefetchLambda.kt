/*
 * Packs four traversal callbacks into one function object, chosen by kind, and each one writes its
 * result into the shared Ref holder. Kind 0 answers false for a node whose owner is detached, kind
 * 1 keeps the first active request, kind 2 keeps the last node passed in, and any other kind
 * gathers node elements into a list.
 */
package app.prefetch

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.layout.PrefetchRequest
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

class PrefetchLambda(
    val state: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val node = value as TraversableNode
                if (!(node as Modifier.Node).node.isAttached) {
                    state.element = node
                    false
                } else {
                    true
                }
            }

            1 -> {
                val request = value as PrefetchRequest
                // Once a request is held the slot is non-null, so later active requests are
                // ignored, yet true is still returned for every request.
                if (state.element == null && request.active) {
                    state.element = request
                }
                true
            }

            2 -> {
                state.element = value as TraversablePrefetchStateNode
                true
            }

            else -> {
                val node = value as TraversableNode
                val element = (node as TraversablePrefetchStateNode).prefetchState
                @Suppress("UNCHECKED_CAST")
                val current = state.element as MutableList<Any?>?
                if (current != null) {
                    current.add(element)
                } else {
                    state.element = mutableListOf(element)
                }
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
}
