package app.http;

import app.control.SocketBinder;
import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function0;

// Builds the DoH client lazily (DnsResolver.httpClientLazy); its sockets bypass the VPN.
public final class HttpClientInitializer implements Function0 {
    // The caller's kind; DnsResolver's 26 is the only one used.
    public final int kind;

    public HttpClientInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new OkHttpClient.Builder().socketFactory(SocketBinder.socketFactory).build();
    }
}
