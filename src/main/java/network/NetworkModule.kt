package network

import app.panel.HeaderInterceptor
import app.panel.HybridDnsResolver
import app.panel.JsonCodec
import okhttp3.OkHttpClient

/**
 * The Json and the OkHttp client that plain (non-panel) downloads use: host names through the
 * hybrid DoH/system resolver, the app's User-Agent on every request.
 */
object NetworkModule {
    val json get() = JsonCodec.json
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().dns(HybridDnsResolver.INSTANCE).addInterceptor(HeaderInterceptor(3)).build()
    }
}
