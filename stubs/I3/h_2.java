// Stand-in for okhttp3.Request (minified I3.h_2): a wrapper, the real one is final.
package I3;

public final class h_2 {
    public final okhttp3.Request real;
    /** url */
    public final o3.o_2 b;

    public h_2(okhttp3.Request real) {
        this.real = real;
        this.b = new o3.o_2(real.url());
    }

    public h_2(o3.o_2 url, String method, o3.m_2 headers, okhttp3.RequestBody body, java.util.Map tags) {
        this(new okhttp3.Request(url.real, method, headers.real, body, tags));
    }

    /** newBuilder() */
    public F0.s_2 h() {
        return new F0.s_2(real.newBuilder());
    }
}
