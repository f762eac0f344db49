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
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Build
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt.LaunchedEffect
import androidx.compose.runtime.EffectsKt.rememberCoroutineScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf
import androidx.compose.runtime.SnapshotStateKt.collectAsState
import androidx.compose.runtime.SnapshotStateKt.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import okio.ByteString.Companion.toByteString

val composableContent = ComposableLambdaImpl(-1120600025, false, EmptyTicketsContent(12))

/**
 * Draws one chat message as a column aligned to the end for the user and to the start for support.
 * The column holds an optional support header, a bubble at most 82% of the row wide, and a muted
 * time line below it. Only support messages get the header: a 22-size circular avatar with the
 * "support" icon, followed by a label.
 */
fun ChatBubble(text: String, isUser: Boolean, time: String, composer: Composer, changed: Int) {
    val start = Alignment.Start
    val end = Alignment.End
    composer.startRestartGroup(635881820)
    // Each parameter owns a pair of bits: text takes 2 or 4, isUser 16 or 32, and time 128 or 256.
    // These are OR'd into the caller's changed flags.
    val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changed(isUser)) 32 else 16) or
        (if (composer.changed(time)) 256 else 128)
    // 0x93 is 147, which is bit 0 plus the low bit of each pair. The test is false only when the
    // masked value equals 146, that is, bit 0 is clear and all three parameters took 2, 16 and
    // 128. Worked: with text giving 4, the masked value is 16 + 128 = 144, so the test is true.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val colors = composer.consume(LocalAppColors) as AppColors
        // Both shapes have three corners of 16 and one of 4. The 4 goes in the second argument for
        // the user and in the first for support, so the two kinds of bubble are mirror images.
        val bubbleShape = if (isUser) {
            val radius = 16f
            RoundedCornerShape(radius, 4f, radius, radius)
        } else {
            val radius = 16f
            RoundedCornerShape(4f, radius, radius, radius)
        }
        val root = Modifier
        val fillWidth = root.fillMaxWidth(1.0f)
        val alignment = if (isUser) end else start
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(fillWidth)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(composer, columnLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash)
            composer.apply(columnHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.set(composer, columnModifier, setModifier)
        val rectangle = RectangleShape
        if (!isUser) {
            composer.startReplaceGroup(-1960579376)
            val centerVertically = Alignment.CenterVertically
            val avatarGap = 6f
            val headerPadding = root.padding(bottom = avatarGap)
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(headerPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, rowPolicy, setMeasurePolicy)
            Updater.set(composer, rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash)
                composer.apply(rowHash, setHash)
            }
            Updater.set(composer, rowModifier, setModifier)
            val avatar = root.size(22f).clip(CircleShape).background(colors.avatarBackground, rectangle)
            val avatarPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val avatarHash = composer.compoundKeyHash
            val avatarLocals = composer.currentCompositionLocalMap
            val avatarModifier = composer.materializeModifier(avatar)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, avatarPolicy, setMeasurePolicy)
            Updater.set(composer, avatarLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != avatarHash) {
                composer.updateRememberedValue(avatarHash)
                composer.apply(avatarHash, setHash)
            }
            Updater.set(composer, avatarModifier, setModifier)
            AppIcon("support", colors.onAvatar, 13f, null, composer, 390, 8)
            composer.endNode()
            AppText(
                tr("\u5ba2\u670d"), 12.sp, 0L, WeightMedium,
                root.padding(start = avatarGap), 0, null, 0L, 0L,
                composer, 27696, 484,
            )
            composer.endNode()
        } else {
            composer.startReplaceGroup(-1982187120)
        }
        composer.endReplaceGroup()
        // The bubble is capped at 0.82 of the width and aligned to the same side as the column, so
        // long messages wrap before reaching the opposite edge.
        val bubbleBase = root.fillMaxWidth(0.82f).wrapContentWidth(if (isUser) end else start).clip(bubbleShape)
        val bubbleColor = if (isUser) {
            colors.accent
        } else {
            colors.surface
        }
        // Only the support bubble gets an outline.
        val bubble = bubbleBase.background(bubbleColor, rectangle)
                .then(if (isUser) root else root.border(1f, colors.border, bubbleShape)).padding(14f, 11f)
        val bubblePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val bubbleHash = composer.compoundKeyHash
        val bubbleLocals = composer.currentCompositionLocalMap
        val bubbleModifier = composer.materializeModifier(bubble)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, bubblePolicy, setMeasurePolicy)
        Updater.set(composer, bubbleLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != bubbleHash) {
            composer.updateRememberedValue(bubbleHash)
            composer.apply(bubbleHash, setHash)
        }
        Updater.set(composer, bubbleModifier, setModifier)
        // The user bubble sits on the accent color and uses onAccent text, while support uses
        // normal text on the surface color. The mask 0xe forwards text's bits into AppText's
        // first-parameter slot.
        AppText(
            text, 13.sp, if (isUser) colors.onAccent else colors.text, null, null, 0, null, 22.sp, 0L,
            composer, (dirty and 0xe) or 0xc00030, 376,
        )
        composer.endNode()
        val timeInset = 4f
        // Time's bits, 128 and 256, shifted right by 6 become 2 and 4. For example, 256 shr 6 = 4,
        // so time's change state lands in AppText's first-parameter slot, the same way text's does
        // above.
        AppText(
            time, 10.sp, colors.textMuted, null,
            root.padding(start = timeInset, top = 5f, end = timeInset), 0, null, 0L, 0L,
            composer, ((dirty shr 6) and 0xe) or 0x30, 488,
        )
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // The stored ChatBubbleRestart gets the original changed value and arguments, not dirty.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ChatBubbleRestart(changed, text, time, isUser))
    }
}

