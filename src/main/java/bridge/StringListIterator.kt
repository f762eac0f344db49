/*
 * Between Kotlin lists and the core's iterators.
 */
package bridge

import io.nekohasekai.libbox.RoutePrefix
import io.nekohasekai.libbox.RoutePrefixIterator
import io.nekohasekai.libbox.StringIterator

/**
 * Hands a Kotlin list to the core as a forward-only StringIterator. index marks the next element
 * to return.
 */
class StringListIterator(private val values: List<String>) : StringIterator {
    private var index = 0

    /**
     * Reports the full list size, not the number of elements left.
     */
    override fun len(): Int = values.size

    override fun hasNext(): Boolean = index < values.size

    /**
     * Reading past the end throws IndexOutOfBoundsException from the list, so callers check
     * hasNext first.
     */
    override fun next(): String = values[index++]
}

/**
 * Drains from the iterator's current position, so an iterator that is already drained yields an
 * empty list.
 */
fun StringIterator.toList(): List<String> {
    val out = ArrayList<String>()
    while (hasNext()) out.add(next())
    return out
}

fun RoutePrefixIterator.toList(): List<RoutePrefix> {
    val out = ArrayList<RoutePrefix>()
    while (hasNext()) out.add(next())
    return out
}
