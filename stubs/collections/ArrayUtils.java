// Stand-in for kotlin.collections.ArraysKt.copyInto (prefix-stripped name).
package collections;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** copyInto(destination, destinationOffset, startIndex, endIndex) */
    public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
