// Stand-in for androidx.compose.ui.layout.MeasurePolicy (no Compose jar here): it names the node it is set on.
package androidx.compose.ui.layout

interface MeasurePolicy
