// Stand-in for kotlin.ranges.RangesKt.until (prefix-stripped name).
package bounds;

import intervals.IntInterval;

public final class RangeBuilder {
    private RangeBuilder() {
    }

    /** start until end: the empty range 1..0 when end <= start */
    public static IntInterval until(int start, int end) {
        return end <= start ? new IntInterval(1, 0) : new IntInterval(start, end - 1);
    }
}
