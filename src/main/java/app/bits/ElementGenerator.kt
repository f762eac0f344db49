/*
 * The sequence block behind SparseLongSet.iterator: it yields the values below the windows in
 * ascending order, then base+i for each set bit i of lowBits, then base+64+i for each set bit of
 * highBits.
 */
package app.bits

import kotlin.coroutines.Continuation

class ElementGenerator(set: SparseLongSet, completion: Continuation<*>?) :
    (SequenceScope<Long>, Continuation<Unit>) -> Any? by elements(set)

@Suppress("UNCHECKED_CAST")
private fun elements(set: SparseLongSet): (SequenceScope<Long>, Continuation<Unit>) -> Any? {
    val block: suspend SequenceScope<Long>.() -> Unit = {
        set.sortedValues?.forEach { yield(it) }
        for (bit in 0 until 64) {
            if (set.lowBits and (1L shl bit) != 0L) yield(set.base + bit)
        }
        for (bit in 0 until 64) {
            if (set.highBits and (1L shl bit) != 0L) yield(set.base + 64 + bit)
        }
    }
    return block as (SequenceScope<Long>, Continuation<Unit>) -> Any?
}
