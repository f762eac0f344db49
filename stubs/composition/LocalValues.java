// Stand-in for androidx.compose.runtime.CompositionLocalMap under the readable name composition.LocalValues.
package composition;

public interface LocalValues {
}
