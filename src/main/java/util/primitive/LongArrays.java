/*
 * The shared empty array that a LongList of capacity 0 starts with.
 */
package util.primitive;

public final class LongArrays {
    public static final long[] EMPTY = new long[0];

    private LongArrays() {
    }
}
