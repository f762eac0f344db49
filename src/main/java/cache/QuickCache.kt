/*
 * Whether the core may start quickly from its cache file: the no-backup folder it lives in must be
 * writable.
 */
package cache

import android.content.Context

object QuickCache {
    fun isAvailable(context: Context): Boolean = context.noBackupFilesDir.let { it.isDirectory && it.canWrite() }
}
