// Stand-in for androidx.compose.ui.graphics.RectangleShapeKt (no Compose jar here).
package androidx.compose.ui.graphics

/** RectangleShape */
val RectangleShape: Shape = object : Shape {
    override fun toString() = "RectangleShape"
}
