// Stand-in for androidx.compose.ui.text.style.TextGeometricTransform (no Compose jar here).
package androidx.compose.ui.text.style

class TextGeometricTransform(val scaleX: Float, val skewX: Float)
