// Stand-in for okhttp3.ResponseBody (minified o3.x_2): a wrapper over the real one.
package o3;

import java.io.IOException;

public final class x_2 {
    public final okhttp3.ResponseBody real;

    public x_2(okhttp3.ResponseBody real) {
        this.real = real;
    }

    /** string() */
    public String j() throws IOException {
        return real.string();
    }

    /** bytes() */
    public byte[] b() throws IOException {
        return real.bytes();
    }
}
