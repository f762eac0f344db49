/*
 * SubscribeDomain's companion: hands out the single shared SubscribeDomainSerializer instance.
 */
package app.config2;

import kotlinx.serialization.KSerializer;

public final class SubscribeDomainCompanion {
    public final KSerializer serializer() {
        return SubscribeDomainSerializer.INSTANCE;
    }
}
