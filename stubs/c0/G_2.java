// Stand-in for androidx.compose.ui.graphics.Shadow (minified c0.G_2).
package c0;

public final class G_2 {
    public final long a;
    public final long b;
    public final float c;

    public G_2(float blur, long color, long offset) {
        this.a = color;
        this.b = offset;
        this.c = blur;
    }
}
