/*
 * The sequence block behind SnapshotIdSet.iterator: it yields the values below the windows in
 * ascending order, then base+i for each set bit i of lowerSet, then base+64+i for each set bit of
 * upperSet.
 */
package app.bits

import androidx.compose.runtime.snapshots.SnapshotIdSet
import kotlin.coroutines.Continuation

class ElementGenerator(set: SnapshotIdSet, completion: Continuation<*>?) :
    (SequenceScope<Long>, Continuation<Unit>) -> Any? by elements(set)

@Suppress("UNCHECKED_CAST")
private fun elements(set: SnapshotIdSet): (SequenceScope<Long>, Continuation<Unit>) -> Any? {
    val block: suspend SequenceScope<Long>.() -> Unit = {
        set.belowBound?.forEach { yield(it) }
        for (bit in 0 until 64) {
            if (set.lowerSet and (1L shl bit) != 0L) yield(set.lowerBound + bit)
        }
        for (bit in 0 until 64) {
            if (set.upperSet and (1L shl bit) != 0L) yield(set.lowerBound + 64 + bit)
        }
    }
    return block as (SequenceScope<Long>, Continuation<Unit>) -> Any?
}
