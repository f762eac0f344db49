// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt (no Compose jar here): a local is the supplier of
// its default, and the host provides LocalClipboardManager's value.
package androidx.compose.ui.platform

val LocalClipboardManager: () -> Any? = { throw IllegalStateException("LocalClipboardManager not provided") }
