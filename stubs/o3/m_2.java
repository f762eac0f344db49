// Stand-in for okhttp3.Headers (minified o3.m_2): a wrapper, the real one is final.
package o3;

public final class m_2 {
    public final okhttp3.Headers real;

    public m_2(okhttp3.Headers real) {
        this.real = real;
    }
}
