package app.account

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs requests in batches: a result is handed on only if the batch counter did not move while
 * the request ran. Logout moves it (AccountManager.generation), so late replies are dropped.
 */
class RequestRunner {
    val counter = MutableStateFlow(0)

    val generation: Int get() = counter.value

    suspend fun <T> run(request: suspend () -> T, onSuccess: (T) -> Unit) {
        val start = counter.value
        val result = request()
        if (start == counter.value) onSuccess(result)
    }
}
