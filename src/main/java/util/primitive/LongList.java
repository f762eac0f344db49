/*
 * Keeps a growable list of primitive longs in an array that may be longer than the logical size,
 * where only the first size slots count. add grows the array by about half when it is full.
 * equals, hashCode and toString read only the first size elements, so spare capacity never changes
 * comparison or output.
 */
package util.primitive;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class LongList {
    /**
     * Backing storage; slots from index size onward are spare capacity and hold no meaningful
     * values.
     */
    public long[] elements;
    public int size;

    public LongList(int initialCapacity) {
        // A zero capacity shares LongArrays.EMPTY instead of allocating; the first add then grows
        // it to max(1, 0*3/2) = 1 slot.
        this.elements = initialCapacity == 0 ? LongArrays.EMPTY : new long[initialCapacity];
    }

    public final void add(long value) {
        int newSize = this.size + 1;
        long[] current = this.elements;
        if (current.length < newSize) {
            // Grows to the larger of the needed size and 1.5 times the current length, using
            // integer division: a full array of length 4 becomes 6, and one of length 1 becomes
            // max(2, 1) = 2.
            long[] copyOf = Arrays.copyOf(current, Math.max(newSize, (current.length * 3) / 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.elements = copyOf;
        }
        long[] target = this.elements;
        int index = this.size;
        target[index] = value;
        this.size = index + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongList) {
            LongList longList = (LongList) obj;
            if (longList.size != this.size) {
                return false;
            }
            long[] otherElements = longList.elements;
            // Only the first size elements are compared, so equal contents with different spare
            // capacity count as equal; size 0 gives an empty range and returns true at once.
            IntRange range = RangesKt.until(0, this.size);
            int index = range.getFirst();
            int last = range.getLast();
            if (index > last) {
                return true;
            }
            while (true) {
                if (this.elements[index] != otherElements[index]) {
                    return false;
                }
                if (index == last) {
                    return true;
                }
                index++;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long[] values = this.elements;
        int count = this.size;
        // Adds each element's Long.hashCode times 31 over the first size slots, with int overflow
        // wrapping; equal lists therefore always produce the same sum.
        int hash = 0;
        for (int index = 0; index < count; index++) {
            hash += Long.hashCode(values[index]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        long[] values = this.elements;
        int count = this.size;
        int index = 0;
        while (true) {
            if (index >= count) {
                sb.append("]");
                break;
            }
            long value = values[index];
            if (index == -1) {
                sb.append("...");
                break;
            }
            if (index != 0) {
                sb.append(", ");
            }
            sb.append(value);
            index++;
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
