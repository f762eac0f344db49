/*
 * The phone settings that commonly keep a VPN from starting, read for the failure log.
 */
package diag

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager

/**
 * Plain values captured once by readPhoneState; nothing here changes after the read.
 */
data class PhoneState(
    val sdk: Int,
    val device: String,
    val ignoringBatteryOptimizations: Boolean,
    val backgroundRestricted: Boolean,
    val otherVpnActive: Boolean,
)

/**
 * Each system service is required: the !! throws when the platform returns none.
 */
fun readPhoneState(context: Context): PhoneState {
    val power = context.getSystemService(PowerManager::class.java)!!
    val activity = context.getSystemService(ActivityManager::class.java)!!
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Below API 28, backgroundRestricted is false without calling isBackgroundRestricted, which
     * that level lacks. otherVpnActive looks only at the active network and is false when there is
     * none or it has no capabilities.
     */
    return PhoneState(
        sdk = Build.VERSION.SDK_INT,
        device = "${Build.MANUFACTURER} ${Build.MODEL}",
        ignoringBatteryOptimizations = power.isIgnoringBatteryOptimizations(context.packageName),
        backgroundRestricted = Build.VERSION.SDK_INT >= 28 && activity.isBackgroundRestricted,
        otherVpnActive = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true,
    )
}

/** One log line; code is the service's failure code ("p" no permission, "e" establish failed). */
fun phoneStateReport(state: PhoneState, code: String?): String {
    // Each flag is shown as one of two fixed labels.
    fun yesNo(value: Boolean) = if (value) "\u662f" else "\u5426"
    // Parts are joined with a middle dot; the failure code part is appended only when code is
    // non-null.
    return "\u624b\u673a\u72b6\u6001\uff1aAndroid ${state.sdk} \u00b7 ${state.device}" +
        " \u00b7 \u7535\u6c60\u4e0d\u53d7\u9650\u5236\uff1a${yesNo(state.ignoringBatteryOptimizations)}" +
        " \u00b7 \u540e\u53f0\u53d7\u9650\uff1a${yesNo(state.backgroundRestricted)}" +
        " \u00b7 \u5176\u4ed6 VPN\uff1a${yesNo(state.otherVpnActive)}" +
        (if (code == null) "" else " \u00b7 T\uff1a$code")
}
