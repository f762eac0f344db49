/*
 * The pieces the ticket screens hand their states to: the routes that open them, the effect that
 * loads one ticket, the ticket page's messages and its reply/close bar, the submit
 * form's fields, and the page shown when no chat is configured. Panel calls go through
 * NorvidexApp.request, so a failure lands in the error state the screen shows.
 */
package app.support

import app.widgets.Click
import app.i18n.Translator
import app.ui.NavigateAction
import app.ui.Navigator
import app.ui.UiController
import app.widgets.Components
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import model.Ticket
import net.norvidex.app.NorvidexApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** A ticket counts as answered when the panel says so or its last message is from support. */
object ReplyTracker {
    fun hasReply(ticket: Ticket): Boolean =
        ticket.replyStatus == 1 || ticket.messages.lastOrNull()?.fromSupport == true
}

/** A text field: shows the value, or the placeholder while empty; typing sets the state. */
private fun field(composer: Composer, state: MutableState<String>, placeholder: String) =
    Components.textField(null, state.value, object : (Any?) -> Any? {
        override fun invoke(value: Any?): Any {
            state.value = value as String
            return Unit
        }
    }, placeholder, false, 0, false, 0, 48, null, null, 0L, false, null, 0f, composer, 0, 0, 0)

private fun text(composer: Composer, value: String) =
    Components.text(value, 0L, 0L, null, null, 0, null, 0L, 0L, composer, 0, 510)

private fun button(composer: Composer, label: String, enabled: Boolean, onClick: () -> Unit) =
    Components.button(label, Click(onClick), null, null, enabled, null, 44f, 0L, composer, 0, 0)

private suspend fun post(app: NorvidexApp, path: String, vararg params: Pair<String, String>): Result<JsonElement> =
    app.request { app.panel.post(path, JsonElement.serializer(), arrayOf(*params), true) }

/** TicketDetailScreen's effect: loads the ticket into its states. */
class LoadTicketTask(
    private val ticketId: Int, private val ticket: MutableState<Ticket?>, private val error: MutableState<String?>,
    unused: Any?, private val app: NorvidexApp,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        (first as CoroutineScope).launch { loadTicket(app, ticketId, ticket, error) }
        return Unit
    }
}

/** The ticket page: subject, status and the messages as chat bubbles. */
class TicketDetailContent(
    private val current: Ticket, colors: Any?, private val statusText: String, statusTone: Any?,
    router: UiController, scope: Any?, app: NorvidexApp, ticketId: Int, ticket: MutableState<Ticket?>,
    error: MutableState<String?>, kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        text(composer, current.subject)
        text(composer, statusText)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        for (message in current.messages) {
            ChatBubble(message.message, !message.fromSupport, format.format(Date(message.createdAt * 1000)), composer, 0)
        }
        return Unit
    }
}

/**
 * The ticket page's bar. An open ticket gets the reply field, send, and close with a confirmation;
 * after each call the ticket is loaded again and the list refreshed. A closed ticket says so.
 */
class TicketDetailActions(
    private val current: Ticket, colors: Any?, navigator: Navigator, private val awaitingReply: Boolean,
    private val replyDraft: MutableState<String>, private val scope: Any?, private val app: NorvidexApp,
    private val router: UiController, private val ticketId: Int, private val actionError: MutableState<String?>,
    private val confirmClose: MutableState<Boolean>, private val ticket: MutableState<Ticket?>, private val error: MutableState<String?>,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        if (current.status == 1) {
            text(composer, Translator.translate("工单已关闭"))
            return Unit
        }
        if (awaitingReply) text(composer, Translator.translate("已收到，客服会尽快回复"))
        actionError.value?.let { text(composer, it) }
        field(composer, replyDraft, Translator.translate("输入回复内容"))
        button(composer, Translator.translate("发送"), replyDraft.value.isNotBlank()) {
            call("user/ticket/reply", "message" to replyDraft.value.trim()) { replyDraft.value = "" }
        }
        if (confirmClose.value) {
            text(composer, Translator.translate("确认关闭这个工单？"))
            button(composer, Translator.translate("确认关闭"), true) {
                confirmClose.value = false
                call("user/ticket/close") { router.show(Translator.translate("工单已关闭")) }
            }
            button(composer, Translator.translate("取消"), true) { confirmClose.value = false }
        } else {
            button(composer, Translator.translate("关闭工单"), true) { confirmClose.value = true }
        }
        return Unit
    }

    private fun call(path: String, vararg params: Pair<String, String>, onDone: () -> Unit) {
        (scope as CoroutineScope).launch {
            val result = post(app, path, "id" to ticketId.toString(), *params)
            actionError.value = result.exceptionOrNull()?.message
            if (result.isSuccess) {
                onDone()
                loadTicket(app, ticketId, ticket, error)
                app.account.refreshTickets()
            }
        }
    }
}

/**
 * The submit form's fields (SubmitTicketPage's container): the topic choices, subject and message,
 * the error line and submit. A sent ticket refreshes the list and goes back.
 */
class SubmitTicketForm(
    palette: Any?, private val message: MutableState<String>, private val subject: MutableState<String>, private val scope: Any?,
    private val app: NorvidexApp, private val topic: MutableState<String>, private val router: UiController,
    private val navigator: Navigator, private val submitError: MutableState<String?>, private val submitting: MutableState<Boolean>,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        for (choice in listOf("连接问题", "套餐与订单", "账号问题", "其他问题").map { Translator.translate(it) }) {
            button(composer, if (choice == topic.value) "[$choice]" else choice, true) { topic.value = choice }
        }
        field(composer, subject, Translator.translate("标题"))
        field(composer, message, Translator.translate("请描述你遇到的问题"))
        submitError.value?.let { text(composer, it) }
        button(composer, Translator.translate(if (submitting.value) "提交中…" else "提交"), !submitting.value) { submit() }
        return Unit
    }

    private fun submit() {
        if (subject.value.isBlank() || message.value.isBlank()) {
            submitError.value = Translator.translate("请填写标题和问题描述")
            return
        }
        submitting.value = true
        (scope as CoroutineScope).launch {
            val result = post(
                app, "user/ticket/save", "subject" to "[${topic.value}] ${subject.value.trim()}",
                "level" to "0", "message" to message.value.trim(),
            )
            submitting.value = false
            submitError.value = result.exceptionOrNull()?.message
            if (result.isSuccess) {
                router.show(Translator.translate("工单已提交"))
                app.account.refreshTickets()
                navigator.back()
            }
        }
    }
}

/** The chat screen's page when no chat is configured: a note and, with tickets on, the ticket ways. */
class ChatUnavailableContent(colors: Any?, private val ticketsEnabled: Boolean, private val navigator: Navigator, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        text(composer, Translator.translate("在线客服暂未开放"))
        if (ticketsEnabled) {
            button(composer, Translator.translate("提交工单"), true) { app.ui.NavigatorAction(navigator, 13).invoke() }
            Components.button(Translator.translate("我的工单"), NavigateAction(navigator, 14), null, null, true, null, 44f, 0L, composer, 0, 0)
        }
        return Unit
    }
}
