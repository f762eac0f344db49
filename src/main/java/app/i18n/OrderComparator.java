/*
 * Orders values by a numeric key, with kind fixed at construction choosing the element type: 0
 * uses the length of a Pair's first string, 1 RankedRecord.priority, 2 RankedItem.priority, any other
 * value the priority of a model.Ticket (the ticket list).
 */
package app.i18n;

import app.giftcard.RankedItem;

import app.giftcard2.RankedRecord;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Each kind compares a different type, in descending order of its key.
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // b's key is passed first and a's second, which gives the descending order;
                // an element of the wrong type throws ClassCastException.
                return ComparisonsKt.compareValues(((String) ((Pair) b).getFirst()).length(), ((String) ((Pair) a).getFirst()).length());
            case 1:
                return ComparisonsKt.compareValues(((RankedRecord) b).priority, ((RankedRecord) a).priority);
            case 2:
                return ComparisonsKt.compareValues(((RankedItem) b).priority, ((RankedItem) a).priority);
            default:
                return ComparisonsKt.compareValues(((model.Ticket) b).priority, ((model.Ticket) a).priority);
        }
    }
}
