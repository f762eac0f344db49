// Stand-in for androidx.compose.ui.Modifier (minified V.p_2): a kept value, nothing is drawn.
package V;

public interface p_2 extends modifier.UiModifier {
    /** then: modifiers are not applied here, so the chain keeps the first. */
    default p_2 d(p_2 other) {
        return this;
    }
}
