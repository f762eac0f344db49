// Stand-in for okhttp3.Interceptor (minified o3.p_2): a is intercept over the wrappers; a real client calls intercept.
package o3;

public interface p_2 extends okhttp3.Interceptor {
    v_2 a(t3.f_2 chain);

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        return a(new t3.f_2(chain)).real;
    }
}
