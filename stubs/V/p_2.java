// Stand-in for androidx.compose.ui.Modifier (minified V.p_2): a kept value, nothing is drawn.
package V;

public interface p_2 {
}
