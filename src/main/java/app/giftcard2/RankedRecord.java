/*
 * A value that OrderComparator(1) orders by priority, highest first.
 */
package app.giftcard2;

public class RankedRecord {
    public final int priority;

    public RankedRecord(int priority) {
        this.priority = priority;
    }
}
