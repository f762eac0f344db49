package network

import app.panel.JsonCodec
import okhttp3.OkHttpClient

/** The Json and the OkHttp client that plain (non-panel) downloads use. */
object NetworkModule {
    val json get() = JsonCodec.json
    val httpClient: OkHttpClient by lazy { OkHttpClient() }
}
