/*
 * The app-scope job AppActionLambda kind 2 starts with async: it refreshes the account and answers
 * whether the login is still valid.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import net.norvidex.app.NorvidexApp
import kotlin.coroutines.Continuation

class RefreshAccountTask(private val app: NorvidexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = app.refreshAccount()
}
