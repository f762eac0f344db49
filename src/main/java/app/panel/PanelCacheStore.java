/*
 * Caches a panel domain through the PanelCache interface of the mobile library, with the context
 * chosen at construction. load passes a PanelCacheLoadTask built from that context to B2.E_2.y and
 * casts the result to a String. save passes a PanelCacheSaveTask holding the domain to B2.E_2.z. a
 * hands its callback work to a pool that is created on each call.
 */
package app.panel;

import android.content.Context;

import io.nekohasekai.mobile.PanelCache;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PanelCacheStore implements PanelCache, p1.i_2 {
    public final Context appContext;

    /**
     * Any kind other than 1, including 0, stores the context exactly as passed in.
     */
    public PanelCacheStore(Context context, int kind) {
        // Kind 1 keeps the application context instead of the given one
        switch (kind) {
            case 1:
                this.appContext = context.getApplicationContext();
                return;
            default:
                this.appContext = context;
                return;
        }
    }

    @Override
    public void a(R1.f_2 callback) {
        // Loads on a single worker thread that is released when idle
        p1.a_2 threadFactory = new p1.a_2("EmojiCompatInitializer");
        // Core size 0, maximum 1 and an unbounded deque mean that tasks queue behind one worker.
        // The 15-second keep-alive sets how long that worker waits idle before it ends.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new I1.r_2(this, callback, executor, 7));
    }

    @Override
    public String load() {
        return (String) B2.E_2.y(EmptyCoroutineContext.INSTANCE, new PanelCacheLoadTask(appContext, null));
    }

    @Override
    public void save(String domain) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        B2.E_2.z(new PanelCacheSaveTask(appContext, domain, null));
    }
}