/**
 * Shows the chat page in a full-size box and overlays a thin progress bar while it loads. On
 * failure it overlays a panel with a title, a hint, a reload button and, when tickets are enabled,
 * a ticket button. The progress, failure and reload holders are built once and shared by the view
 * factory and the reload action, so all of them read and write the same values.
 */
fun SupportChatView(modifier: Modifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(1898558384)
    val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val colors = composer.consume(LocalAppColors) as AppColors
        val navigator = composer.consume(LocalNavigator) as Navigator
        val router = composer.consume(LocalRouter) as Router
        val url = currentChatUrl(composer)
        // Without a chat URL nothing is drawn. Restart variant 1 is registered here, while a
        // normal pass registers variant 2 at the end.
        if (url == null) {
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SupportChatRestart(modifier, changed, 1))
                return
            }
            return
        }
        // The allowed hosts come from every configured chat URL. They are lowercased and
        // deduplicated, and unparsable entries are dropped.
        val hosts = extractHosts(
            (collectAsState(NorvidexApp.get().config().state, composer).value as AppConfig).support().chatUrls(),
        )
        val empty = Composer.Empty
        var progressSlot = composer.rememberedValue()
        if (progressSlot === empty) {
            // Progress starts at 0, so the bar is visible until the page reports 100.
            progressSlot = mutableIntStateOf(0)
            composer.updateRememberedValue(progressSlot)
        }
        val progress = progressSlot as MutableIntState
        var failedSlot = composer.rememberedValue()
        if (failedSlot === empty) {
            failedSlot = mutableStateOf(false)
            composer.updateRememberedValue(failedSlot)
        }
        val loadFailed = failedSlot as MutableState<Boolean>
        var reloadSlot = composer.rememberedValue()
        if (reloadSlot === empty) {
            reloadSlot = mutableIntStateOf(0)
            composer.updateRememberedValue(reloadSlot)
        }
        val reloadKey = reloadSlot as MutableIntState
        val rectangle = RectangleShape
        val withBackground = modifier.background(colors.surface, rectangle)
        val root = Modifier
        val rootWithInput = withBackground.then(root.pointerInput(Unit, GestureConsumer))
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = composer.materializeModifier(rootWithInput)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set(composer, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set(composer, boxLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            composer.updateRememberedValue(boxHash)
            composer.apply(boxHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.set(composer, boxModifier, setModifier)
        // Keyed on the reload counter so a reload recreates the web view.
        composer.startMovableGroup(1941293780, reloadKey.intValue)
        val fillMax = Modifier.fillMaxSize()
        // A changed host set or URL rebuilds ChatWebViewFactory. Otherwise the object stored on an
        // earlier pass is reused.
        val invalid = composer.changedInstance(hosts) or composer.changed(url)
        val factorySlot = composer.rememberedValue()
        val factory: Any?
        if (!invalid && factorySlot !== empty) {
            factory = factorySlot
        } else {
            factory = ChatWebViewFactory(url, progress, loadFailed, hosts, 1)
            composer.updateRememberedValue(factory)
        }
        val webViewFactory = factory as (Any?) -> Any?
        var releaseSlot = composer.rememberedValue()
        if (releaseSlot === empty) {
            // The release callback is built once and never rebuilt.
            releaseSlot = ChatWebViewRelease()
            composer.updateRememberedValue(releaseSlot)
        }
        val release = releaseSlot as (Any?) -> Any?
        AndroidView(webViewFactory, fillMax, release, null, composer, 3120, 20)
        composer.endMovableGroup()
        // The bar is drawn only while progress is below 100 and the load has not failed. A failure
        // hides it even at partial progress.
        if (progress.intValue < 100 && !loadFailed.value) {
            composer.startReplaceGroup(52666776)
            val percent = progress.intValue
            // The width fraction is max(percent, 8) / 100. A progress of 3 draws 0.08 of the width
            // and 45 draws 0.45, so the bar is never empty at the start. Its height is 2.
            Box(root.fillMaxWidth((if (percent < 8) 8 else percent) / 100.0f).height(2f).background(colors.progress, rectangle), composer, 0)
        } else {
            composer.startReplaceGroup(45431500)
        }
        composer.endReplaceGroup()
        // The failure panel fills the box with the surface color and 28 padding, and centers its
        // children horizontally.
        if (loadFailed.value) {
            composer.startReplaceGroup(52828007)
            val panel = fillMax.background(colors.surface, rectangle).padding(28f)
            val centerHorizontally = Alignment.CenterHorizontally
            val columnPolicy = columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(panel)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            Updater.set(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            Updater.set(composer, columnModifier, setModifier)
            // The hint below tests the absolute clockOffset, so a clock that is fast or slow both
            // count. An offset of exactly 120000 already picks the clock hint.
            AppText(
                tr("\u5728\u7ebf\u5ba2\u670d\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5"), 16.sp, 0L, WeightBold,
                null, 0, null, 0L, 0L, composer, 3120, 500,
            )
            // A clock off by two minutes or more gets its own hint.
            val hint = tr(
                if (Math.abs((clockOffset.value as Number).toLong()) >= 120000L)
                    "\u624b\u673a\u65f6\u95f4\u4e0d\u51c6\uff1a\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u6253\u5f00\u300c\u81ea\u52a8\u8bbe\u7f6e\u65f6\u95f4\u300d\u540e\u91cd\u65b0\u52a0\u8f7d\u3002"
                else
                    "\u8bf7\u68c0\u67e5\u7f51\u7edc\uff0c\u6216\u8fde\u63a5\u52a0\u901f\u540e\u91cd\u8bd5\uff1b\u4e5f\u53ef\u4ee5\u63d0\u4ea4\u5de5\u5355\u3002",
            )
            val hintSize = 13.sp
            val hintColor = colors.textMuted
            val hintLineHeight = 22.sp
            AppText(
                hint, hintSize, hintColor, null, root.padding(top = 8f, bottom = 18f),
                0, TextAlign(3), hintLineHeight, 0L, composer, 12607536, 296,
            )
            val reloadText = tr("\u91cd\u65b0\u52a0\u8f7d")
            // The reload action is built once around loadFailed, progress and reloadKey, the same
            // holders that the factory and the keyed group use.
            var reloadAction = composer.rememberedValue()
            if (reloadAction === empty) {
                reloadAction = ReloadAction(loadFailed, progress, reloadKey, 15)
                composer.updateRememberedValue(reloadAction)
            }
            AppButton(
                reloadText, reloadAction as () -> Any?, root.fillMaxWidth(1.0f),
                ButtonStyle.PRIMARY, false, null, 0.0f, 0L, composer, 3504, 240,
            )
            // The ticket button depends on the features flag. Its action is rebuilt whenever
            // router or navigator changes, unlike the reload action.
            if (NorvidexApp.get().features().ticketsEnabled()) {
                composer.startReplaceGroup(2121008529)
                VSpace(10f, composer, 6)
                val submitText = tr("\u63d0\u4ea4\u5de5\u5355")
                val navChanged = composer.changed(router) or composer.changed(navigator)
                var submitAction = composer.rememberedValue()
                if (navChanged || submitAction === empty) {
                    submitAction = OpenTicketFormAction(router, navigator, 3)
                    composer.updateRememberedValue(submitAction)
                }
                AppButton(
                    submitText, submitAction as () -> Any?, root.fillMaxWidth(1.0f),
                    ButtonStyle.GHOST, false, null, 0.0f, 0L, composer, 3456, 240,
                )
            } else {
                composer.startReplaceGroup(2112911236)
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.startReplaceGroup(45431500)
        }
        composer.endReplaceGroup()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SupportChatRestart(modifier, changed, 2))
    }
}

/**
 * Shows the full chat screen. With no chat URL it falls back to a standard screen with top-bar
 * actions and ChatUnavailableContent. Otherwise it draws a background column with a top bar and
 * the chat view below. SupportChatView calls currentChatUrl again, so both decisions come from the
 * same config and user.
 */
fun SupportChatScreen(changed: Int, composer: Composer) {
    composer.startRestartGroup(2032274331)
    if (composer.shouldExecute(changed != 0, changed and 1)) {
        val app = NorvidexApp.get()
        val colors = composer.consume(LocalAppColors) as AppColors
        val navigator = composer.consume(LocalNavigator) as Navigator
        val url = currentChatUrl(composer)
        val ticketsEnabled = app.features().ticketsEnabled()
        // The fallback registers restart variant 2 and returns, while a normal pass registers
        // variant 3.
        if (url == null) {
            composer.startReplaceGroup(1625829603)
            AppScreen(
                tr("\u5728\u7ebf\u5ba2\u670d"), false, null,
                rememberComposableLambda(-2045867819, SupportTopBarActions(ticketsEnabled, navigator, 1), composer), null, null, 0.0f,
                rememberComposableLambda(-1557596055, ChatUnavailableContent(colors, ticketsEnabled, navigator, 1), composer),
                composer, 12585984, 118,
            )
            composer.endReplaceGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRestartGroup(changed, 2))
                return
            }
            return
        }
        composer.startReplaceGroup(1617287367)
        composer.endReplaceGroup()
        val screen = Modifier.fillMaxSize().background(colors.background, RectangleShape)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(screen)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash)
            composer.apply(columnHash, setHash)
        }
        Updater.set(composer, columnModifier, ComposeUiNode.SetModifier)
        val title = tr("\u5728\u7ebf\u5ba2\u670d")
        val navChanged = composer.changed(navigator)
        var back = composer.rememberedValue()
        // The back action is rebuilt whenever navigator changes and reused otherwise.
        if (navChanged || back === Composer.Empty) {
            back = BackAction(navigator, 17)
            composer.updateRememberedValue(back)
        }
        AppTopBar(
            title, back as () -> Any?, true, 0.0f,
            rememberComposableLambda(-1257754082, SupportTopBarActions(ticketsEnabled, navigator, 2), composer), composer, 24960, 8,
        )
        SupportChatView(with(ColumnScopeInstance) { Modifier.weight(1f) }.fillMaxWidth(1.0f), composer, 0)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup() ?: return
    scope.updateScope(ScreenRestartGroup(changed, 3))
}

