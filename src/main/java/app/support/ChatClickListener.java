/*
 * Handles a click according to kind: kind 0 casts target to ChatActivity and finishes it, and any
 * other kind casts target to NoArgFunction and invokes it. The cast happens at click time, so a
 * target that doesn't match its kind fails only when clicked.
 */
package app.support;

import android.view.View;

import functions.NoArgFunction;

import net.norvidex.app.ui.support.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) target;
                int unused = ChatActivity.zero;
                chatActivity.finish();
                return;
            default:
                NoArgFunction function = (NoArgFunction) target;
                int unused2 = ChatActivity.zero;
                function.invoke();
                return;
        }
    }
}
