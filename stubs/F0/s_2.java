// Stand-in for okhttp3.Request.Builder (minified F0.s_2): a wrapper over the real one.
package F0;

public final class s_2 {
    public final okhttp3.Request.Builder real;

    public s_2() {
        this(new okhttp3.Request.Builder());
    }

    public s_2(okhttp3.Request.Builder real) {
        this.real = real;
    }

    /** url(String) */
    public s_2 n(String url) {
        real.url(url);
        return this;
    }

    /** header(name, value) */
    public s_2 j(String name, String value) {
        real.header(name, value);
        return this;
    }

    /** build() */
    public I3.h_2 e() {
        return new I3.h_2(real.build());
    }
}
