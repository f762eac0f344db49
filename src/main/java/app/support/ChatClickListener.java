/*
 * Handles a click according to kind: kind 0 casts target to ChatActivity and finishes it, and any
 * other kind casts target to Function0 and invokes it. The cast happens at click time, so a
 * target that doesn't match its kind fails only when clicked.
 */
package app.support;

import android.view.View;

import net.norvidex.app.ui.support.ChatActivity;
import kotlin.jvm.functions.Function0;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ChatActivity) this.target).finish();
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
