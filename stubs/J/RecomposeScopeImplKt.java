// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt under its readable name.
package J;

public final class RecomposeScopeImplKt {
    private RecomposeScopeImplKt() {
    }

    public static int updateChangedFlags(int flags) {
        return b_2.z(flags);
    }
}
