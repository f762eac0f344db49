// Stand-in for androidx.compose.ui.Alignment.Horizontal (minified V.f_2).
package V;

public interface f_2 {
}
