/*
 * Coroutine body that reads the stored panel domain: the "domain" entry of the panel_domain
 * preferences, through DomainManager, or null when none is stored.
 */
package app.panel;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PanelCacheLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public PanelCacheLoadTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PanelCacheLoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PanelCacheLoadTask(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return DomainManager.stored(this.context);
    }
}
