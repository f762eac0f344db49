/*
 * Exposes the shared UserInfoSerializer instance through its companion object.
 */
package app.giftcard;

import kotlinx.serialization.KSerializer;

public final class UserInfoCompanion {

    public UserInfoCompanion() {
    }

    public final KSerializer serializer() {
        return UserInfoSerializer.instance;
    }
}
