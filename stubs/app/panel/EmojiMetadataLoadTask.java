// Stands in for the task that emoji2's background loader (PanelCacheStore kind 1) hands its executor: in the library
// a lambda calling the loader's doLoad(callback, executor), which this build lacks.
package app.panel;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiMetadataLoadTask implements Runnable {
    private final ThreadPoolExecutor executor;

    public EmojiMetadataLoadTask(Object loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.shutdown();
        throw new UnsupportedOperationException("emoji2 metadata loading is not in this build");
    }
}
