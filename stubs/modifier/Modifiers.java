// Stand-in for androidx.compose.ui.ComposedModifierKt under a readable name.
package modifier;

public final class Modifiers {
    private Modifiers() {
    }

    public static UiModifier materialize(J.o_2 composer, UiModifier modifier) {
        return modifier;
    }
}
