// Stand-in for androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat (minified C.s_2): the bounds handed with it.
package C;

public class s_2 {
}
