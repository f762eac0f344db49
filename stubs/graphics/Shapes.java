// Stand-in for RectangleShapeKt under a readable name.
package graphics;

public final class Shapes {
    public static final c0.D_2 RECTANGLE = c0.D_2.a;

    private Shapes() {
    }
}
