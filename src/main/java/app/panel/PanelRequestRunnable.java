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

public final class PanelRequestRunnable implements Runnable {

    public PanelRequestRunnable(String str, String str2, String str3, boolean z, String str4, String str5, String str6, B2.l_2 continuation) {
        this.endpoint = str;
        this.method = str2;
        this.path = str3;
        this.useTls = z;
        this.token = str4;
        this.body = str5;
        this.userAgent = str6;
        this.callback = continuation;
    }
    public final String endpoint;
    public final String method;
    public final String path;
    public final boolean useTls;
    public final String token;
    public final String body;
    public final String userAgent;
    public final B2.l_2 callback;

    @Override
    public final void run() {
        try {
            NetworkResolver.currentSelection();
            String str = this.endpoint;
            String str2 = this.method;
            String str3 = this.path;
            boolean z = this.useTls;
            String str4 = this.token;
            // A null token or body is sent as an empty string. userAgent is passed unchanged, even
            // when it is null.
            if (str4 == null) {
                str4 = "";
            }
            String panelRequest = Mobile.panelRequest(str, str2, str3, z, str4, Translator.currentLanguage.code, this.body != null ? this.body : "", this.userAgent);
            this.callback.i(panelRequest);
        } catch (Exception e) {
            B2.l_2 continuation = this.callback;
            PanelClient panelClient = PanelClient.INSTANCE;
            continuation.i(c2.a_2.b(PanelClient.toPanelError(e)));
        }
    }
}
