/*
 * Support's companion: hands out the single shared SupportSerializer instance.
 */
package app.config2;

import kotlinx.serialization.KSerializer;

public final class SupportCompanion {
    public final KSerializer serializer() {
        return SupportSerializer.INSTANCE;
    }
}
