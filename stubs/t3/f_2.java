// Stand-in for okhttp3.internal.http.RealInterceptorChain (minified t3.f_2): an adapter over a real Chain.
package t3;

import java.io.IOException;

public final class f_2 {
    public final okhttp3.Interceptor.Chain real;
    /** request */
    public final I3.h_2 i;

    public f_2(okhttp3.Interceptor.Chain real) {
        this.real = real;
        this.i = new I3.h_2(real.request());
    }

    /** proceed(request) */
    public o3.v_2 f(I3.h_2 request) {
        try {
            return new o3.v_2(real.proceed(request.real));
        } catch (IOException e) {
            throw f_2.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
