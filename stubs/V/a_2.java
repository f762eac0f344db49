// Stand-in for androidx.compose.ui.ComposedModifierKt (minified V.a_2).
package V;

public final class a_2 {
    private a_2() {
    }

    /** materializeModifier: modifiers here hold nothing to materialize. */
    public static p_2 c(J.o_2 composer, p_2 modifier) {
        return modifier;
    }
}
