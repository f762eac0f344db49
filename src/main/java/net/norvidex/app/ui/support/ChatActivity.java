/*
 * The live chat on its own screen: a bar with close and tickets, a progress bar, the chat page in
 * a WebView and an error panel with retry. The page is the chat URL the support config gives
 * (with a saved Chatwoot conversation attached); ChatWebViewClient checks certificates against
 * the configured chat hosts and keeps links to other hosts out of the page. Without a
 * chat URL the error panel shows at once.
 */
package net.norvidex.app.ui.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.action.ActionRunner;
import app.config2.AppConfig;
import app.config2.Support;
import app.i18n.Translator;
import app.support.ChatClickListener;
import app.support.ChatTicketsAction;
import app.support.ChatWebViewClient;
import app.support.ChatWidgetBridge;
import app.support.HideViewClickListener;
import app.support.SupportScreensKt;

import java.util.List;
import java.util.Set;

import net.norvidex.app.NorvidexApp;

public final class ChatActivity extends Activity {
    /** Read by the listeners before they act; it carries no state. */
    public static int zero;

    public WebView webView;
    /** The host of the page loaded last; links elsewhere open in other apps. */
    public String currentHost;
    /** The configured chat hosts whose certificate keys may be pinned. */
    public Set<String> chatHosts;
    /** The configured chat widget URLs; with several, a retry builds the URL anew. */
    public List<String> chatUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorvidexApp app = NorvidexApp.instance;
        Support support = ((AppConfig) app.getAppConfig().getState().getValue()).support();
        this.chatUrls = support.chatUrls();
        this.chatHosts = SupportScreensKt.extractHosts(this.chatUrls);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button(Translator.translate("关闭"), new ChatClickListener(0, this)));
        bar.addView(button(Translator.translate("我的工单"), new ChatClickListener(1, new ChatTicketsAction(this, 0))));
        root.addView(bar);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar);

        LinearLayout errorView = new LinearLayout(this);
        errorView.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(Translator.translate("在线客服暂时无法连接"));
        errorView.addView(message);
        errorView.addView(button(Translator.translate("重新加载"), new HideViewClickListener(errorView, new ActionRunner(15, this, progressBar))));
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        WebView view = new WebView(this);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(new ChatWebViewClient(0, this, errorView));
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String email = app.account.getUserFlow().getValue() != null ? app.account.getUserFlow().getValue().email : "";
        view.addJavascriptInterface(new ChatWidgetBridge(this, support.baseUrl, support.token, email), "ChatBridge");
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        this.webView = view;
        setContentView(root);

        String url = SupportScreensKt.buildChatUrlWithConversation(null);
        if (url == null) {
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            loadPage(url, progressBar);
        }
    }

    /** Loads url in the chat view; the progress bar follows the load. */
    public final void loadPage(String url, ProgressBar progressBar) {
        this.currentHost = SupportScreensKt.extractHost(url);
        progressBar.setProgress(0);
        this.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
