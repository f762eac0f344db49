/*
 * Coroutine body that stores the panel domain the core reports, in the same panel_domain
 * preferences entry, through DomainManager.
 */
package app.panel;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores one domain through DomainManager.store, which trims trailing slashes,
 * sets ApiConfig.lastUrl and writes the panel_domain preferences. invoke builds a fresh copy via
 * create and runs it at once. There is no suspension point, so it finishes in one step and returns
 * Unit.
 */
public final class PanelCacheSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String domain;

    public PanelCacheSaveTask(Context context, String domain, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.domain = domain;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance, which carries the same context and domain and binds the
        // given continuation. The scope argument is not used.
        return ((PanelCacheSaveTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PanelCacheSaveTask(this.context, this.domain, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown before anything is stored.
        ResultKt.throwOnFailure(result);
        DomainManager.store(this.context, this.domain);
        return Unit.INSTANCE;
    }
}