/**
 * Loads one ticket by id. While no ticket is held it shows a placeholder screen with ErrorContent
 * bound to the error holder. Once loaded it shows actions and content with a status label. The
 * holders for the ticket, error, action error, close confirmation and reply draft are created once
 * and passed into those lambdas, which read and update them.
 */
fun TicketDetailScreen(ticketId: Int, composer: Composer, changed: Int) {
    composer.startRestartGroup(1071610360)
    val dirty = (if (composer.changed(ticketId)) 4 else 2) or changed
    // This starts false and is set only on the loaded-ticket path, so skipped passes and the
    // placeholder path leave it false.
    var awaitingReply = false
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val app = NorvidexApp.get()
        val colors = composer.consume(LocalAppColors) as AppColors
        val navigator = composer.consume(LocalNavigator) as Navigator
        val router = composer.consume(LocalRouter) as Router
        val empty = Composer.Empty
        var scopeSlot = composer.rememberedValue()
        if (scopeSlot === empty) {
            scopeSlot = rememberCoroutineScope(composer)
            composer.updateRememberedValue(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope
        var ticketSlot = composer.rememberedValue()
        if (ticketSlot === empty) {
            ticketSlot = mutableStateOf(null)
            composer.updateRememberedValue(ticketSlot)
        }
        val ticket = ticketSlot as MutableState<Ticket?>
        var errorSlot = composer.rememberedValue()
        if (errorSlot === empty) {
            errorSlot = mutableStateOf(null)
            composer.updateRememberedValue(errorSlot)
        }
        val error = errorSlot as MutableState<String?>
        var draftInit = composer.rememberedValue()
        if (draftInit === empty) {
            draftInit = InitialState(16)
            composer.updateRememberedValue(draftInit)
        }
        val replyDraft = rememberSaveable(arrayOf(), null, draftInit as () -> Any?, composer, 0, 6) as MutableState<String>
        var actionErrorSlot = composer.rememberedValue()
        if (actionErrorSlot === empty) {
            actionErrorSlot = mutableStateOf(null)
            composer.updateRememberedValue(actionErrorSlot)
        }
        val actionError = actionErrorSlot as MutableState<String?>
        // The task is rebuilt when ticketId's bits equal 4 or when the app check on the right is
        // true.
        val invalid = ((dirty and 0xe) == 4) or composer.changedInstance(app)
        val taskSlot = composer.rememberedValue()
        val task: Any?
        if (!invalid && taskSlot !== empty) {
            task = taskSlot
        } else {
            // LoadTicketTask receives the ticket and error holders, which loadTicket below fills
            // in.
            task = LoadTicketTask(ticketId, ticket, error, null, app)
            composer.updateRememberedValue(task)
        }
        LaunchedEffect(ticketId, task as (Any?, Any?) -> Any?, composer)
        val current = ticket.value
        // A null ticket covers both an unfinished load and a failed one, because loadTicket leaves
        // the ticket untouched on failure.
        if (current == null) {
            composer.startReplaceGroup(-147024600)
            AppScreen(
                tr("\u5de5\u5355\u8be6\u60c5"), false, null, null, null, null, 0.0f,
                rememberComposableLambda(1766570182, ErrorContent(error, 3), composer), composer, 12582912, 126,
            )
            composer.endReplaceGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRestart(ticketId, changed, 4))
                return
            }
            return
        }
        composer.startReplaceGroup(-164168406)
        composer.endReplaceGroup()
        val ticketChanged = composer.changed(current)
        // hasReply is recomputed only when the current ticket object changes. Otherwise the stored
        // Boolean is reused.
        var hasReply = composer.rememberedValue()
        if (ticketChanged || hasReply === empty) {
            hasReply = app.account().replyTracker.hasReply(current)
            composer.updateRememberedValue(hasReply)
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
        var confirmSlot = composer.rememberedValue()
        if (confirmSlot === empty) {
            confirmSlot = mutableStateOf(false)
            composer.updateRememberedValue(confirmSlot)
        }
        val confirmClose = confirmSlot as MutableState<Boolean>
        AppScreen(
            tr("\u5de5\u5355\u8be6\u60c5"), false, null, null, null,
            rememberComposableLambda(-95779607, TicketDetailActions(
                    current, colors, navigator, awaitingReply, replyDraft, coroutineScope, app, router, ticketId,
                    actionError, confirmClose, ticket, error,
                ), composer),
            0.0f,
            rememberComposableLambda(1255605611, TicketDetailContent(
                    current, colors, statusText, statusTone, router, coroutineScope, app, ticketId, ticket, error, 0,
                ), composer),
            composer, 12779520, 94,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup() ?: return
    scope.updateScope(ScreenRestart(ticketId, changed, 5))
}

/**
 * Shows a ticket form with topic, subject and message fields, plus holders for a submit error and
 * a submitting flag. All of these go to TicketFormContent along with the router, navigator and
 * app.
 */
fun SubmitTicketScreen(prefill: String?, composer: Composer, changed: Int) {
    composer.startRestartGroup(1642843055)
    val dirty = (if (composer.changed(prefill)) 4 else 2) or changed
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val app = NorvidexApp.get()
        val colors = composer.consume(LocalAppColors) as AppColors
        val navigator = composer.consume(LocalNavigator) as Navigator
        val router = composer.consume(LocalRouter) as Router
        val empty = Composer.Empty
        var scopeSlot = composer.rememberedValue()
        if (scopeSlot === empty) {
            scopeSlot = rememberCoroutineScope(composer)
            composer.updateRememberedValue(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope
        // prefill owns bits 2 and 4, so a value of 4 rebuilds the topic and subject initializers.
        // The message initializer is built only once, so it never depends on prefill.
        val prefillChanged = (dirty and 0xe) == 4
        var topicInit = composer.rememberedValue()
        if (prefillChanged || topicInit === empty) {
            topicInit = ChatTextSupplier(1, prefill)
            composer.updateRememberedValue(topicInit)
        }
        val topic = rememberSaveable(arrayOf(), null, topicInit as () -> Any?, composer, 0, 6) as MutableState<String>
        var messageInit = composer.rememberedValue()
        if (messageInit === empty) {
            messageInit = InitialState(15)
            composer.updateRememberedValue(messageInit)
        }
        val message = rememberSaveable(arrayOf(), null, messageInit as () -> Any?, composer, 0, 6) as MutableState<String>
        var subjectInit = composer.rememberedValue()
        if (prefillChanged || subjectInit === empty) {
            subjectInit = ChatTextSupplier(0, prefill)
            composer.updateRememberedValue(subjectInit)
        }
        val subject = rememberSaveable(arrayOf(), null, subjectInit as () -> Any?, composer, 0, 6) as MutableState<String>
        var errorSlot = composer.rememberedValue()
        if (errorSlot === empty) {
            errorSlot = mutableStateOf(null)
            composer.updateRememberedValue(errorSlot)
        }
        val submitError = errorSlot as MutableState<String?>
        var submittingSlot = composer.rememberedValue()
        if (submittingSlot === empty) {
            submittingSlot = mutableStateOf(false)
            composer.updateRememberedValue(submittingSlot)
        }
        val submitting = submittingSlot as MutableState<Boolean>
        AppScreen(
            tr("\u63d0\u4ea4\u5de5\u5355"), false,
            tr("\u628a\u95ee\u9898\u8bf4\u6e05\u695a\uff0c\u65b9\u4fbf\u5ba2\u670d\u8ddf\u8fdb"), null, null, null,
            0.0f,
            rememberComposableLambda(1826838306, SubmitTicketPage(
                    prefill, colors, message, subject, coroutineScope, app, topic, router, navigator, submitError,
                    submitting,
                ), composer),
            composer, 12582912, 122,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextArgRestart(changed, 8, prefill))
    }
}

/**
 * Lists the user's tickets with a count of open ones. It reads the account's tickets and
 * ticketsError and starts a refresh task.
 */
fun TicketListScreen(changed: Int, composer: Composer) {
    composer.startRestartGroup(1401930419)
    if (composer.shouldExecute(changed != 0, changed and 1)) {
        val app = NorvidexApp.get()
        val colors = composer.consume(LocalAppColors) as AppColors
        val navigator = composer.consume(LocalNavigator) as Navigator
        val tickets = collectAsState(app.account().tickets, composer)
        val ticketsError = collectAsState(app.account().ticketsError, composer)
        val appChanged = composer.changedInstance(app)
        var refresh = composer.rememberedValue()
        if (appChanged || refresh === Composer.Empty) {
            // The refresh task is rebuilt only when the app check is true.
            refresh = TicketsRefresh(app)
            composer.updateRememberedValue(refresh)
        }
        // The key is Unit, a constant, so the key itself never changes between passes.
        LaunchedEffect(Unit, refresh, composer)
        // Only status 0 counts as open. Status 1 and any other value are left out of the count.
        val openCount = (tickets.value as List<Ticket>).count { it.status == 0 }
        AppScreen(
            tr("\u6211\u7684\u5de5\u5355"), false,
            tr("\u95ee\u9898\u4e0e\u8fdb\u5ea6\uff0c\u90fd\u5728\u8fd9\u91cc\u8ddf\u8fdb"), null, null, null, 0.0f,
            rememberComposableLambda(-145264346, TicketListContent(openCount, colors, navigator, tickets, ticketsError), composer),
            composer, 12582912, 122,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ScreenRestartGroup(changed, 1))
    }
}

/**
 * Makes one request for the ticket. Success writes the ticket holder, and failure writes the
 * exception message, which may be null. Neither branch clears the other holder, so an earlier
 * error can stay set after a later success.
 */
suspend fun loadTicket(app: NorvidexApp, ticketId: Int, ticket: MutableState<Ticket?>, error: MutableState<String?>) {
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
            if (pins.contains(encoded.toByteString().sha256().base64())) {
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
fun currentChatUrl(composer: Composer): String? {
    val app = NorvidexApp.get()
    val configState: State<*> = collectAsState(app.config().state, composer)
    val userState: State<*> = collectAsState(app.account().user, composer)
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
    val support = app.config().state.value.support()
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
