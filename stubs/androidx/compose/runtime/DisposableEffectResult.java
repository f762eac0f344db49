// Stand-in for androidx.compose.runtime.DisposableEffectResult: what a DisposableEffect's effect returns.
package androidx.compose.runtime;

public interface DisposableEffectResult {
    void dispose();
}
