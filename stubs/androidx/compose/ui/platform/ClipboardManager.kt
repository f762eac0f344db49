// Stand-in for androidx.compose.ui.platform.ClipboardManager (no Compose jar here).
package androidx.compose.ui.platform

interface ClipboardManager
