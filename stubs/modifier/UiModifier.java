// Stand-in for androidx.compose.ui.Modifier under the readable name modifier.UiModifier.
package modifier;

public interface UiModifier {
}
