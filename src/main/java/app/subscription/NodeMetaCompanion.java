/*
 * Hands out the single shared NodeMetaSerializer instance.
 */
package app.subscription;

public final class NodeMetaCompanion {
    public final L2.a_2 serializer() {
        return NodeMetaSerializer.INSTANCE;
    }
}
