/*
 * Hands out the single shared NodeMetaSerializer instance.
 */
package app.subscription;

import kotlinx.serialization.KSerializer;

public final class NodeMetaCompanion {
    public final KSerializer serializer() {
        return NodeMetaSerializer.INSTANCE;
    }
}
