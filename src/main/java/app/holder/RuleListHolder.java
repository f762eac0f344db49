/*
 * Collects the route rule elements of one build, in order.
 */
package app.holder;

import java.util.ArrayList;

public final class RuleListHolder {
    public final ArrayList<Q2.n_2> items;

    public RuleListHolder(int initialCapacity, boolean unused) {
        this.items = new ArrayList<>(initialCapacity);
    }
}
