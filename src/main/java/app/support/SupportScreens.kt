/*
 * Builds the customer-support screens: an embedded live chat page, a ticket list, a ticket detail
 * view and a ticket submission form, plus the helpers they rely on. The chat path runs from the
 * app config and current user, through currentChatUrl, into SupportChatView. There the URL, a
 * progress counter, a load-failure flag and the allowed chat hosts go to ChatWebViewFactory. The
 * ticket screens create state holders once and hand the same holders to their action, content and
 * task lambdas, so a load, a reply or a submit updates what the screen shows. Plain helpers turn
 * config into chat URLs and host sets, convert and check certificates against key pins, and format
 * account fields and ticket status labels.
 */
package app.support

import app.giftcard2.TicketsRefresh
import kotlinx.coroutines.flow.MutableStateFlow
import J.U0_2
import J.Y_2
import J.d0_2
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Build
import c0.D_2
import clock.clockOffset
import components.AppButton
import components.AppText
import components.ButtonStyle
import components.ChatBubbleRestart
import components.GestureConsumer
import components.TextArgRestart
import components.Tone
import components.WeightBold
import components.WeightMedium
import app.config2.AppConfig
import i18n.tr
import icons.AppIcon
import app.api.Subscription
import model.Ticket
import app.api.UserInfo
import navigation.AppScreen
import navigation.AppTopBar
import navigation.LocalNavigator
import navigation.LocalRouter
import navigation.Navigator
import navigation.Router
import navigation.ScreenRestart
import navigation.VSpace
import net.norvidex.app.NorvidexApp
import o0.A_2
import recompose.ScreenRestartGroup
import screens.BackAction
import screens.ErrorContent
import state.InitialState
import supportui.ChatWebViewFactory
import supportui.EmptyTicketsContent
import supportui.FetchTicketRequest
import supportui.OpenTicketFormAction
import supportui.ReloadAction
import supportui.SupportChatRestart
import supportui.SupportTopBarActions
import supportui.TicketListContent
import t.b0_2
import theme.AppColors
import theme.LocalAppColors
import java.io.ByteArrayInputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

val composableContent = R.d_2(-1120600025, false, EmptyTicketsContent(12))

/**
 * Draws one chat message as a column aligned to the end for the user and to the start for support.
 * The column holds an optional support header, a bubble at most 82% of the row wide, and a muted
 * time line below it. Only support messages get the header: a 22-size circular avatar with the
 * "support" icon, followed by a label.
 */
