// The chat web view's release callback (AndroidView's onRelease in SupportScreens). Its body is not in this
// build; the Compose stand-in never releases a view, so this is never called.
package app.support;

import kotlin.jvm.functions.Function1;

public final class ChatWebViewRelease implements Function1 {
    @Override
    public Object invoke(Object view) {
        throw new UnsupportedOperationException("the chat web view's release callback is not in this build");
    }
}
