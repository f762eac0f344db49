/*
 * Sets the stored layout's visibility and then runs the onHide action, in that order, so the
 * action runs after the layout change has been requested.
 */
package app.support;

import app.action.ActionRunner;

import android.view.View;
import android.widget.LinearLayout;

public final class HideViewClickListener implements View.OnClickListener {
    public final ActionRunner onHide;
    public final LinearLayout view;

    public HideViewClickListener(LinearLayout view, ActionRunner onHide) {
        this.view = view;
        this.onHide = onHide;
    }

    @Override
    public final void onClick(View clicked) {
        this.view.setVisibility(View.GONE);
        this.onHide.invoke();
    }
}
