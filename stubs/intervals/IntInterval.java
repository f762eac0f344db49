// Stand-in for kotlin.ranges.IntRange (prefix-stripped name), with its bounds as fields.
package intervals;

public final class IntInterval {
    public final int first;
    public final int last;

    public IntInterval(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
