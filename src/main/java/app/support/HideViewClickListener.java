/*
 * Sets the stored layout's visibility and then runs the onHide action, in that order, so the
 * action runs after the layout change has been requested.
 */
package app.support;

import app.action.ActionRunner;

import android.view.View;
import android.widget.LinearLayout;

import net.norvidex.app.ui.support.ChatActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final ActionRunner onHide;
    public final LinearLayout view;

    public HideViewClickListener(LinearLayout linearLayout, ActionRunner actionRunner) {
        this.view = linearLayout;
        this.onHide = actionRunner;
    }

    @Override
    public final void onClick(View clicked) {
        int unused = ChatActivity.zero;
        this.view.setVisibility(8);
        this.onHide.invoke();
    }
}
