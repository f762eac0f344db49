/*
 * Gives callers the shared UserCommConfig serializer through the companion object held by
 * UserCommConfig.
 */
package app.giftcard;

import kotlinx.serialization.KSerializer;

public final class UserCommConfigCompanion {

    public UserCommConfigCompanion() {
    }

    public final KSerializer serializer() {
        return UserCommConfigSerializer.instance;
    }
}
