// Stand-in for okhttp3.HttpUrl.Builder (minified o3.n_2): a wrapper over the real one.
package o3;

public final class n_2 {
    public okhttp3.HttpUrl.Builder real;

    public n_2() {
        this.real = new okhttp3.HttpUrl.Builder();
    }

    n_2(okhttp3.HttpUrl.Builder real) {
        this.real = real;
    }

    /** parse$okhttp(base, input): base is always null here */
    public n_2 e(o_2 base, String input) {
        this.real = (base == null ? okhttp3.HttpUrl.get(input) : base.real.resolve(input)).newBuilder();
        return this;
    }

    /** addQueryParameter */
    public n_2 a(String name, String value) {
        real.addQueryParameter(name, value);
        return this;
    }

    /** build() */
    public o_2 b() {
        return new o_2(real.build());
    }
}
