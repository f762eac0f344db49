// Stand-in for androidx.compose.runtime.RecomposeScopeImpl (minified J.q0_2): d is the restart block.
package J;

public final class q0_2 {
    public Object d;
}
