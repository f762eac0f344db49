/*
 * Support's companion: hands out the single shared SupportSerializer instance.
 */
package app.config2;

public final class SupportCompanion {
    public final L2.a_2 serializer() {
        return SupportSerializer.INSTANCE;
    }
}
