/*
 * A value that OrderComparator(2) orders by priority, highest first.
 */
package app.giftcard;

public class RankedItem {
    public final int priority;

    public RankedItem(int priority) {
        this.priority = priority;
    }
}
