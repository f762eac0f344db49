/*
 * A value that OrderComparator(3) orders by priority, highest first.
 */
package app.giftcard;

public class RankedEntry {
    public final int priority;

    public RankedEntry(int priority) {
        this.priority = priority;
    }
}
