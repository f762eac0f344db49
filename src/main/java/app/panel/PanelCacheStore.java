/*
 * Caches a panel domain through the PanelCache interface of the mobile library, with the context
 * chosen at construction. load passes a PanelCacheLoadTask built from that context to BlockingCalls.runBlocking and
 * casts the result to a String. save passes a PanelCacheSaveTask holding the domain to BlockingCalls.runBlocking.
 * load with a callback (emoji2's metadata loader) hands the callback's work to a pool that is
 * created on each call.
 */
package app.panel;

import android.content.Context;

import io.nekohasekai.mobile.PanelCache;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.emoji2.text.EmojiCompat;
import java.util.concurrent.ThreadFactory;

public final class PanelCacheStore implements PanelCache, EmojiCompat.MetadataRepoLoader {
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
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        // Loads on a single worker thread that is released when idle
        ThreadFactory threadFactory = runnable -> new Thread(runnable, "EmojiCompatInitializer");
        // Core size 0, maximum 1 and an unbounded deque mean that tasks queue behind one worker.
        // The 15-second keep-alive sets how long that worker waits idle before it ends.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new EmojiMetadataLoadTask(this, callback, executor));
    }

    @Override
    public String load() {
        return (String) BlockingCalls.runBlocking(EmptyCoroutineContext.INSTANCE, new PanelCacheLoadTask(appContext, null));
    }

    @Override
    public void save(String domain) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        BlockingCalls.runBlocking(new PanelCacheSaveTask(appContext, domain, null));
    }
}
