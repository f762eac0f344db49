// Stand-in for DisposableEffectResult: what a DisposableEffect's effect returns.
package androidx.compose.runtime;

public interface DisposableEffectResult {
    void dispose();
}
