/*
 * The restart block of the support screens without arguments: kind 1 recomposes TicketListScreen,
 * kinds 2 and 3 SupportChatScreen.
 */
package recompose

import app.support.SupportChatScreen
import app.support.TicketListScreen
import androidx.compose.runtime.Composer

class ScreenRestartGroup(private val changed: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        if (kind == 1) TicketListScreen(changed or 1, first as Composer) else SupportChatScreen(changed or 1, first as Composer)
        return Unit
    }
}
