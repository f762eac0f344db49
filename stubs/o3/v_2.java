// Stand-in for okhttp3.Response (minified o3.v_2): a wrapper, the real one is final.
package o3;

import java.io.Closeable;

public final class v_2 implements Closeable {
    public final okhttp3.Response real;
    /** code */
    public final int h;
    /** body */
    public final x_2 k;

    public v_2(okhttp3.Response real) {
        this.real = real;
        this.h = real.code();
        this.k = real.body() == null ? null : new x_2(real.body());
    }

    /** isSuccessful */
    public boolean c() {
        return real.isSuccessful();
    }

    @Override
    public void close() {
        real.close();
    }
}
