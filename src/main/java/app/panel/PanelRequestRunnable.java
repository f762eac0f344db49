/*
 * Makes one panel HTTP call through Mobile.panelRequest on whatever thread runs it. It resumes the
 * continuation either with the response string or with the error mapped by
 * PanelClient.toPanelError. Each call also sends the current Translator language code, read at the
 * moment the call runs.
 */
package app.panel;

import app.control.NetworkResolver;
import app.i18n.Translator;

import io.nekohasekai.mobile.Mobile;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class PanelRequestRunnable implements Runnable {

    public PanelRequestRunnable(String endpoint, String method, String path, boolean useTls, String token, String body, String userAgent, CancellableContinuation continuation) {
        this.endpoint = endpoint;
        this.method = method;
        this.path = path;
        this.useTls = useTls;
        this.token = token;
        this.body = body;
        this.userAgent = userAgent;
        this.callback = continuation;
    }
    public final String endpoint;
    public final String method;
    public final String path;
    public final boolean useTls;
    public final String token;
    public final String body;
    public final String userAgent;
    public final CancellableContinuation callback;

    @Override
    public final void run() {
        try {
            NetworkResolver.currentSelection();
            String token = this.token;
            // A null token or body is sent as an empty string. userAgent is passed unchanged, even
            // when it is null.
            if (token == null) {
                token = "";
            }
            String response = Mobile.panelRequest(this.endpoint, this.method, this.path, this.useTls, token, Translator.currentLanguage.code, this.body != null ? this.body : "", this.userAgent);
            this.callback.resumeWith(response);
        } catch (Exception e) {
            this.callback.resumeWith(ResultKt.createFailure(PanelClient.toPanelError(e)));
        }
    }
}
