// Stand-in for kotlinx.coroutines.android.HandlerContext, whose package the build lost (ConfigBuilder and EventRunnable
// kind 0, library branches). The real one is on the classpath but keeps its Handler private, so it can't serve here.
package app.dispatch;

import android.os.Handler;

public class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
