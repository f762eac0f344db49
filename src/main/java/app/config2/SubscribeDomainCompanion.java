/*
 * SubscribeDomain's companion: hands out the single shared SubscribeDomainSerializer instance.
 */
package app.config2;

public final class SubscribeDomainCompanion {
    public final L2.a_2 serializer() {
        return SubscribeDomainSerializer.INSTANCE;
    }
}
