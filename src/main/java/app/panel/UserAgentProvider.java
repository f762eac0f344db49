// The default User-Agent of the app's HTTP requests (HeaderInterceptor modes 0 and 2).
package app.panel;

public final class UserAgentProvider {

    public static volatile String userAgent = "okhttp/" + okhttp3.OkHttp.VERSION;

    private UserAgentProvider() {
    }
}
