// Stand-in for R8's merged class R1.f_2 (Compose TextUnit helpers, emoji2 MetadataRepoLoaderCallback, app functions).
package R1;

public class f_2 {
}
