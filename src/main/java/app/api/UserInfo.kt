package app.api

import app.giftcard.UserInfoSerializer
import kotlinx.serialization.KSerializer

/** The signed-in user's profile: the class UserInfoSerializer builds. */
typealias UserInfo = app.giftcard.UserInfo

/** UserInfoSerializer typed for Kotlin callers and for @Serializable(with = ...). */
@Suppress("UNCHECKED_CAST")
object UserInfoJson : KSerializer<UserInfo> by (UserInfoSerializer.instance as KSerializer<UserInfo>)
