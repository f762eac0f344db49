/*
 * Runnable that holds four untyped slots and does one of two unrelated jobs chosen by kind. Kind 0
 * calls Mobile.fetch and resumes the continuation in target with the fetched value or with the
 * error mapped by PanelClient. Any other kind passes the view, source and extra slots to
 * WindowInsetsAnimationCompat.Impl21.dispatchOnStart and then starts the ValueAnimator in payload.
 */
package app.panel;

import android.animation.ValueAnimator;
import android.view.View;

import app.control.NetworkResolver;

import io.nekohasekai.mobile.Mobile;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import androidx.core.view.WindowInsetsAnimationCompat;

public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(Object target, Object source, Object extra, Object payload, int kind) {
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.payload = payload;
        this.kind = kind;
    }
    public final Object target;
    public final Object source;
    public final Object extra;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                try {
                    NetworkResolver.currentSelection();
                    // Mobile.fetch receives source, extra and payload as its three string
                    // arguments, in that order.
                    continuation.resumeWith(Mobile.fetch((String) this.source, (String) this.extra, (String) this.payload));
                } catch (Exception e) {
                    continuation.resumeWith(ResultKt.createFailure(PanelClient.toPanelError(e)));
                }
                return;
            default:
                WindowInsetsAnimationCompat.Impl21.dispatchOnStart((View) this.target, (WindowInsetsAnimationCompat) this.source, (WindowInsetsAnimationCompat.BoundsCompat) this.extra);
                ((ValueAnimator) this.payload).start();
                return;
        }
    }
}
