/*
 * Serves two screens, chosen by kind. Kind 0 works with a ChatActivity: state holds the activity
 * and errorView holds a LinearLayout. Other kinds keep a MutableState in state and a Set of chat
 * hosts in errorView. Both variants react to main-frame load failures and apply the same
 * certificate pin check to SSL errors. Only kind 0 injects script after a page loads and sends
 * some navigations to other apps; the other kinds use the WebViewClient defaults for those.
 */
package app.support;

import app.account.AccountManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import core.AppContainer;

import app.config3.ApiConfig;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.List;

import app.giftcard.Subscription;
import app.giftcard.UserInfo;

import net.norvidex.app.ui.support.ChatActivity;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;

public final class ChatWebViewClient extends WebViewClient {
    /**
     * For kind 0, a LinearLayout whose visibility changes on failure; otherwise, the Set passed as
     * hosts to isPinnedCertificate. It is cast on each call, so the constructor arguments must
     * match kind.
     */
    public final Object errorView;
    public final int kind;
    /**
     * For kind 0, the ChatActivity, which supplies chatHosts and currentHost; otherwise, a
     * MutableState set to true on failure.
     */
    public final Object state;

    public ChatWebViewClient(int kind, Object state, Object errorView) {
        this.kind = kind;
        this.state = state;
        this.errorView = errorView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        String sessionJson = null;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // Script is injected only into pages whose URL contains crisp.chat; other pages
                // finish loading without it.
                if (StringsKt.contains(url, "crisp.chat", false)) {
                    AccountManager accountManager = AppContainer.requireApp().accounts();
                    List accountInfo;
                    // Account data is attached only when the session is active and
                    // accountFields returns a list. Otherwise sessionJson stays null and the
                    // script leaves out the session push.
                    if (AppContainer.requireApp().session().isActive() && (accountInfo = SupportScreensKt.accountFields((UserInfo) accountManager.getUserFlow().getValue(), (Subscription) accountManager.subscription.getValue())) != null) {
                        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(accountInfo, 10));
                        ListIterator it = accountInfo.listIterator(0);
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Pair pair = (Pair) it.next();
                            String key = (String) pair.getFirst();
                            String value = (String) pair.getSecond();
                            // Each key/value pair becomes a two-element JSON array, so a pair
                            // (Plan, pro) renders as ["Plan","pro"] inside the outer array.
                            JsonArray entry = new JsonArray(CollectionsKt.listOf(new JsonPrimitive[]{JsonElementKt.JsonPrimitive(key), JsonElementKt.JsonPrimitive(value)}));
                            entries.add(entry);
                        }
                        JsonArray sessionData = new JsonArray(entries);
                        String sessionDataText = sessionData.toString();
                        // U+2028 and U+2029 are legal inside JSON strings but end a line in older
                        // JavaScript. They are escaped before the text is placed into script
                        // source.
                        sessionJson = StringsKt.replace(StringsKt.replace(sessionDataText, "\u2028", "\\u2028", false), "\u2029", "\\u2029", false);
                    }
                    // The script checks for the widget object every 250 ms and gives up after 60
                    // misses, about 15 seconds. Once the object is found, it pushes the session
                    // data, shows and opens the chat, and registers a handler that reopens it
                    // whenever it closes. Errors inside the page script are caught there.
                    StringBuilder sb = new StringBuilder("(function(){var n=0;var t=setInterval(function(){\n            var c=window.$crisp;if(c&&c.push){clearInterval(t);try{\n            ");
                    // The array text is wrapped in one more pair of brackets, so the pushed value
                    // is an array containing the list of pairs.
                    sb.append(sessionJson != null ? "c.push([\"set\",\"session:data\",[" + sessionJson + "]]);" : "");
                    sb.append("\n            c.push([\"do\",\"chat:show\"]);c.push([\"do\",\"chat:open\"]);\n            c.push([\"on\",\"chat:closed\",function(){c.push([\"do\",\"chat:open\"]);}]);}catch(e){}}\n            else if(++n>60){clearInterval(t);}},250);})();");
                    // The null callback means the script's result is never read back.
                    webView.evaluateJavascript(sb.toString(), null);
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceError, "error");
                // Subresource failures are ignored; only a main-frame error changes the error
                // layout's visibility.
                if (webResourceRequest.isForMainFrame()) {
                    ((LinearLayout) this.errorView).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceError, "error");
                // Same main-frame rule as kind 0, but the failure is reported by setting the
                // MutableState to true.
                if (webResourceRequest.isForMainFrame()) {
                    ((MutableState) this.state).setValue(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
                Intrinsics.checkNotNullParameter(sslError, "error");
                String url = sslError.getUrl();
                Set chatHosts = ((ChatActivity) this.state).chatHosts;
                // The load continues only when isPinnedCertificate accepts the URL and the server
                // certificate against the activity's chat hosts and ApiConfig.certificatePins; otherwise the
                // request is cancelled.
                if (SupportScreensKt.isPinnedCertificate(url, SupportScreensKt.toX509Certificate(sslError.getCertificate()), chatHosts, ApiConfig.certificatePins)) {
                    sslErrorHandler.proceed();
                    return;
                }
                sslErrorHandler.cancel();
                // After a cancel, the error indicator appears only if the failing URL is the page
                // itself or the page is still below 100 progress. A failing subresource on a fully
                // loaded page is cancelled without any visible sign.
                if (Intrinsics.areEqual(sslError.getUrl(), webView.getUrl()) || webView.getProgress() < 100) {
                    ((LinearLayout) this.errorView).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
                Intrinsics.checkNotNullParameter(sslError, "error");
                String url2 = sslError.getUrl();
                Set hosts = (Set) this.errorView;
                // Same pin check as kind 0, but the host set comes from errorView.
                if (SupportScreensKt.isPinnedCertificate(url2, SupportScreensKt.toX509Certificate(sslError.getCertificate()), hosts, ApiConfig.certificatePins)) {
                    sslErrorHandler.proceed();
                    return;
                }
                sslErrorHandler.cancel();
                if (Intrinsics.areEqual(sslError.getUrl(), webView.getUrl()) || webView.getProgress() < 100) {
                    ((MutableState) this.state).setValue(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                // Only top-level navigations are examined; subframe requests always return false
                // and load normally.
                if (webResourceRequest.isForMainFrame()) {
                    Uri url = webResourceRequest.getUrl();
                    // Non-web schemes and user-initiated navigation to other hosts open outside the chat
                    if ((!StringsKt.equals(url.getScheme(), "http", false) && !StringsKt.equals(url.getScheme(), "https", false))
                            || (webResourceRequest.hasGesture() && !Intrinsics.areEqual(url.getHost(), ((ChatActivity) this.state).currentHost))) {
                        Context context = (ChatActivity) this.state;
                        try {
                            // Returns true even when no app can handle the Intent: the exception
                            // is swallowed, and the WebView still does not load the URL.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return true;
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                            return true;
                        }
                    }
                }
                // False lets the WebView load the URL itself. This covers http and https links to
                // the current host and navigations without a user gesture.
                return false;
            default:
                // Non-chat kinds never intercept navigation.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
