/*
 * Runnable that holds four untyped slots and does one of two unrelated jobs chosen by kind. Kind 0
 * calls Mobile.fetch and resumes the continuation in target with the fetched value or with the
 * error mapped by PanelClient. Any other kind passes the view, source and extra slots to g1.v_2.g
 * and then starts the ValueAnimator in payload.
 */
package app.panel;

import android.animation.ValueAnimator;
import android.view.View;

import app.control.NetworkResolver;

import io.nekohasekai.mobile.Mobile;

public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.target = obj;
        this.source = obj2;
        this.extra = obj3;
        this.payload = obj4;
        this.kind = i;
    }
    public final Object target;
    public final Object source;
    public final Object extra;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.extra;
        Object obj3 = this.source;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                B2.l_2 continuation = (B2.l_2) obj4;
                try {
                    NetworkResolver.currentSelection();
                    // Mobile.fetch receives source, extra and payload as its three string
                    // arguments, in that order.
                    continuation.i(Mobile.fetch((String) obj3, (String) obj2, (String) obj));
                } catch (Exception e) {
                    PanelClient panelClient = PanelClient.INSTANCE;
                    continuation.i(c2.a_2.b(PanelClient.toPanelError(e)));
                }
                return;
            default:
                g1.v_2.g((View) obj4, (g1.z_2) obj3, (C.s_2) obj2);
                ((ValueAnimator) obj).start();
                return;
        }
    }
}
