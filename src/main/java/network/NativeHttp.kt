package network

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Downloads for the subscription: the status, the body and the subscription-userinfo header. */
object NativeHttp {
    class Result(val status: Int, val body: String, val userInfo: String?)

    /** Nothing to load here: the downloads go through NetworkModule's client. */
    fun init(context: Context) = Unit

    suspend fun fetch(tag: String, url: String): Result = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).tag(tag).build()
        NetworkModule.httpClient.newCall(request).execute().use {
            Result(it.code, it.body?.string().orEmpty(), it.header("subscription-userinfo"))
        }
    }
}
