/*
 * Coroutine body that stores the panel domain the core reports, in the same panel_domain
 * preferences entry, through DomainManager.
 */
package app.panel;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;

public final class PanelCacheSaveTask extends i2.j_2 implements p2.e_2 {

    public final Context context;
    public final String domain;

    public PanelCacheSaveTask(Context context, String domain, g2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.domain = domain;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PanelCacheSaveTask) l((g2.c_2) continuation, scope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 continuation, Object scope) {
        return new PanelCacheSaveTask(this.context, this.domain, continuation);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        DomainManager.store(this.context, this.domain);
        return Unit.INSTANCE;
    }
}
