/*
 * Downloads an update's APK into the cache and opens the package installer on it. state is the
 * download's progress in percent while it runs, -1 after a failure, and null before the first
 * start; a start while a download runs is ignored.
 */
package screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkModule
import okhttp3.Request
import kotlinx.coroutines.flow.MutableStateFlow

object InAppUpdater {
    @JvmField
    val state = MutableStateFlow<Any?>(null)

    /**
     * SupervisorJob keeps one download's failure from cancelling the scope, so later starts can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun start(activity: Activity, url: String, versionName: String) {
        val progress = state
        val current = progress.value
        // Values 0 to 99 mean a download is running; null, 100 after success and -1 after a
        // failure all let a new download begin.
        if (current is Int && current in 0..99) return
        progress.value = 0
        scope.launch {
            try {
                // The name depends only on versionName, so downloading the same version again
                // overwrites the earlier file.
                val file = File(activity.cacheDir, "update-$versionName.apk")
                NetworkModule.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    val body = response.body!!
                    // This is -1 when the server sends no length; progress then stays at 0 until
                    // the download ends.
                    val total = body.contentLength()
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Scaled to 99 so that 100 appears only once the file is closed:
                                // 32768 of 65536 bytes gives 32768 * 99 / 65536 = 49. The Long
                                // product does not overflow for large files.
                                if (total > 0) progress.value = (done * 99 / total).toInt()
                            }
                        }
                    }
                }
                // Set only after the streams are closed, so the file is complete before the
                // installer opens it.
                progress.value = 100
                withContext(Dispatchers.Main) {
                    // The installer is started on the main thread.
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    )
                }
            } catch (e: Exception) {
                // Any failure, including one from startActivity, lands here, and -1 allows a later
                // start.
                progress.value = -1
            }
        }
    }
}
