/*
 * The check an activity runs when it resumes: unless forced, at most once a minute and never for a
 * finishing activity, it checks whether the subscription was reset on another device.
 */
package app.session

import android.app.Activity
import android.os.SystemClock
import net.norvidex.app.NorvidexApp

class ActivityChecker {
    private var lastCheck = 0L

    suspend fun check(activity: Activity?, force: Boolean): Any? {
        val time = SystemClock.elapsedRealtime()
        if (activity?.isFinishing == true || (!force && lastCheck != 0L && time - lastCheck < 60_000L)) return Unit
        lastCheck = time
        NorvidexApp.refreshSubscriptionIfStale(NorvidexApp.instance)
        return Unit
    }
}
