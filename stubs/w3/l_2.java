// Stand-in for an R8-merged static class (minified w3.l_2): kotlin.ranges.RangesKt members.
package w3;

public final class l_2 {
    /** coerceIn(value, min, max) */
    public static int p(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
