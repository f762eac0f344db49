// Stand-in for the type of androidx.compose.runtime.Composer.Companion.Empty (minified J.T_2).
package J;

public final class T_2 {
    T_2() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
