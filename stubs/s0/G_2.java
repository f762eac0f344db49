// Stand-in for androidx.compose.ui.layout.MeasurePolicy (minified s0.G_2).
package s0;

public interface G_2 {
}
