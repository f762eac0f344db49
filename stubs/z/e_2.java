// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt (minified z.e_2): shapes are kept values.
package z;

public final class e_2 implements B1.b_2 {
    /** CircleShape */
    public static final e_2 a = new e_2(new float[]{50, 50, 50, 50});

    public final float[] corners;

    private e_2(float[] corners) {
        this.corners = corners;
    }

    /** RoundedCornerShape(dp) */
    public static e_2 b(float radius) {
        return new e_2(new float[]{radius, radius, radius, radius});
    }

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) */
    public static e_2 c(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        return new e_2(new float[]{topStart, topEnd, bottomEnd, bottomStart});
    }
}