fun ChatBubble(text: String, isUser: Boolean, time: String, composer: J.o_2, changed: Int) {
    val start = V.c_2.q
    val end = V.c_2.s
    composer.X(635881820)
    // Each parameter owns a pair of bits: text takes 2 or 4, isUser 16 or 32, and time 128 or 256.
    // These are OR'd into the caller's changed flags.
    val dirty = changed or (if (composer.g(text)) 4 else 2) or (if (composer.h(isUser)) 32 else 16) or
        (if (composer.g(time)) 256 else 128)
    // 0x93 is 147, which is bit 0 plus the low bit of each pair. The test is false only when the
    // masked value equals 146, that is, bit 0 is clear and all three parameters took 2, 16 and
    // 128. Worked: with text giving 4, the masked value is 16 + 128 = 144, so the test is true.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        val colors = composer.k(LocalAppColors) as AppColors
        // Both shapes have three corners of 16 and one of 4. The 4 goes in the second argument for
        // the user and in the first for support, so the two kinds of bubble are mirror images.
        val bubbleShape = if (isUser) {
            val radius = 16f
            z.e_2.c(radius, 4f, radius, radius)
        } else {
            val radius = 16f
            z.e_2.c(4f, radius, radius, radius)
        }
        val root = V.m_2.a
        val fillWidth = androidx.compose.foundation.layout.c_2.c(root, 1.0f)
        val alignment = if (isUser) end else start
        val columnPolicy = t.s_2.a(t.i_2.b, alignment, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = V.a_2.c(composer, fillWidth)
        val constructor = u0.j_2.b
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = u0.j_2.f
        J.b_2.x(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u0.j_2.e
        J.b_2.x(composer, columnLocals, setLocals)
        val setHash = u0.j_2.g
        if (composer.O || composer.L() != columnHash) {
            D.i_2.r(columnHash, composer, columnHash, setHash)
        }
        val setModifier = u0.j_2.d
        J.b_2.x(composer, columnModifier, setModifier)
        val rectangle = D_2.a
        if (!isUser) {
            composer.W(-1960579376)
            val centerVertically = V.c_2.o
            val avatarGap = 6f
            val headerPadding = androidx.compose.foundation.layout.b_2.g(root, 0.0f, 0.0f, 0.0f, avatarGap, 7)
            val rowPolicy = b0_2.a(t.i_2.a, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = V.a_2.c(composer, headerPadding)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            J.b_2.x(composer, rowPolicy, setMeasurePolicy)
            J.b_2.x(composer, rowLocals, setLocals)
            if (composer.O || composer.L() != rowHash) {
                D.i_2.r(rowHash, composer, rowHash, setHash)
            }
            J.b_2.x(composer, rowModifier, setModifier)
            val avatar = androidx.compose.foundation.a_2.b(
                a.a_2.V(androidx.compose.foundation.layout.c_2.i(root, 22f), z.e_2.a),
                colors.avatarBackground,
                rectangle,
            )
            val avatarPolicy = t.n_2.d(V.c_2.i, false)
            val avatarHash = composer.P
            val avatarLocals = composer.m()
            val avatarModifier = V.a_2.c(composer, avatar)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            J.b_2.x(composer, avatarPolicy, setMeasurePolicy)
            J.b_2.x(composer, avatarLocals, setLocals)
            if (composer.O || composer.L() != avatarHash) {
                D.i_2.r(avatarHash, composer, avatarHash, setHash)
            }
            J.b_2.x(composer, avatarModifier, setModifier)
            AppIcon("support", colors.onAvatar, 13f, null, composer, 390, 8)
            composer.p(true)
            AppText(
                tr("\u5ba2\u670d"), R1.f_2.C(12), 0L, WeightMedium,
                androidx.compose.foundation.layout.b_2.g(root, avatarGap, 0.0f, 0.0f, 0.0f, 14), 0, null, 0L, 0L,
                composer, 27696, 484,
            )
            composer.p(true)
        } else {
            composer.W(-1982187120)
        }
        composer.p(false)
        // The bubble is capped at 0.82 of the width and aligned to the same side as the column, so
        // long messages wrap before reaching the opposite edge.
        val bubbleBase = a.a_2.V(
            androidx.compose.foundation.layout.c_2.o(
                androidx.compose.foundation.layout.c_2.c(root, 0.82f),
                if (isUser) end else start,
            ),
            bubbleShape,
        )
        val bubbleColor = if (isUser) {
            colors.accent
        } else {
            colors.surface
        }
        // Only the support bubble gets an outline.
        val bubble = androidx.compose.foundation.layout.b_2.d(
            androidx.compose.foundation.a_2.b(bubbleBase, bubbleColor, rectangle)
                .d(if (isUser) root else a.a_2.P(root, 1f, colors.border, bubbleShape)),
            14f,
            11f,
        )
        val bubblePolicy = t.n_2.d(V.c_2.e, false)
        val bubbleHash = composer.P
        val bubbleLocals = composer.m()
        val bubbleModifier = V.a_2.c(composer, bubble)
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        J.b_2.x(composer, bubblePolicy, setMeasurePolicy)
        J.b_2.x(composer, bubbleLocals, setLocals)
        if (composer.O || composer.L() != bubbleHash) {
            D.i_2.r(bubbleHash, composer, bubbleHash, setHash)
        }
        J.b_2.x(composer, bubbleModifier, setModifier)
        // The user bubble sits on the accent color and uses onAccent text, while support uses
        // normal text on the surface color. The mask 0xe forwards text's bits into AppText's
        // first-parameter slot.
        AppText(
            text, R1.f_2.C(13), if (isUser) colors.onAccent else colors.text, null, null, 0, null, R1.f_2.C(22), 0L,
            composer, (dirty and 0xe) or 0xc00030, 376,
        )
        composer.p(true)
        val timeInset = 4f
        // Time's bits, 128 and 256, shifted right by 6 become 2 and 4. For example, 256 shr 6 = 4,
        // so time's change state lands in AppText's first-parameter slot, the same way text's does
        // above.
        AppText(
            time, R1.f_2.C(10), colors.textMuted, null,
            androidx.compose.foundation.layout.b_2.g(root, timeInset, 5f, timeInset, 0.0f, 8), 0, null, 0L, 0L,
            composer, ((dirty shr 6) and 0xe) or 0x30, 488,
        )
        composer.p(true)
    } else {
        composer.R()
    }
    // The stored ChatBubbleRestart gets the original changed value and arguments, not dirty.
    val scope = composer.t()
    if (scope != null) {
        scope.d = ChatBubbleRestart(changed, text, time, isUser)
    }
}

/**
 * Shows the chat page in a full-size box and overlays a thin progress bar while it loads. On
 * failure it overlays a panel with a title, a hint, a reload button and, when tickets are enabled,
 * a ticket button. The progress, failure and reload holders are built once and shared by the view
 * factory and the reload action, so all of them read and write the same values.
 */
fun SupportChatView(modifier: V.p_2, composer: J.o_2, changed: Int) {
    composer.X(1898558384)
    val dirty = (if (composer.g(modifier)) 4 else 2) or changed
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val colors = composer.k(LocalAppColors) as AppColors
        val navigator = composer.k(LocalNavigator) as Navigator
        val router = composer.k(LocalRouter) as Router
        val url = currentChatUrl(composer)
        // Without a chat URL nothing is drawn. Restart variant 1 is registered here, while a
        // normal pass registers variant 2 at the end.
        if (url == null) {
            val scope = composer.t()
            if (scope != null) {
                scope.d = SupportChatRestart(modifier, changed, 1)
                return
            }
            return
        }
        // The allowed hosts come from every configured chat URL. They are lowercased and
        // deduplicated, and unparsable entries are dropped.
        val hosts = extractHosts(
            (J.b_2.k(NorvidexApp.get().config().state as MutableStateFlow<*>, composer).value as AppConfig).support().chatUrls(),
        )
        val empty = J.k_2.a
        var progressSlot = composer.L()
        if (progressSlot === empty) {
            // Progress starts at 0, so the bar is visible until the page reports 100.
            progressSlot = d0_2(0)
            composer.g0(progressSlot)
        }
        val progress = progressSlot as d0_2
        var failedSlot = composer.L()
        if (failedSlot === empty) {
            failedSlot = J.b_2.s(false)
            composer.g0(failedSlot)
        }
        val loadFailed = failedSlot as Y_2<Boolean>
        var reloadSlot = composer.L()
        if (reloadSlot === empty) {
            reloadSlot = d0_2(0)
            composer.g0(reloadSlot)
        }
        val reloadKey = reloadSlot as d0_2
        val rectangle = D_2.a
        val withBackground = androidx.compose.foundation.a_2.b(modifier, colors.surface, rectangle)
        val root = V.m_2.a
        val rootWithInput = withBackground.d(A_2.a(root, Unit, GestureConsumer))
        val boxPolicy = t.n_2.d(V.c_2.e, false)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxModifier = V.a_2.c(composer, rootWithInput)
        val constructor = u0.j_2.b
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = u0.j_2.f
        J.b_2.x(composer, boxPolicy, setMeasurePolicy)
        val setLocals = u0.j_2.e
        J.b_2.x(composer, boxLocals, setLocals)
        val setHash = u0.j_2.g
        if (composer.O || composer.L() != boxHash) {
            D.i_2.r(boxHash, composer, boxHash, setHash)
        }
        val setModifier = u0.j_2.d
        J.b_2.x(composer, boxModifier, setModifier)
        // Keyed on the reload counter so a reload recreates the web view.
        composer.S(1941293780, 0, reloadKey.g(), null)
        val fillMax = androidx.compose.foundation.layout.c_2.c
        // A changed host set or URL rebuilds ChatWebViewFactory. Otherwise the object stored on an
        // earlier pass is reused.
        val invalid = composer.i(hosts) or composer.g(url)
        val factorySlot = composer.L()
        val factory: Any?
        if (!invalid && factorySlot !== empty) {
            factory = factorySlot
        } else {
            factory = ChatWebViewFactory(url, progress, loadFailed, hosts, 1)
            composer.g0(factory)
        }
        val webViewFactory = factory as (Any?) -> Any?
        var releaseSlot = composer.L()
        if (releaseSlot === empty) {
            // The release callback is built once and never rebuilt.
            releaseSlot = ChatWebViewRelease()
            composer.g0(releaseSlot)
        }
        val release = releaseSlot as (Any?) -> Any?
        androidx.compose.ui.viewinterop.a_2.b(webViewFactory, fillMax, release, null, composer, 3120, 20)
        composer.p(false)
        // The bar is drawn only while progress is below 100 and the load has not failed. A failure
        // hides it even at partial progress.
        if (progress.g() < 100 && !loadFailed.value) {
            composer.W(52666776)
            val percent = progress.g()
            // The width fraction is max(percent, 8) / 100. A progress of 3 draws 0.08 of the width
            // and 45 draws 0.45, so the bar is never empty at the start. Its height is 2.
            t.n_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(root, (if (percent < 8) 8 else percent) / 100.0f),
                        2f,
                    ),
                    colors.progress,
                    rectangle,
                ),
                composer,
                0,
            )
        } else {
            composer.W(45431500)
        }
        composer.p(false)
        // The failure panel fills the box with the surface color and 28 padding, and centers its
        // children horizontally.
        if (loadFailed.value) {
            composer.W(52828007)
            val panel = androidx.compose.foundation.layout.b_2.c(
                androidx.compose.foundation.a_2.b(fillMax, colors.surface, rectangle),
                28f,
            )
            val centerHorizontally = V.c_2.r
            val columnPolicy = t.s_2.a(t.i_2.c, centerHorizontally, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = V.a_2.c(composer, panel)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            J.b_2.x(composer, columnPolicy, setMeasurePolicy)
            J.b_2.x(composer, columnLocals, setLocals)
            if (composer.O || composer.L() != columnHash) {
                D.i_2.r(columnHash, composer, columnHash, setHash)
            }
            J.b_2.x(composer, columnModifier, setModifier)
            // The hint below tests the absolute clockOffset, so a clock that is fast or slow both
            // count. An offset of exactly 120000 already picks the clock hint.
            AppText(
                tr("\u5728\u7ebf\u5ba2\u670d\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5"), R1.f_2.C(16), 0L, WeightBold,
                null, 0, null, 0L, 0L, composer, 3120, 500,
            )
            // A clock off by two minutes or more gets its own hint.
            val hint = tr(
                if (Math.abs((clockOffset.value as Number).toLong()) >= 120000L)
                    "\u624b\u673a\u65f6\u95f4\u4e0d\u51c6\uff1a\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u6253\u5f00\u300c\u81ea\u52a8\u8bbe\u7f6e\u65f6\u95f4\u300d\u540e\u91cd\u65b0\u52a0\u8f7d\u3002"
                else
                    "\u8bf7\u68c0\u67e5\u7f51\u7edc\uff0c\u6216\u8fde\u63a5\u52a0\u901f\u540e\u91cd\u8bd5\uff1b\u4e5f\u53ef\u4ee5\u63d0\u4ea4\u5de5\u5355\u3002",
            )
            val hintSize = R1.f_2.C(13)
            val hintColor = colors.textMuted
            val hintLineHeight = R1.f_2.C(22)
            AppText(
                hint, hintSize, hintColor, null, androidx.compose.foundation.layout.b_2.g(root, 0.0f, 8f, 0.0f, 18f, 5),
                0, Q0.k_2(3), hintLineHeight, 0L, composer, 12607536, 296,
            )
            val reloadText = tr("\u91cd\u65b0\u52a0\u8f7d")
            // The reload action is built once around loadFailed, progress and reloadKey, the same
            // holders that the factory and the keyed group use.
            var reloadAction = composer.L()
            if (reloadAction === empty) {
                reloadAction = ReloadAction(loadFailed, progress, reloadKey, 15)
                composer.g0(reloadAction)
            }
            AppButton(
                reloadText, reloadAction as () -> Any?, androidx.compose.foundation.layout.c_2.c(root, 1.0f),
                ButtonStyle.PRIMARY, false, null, 0.0f, 0L, composer, 3504, 240,
            )
            // The ticket button depends on the features flag. Its action is rebuilt whenever
            // router or navigator changes, unlike the reload action.
            if (NorvidexApp.get().features().ticketsEnabled()) {
                composer.W(2121008529)
                VSpace(10f, composer, 6)
                val submitText = tr("\u63d0\u4ea4\u5de5\u5355")
                val navChanged = composer.g(router) or composer.g(navigator)
                var submitAction = composer.L()
                if (navChanged || submitAction === empty) {
                    submitAction = OpenTicketFormAction(router, navigator, 3)
                    composer.g0(submitAction)
                }
                AppButton(
                    submitText, submitAction as () -> Any?, androidx.compose.foundation.layout.c_2.c(root, 1.0f),
                    ButtonStyle.GHOST, false, null, 0.0f, 0L, composer, 3456, 240,
                )
            } else {
                composer.W(2112911236)
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.W(45431500)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = SupportChatRestart(modifier, changed, 2)
    }
}

/**
 * Shows the full chat screen. With no chat URL it falls back to a standard screen with top-bar
 * actions and ChatUnavailableContent. Otherwise it draws a background column with a top bar and
 * the chat view below. SupportChatView calls currentChatUrl again, so both decisions come from the
 * same config and user.
 */
fun SupportChatScreen(changed: Int, composer: J.o_2) {
    composer.X(2032274331)
    if (composer.O(changed and 1, changed != 0)) {
        val app = NorvidexApp.get()
        val colors = composer.k(LocalAppColors) as AppColors
        val navigator = composer.k(LocalNavigator) as Navigator
        val url = currentChatUrl(composer)
        val ticketsEnabled = app.features().ticketsEnabled()
        // The fallback registers restart variant 2 and returns, while a normal pass registers
        // variant 3.
        if (url == null) {
            composer.W(1625829603)
            AppScreen(
                tr("\u5728\u7ebf\u5ba2\u670d"), false, null,
                R.j_2.d(-2045867819, SupportTopBarActions(ticketsEnabled, navigator, 1), composer), null, null, 0.0f,
                R.j_2.d(-1557596055, ChatUnavailableContent(colors, ticketsEnabled, navigator, 1), composer),
                composer, 12585984, 118,
            )
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = ScreenRestartGroup(changed, 2)
                return
            }
            return
        }
        composer.W(1617287367)
        composer.p(false)
        val screen = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, colors.background, D_2.a)
        val columnPolicy = t.s_2.a(t.i_2.b, V.c_2.q, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = V.a_2.c(composer, screen)
        val constructor = u0.j_2.b
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        J.b_2.x(composer, columnPolicy, u0.j_2.f)
        J.b_2.x(composer, columnLocals, u0.j_2.e)
        val setHash = u0.j_2.g
        if (composer.O || composer.L() != columnHash) {
            D.i_2.r(columnHash, composer, columnHash, setHash)
        }
        J.b_2.x(composer, columnModifier, u0.j_2.d)
        val title = tr("\u5728\u7ebf\u5ba2\u670d")
        val navChanged = composer.g(navigator)
        var back = composer.L()
        // The back action is rebuilt whenever navigator changes and reused otherwise.
        if (navChanged || back === J.k_2.a) {
            back = BackAction(navigator, 17)
            composer.g0(back)
        }
        AppTopBar(
            title, back as () -> Any?, true, 0.0f,
            R.j_2.d(-1257754082, SupportTopBarActions(ticketsEnabled, navigator, 2), composer), composer, 24960, 8,
        )
        SupportChatView(androidx.compose.foundation.layout.c_2.c(t.u_2.a(t.u_2.a, V.m_2.a), 1.0f), composer, 0)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.t() ?: return
    scope.d = ScreenRestartGroup(changed, 3)
}

/**
 * Loads one ticket by id. While no ticket is held it shows a placeholder screen with ErrorContent
 * bound to the error holder. Once loaded it shows actions and content with a status label. The
 * holders for the ticket, error, action error, close confirmation and reply draft are created once
 * and passed into those lambdas, which read and update them.
 */
fun TicketDetailScreen(ticketId: Int, composer: J.o_2, changed: Int) {
    composer.X(1071610360)
    val dirty = (if (composer.e(ticketId)) 4 else 2) or changed
    // This starts false and is set only on the loaded-ticket path, so skipped passes and the
    // placeholder path leave it false.
    var awaitingReply = false
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val app = NorvidexApp.get()
        val colors = composer.k(LocalAppColors) as AppColors
        val navigator = composer.k(LocalNavigator) as Navigator
        val router = composer.k(LocalRouter) as Router
        val empty = J.k_2.a
        var scopeSlot = composer.L()
        if (scopeSlot === empty) {
            scopeSlot = J.b_2.l(composer)
            composer.g0(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope
        var ticketSlot = composer.L()
        if (ticketSlot === empty) {
            ticketSlot = J.b_2.s(null)
            composer.g0(ticketSlot)
        }
        val ticket = ticketSlot as Y_2<Ticket?>
        var errorSlot = composer.L()
        if (errorSlot === empty) {
            errorSlot = J.b_2.s(null)
            composer.g0(errorSlot)
        }
        val error = errorSlot as Y_2<String?>
        var draftInit = composer.L()
        if (draftInit === empty) {
            draftInit = InitialState(16)
            composer.g0(draftInit)
        }
        val replyDraft = w3.l_2.J(arrayOf(), null, draftInit as () -> Any?, composer, 0, 6) as Y_2<String>
        var actionErrorSlot = composer.L()
        if (actionErrorSlot === empty) {
            actionErrorSlot = J.b_2.s(null)
            composer.g0(actionErrorSlot)
        }
        val actionError = actionErrorSlot as Y_2<String?>
        // The task is rebuilt when ticketId's bits equal 4 or when the app check on the right is
        // true.
        val invalid = ((dirty and 0xe) == 4) or composer.i(app)
        val taskSlot = composer.L()
        val task: Any?
        if (!invalid && taskSlot !== empty) {
            task = taskSlot
        } else {
            // LoadTicketTask receives the ticket and error holders, which loadTicket below fills
            // in.
            task = LoadTicketTask(ticketId, ticket, error, null, app)
            composer.g0(task)
        }
        J.b_2.f(composer, ticketId, task as (Any?, Any?) -> Any?)
        val current = ticket.value
        // A null ticket covers both an unfinished load and a failed one, because loadTicket leaves
        // the ticket untouched on failure.
        if (current == null) {
            composer.W(-147024600)
            AppScreen(
                tr("\u5de5\u5355\u8be6\u60c5"), false, null, null, null, null, 0.0f,
                R.j_2.d(1766570182, ErrorContent(error, 3), composer), composer, 12582912, 126,
            )
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = ScreenRestart(ticketId, changed, 4)
                return
            }
            return
        }
        composer.W(-164168406)
        composer.p(false)
        val ticketChanged = composer.g(current)
        // hasReply is recomputed only when the current ticket object changes. Otherwise the stored
        // Boolean is reused.
        var hasReply = composer.L()
        if (ticketChanged || hasReply === empty) {
            hasReply = app.account().replyTracker.hasReply(current)
            composer.g0(hasReply)
        }
        val status = ticketStatusLabel(current, hasReply as Boolean)
        val statusText = status.first
        val statusTone = status.second
        // The ticket counts as awaiting a reply only when its status is 0 and its last message is
        // not from support. An empty message list leaves it false.
        if (current.status == 0) {
            val last = current.messages.lastOrNull()
            if (last != null && !last.fromSupport) {
                awaitingReply = true
            }
        }
        var confirmSlot = composer.L()
        if (confirmSlot === empty) {
            confirmSlot = J.b_2.s(false)
            composer.g0(confirmSlot)
        }
        val confirmClose = confirmSlot as Y_2<Boolean>
        AppScreen(
            tr("\u5de5\u5355\u8be6\u60c5"), false, null, null, null,
            R.j_2.d(
                -95779607,
                TicketDetailActions(
                    current, colors, navigator, awaitingReply, replyDraft, coroutineScope, app, router, ticketId,
                    actionError, confirmClose, ticket, error,
                ),
                composer,
            ),
            0.0f,
            R.j_2.d(
                1255605611,
                TicketDetailContent(
                    current, colors, statusText, statusTone, router, coroutineScope, app, ticketId, ticket, error, 0,
                ),
                composer,
            ),
            composer, 12779520, 94,
        )
    } else {
        composer.R()
    }
    val scope = composer.t() ?: return
    scope.d = ScreenRestart(ticketId, changed, 5)
}

/**
 * Shows a ticket form with topic, subject and message fields, plus holders for a submit error and
 * a submitting flag. All of these go to TicketFormContent along with the router, navigator and
 * app.
 */
fun SubmitTicketScreen(prefill: String?, composer: J.o_2, changed: Int) {
    composer.X(1642843055)
    val dirty = (if (composer.g(prefill)) 4 else 2) or changed
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val app = NorvidexApp.get()
        val colors = composer.k(LocalAppColors) as AppColors
        val navigator = composer.k(LocalNavigator) as Navigator
        val router = composer.k(LocalRouter) as Router
        val empty = J.k_2.a
        var scopeSlot = composer.L()
        if (scopeSlot === empty) {
            scopeSlot = J.b_2.l(composer)
            composer.g0(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope
        // prefill owns bits 2 and 4, so a value of 4 rebuilds the topic and subject initializers.
        // The message initializer is built only once, so it never depends on prefill.
        val prefillChanged = (dirty and 0xe) == 4
        var topicInit = composer.L()
        if (prefillChanged || topicInit === empty) {
            topicInit = ChatTextSupplier(1, prefill)
            composer.g0(topicInit)
        }
        val topic = w3.l_2.J(arrayOf(), null, topicInit as () -> Any?, composer, 0, 6) as Y_2<String>
        var messageInit = composer.L()
        if (messageInit === empty) {
            messageInit = InitialState(15)
            composer.g0(messageInit)
        }
        val message = w3.l_2.J(arrayOf(), null, messageInit as () -> Any?, composer, 0, 6) as Y_2<String>
        var subjectInit = composer.L()
        if (prefillChanged || subjectInit === empty) {
            subjectInit = ChatTextSupplier(0, prefill)
            composer.g0(subjectInit)
        }
        val subject = w3.l_2.J(arrayOf(), null, subjectInit as () -> Any?, composer, 0, 6) as Y_2<String>
        var errorSlot = composer.L()
        if (errorSlot === empty) {
            errorSlot = J.b_2.s(null)
            composer.g0(errorSlot)
        }
        val submitError = errorSlot as Y_2<String?>
        var submittingSlot = composer.L()
        if (submittingSlot === empty) {
            submittingSlot = J.b_2.s(false)
            composer.g0(submittingSlot)
        }
        val submitting = submittingSlot as Y_2<Boolean>
        AppScreen(
            tr("\u63d0\u4ea4\u5de5\u5355"), false,
            tr("\u628a\u95ee\u9898\u8bf4\u6e05\u695a\uff0c\u65b9\u4fbf\u5ba2\u670d\u8ddf\u8fdb"), null, null, null,
            0.0f,
            R.j_2.d(
                1826838306,
                SubmitTicketPage(
                    prefill, colors, message, subject, coroutineScope, app, topic, router, navigator, submitError,
                    submitting,
                ),
                composer,
            ),
            composer, 12582912, 122,
        )
    } else {
        composer.R()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = TextArgRestart(changed, 8, prefill)
    }
}

/**
 * Lists the user's tickets with a count of open ones. It reads the account's tickets and
 * ticketsError and starts a refresh task.
 */
fun TicketListScreen(changed: Int, composer: J.o_2) {
    composer.X(1401930419)
    if (composer.O(changed and 1, changed != 0)) {
        val app = NorvidexApp.get()
        val colors = composer.k(LocalAppColors) as AppColors
        val navigator = composer.k(LocalNavigator) as Navigator
        val tickets = J.b_2.k(app.account().tickets, composer)
        val ticketsError = J.b_2.k(app.account().ticketsError, composer)
        val appChanged = composer.i(app)
        var refresh = composer.L()
        if (appChanged || refresh === J.k_2.a) {
            // The refresh task is rebuilt only when the app check is true.
            refresh = TicketsRefresh(app)
            composer.g0(refresh)
        }
        // The key is Unit, a constant, so the key itself never changes between passes.
        J.b_2.f(composer, Unit, refresh)
        // Only status 0 counts as open. Status 1 and any other value are left out of the count.
        val openCount = (tickets.value as List<Ticket>).count { it.status == 0 }
        AppScreen(
            tr("\u6211\u7684\u5de5\u5355"), false,
            tr("\u95ee\u9898\u4e0e\u8fdb\u5ea6\uff0c\u90fd\u5728\u8fd9\u91cc\u8ddf\u8fdb"), null, null, null, 0.0f,
            R.j_2.d(-145264346, TicketListContent(openCount, colors, navigator, tickets, ticketsError), composer),
            composer, 12582912, 122,
        )
    } else {
        composer.R()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ScreenRestartGroup(changed, 1)
    }
}

/**
 * Makes one request for the ticket. Success writes the ticket holder, and failure writes the
 * exception message, which may be null. Neither branch clears the other holder, so an earlier
 * error can stay set after a later success.
 */
suspend fun loadTicket(app: NorvidexApp, ticketId: Int, ticket: Y_2<Ticket?>, error: Y_2<String?>) {
    val result = app.request(FetchTicketRequest(app, ticketId, null, 1))
    result
        .onSuccess { ticket.value = it }
        .onFailure { error.value = it.message }
}

/**
 * Returns true only when all of these hold: a certificate is given, both sets are non-empty, the
 * URL's host is listed, and the key's digest string is among the pins. Any null URL, unparsable
 * URL or unlisted host gives false. Hosts are compared after extractHost lowercases them, so the
 * hosts set must be lowercase too, as extractHosts produces.
 */
fun isPinnedCertificate(
    url: String?,
    certificate: X509Certificate?,
    hosts: Set<String>,
    pins: Set<String>,
): Boolean {
    if (certificate != null && !pins.isEmpty() && !hosts.isEmpty()) {
        val host = extractHost(url)
        if (host != null && hosts.contains(host)) {
            val encoded = certificate.publicKey.encoded
            // Pins are compared against the SHA-256 digest of the public key.
            if (pins.contains(B1.b_2.k(encoded).b("SHA-256").a())) {
                return true
            }
        }
    }
    return false
}

/**
 * Builds the chat page URL for the configured provider, or null when the provider is unknown or
 * its settings are blank. The user's email is used only when present and not blank.
 */
fun currentChatUrl(composer: J.o_2): String? {
    val app = NorvidexApp.get()
    val configState: U0_2<*> = J.b_2.k(app.config().state as MutableStateFlow<*>, composer)
    val userState: U0_2<*> = J.b_2.k(app.account().user, composer)
    val support = (configState.value as AppConfig).support()
    val user = userState.value as UserInfo?
    val email = user?.email ?: ""
    val token = support.chatwootToken
    val baseUrl = support.chatwootBaseUrl
    // The provider is lowercased, so mixed-case config values match.
    val provider = support.provider.lowercase()
    if (provider == "crisp") {
        // A blank website id counts as missing, and the function then returns null.
        val websiteId = support.crispWebsiteId.ifBlank { null }
        if (websiteId != null) {
            // The email parameter is appended only for a non-blank email, and both values are
            // URL-encoded.
            return "https://go.crisp.chat/chat/embed/?website_id=" + Uri.encode(websiteId) +
                (if (!email.isBlank()) "&user_email=" + Uri.encode(email) else "")
        }
    } else if (provider == "chatwoot" && !baseUrl.isBlank() && !token.isBlank()) {
        // trimEnd removes every trailing slash, so a base ending in "/" or "//" still yields a
        // single "/widget". Both the base URL and the token must be non-blank.
        return baseUrl.trimEnd('/') + "/widget?website_token=" + Uri.encode(token) + "#/messages"
    }
    return null
}

/**
 * Returns the URL's host lowercased, with IPv6 brackets removed; for example, "[::1]" becomes
 * "::1". It returns null for a null URL, a parse exception, a URL with no host, or an empty
 * result.
 */
fun extractHost(url: String?): String? =
    runCatching { URI(url).host }
        .getOrNull()
        ?.lowercase()
        ?.removePrefix("[")
        ?.removeSuffix("]")
        ?.takeIf { it.length > 0 }

/**
 * Order is lost, duplicates collapse, and URLs without a usable host are skipped, so an empty list
 * or all-bad input gives an empty set.
 */
fun extractHosts(urls: List<String>): Set<String> {
    val hosts = ArrayList<String>()
    for (url in urls) {
        val host = extractHost(url)
        if (host != null) {
            hosts.add(host)
        }
    }
    return hosts.toSet()
}

/**
 * Returns display pairs for the account screen, or null only when both inputs are null. The
 * balance row comes first, then four subscription rows, each added only when its source is
 * present.
 */
fun accountFields(user: UserInfo?, subscription: Subscription?): List<Pair<String, String>>? {
    if (user == null && subscription == null) return null
    return buildList {
        if (user != null) {
            // The balance is counted in hundredths. For example, 12345 becomes 123.45 and 1500
            // becomes 15.00.
            val balance = BigDecimal(user.balance).movePointLeft(2)
            // Zero is forced to a plain "0". Other values drop trailing zeros, and toPlainString
            // avoids exponent form: 10000 gives 100.00, then 1E+2, then "100".
            val balanceText = (if (balance.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else balance.stripTrailingZeros())
                .toPlainString()
            add(Pair("Balance", balanceText))
        }
        if (subscription != null) {
            // A missing or blank plan name is shown as "-".
            val planName = subscription.plan?.name?.ifBlank { null } ?: "-"
            add(Pair("Plan", planName))
            val expiresAt = subscription.expiresAt?.takeIf { it > 0L }
            // expiresAt is in seconds and multiplied by 1000 for Date, then formatted in the
            // default time zone. A null, zero or negative value gives "-".
            val expireText = expiresAt?.let {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it * 1000))
            } ?: "-"
            add(Pair("ExpireTime", expireText))
            val used = subscription.upload + subscription.download
            // The divisor is 2^30 bytes, so 1610612736 used bytes prints as "1.50 GB". Locale.US
            // keeps the decimal point as a dot.
            add(Pair("UsedTraffic", String.format(Locale.US, "%.2f GB", used / 1.073741824E9)))
            add(Pair("AllTraffic", String.format(Locale.US, "%.2f GB", subscription.transferLimit / 1.073741824E9)))
        }
    }
}

/** accountFields as the Chatwoot set-user attributes, the pairs EventRunnable reads. */
fun buildAttributes(user: UserInfo?, subscription: Subscription?): List<Pair<String, String>>? =
    accountFields(user, subscription)

/**
 * Builds a chat URL outside composition by reading config and user values directly. For the
 * "chatwoot" provider it starts from a configured widget URL and attaches a saved conversation id
 * when one exists. Unlike currentChatUrl, it does not require a non-blank base URL or token.
 */
fun buildChatUrlWithConversation(preferredUrl: String?): String? {
    val app = NorvidexApp.get()
    val support = ((app.config().state as MutableStateFlow<*>).value as AppConfig).support()
    val user = app.account().user.value as UserInfo?
    val email = user?.email ?: ""
    val provider = support.provider.lowercase()
    if (provider == "crisp") {
        val websiteId = support.crispWebsiteId.ifBlank { null }
        if (websiteId != null) {
            return "https://go.crisp.chat/chat/embed/?website_id=" + Uri.encode(websiteId) +
                (if (!email.isBlank()) "&user_email=" + Uri.encode(email) else "")
        }
    } else if (provider == "chatwoot") {
        val urls = support.chatUrls()
        // preferredUrl is used only when it exactly matches a configured URL. Otherwise the first
        // configured URL is used, and an empty list returns null.
        val widgetUrl = preferredUrl?.takeIf { urls.contains(it) } ?: urls.firstOrNull()
        if (widgetUrl != null) {
            val baseUrl = support.chatwootBaseUrl
            val token = support.chatwootToken
            // Any failure reading the stored conversation gives null, so the URL is built without
            // the conversation parameter.
            val conversation = runCatching {
                NorvidexApp.get().getSharedPreferences("support_chat", 0)
                    .getString(ChatSupportUtils.cacheKey(baseUrl, token, email), null)
            }.getOrNull()
            // The conversation parameter begins with "&", so the widget URL is expected to already
            // carry a query string.
            return widgetUrl +
                (if (conversation != null) "&cw_conversation=" + Uri.encode(conversation) else "") +
                "#/messages"
        }
    }
    return null
}

/**
 * Closed (status 1) always wins and shows as muted. Any other status shows as good when a reply
 * exists and as warning otherwise.
 */
fun ticketStatusLabel(ticket: Ticket, hasReply: Boolean): Pair<String, Tone> {
    if (ticket.status == 1) {
        return Pair(tr("\u5df2\u5173\u95ed"), Tone.MUTED)
    }
    if (hasReply) {
        return Pair(tr("\u5df2\u56de\u590d"), Tone.GOOD)
    }
    return Pair(tr("\u5f85\u56de\u590d"), Tone.WARN)
}

/**
 * Converts the platform certificate to X509Certificate, returning null for null input, missing
 * data or any exception inside runCatching.
 */
fun toX509Certificate(certificate: SslCertificate?): X509Certificate? {
    return runCatching {
        if (certificate == null) return null
        // On API 29 and above the platform getter is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return certificate.x509Certificate
        // Below API 29 the encoded certificate is read from the saved-state bundle and parsed as
        // X.509. A missing byte array returns null.
        val raw = SslCertificate.saveState(certificate).getByteArray("x509-certificate") ?: return null
        CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(raw)) as X509Certificate
    }.getOrNull()
}
