// Stand-in for androidx.compose.ui.platform.AndroidClipboardManager (no Compose jar here): nativeClipboard is the
// system clipboard.
package androidx.compose.ui.platform

import android.content.Context

class AndroidClipboardManager(context: Context) : ClipboardManager {
    val nativeClipboard: android.content.ClipboardManager? = context.getSystemService(android.content.ClipboardManager::class.java)
}
