// Stand-in for androidx.compose.ui.Modifier.Companion under the readable name modifier.EmptyModifier.
package modifier;

public final class EmptyModifier implements V.p_2 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }
}
