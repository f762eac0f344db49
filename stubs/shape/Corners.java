// Stand-in for RoundedCornerShapeKt under a readable name.
package shape;

public final class Corners {
    private Corners() {
    }

    public static z.e_2 rounded(float radius) {
        return z.e_2.b(radius);
    }
}
