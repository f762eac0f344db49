/*
 * Bundles several unrelated deferred tasks into one Runnable, with the integer kind picking a
 * branch in run. That branch casts the two captured values to the types it needs. Most branches
 * forward those values to a single call, such as notifying every registered listener or passing
 * one result value to each listener in a list. Kind 7 builds a user-identification event from
 * account settings and posts it into the chat page's WebView as a window message. ConfigBuilder
 * kind 0 passes instances to removeCallbacks, which cancels a run that is still pending.
 */
package app.dispatch;

import core.AppContainer;

import app.account.AccountManager;

import app.giftcard.Subscription;
import app.giftcard.UserInfo;

import app.support.ChatSupportUtils;
import app.support.ChatWidgetBridge;
import app.support.SupportScreensKt;

import android.net.Uri;
import android.util.LongSparseArray;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.norvidex.app.MainActivity;
import net.norvidex.app.ui.support.ChatActivity;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CancellableContinuation;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.room.TransactionExecutor;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkGenerationalId;
import kotlinx.coroutines.selects.SelectImplementation;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

public final class EventRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 7 have their own cases and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Untyped captured values whose expected classes depend on kind; a pairing that doesn't match
     * kind fails with ClassCastException inside run.
     */
    public final Object first;
    public final Object second;

    public EventRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind is a separate task; first and second are its two captured values.
        switch (this.kind) {
            case 0:
                ((CancellableContinuation) this.first).resumeWith(Unit.INSTANCE);
                return;
            case 1:
                Processor processor = (Processor) this.first;
                WorkGenerationalId id = (WorkGenerationalId) this.second;
                // Each listener in mOuterListeners receives id and false while the processor's
                // mLock monitor is held; size is read once before the loop.
                synchronized (processor.mLock) {
                    ArrayList listeners = processor.mOuterListeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ExecutionListener) listeners.get(i)).onExecuted(id, false);
                    }
                }
                return;
            case 2:
                // kotlinx.coroutines' onTimeout select clause, once the time is up: the select takes
                // the clause (an OnTimeout, a class private to kotlinx.coroutines) with Unit.
                SelectInstance select = (SelectInstance) this.first;
                Object onTimeout = this.second;
                Unit unit = Unit.INSTANCE;
                ((SelectImplementation) select).trySelect(onTimeout, unit);
                return;
            case 3:
                TimeLimiter timeLimiter = (TimeLimiter) this.first;
                StartStopToken token = (StartStopToken) this.second;
                timeLimiter.launcher.stopWork(token, 3);
                return;
            case 4:
                Iterable callbacks = (List) this.first;
                ConstraintTracker tracker = (ConstraintTracker) this.second;
                Iterator it = callbacks.iterator();
                // Every ConstraintListener in the captured list receives the same
                // tracker.currentState value, in list order.
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).onConstraintChanged(tracker.currentState);
                }
                return;
            case 5:
                AndroidContentCaptureManager.ViewTranslationHelperMethods.onVirtualViewTranslationResponses((AndroidContentCaptureManager) this.first, (LongSparseArray) this.second);
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.first;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.second;
                // ComponentActivity.addObserverForBackInvoker: from ON_CREATE on, back events come
                // through the platform's dispatcher.
                mainActivity.e.a((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_CREATE) {
                        dispatcher.setOnBackInvokedDispatcher(mainActivity.getOnBackInvokedDispatcher());
                    }
                });
                return;
            case 7:
                ChatActivity chatActivity = (ChatActivity) this.first;
                ChatWidgetBridge chatWidgetBridge = (ChatWidgetBridge) this.second;
                WebView webView = chatActivity.webView;
                // The message is posted only when the activity still has a WebView, StringsKt.isBlank is
                // false for the identifier, the preferences report enabled and the page host
                // passes the currentHost comparison; otherwise run returns without doing anything.
                if (webView != null && !StringsKt.isBlank(chatWidgetBridge.identifier)) {
                    if (AppContainer.getInstance().preferences().isEnabled()) {
                        String url = webView.getUrl();
                        // A null page URL is parsed as an empty string, so Uri.parse never
                        // receives null before the host comparison.
                        String host = Uri.parse(url != null ? url : "").getHost();
                        if (Intrinsics.areEqual(host, chatActivity.currentHost)) {
                            AccountManager accountManager = AppContainer.getInstance().accountManager();
                            String identifier = chatWidgetBridge.identifier;
                            Iterable attributes = SupportScreensKt.buildAttributes(
                                    (UserInfo) accountManager.getUserFlow().getValue(),
                                    (Subscription) accountManager.subscription.getValue());
                            Iterable attributeList = attributes;
                            // A null attribute collection is replaced by EmptyList.INSTANCE, so the loop
                            // below never iterates over null.
                            if (attributes == null) {
                                attributeList = EmptyList.INSTANCE;
                            }
                            ArrayList labelledAttributes = new ArrayList();
                            for (Object element : attributeList) {
                                Pair pair = (Pair) element;
                                String key = (String) pair.getFirst();
                                String text = (String) pair.getSecond();
                                Pair labelled = null;
                                // Attributes whose key is absent from labelMap are dropped, and
                                // the rest are renamed to their label, so a pair with key k and
                                // text t becomes (labelMap[k], t).
                                String label = (String) ((Map) ChatSupportUtils.labelMap).get(key);
                                if (label != null) {
                                    labelled = new Pair(label, JsonElementKt.JsonPrimitive(text));
                                }
                                if (labelled != null) {
                                    labelledAttributes.add(labelled);
                                }
                            }
                            Map attributeMap = MapsKt.toMap(labelledAttributes);
                            // The identifier fills both email and name, and the relabelled
                            // attributes go under user as custom_attributes.
                            Pair[] userFields = new Pair[3];
                            userFields[0] = new Pair("email", JsonElementKt.JsonPrimitive(identifier));
                            userFields[1] = new Pair("name", JsonElementKt.JsonPrimitive(identifier));
                            userFields[2] = new Pair("custom_attributes", new JsonObject(attributeMap));
                            Map userMap = MapsKt.mapOf(userFields);
                            Pair[] eventFields = new Pair[3];
                            eventFields[0] = new Pair("event", JsonElementKt.JsonPrimitive("set-user"));
                            eventFields[1] = new Pair("identifier", JsonElementKt.JsonPrimitive(identifier));
                            eventFields[2] = new Pair("user", new JsonObject(userMap));
                            // The payload is the prefix string joined to the event object and
                            // turned into one string value. U+2028 and U+2029 are then rewritten
                            // as backslash escapes, because they are legal inside JSON text but
                            // act as line terminators in older JavaScript source handed to
                            // evaluateJavascript.
                            webView.evaluateJavascript("window.postMessage(" + StringsKt.replace(StringsKt.replace(JsonElementKt.JsonPrimitive("chatwoot-widget:" + new JsonObject(MapsKt.mapOf(eventFields))).toString(), "\u2028", "\\u2028", false), "\u2029", "\\u2029", false) + ",'*');", null);
                            return;
                        }
                    }
                }
                return;
            default:
                Runnable runnable = (Runnable) this.first;
                TransactionExecutor executor = (TransactionExecutor) this.second;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // executor.scheduleNext() sits in finally, so it runs even when the wrapped command
                // throws; the exception still propagates out of run.
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
        }
    }
}
