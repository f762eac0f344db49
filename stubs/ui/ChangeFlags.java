// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags under a readable name.
package ui;

public final class ChangeFlags {
    private ChangeFlags() {
    }

    public static int update(int flags) {
        return J.b_2.z(flags);
    }
}
