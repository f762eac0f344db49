/*
 * The foreground notification of the VPN service: the app's name and the connection state; a tap
 * opens MainActivity.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import core.VpnState
import i18n.Strings
import net.norvidex.app.MainActivity
import net.norvidex.app.R

object VpnNotification {
    const val CHANNEL_ID = "vpn"

    fun build(context: Context, state: VpnState): Notification {
        val text = Strings.tr(
            when (state) {
                VpnState.STARTING -> "\u6b63\u5728\u8fde\u63a5"
                VpnState.STARTED -> "\u5df2\u8fde\u63a5"
                VpnState.STOPPING -> "\u6b63\u5728\u65ad\u5f00"
                VpnState.STOPPED -> "\u672a\u8fde\u63a5"
            }
        )
        val name = context.getString(R.string.app_name)
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder
            .setSmallIcon(android.R.drawable.ic_secure)
            .setContentTitle(name)
            .setContentText(text)
            .setContentIntent(open)
            .setOngoing(true)
            .build()
    }
}
