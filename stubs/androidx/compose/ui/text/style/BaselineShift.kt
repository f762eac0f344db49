// Stand-in for androidx.compose.ui.text.style.BaselineShift (no Compose jar here).
package androidx.compose.ui.text.style

class BaselineShift(val multiplier: Float)
