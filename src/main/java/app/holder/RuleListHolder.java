/*
 * Collects the route rule elements of one build, in order.
 */
package app.holder;

import java.util.ArrayList;
import kotlinx.serialization.json.JsonElement;

public final class RuleListHolder {
    public final ArrayList<JsonElement> items;

    public RuleListHolder(int initialCapacity, boolean unused) {
        this.items = new ArrayList<>(initialCapacity);
    }
}
