// Stand-in for androidx.compose.ui.Modifier (no Compose jar here): a kept value, nothing is drawn.
package androidx.compose.ui

interface Modifier {
    /** then: modifiers are not applied here, so the chain keeps the first. */
    infix fun then(other: Modifier): Modifier = this

    /** The empty modifier (Modifier.Companion from Java). */
    companion object : Modifier

    /** Modifier.Node: node is the node it belongs to; a node here is never attached. */
    abstract class Node {
        val node: Node get() = this
        var isAttached: Boolean = false
            private set
    }
}
