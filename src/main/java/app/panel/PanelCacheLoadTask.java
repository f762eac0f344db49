/*
 * Coroutine body that reads the stored panel domain: the "domain" entry of the panel_domain
 * preferences, through DomainManager, or null when none is stored.
 */
package app.panel;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;

public final class PanelCacheLoadTask extends i2.j_2 implements p2.e_2 {

    public final Context context;

    public PanelCacheLoadTask(Context context, g2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PanelCacheLoadTask) l((g2.c_2) continuation, scope)).p(Unit.INSTANCE);
    }

    @Override
    public final g2.c_2 l(g2.c_2 continuation, Object scope) {
        return new PanelCacheLoadTask(this.context, continuation);
    }

    @Override
    public final Object p(Object result) {
        ResultKt.throwOnFailure(result);
        return DomainManager.stored(this.context);
    }
}
