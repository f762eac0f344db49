/*
 * Orders values by a numeric key, with kind fixed at construction choosing the element type: 0
 * uses the length of an i_2's e string, 1 RankedRecord.priority, 2 RankedItem.priority, any other
 * value the priority of a model.Ticket (the ticket list, joins A16).
 */
package app.i18n;

import I1.E_2;

import app.giftcard.RankedItem;

import c2.i_2;

import app.giftcard2.RankedRecord;

import java.util.Comparator;

// Each kind compares a different type, in descending order of its key.
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2's key is passed first and obj's second, which gives the descending order;
                // an element of the wrong type throws ClassCastException.
                return E_2.r(((String) ((i_2) obj2).e).length(), ((String) ((i_2) obj).e).length());
            case 1:
                return E_2.r(((RankedRecord) obj2).priority, ((RankedRecord) obj).priority);
            case 2:
                return E_2.r(((RankedItem) obj2).priority, ((RankedItem) obj).priority);
            default:
                return E_2.r(((model.Ticket) obj2).priority, ((model.Ticket) obj).priority);
        }
    }
}
