package app.subscription

import account.UserInfo
import i18n.Localizer
import java.security.MessageDigest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Reading a subscription address, its token and the account limits that block it. */
object SubscriptionUtils {
    /** The token query parameter, else the address's last path segment; "" when there is none. */
    fun extractToken(url: String): String {
        val parsed = url.toHttpUrlOrNull() ?: return ""
        return parsed.queryParameter("token") ?: parsed.pathSegments.lastOrNull().orEmpty()
    }

    /** SHA-256 of the token in hex, so state.json keeps no token; "" for no token. */
    fun fingerprint(token: String): String =
        if (token.isEmpty()) "" else MessageDigest.getInstance("SHA-256").digest(token.toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** Why the account gets no nodes (expired, traffic used up), or null. */
    fun blockedReason(auth: UserInfo): String? {
        val expiredAt = auth.expiredAt
        return when {
            expiredAt != null && expiredAt > 0 && expiredAt * 1000 < System.currentTimeMillis() ->
                Localizer.localize("订阅已过期，请续费")
            auth.transferEnable > 0 && auth.upload + auth.download >= auth.transferEnable ->
                Localizer.localize("流量已用完，请重置流量或升级套餐")
            else -> null
        }
    }

    /** "upload=1; download=2; total=3; expire=4" as a map; unreadable entries are left out. */
    fun parseUserInfo(header: String?): Map<String, Long> =
        header.orEmpty().split(';').mapNotNull { part ->
            val key = part.substringBefore('=', "").trim()
            part.substringAfter('=').trim().toLongOrNull()?.let { key to it }
        }.toMap()
}
