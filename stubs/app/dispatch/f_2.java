// Stand-in for kotlinx.coroutines.android.HandlerContext (minified f_2, package lost): g is its Handler.
package app.dispatch;

import android.os.Handler;

public class f_2 {
    public final Handler g;

    public f_2(Handler handler) {
        this.g = handler;
    }
}
