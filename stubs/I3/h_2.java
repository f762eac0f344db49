// Stand-in for okhttp3.Request (minified I3.h_2): a wrapper, the real one is final.
package I3;

public final class h_2 {
    public final okhttp3.Request real;

    public h_2(okhttp3.Request real) {
        this.real = real;
    }
}
