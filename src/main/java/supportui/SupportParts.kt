/*
 * The support screens' smaller parts: the chat web view and its reload, the top-bar ticket
 * button, the ticket list page, the empty-list card, the request for one ticket and the chat
 * view's restart. Ticket routes are NavigatorAction 13 (the form) and the ticket page's own;
 * the ticket list is NavigateAction code 14.
 */
package supportui

import app.giftcard2.NoticeAndTicketPage
import app.giftcard2.TicketLoader
import app.theme.ThemeColors
import app.ui.NavigatorAction
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.i18n.Translator
import app.support.ChatWebViewClient
import app.support.ReplyTracker
import app.support.SupportChatView
import app.support.composableContent
import app.support.ticketStatusLabel
import app.text.LocalizedText
import app.ui.NavigateAction
import app.ui.Navigator
import components.Widgets
import model.Ticket
import net.norvidex.app.NorvidexApp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Builds the chat page's web view: JavaScript and DOM storage on, load failures and certificate
 * checks through ChatWebViewClient's chat-screen kind (the allowed hosts), progress into progress.
 */
class ChatWebViewFactory(
    private val url: String, private val progress: MutableIntState, private val loadFailed: MutableState<Boolean>,
    private val hosts: Set<String>, kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        val view = WebView(value as Context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = ChatWebViewClient(1, loadFailed, hosts)
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.intValue = newProgress
            }
        }
        view.loadUrl(url)
        return view
    }
}

/** Clears the failure, restarts the progress and bumps the key, so the web view is built again. */
class ReloadAction(
    private val loadFailed: MutableState<Boolean>, private val progress: MutableIntState, private val reloadKey: MutableIntState, kind: Int,
) : () -> Any? {
    override fun invoke(): Any {
        loadFailed.value = false
        progress.intValue = 0
        reloadKey.intValue = reloadKey.intValue + 1
        return Unit
    }
}

/** Opens the ticket form with nothing filled in. */
class OpenTicketFormAction(router: Any?, private val navigator: Navigator, kind: Int) : () -> Any? {
    override fun invoke(): Any {
        NavigatorAction(navigator, 13).invoke()
        return Unit
    }
}

/** The chat screen's top-bar actions (kinds 1 and 2): with tickets on, a button to my tickets. */
class SupportTopBarActions(private val ticketsEnabled: Boolean, private val navigator: Navigator, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        if (ticketsEnabled) {
            Widgets.button(Translator.translate("我的工单"), NavigateAction(navigator, 14), null, null, true, null, 0f, 0L, first as Composer, 0, 0)
        }
        return Unit
    }
}

/**
 * The ticket list page: the load error, then the ticket page (NoticeAndTicketPage, ticket kind),
 * whose reply flags come from ReplyTracker as on the ticket's own screen.
 */
class TicketListContent(
    openCount: Int, colors: Any?, navigator: Navigator, tickets: State<*>, private val ticketsError: State<*>,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val replies = (tickets.value as List<Ticket>).associate { it.id to ReplyTracker.hasReply(it) }
    private val page = NoticeAndTicketPage(openCount, colors as ThemeColors, navigator, tickets as MutableState<*>, mutableStateOf(replies))

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        Widgets.errorText(ticketsError.value as String?, second as Composer, 0)
        return page.invoke(first, second, third)
    }
}

/** Kind 12: the card an empty ticket list shows. */
class EmptyTicketsContent(kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        Widgets.text(Translator.translate("暂无工单"), 0L, 0L, null, null, 0, null, 0L, 0L, first as Composer, 0, 510)
        return Unit
    }
}

/** Fetches one ticket with its messages: TicketLoader's variant kind (1: user/ticket/fetch). */
class FetchTicketRequest(private val app: NorvidexApp, private val ticketId: Int, unused: Any?, private val kind: Int) : suspend () -> Ticket {
    override suspend fun invoke(): Ticket = TicketLoader(app, ticketId, kind)() as Ticket
}

/** Composes the chat view again with the modifier of its first call (kinds 1 and 2). */
class SupportChatRestart(private val modifier: Modifier, private val changed: Int, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        SupportChatView(modifier, first as Composer, changed or 1)
        return Unit
    }
}
