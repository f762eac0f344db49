// Stand-in for androidx.emoji2.text.EmojiCompat (emoji2 is not on the classpath): the loader types that
// EmojiCompatInitializer's background loader (PanelCacheStore kind 1, a library branch) implements and is handed.
package androidx.emoji2.text;

public class EmojiCompat {

    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    public abstract static class MetadataRepoLoaderCallback {
    }
}
