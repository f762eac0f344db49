/*
 * Interceptor that passes each request down the chain with a User-Agent value chosen by mode.
 * Modes 0 and 2 use UserAgentProvider.userAgent. Mode 1 uses ApiConfig.hostUserAgent only for
 * hosts listed in HostRegistry.hosts and the default value otherwise. Any other mode uses
 * ApiConfig.appUserAgent.
 */
package app.panel;

import java.io.IOException;
import java.util.Locale;

import app.config3.ApiConfig;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final int mode;

    public HeaderInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.mode) {
            case 0:
                Request.Builder builder = chain.request().newBuilder();
                builder.header("User-Agent", UserAgentProvider.userAgent);
                return chain.proceed(builder.build());
            case 1:
                Request request = chain.request();
                String host = request.url().host();
                Intrinsics.checkNotNullParameter(host, "host");
                // Only the request host is lowercased before the lookup, so HostRegistry.hosts
                // must hold lowercase names; for example, Panel.Host matches an entry panel.host,
                // but an entry Panel.Host never matches.
                String lowerHost = host.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                String userAgent = HostRegistry.hosts.contains(lowerHost)
                        ? (String) ApiConfig.hostUserAgent.getValue()
                        : UserAgentProvider.userAgent;
                Request.Builder builder2 = request.newBuilder();
                builder2.header("User-Agent", userAgent);
                return chain.proceed(builder2.build());
            case 2:
                Request.Builder builder3 = chain.request().newBuilder();
                builder3.header("User-Agent", UserAgentProvider.userAgent);
                return chain.proceed(builder3.build());
            default:
                Request.Builder builder4 = chain.request().newBuilder();
                builder4.header(
                        "User-Agent",
                        (String) ApiConfig.appUserAgent.getValue());
                return chain.proceed(builder4.build());
        }
    }
}
