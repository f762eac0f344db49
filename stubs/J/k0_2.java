// Stand-in for androidx.compose.runtime.CompositionLocalMap (minified J.k0_2).
package J;

public interface k0_2 extends composition.LocalValues {
}
