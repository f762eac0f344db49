// Stand-in for okhttp3.HttpUrl (minified o3.o_2): a wrapper, the real one is final.
package o3;

public final class o_2 {
    public final okhttp3.HttpUrl real;
    /** host */
    public final String d;

    public o_2(okhttp3.HttpUrl real) {
        this.real = real;
        this.d = real.host();
    }

    /** newBuilder() */
    public n_2 f() {
        return new n_2(real.newBuilder());
    }
}
