// Stand-in for androidx.compose.ui.text.SpanStyle (minified F0.E_2): kept values; the mask marks
// defaulted arguments, which keep their unspecified values.
package F0;

public final class E_2 {
    /** The foreground colour; b() reads it. */
    public static final class Color {
        private final long color;

        Color(long color) {
            this.color = color;
        }

        public long b() {
            return color;
        }
    }

    public final Color a;
    public final long b;
    public final J0.k_2 c;
    public final J0.i_2 d;
    public final J0.j_2 e;
    public final Object f;
    public final String g;
    public final long h;
    public final Q0.a_2 i;
    public final Q0.p_2 j;
    public final Object k;
    public final long l;
    public final Q0.l_2 m;
    public final c0.G_2 n;

    public E_2(long color, long fontSize, J0.k_2 fontWeight, J0.i_2 fontStyle, J0.j_2 fontSynthesis, Object fontFamily, String fontFeatureSettings, long letterSpacing, Q0.a_2 baselineShift, Q0.p_2 geometricTransform, Object localeList, long background, Q0.l_2 decoration, c0.G_2 shadow, int defaults) {
        this.a = new Color((defaults & 1) != 0 ? c0.p_2.g : color);
        this.b = (defaults & 2) != 0 ? R0.o_2.c : fontSize;
        this.c = fontWeight;
        this.d = fontStyle;
        this.e = fontSynthesis;
        this.f = fontFamily;
        this.g = fontFeatureSettings;
        this.h = (defaults & 128) != 0 ? R0.o_2.c : letterSpacing;
        this.i = baselineShift;
        this.j = geometricTransform;
        this.k = localeList;
        this.l = (defaults & 2048) != 0 ? c0.p_2.g : background;
        this.m = decoration;
        this.n = shadow;
    }
}
