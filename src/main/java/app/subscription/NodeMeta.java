/*
 * Describes a parsed node by tag, type, an optional region and a udpOnly flag. The mask
 * constructor is the deserialization path and fails when tag or type was not read. The
 * four-argument constructor passes tag and type to Intrinsics.checkNotNullParameter before storing them.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class NodeMeta {
    public static final NodeMetaCompanion Companion = new NodeMetaCompanion();
    public final String region;
    public final String tag;

    public final boolean udpOnly;
    public final String type;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeMeta)) {
            return false;
        }
        NodeMeta that = (NodeMeta) other;
        if (!Intrinsics.areEqual(this.tag, that.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, that.region)) {
            return false;
        }
        return this.udpOnly == that.udpOnly;
    }

    @Override
    public final int hashCode() {
        // tag and type are dereferenced directly, so both must be non-null; a null region
        // contributes 0.
        int hash = (this.tag.hashCode() * 31 + this.type.hashCode()) * 31;
        String region = this.region;
        return Boolean.hashCode(this.udpOnly) + ((hash + (region == null ? 0 : region.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "NodeMeta(tag=" + this.tag + ", type=" + this.type + ", region=" + this.region + ", udpOnly=" + this.udpOnly + ")";
    }

    public NodeMeta(int mask, String tag, String type, String region, boolean udpOnly) {
        // tag and type are required fields
        if (3 != (mask & 3)) {
            // Reached for example with mask 5 (tag and region), since 5 & 3 is 1. The throw after
            // the call runs only if throwMissingFieldException returns.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, NodeMetaSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.tag = tag;
        this.type = type;
        // Bits 4 and 8 match serializer indices 2 and 3; when either is clear, region becomes null
        // and udpOnly false.
        if ((mask & 4) == 0) {
            this.region = null;
        } else {
            this.region = region;
        }
        if ((mask & 8) == 0) {
            this.udpOnly = false;
        } else {
            this.udpOnly = udpOnly;
        }
    }

    public NodeMeta(String tag, String type, String region, boolean udpOnly) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(type, "type");
        this.tag = tag;
        this.type = type;
        this.region = region;
        this.udpOnly = udpOnly;
    }
}
