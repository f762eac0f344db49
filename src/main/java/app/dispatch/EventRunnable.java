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
import J1.k_2;

import Q2.o_2;

import R1.j_2;

import app.account.AccountManager;

import app.giftcard.Subscription;
import app.giftcard.UserInfo;

import b.A_2;
import b.m_2;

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
                J1.e_2 listenerRegistry = (J1.e_2) this.first;
                j_2 state = (j_2) this.second;
                // Each listener in j receives state and false while the registry's k monitor is
                // held; size is read once before the loop.
                synchronized (listenerRegistry.k) {
                    ArrayList listeners = listenerRegistry.j;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((J1.b_2) listeners.get(i)).b(state, false);
                    }
                }
                return;
            case 2:
                J2.f_2 connectionHolder = (J2.f_2) this.first;
                J2.b_2 info = (J2.b_2) this.second;
                Unit unit = Unit.INSTANCE;
                ((J2.e_2) connectionHolder).i(info, unit);
                return;
            case 3:
                K1.d_2 statusNotifier = (K1.d_2) this.first;
                k_2 vpnStatus = (k_2) this.second;
                statusNotifier.b.m(vpnStatus, 3);
                return;
            case 4:
                Iterable callbacks = (List) this.first;
                P1.f_2 resultData = (P1.f_2) this.second;
                Iterator it = callbacks.iterator();
                // Every O1.a_2 in the captured list receives the same resultData.e value, in list
                // order.
                while (it.hasNext()) {
                    ((O1.a_2) it.next()).a(resultData.e);
                }
                return;
            case 5:
                a.a_2.a0((X.c_2) this.first, (LongSparseArray) this.second);
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.first;
                A_2 value = (A_2) this.second;
                int w = m_2.w;
                mainActivity.e.a(new b.g_2(value, mainActivity));
                return;
            case 7:
                ChatActivity chatActivity = (ChatActivity) this.first;
                ChatWidgetBridge chatWidgetBridge = (ChatWidgetBridge) this.second;
                WebView webView = chatActivity.webView;
                // The message is posted only when the activity still has a WebView, y2.m_2.p0 is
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
                            // A null attribute collection is replaced by d2.v_2.e, so the loop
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
                                    labelled = new Pair(label, o_2.c(text));
                                }
                                if (labelled != null) {
                                    labelledAttributes.add(labelled);
                                }
                            }
                            Map attributeMap = MapsKt.toMap(labelledAttributes);
                            // The identifier fills both email and name, and the relabelled
                            // attributes go under user as custom_attributes.
                            Pair[] userFields = new Pair[3];
                            userFields[0] = new Pair("email", o_2.c(identifier));
                            userFields[1] = new Pair("name", o_2.c(identifier));
                            userFields[2] = new Pair("custom_attributes", new Q2.A_2(attributeMap));
                            Map userMap = MapsKt.mapOf(userFields);
                            Pair[] eventFields = new Pair[3];
                            eventFields[0] = new Pair("event", o_2.c("set-user"));
                            eventFields[1] = new Pair("identifier", o_2.c(identifier));
                            eventFields[2] = new Pair("user", new Q2.A_2(userMap));
                            // The payload is the prefix string joined to the event object and
                            // turned into one string value. U+2028 and U+2029 are then rewritten
                            // as backslash escapes, because they are legal inside JSON text but
                            // act as line terminators in older JavaScript source handed to
                            // evaluateJavascript.
                            webView.evaluateJavascript("window.postMessage(" + StringsKt.replace(StringsKt.replace(o_2.c("chatwoot-widget:" + new Q2.A_2(MapsKt.mapOf(eventFields))).toString(), "\u2028", "\\u2028", false), "\u2029", "\\u2029", false) + ",'*');", null);
                            return;
                        }
                    }
                }
                return;
            default:
                Runnable runnable = (Runnable) this.first;
                S1.j_2 executor = (S1.j_2) this.second;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // executor.a() sits in finally, so it runs even when the wrapped command throws;
                // the exception still propagates out of run.
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
        }
    }
}
