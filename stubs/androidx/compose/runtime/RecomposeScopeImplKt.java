// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt (no Compose jar here).
package androidx.compose.runtime;

public final class RecomposeScopeImplKt {
    private RecomposeScopeImplKt() {
    }

    /** updateChangedFlags: every pass runs every body, so the flags pass through. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
