/*
 * Finishes the bound ChatActivity when invoked. Kind 0 first starts MainActivity with the extra
 * net.norvidex.app.OPEN_TICKETS set to true, and other kinds only finish. It returns Unit.INSTANCE,
 * which fits anywhere a Function0 is invoked, such as ChatClickListener's default branch.
 */
package app.support;

import android.content.Intent;

import kotlin.Unit;

import net.norvidex.app.MainActivity;
import net.norvidex.app.ui.support.ChatActivity;
import kotlin.jvm.functions.Function0;

public final class ChatTicketsAction implements Function0 {
    public final ChatActivity activity;
    public final int kind;

    public ChatTicketsAction(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity = this.activity;
                chatActivity.startActivity(new Intent(chatActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("net.norvidex.app.OPEN_TICKETS", true));
                chatActivity.finish();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
