// Stand-in for okhttp3.Headers.Builder (minified G3.b_2, an R8-merged class; kind 3): wraps the real builder.
package G3;

public final class b_2 {
    public final int kind;
    private final okhttp3.Headers.Builder real = new okhttp3.Headers.Builder();

    public b_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /** set(name, value) */
    public b_2 g(String name, String value) {
        real.set(name, value);
        return this;
    }

    /** build() */
    public o3.m_2 c() {
        return new o3.m_2(real.build());
    }
}
