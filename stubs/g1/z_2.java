// Stand-in for androidx.core.view.WindowInsetsAnimationCompat (minified g1.z_2): the animation DispatchRunnable's library branch hands on.
package g1;

public class z_2 {
}
