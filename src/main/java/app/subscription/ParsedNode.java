/*
 * Pairs a node's NodeMeta with its outbound JSON object, with value equality over both.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;

public final class ParsedNode {
    public final NodeMeta meta;
    public final JsonObject outbound;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedNode)) {
            return false;
        }
        ParsedNode that = (ParsedNode) other;
        return Intrinsics.areEqual(this.meta, that.meta) && Intrinsics.areEqual(this.outbound, that.outbound);
    }

    @Override
    public final int hashCode() {
        // Reads outbound and meta directly, so both must be non-null here, unlike in equals.
        return this.outbound.hashCode() + (this.meta.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ParsedNode(meta=" + this.meta + ", outbound=" + this.outbound + ")";
    }

    public ParsedNode(NodeMeta meta, JsonObject outbound) {
        this.meta = meta;
        this.outbound = outbound;
    }
}
