/*
 * Interceptor that passes each request down the chain with a User-Agent value chosen by mode.
 * Modes 0 and 2 use UserAgentProvider.userAgent. Mode 1 uses ApiConfig.hostUserAgent only for
 * hosts listed in HostRegistry.hosts and the default value otherwise. Any other mode uses
 * ApiConfig.appUserAgent.
 */
package app.panel;

import java.util.Locale;

import app.config3.ApiConfig;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderInterceptor implements o3.p_2 {

    public final int mode;

    public HeaderInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final o3.v_2 a(t3.f_2 chain) {
        switch (this.mode) {
            case 0:
                F0.s_2 builder = ((I3.h_2) chain.i).h();
                builder.j("User-Agent", UserAgentProvider.userAgent);
                return chain.f(builder.e());
            case 1:
                I3.h_2 request = (I3.h_2) chain.i;
                String host = ((o3.o_2) request.b).d;
                Intrinsics.checkNotNullParameter(host, "host");
                // Only the request host is lowercased before the lookup, so HostRegistry.hosts
                // must hold lowercase names; for example, Panel.Host matches an entry panel.host,
                // but an entry Panel.Host never matches.
                String lowerHost = host.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                String userAgent = HostRegistry.hosts.contains(lowerHost)
                        ? (String) ApiConfig.hostUserAgent.getValue()
                        : UserAgentProvider.userAgent;
                F0.s_2 builder2 = request.h();
                builder2.j("User-Agent", userAgent);
                return chain.f(builder2.e());
            case 2:
                F0.s_2 builder3 = ((I3.h_2) chain.i).h();
                builder3.j("User-Agent", UserAgentProvider.userAgent);
                return chain.f(builder3.e());
            default:
                F0.s_2 builder4 = ((I3.h_2) chain.i).h();
                builder4.j(
                        "User-Agent",
                        (String) ApiConfig.appUserAgent.getValue());
                return chain.f(builder4.e());
        }
    }
}
