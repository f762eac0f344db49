/*
 * Bridges OkHttp's callback calls into coroutines and reads a response body as text; the caller of
 * awaitResponse owns the returned Response and closes it.
 */
package util

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Runs the call without blocking; cancelling the coroutine cancels the call. */
suspend fun awaitResponse(call: Call): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { call.cancel() }
    call.enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = cont.resume(response)
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
    })
}

/**
 * A response with no body yields an empty string rather than null.
 */
fun readBodyText(response: Response): String = response.body?.string().orEmpty()
