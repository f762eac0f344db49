// Stand-in for okhttp3.OkHttpClient (minified o3.s_2): the real client, so it can be used as one.
package o3;

public class s_2 extends okhttp3.OkHttpClient {
    public s_2(okhttp3.OkHttpClient.Builder builder) {
        super(builder);
    }
}
