// Stand-in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoader (minified p1.i_2).
package p1;

public interface i_2 {
    void a(R1.f_2 callback);
}
