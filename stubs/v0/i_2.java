// Stand-in for androidx.compose.ui.platform.AndroidClipboardManager (minified v0.i_2): a is the system clipboard.
package v0;

import android.content.ClipboardManager;
import android.content.Context;

public final class i_2 implements h0_2 {
    public final ClipboardManager a;

    public i_2(Context context) {
        this.a = context.getSystemService(ClipboardManager.class);
    }
}
