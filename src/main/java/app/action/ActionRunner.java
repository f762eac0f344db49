/*
 * Packs many small deferred actions into one no-argument callable: the constructor stores a case
 * number and two untyped operands, and invoke() switches on that number, casts the operands to the
 * types the chosen case expects, and runs it. Most cases act through a controller, event bus, app
 * object or activity and return Unit. Cases 0, 1 and 10 and the default return computed values. A
 * mismatched pair of number and operands fails with a ClassCastException when invoke() runs, not
 * when the runner is built.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.config2.AppConfig;

import data.Account;
import data.Node;

import di.AppContainer;

import app.i18n.Translator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import model.AccountInfo;
import model.Choice;
import model.Ticket;
import model.Item;

import net.norvidex.app.NorvidexApp;
import net.norvidex.app.ui.support.ChatActivity;

import screens.ReminderContent;
import screens.SyncJob;

import session.CurrentAccount;

import status.StatusUpdate;

import app.support.SupportScreensKt;

import app.ui.AccountEvent;
import app.ui.TicketRoute;
import app.ui.UiEvent;
import app.ui.EventBus;
import app.ui.UrlOpener;
import app.ui.Mode;
import app.ui.Mode.Address;
import app.ui.SelectEvent;
import app.ui.UiController;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.json.internal.JsonNamesMapKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ActionRunner implements Function0 {
    /**
     * Picks the branch in invoke(); any number other than 0 to 17 falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Its type depends on kind and is cast only inside invoke().
     */
    public final Object first;
    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Case 4 overwrites this with the account email when one exists, and case 10 uses it as
        // the fallback value.
        String text = "";
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                // Builds a map from each name listed by an element's JsonNames annotation to that
                // element's index. An element with zero or several such annotations adds nothing.
                // For example, names a and b on element 0 and c on element 2 give {a=0, b=0, c=2}.
                // If element 2 also listed a, the branch would throw instead.
                SerialDescriptor descriptor = (SerialDescriptor) first;
                Json json = (Json) second;
                Map map = new LinkedHashMap<>();
                JsonConfiguration configuration = json.getConfiguration();
                JsonNamesMapKt.namingStrategy(descriptor, json);
                int count = descriptor.getElementsCount();
                for (int i = 0; i < count; i++) {
                    Iterable annotations = descriptor.getElementAnnotations(i);
                    ArrayList list = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            list.add(annotation);
                        }
                    }
                    // Exactly one matching annotation is required; a count of two or more is
                    // treated the same as none.
                    JsonNames jsonNames = (JsonNames) (list.size() == 1 ? list.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String target = Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // A name already mapped means two elements claim it, so the
                                // message names both elements, looking up the earlier index
                                // through the map.
                                if (map.containsKey(name)) {
                                    String message = "The suggested name '" + name + "' for " + target + ' ' + descriptor.getElementName(i) + " is already one of the names for " + target + ' ' + descriptor.getElementName(((Number) MapsKt.getValue(map, name)).intValue()) + " in " + descriptor;
                                    throw new JsonException(message);
                                }
                                // LinkedHashMap keeps names in the order they are first met: by
                                // element index, then by position in the annotation.
                                map.put(name, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty result is replaced by MapsKt.emptyMap() rather than returning the new empty map.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
            }
            case 1: {
                NorvidexApp app = (NorvidexApp) first;
                Context context = (Context) second;
                // Reads the current config snapshot, so the answer reflects the config at the
                // moment invoke() runs.
                boolean supportEnabled = ((AppConfig) app.getAppConfig().state.getValue()).resolveSupport().isEnabled();
                if (supportEnabled) {
                    // The NEW_TASK flag lets the start succeed when the context is not an
                    // Activity.
                    context.startActivity(new Intent(context, ChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // Tells the caller whether the chat screen was opened.
                return Boolean.valueOf(supportEnabled);
            }
            case 2:
                UrlOpener.openUrl((Context) first, ((AppConfig) ((State) second).getValue()).getWebsite());
                return unit;
            case 3: {
                UiController controller = (UiController) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                String title = Translator.translate("\u90ae\u4ef6\u63d0\u9192\u4e0e\u7eed\u8d39");
                ReminderContent reminderContent = new ReminderContent(content, 0);
                // The reminder content wraps the passed-in content, and the result is shown as a
                // dialog that is not cancelable by default.
                controller.showDialog(title, false, new ComposableLambdaImpl(503498424, true, reminderContent));
                return unit;
            }
            case 4: {
                UiController controller = (UiController) first;
                AccountInfo info = (AccountInfo) second;
                String prefix = Translator.translate("\u5f53\u524d\u8d26\u53f7\u90ae\u7bb1\uff1a");
                // A null info or a null email leaves the toast showing only the prefix.
                if (info != null) {
                    String email = info.email;
                    if (email != null) {
                        text = email;
                    }
                }
                controller.showToast(prefix.concat(text));
                return unit;
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) first;
                NorvidexApp app = (NorvidexApp) second;
                // Launches the sync job in the given scope, passing nulls for the optional
                // arguments.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncJob(app, null));
                return unit;
            }
            case 6:
                UrlOpener.openUrl((Context) first, ((AppConfig) second).supportLink);
                return unit;
            case 7: {
                UiController controller = (UiController) first;
                String value = (String) second;
                // Broadcasts the new value first, then closes the dialog, then confirms with a
                // toast.
                AppContainer.get().events().send(new UiEvent(2, value));
                controller.setDialog(null);
                controller.showToast(Translator.translate("\u5916\u89c2\u5df2\u66f4\u65b0"));
                return unit;
            }
            case 8: {
                EventBus bus = (EventBus) first;
                int value = (Integer) second;
                bus.send(new SelectEvent(value));
                return unit;
            }
            case 9: {
                UiController controller = (UiController) first;
                Function0 action = (Function0) second;
                // The dialog is cleared before the action runs, so a dialog the action opens is
                // not closed right away.
                controller.setDialog(null);
                action.invoke();
                return unit;
            }
            case 10: {
                Mode mode = (Mode) first;
                Node node = (Node) second;
                // Yields the node address only when the mode is Address.INSTANCE and the node is
                // enabled; otherwise it yields the blank default held in text.
                return SnapshotStateKt.mutableStateOf(Intrinsics.areEqual(mode, Address.INSTANCE) && node.enabled ? node.address : text);
            }
            case 11: {
                Account account = (Account) first;
                EventBus bus = (EventBus) second;
                // The account is stored before the event goes out, so anything that reads
                // CurrentAccount.account while handling the event sees the new one.
                CurrentAccount.update(account);
                CurrentAccount.account = account;
                bus.send(new AccountEvent(account.id));
                return unit;
            }
            case 12: {
                Choice choice = (Choice) first;
                ((MutableState) second).setValue(choice.value);
                return unit;
            }
            case 13:
                ((Function1) first).invoke(((Choice) second).value);
                return unit;
            case 14: {
                EventBus bus = (EventBus) first;
                int id = ((Item) second).id;
                bus.send(new SelectEvent(id));
                return unit;
            }
            case 15: {
                ChatActivity activity = (ChatActivity) first;
                ProgressBar progressBar = (ProgressBar) second;
                // Shows the spinner before loading; the chat view's progress callback hides it once
                // the page has loaded.
                progressBar.setVisibility(View.VISIBLE);
                // With several chat URLs, loads a fresh conversation URL (skipped if none can be
                // built); otherwise it reloads the existing page if the WebView exists.
                if (activity.chatUrls.size() > 1) {
                    String url = SupportScreensKt.buildChatUrlWithConversation(null);
                    if (url != null) {
                        activity.loadPage(url, progressBar);
                    }
                } else {
                    WebView webView = activity.webView;
                    if (webView != null) {
                        webView.reload();
                    }
                }
                return unit;
            }
            case 16: {
                EventBus bus = (EventBus) first;
                int id = ((Ticket) second).id;
                bus.send(new TicketRoute(id));
                return unit;
            }
            case 17:
                ((Function1) first).invoke((StatusUpdate) second);
                return unit;
            default:
                // Returns whatever Regex.matches yields for the text in second.
                return ((Regex) first).matches((CharSequence) second);
        }
    }
}
