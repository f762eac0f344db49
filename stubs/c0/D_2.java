// Stand-in for androidx.compose.ui.graphics.RectangleShapeKt (minified c0.D_2): a is RectangleShape.
package c0;

public final class D_2 implements B1.b_2 {
    public static final D_2 a = new D_2();

    private D_2() {
    }
}
