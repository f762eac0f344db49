// Stand-in for androidx.compose.ui.text.style.TextGeometricTransform (minified Q0.p_2).
package Q0;

public final class p_2 {
    public final float a;
    public final float b;

    public p_2(float scaleX, float skewX) {
        this.a = scaleX;
        this.b = skewX;
    }
}
